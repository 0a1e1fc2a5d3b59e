/*
 * Shows the activity_express_news layout when created and does nothing else. Its onClick method is
 * empty, so any clicks sent to it have no effect.
 */
package com.dravedex.app.bdqqjm.express;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.dravedex.app.R;
import com.dravedex.app.base.BaseActivity;

public class ExpressNewsActivity extends BaseActivity {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_news);
    }

    @Override
    public void onClick(View v) {

    }
}
