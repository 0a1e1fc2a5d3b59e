/*
 * Adds a lock flag to ViewPager. While it is set, the pager neither intercepts nor consumes
 * touches, so swipes do nothing and only code can change the page.
 */
package com.dravedex.app.bdqqjm;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可锁定的 ViewPager：锁定后不能左右滑动，只能由底部标签切换
 */
public class CrosheViewPager extends ViewPager {
    private boolean locked = false;

    public CrosheViewPager(Context context) {
        super(context);
    }

    public CrosheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, this short-circuits before super sees the event and reports it as not
        // handled.
        return !locked && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && super.onInterceptTouchEvent(ev);
    }
}
