/*
 * Both constructors set a horizontal, non-reversed linear layout and attach a PagerSnapHelper,
 * which after a drag or fling scrolls the nearest item's center to the view's center.
 */
package com.dravedex.recyclerpager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Horizontal RecyclerView that settles on one page per swipe.
 */
public class PageRecyclerView extends RecyclerView {

    public PageRecyclerView(Context context) {
        // Views created in code go through the attrs constructor, so layout and snapping are set
        // up in one place.
        this(context, null);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
