/*
 * Lays out items like a normal LinearLayoutManager, but catches an IndexOutOfBoundsException
 * thrown during onLayoutChildren, logs it and returns. That layout pass ends without crashing the
 * app, and children may stay partly laid out until the next pass.
 */
package com.dravedex.app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager{

    /**
     * This tag is longer than 23 characters, which is why the LongLogTag lint check is suppressed
     * on onLayoutChildren.
     */
    private final String TAG = "RecyclerViewNoBugLinearLayoutManager";
    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    public RecyclerViewNoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RecyclerViewNoBugLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "----------ERROR---RecyclerViewNoBugLinearLayoutManager-------");
            e.printStackTrace();
        }
    }

}
