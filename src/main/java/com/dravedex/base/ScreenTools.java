/*
 * Keeps one instance per process, built from the application context, and reads density and width
 * from the display metrics on every call, so later metric changes are picked up.
 */
package com.dravedex.base;

import android.content.Context;

/**
 * Density conversions and screen size from the display metrics.
 */
public class ScreenTools {
    private static ScreenTools mScreenTools;
    private final Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenTools instance(Context context) {
        if (mScreenTools == null) {
            mScreenTools = new ScreenTools(context);
        }
        return mScreenTools;
    }

    public int dip2px(float dipValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dipValue * getDensity() + 0.5f);
    }

    public int px2dip(float pxValue) {
        return (int) (pxValue / getDensity() + 0.5f);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }
}
