/*
 * A text view counting down to the end set by setCountdownTime. start ticks at once, and each tick
 * reposts itself on the main thread until 0; then the listener is told once.
 */
package com.veldania.souyue.live.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** Shows the time left, ticking each second; tells its listener when it reaches 0. */
public class CountdownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private CountdownEndListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Measured against elapsedRealtime, so changes to the wall clock don't move the end.
            long left = Math.max(0, endTime - SystemClock.elapsedRealtime());
            show(left);
            if (left == 0) {
                if (listener != null) {
                    listener.onEnd(CountdownView.this);
                }
            } else {
                // Waits at most a second, and less near the end: with 400 ms left, the next tick
                // lands exactly at 0.
                handler.postDelayed(this, Math.min(1000, left));
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        show(0);
    }

    public void setCountdownTime(long millis) {
        endTime = SystemClock.elapsedRealtime() + millis;
    }

    public void start() {
        // Drops any pending tick, so a second start doesn't run two chains.
        handler.removeCallbacks(tick);
        tick.run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void setOnCountdownEndListener(CountdownEndListener listener) {
        this.listener = listener;
    }

    private void show(long millis) {
        // Rounds up to whole seconds, so 1500 ms shows 00:00:02 and 3,725,000 ms shows 01:02:05.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public interface CountdownEndListener {
        void onEnd(CountdownView view);
    }
}
