// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a pull-to-refresh
// layout around one scrolling child. Pulling the child down past a threshold while it cannot scroll up, or
// autoRefresh(), starts a refresh and calls the OnRefreshListener; finishRefresh() ends it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, PULLING = 1, REFRESHING = 2, FINISHING = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private OnRefreshListener mOnRefreshListener;
    private int mState = IDLE;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header sits behind the content and shows when the content is pulled down.
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(0xFF999999);
        mHeader.setText("下拉刷新");
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Callers also finish from their network thread: the views change on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(this::finishRefresh);
            return this;
        }
        if (mState != REFRESHING) {
            return this;
        }
        mState = FINISHING;
        mHeader.setText("刷新完成");
        moveContent(0, true);
        // Idle again from the next frame, so autoRefresh() called right after this does nothing.
        mHandler.post(() -> {
            if (mState == FINISHING) {
                mState = IDLE;
            }
        });
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != IDLE) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        mState = REFRESHING;
        mHeader.setText("正在刷新...");
        moveContent(mHeaderHeight, true);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private void moveContent(float y, boolean animate) {
        View content = content();
        if (content == null) {
            return;
        }
        content.animate().cancel();
        if (animate) {
            content.animate().translationY(y).setDuration(200).start();
        } else {
            content.setTranslationY(y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mState != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && !content.canScrollVertically(-1)) {
                    mState = PULLING;
                    mDownY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mState == IDLE) {
            // Reached when the content does not take the gesture itself: a pull can start from here too.
            if (action == MotionEvent.ACTION_DOWN) {
                mDownY = ev.getY();
            } else if (action == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mTouchSlop) {
                mState = PULLING;
                mDownY = ev.getY();
            }
            return true;
        }
        if (mState != PULLING) {
            return false;
        }
        // Damped pull: the content moves half as far as the finger.
        float offset = Math.max(0, (ev.getY() - mDownY) / 2);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                moveContent(offset, false);
                mHeader.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                break;
            case MotionEvent.ACTION_UP:
                if (offset >= mHeaderHeight) {
                    startRefresh();
                } else {
                    mState = IDLE;
                    moveContent(0, true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mState = IDLE;
                moveContent(0, true);
                break;
        }
        return true;
    }
}
