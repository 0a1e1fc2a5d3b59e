/*
 * Shows a no-network screen with two buttons, bound by ButterKnife right after setContentView so
 * the IDs resolve against this layout. Refresh finishes this screen, which returns to the splash
 * left stopped beneath it, and that splash re-checks the network in onRestart. Settings opens the
 * system wireless settings.
 */
package com.dravedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class NetWorkActivity extends AppCompatActivity {
    @BindView(R.id.tv_network_refresh)
    TextView tvNetworkRefresh;
    @BindView(R.id.tv_network_settings)
    TextView tvNetworkSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work);
        ButterKnife.bind(this);
        tvNetworkRefresh.setSelected(true);
        tvNetworkSettings.setSelected(false);
    }

    @OnClick({R.id.tv_network_refresh, R.id.tv_network_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_network_refresh:
                finish();
                break;
            case R.id.tv_network_settings:
                Toast.makeText(this, "无网络连接", Toast.LENGTH_SHORT).show();
                // This screen stays open under the settings screen, so Back from settings lands
                // here again, not on the splash.
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
        }
    }
}
