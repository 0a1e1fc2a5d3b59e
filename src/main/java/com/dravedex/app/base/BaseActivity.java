/*
 * Shared base for the app's screens. Nothing here runs by itself except onDestroy, which releases
 * the ButterKnife binding a subclass stored in unbinder. It implements View.OnClickListener but
 * defines no onClick, so each concrete subclass supplies the single click handler. setTitleName
 * must run after the content view is set, because it looks views up in it.
 */
package com.dravedex.app.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dravedex.app.R;

import butterknife.Unbinder;

/**
 * 所有页面的基类：标题栏、双击退出、键盘收起、状态栏高度。
 * 子类可在 super.onCreate 之前或之后 setContentView：这里不重写 onCreate。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by setTitleName; stays null until then, or when the layout has no titleBar_back view.
     */
    protected View titleBar_back;
    /**
     * A subclass assigns this after binding its views; onDestroy unbinds once and clears it, so a
     * repeat call does nothing.
     */
    protected Unbinder unbinder;
    private long exitTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 有电话权限时拨打（ACTION_CALL），否则提示权限被拒绝
     */
    protected void startCall(Intent intent) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置标题栏文字，并取得返回按钮
     */
    protected void setTitleName(String title) {
        TextView titleView = findViewById(R.id.titleBar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        titleBar_back = findViewById(R.id.titleBar_back);
    }

    /**
     * 两秒内再按一次返回键退出程序
     */
    protected void exit() {
        // Presses at 10,000 ms and 11,500 ms: the first shows the hint and stores 10,000, and the
        // second is 1,500 ms later, so the app exits. A press at 12,500 ms instead would only show
        // the hint again. Because exitTime starts at 0, the first press never exits.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finishAffinity();
        }
    }

    /**
     * 点击位置不在输入框内时需要收起键盘
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int right = left + v.getWidth(), bottom = top + v.getHeight();
            // The event must be in window coordinates to match getLocationInWindow. Edges count as
            // outside. Example: an EditText at (40,200) sized 300x60 keeps the keyboard only for
            // taps with 40<x<340 and 200<y<260.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    protected void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 状态栏高度（像素）
     */
    public int getStateBarHeight() {
        // Looks up the platform's own dimen by name at run time; an id of 0 means it was not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
