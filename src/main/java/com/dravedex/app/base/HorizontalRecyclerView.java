/*
 * Turns horizontal swipes on this RecyclerView into a left/right callback and passes single taps
 * to the child under the finger. onTouchEvent stores the down point in x1/y1 and classifies the
 * gesture when the finger lifts. Events reach the GestureDetector and normal scrolling only when
 * no swipe callback consumed them. The detector exists only after setOnleftrightfloorlister runs,
 * so taps are not forwarded before that call. onInterceptTouchEvent also tells the paired
 * PageRecyclerView not to intercept, then runs the same handling.
 */
package com.dravedex.app.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dravedex.recyclerpager.PageRecyclerView;

public class HorizontalRecyclerView extends RecyclerView {

    /**
     * Child found under the latest touch point; onSingleTapUp clicks it, so it is refreshed just
     * before the detector sees each event.
     */
    private View childView;
    private GestureDetector mGesture;
    private OnLeftrightFloorLister onleftrightfloorlister;
    private PageRecyclerView viewPager;

    /**
     * The detector is rebuilt on every call, and taps reach children only once this has been
     * called.
     */
    public void setOnleftrightfloorlister(OnLeftrightFloorLister onleftrightfloorlister) {// 设置手势监听器
        mGesture= new GestureDetector(this.getContext(), mOnGesture);
        this.onleftrightfloorlister = onleftrightfloorlister;
    }

    public void setViewPager(PageRecyclerView viewPager) {
        this.viewPager = viewPager;
    }

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Coordinates kept between the events of one gesture: x1/y1 are set on ACTION_DOWN and x2/y2
     * on ACTION_UP.
     */
    float x1;
    float x2, y1, y2;

    /**
     * Only onSingleTapUp does work; the other callbacks return fixed values.
     */
    private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (childView != null) {
                childView.performClick();
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:  // 按下
                x1 = event.getX();
                y1 = event.getY();
                break;
            case  MotionEvent.ACTION_UP://抬起
                x2 = event.getX();
                y2 = event.getY();

                Log.i("DSA", "x2=" + x2 + "x1=" + x1);
                Log.i("DSA", "y2=" + y2 + "y1=" + y1);
                // Leftward swipe: the finger moved more than 150 px left, more horizontally than
                // vertically, and toDegrees of the vertical/horizontal ratio is under 30. Example:
                // x1=400 and x2=200 with dy=50 give a ratio of 0.25, about 14.3, which passes;
                // dy=110 gives 0.55, about 31.5, which fails. The 150 px test also keeps the
                // divisor non-zero.
                if ((x1 - x2 > 150 && Math.abs(x2 - x1) > Math.abs(y1 - y2)
                        && Math.toDegrees(Math.abs(y2 - y1) / Math.abs(x2 - x1)) < 30)) {//最小滑动距离与最大滑动角度

                    if (onleftrightfloorlister != null) {
                        onleftrightfloorlister.onfloor(false);
                        // Returning here skips the detector and super for this up event, so the
                        // list does not also handle the swipe.
                        return true;
                    }

                } else if (x2 - x1 > 150 && Math.abs(x2 - x1) > Math.abs(y1 - y2)
                        && Math.toDegrees(Math.abs(y2 - y1) / Math.abs(x2 - x1)) < 30) {
                    // A rightward swipe of the same size and slope is reported as true. Without a
                    // listener, either swipe falls through to the normal handling below.
                    if (onleftrightfloorlister != null) {
                        onleftrightfloorlister.onfloor(true);
                        return true;
                    }
                }
                break;
        }
        if (mGesture != null) {
            childView = findChildViewUnder(event.getX(), event.getY());
            mGesture.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (viewPager != null) {
            viewPager.requestDisallowInterceptTouchEvent(true);
        }
        // Intercepts whenever its own handling or RecyclerView's returns true, and a down event
        // seen here already sets x1/y1.
        return onTouchEvent(event);
    }

    public interface OnLeftrightFloorLister {
        void onfloor(boolean isfloor);
    }
}
