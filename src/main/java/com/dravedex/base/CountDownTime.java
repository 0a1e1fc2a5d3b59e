package com.dravedex.base;

import android.os.Handler;

/**
 * 60 s countdown for the SMS-code button. Each second it sends what 0 with the seconds left in
 * arg1 (59 … 1), then what 1 when the time is up.
 */
public class CountDownTime {
    private static final int TOTAL_SECONDS = 60;

    private Handler handler;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                handler.sendMessage(handler.obtainMessage(0, secondsLeft, 0));
                handler.postDelayed(this, 1000);
            } else {
                handler.sendEmptyMessage(1);
                handler = null;
            }
        }
    };

    /**
     * Runs the listener once and starts counting; ignored while a countdown is running.
     */
    public void start(Handler handler, OnExecuteChangeListerner listener) {
        if (this.handler != null) {
            return;
        }
        listener.execute();
        this.handler = handler;
        secondsLeft = TOTAL_SECONDS;
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
            handler = null;
        }
    }

    public interface OnExecuteChangeListerner {
        void execute();
    }
}
