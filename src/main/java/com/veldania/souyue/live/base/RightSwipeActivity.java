/*
 * An activity base whose touches all pass through a GestureDetector; a fast rightward fling
 * finishes the page.
 */
package com.veldania.souyue.live.base;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.veldania.souyue.bases.BaseActivity;

/** A page that a right swipe closes, while swiping back is enabled. */
public class RightSwipeActivity extends BaseActivity {
    /**
     * False until setSwipeBackEnabled(true) runs, so flings close nothing by default.
     */
    private boolean swipeBackEnabled;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                // The move must go right by more than a quarter of the window width and by over
                // twice the vertical drift. In a 1080-pixel window, dx 300 with dy 100 closes the
                // page, but dy 160 doesn't.
                if (swipeBackEnabled && dx > getWindow().getDecorView().getWidth() / 4f
                        && dx > 2 * Math.abs(e2.getY() - e1.getY())) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the detector reports the event handled, the window's views never receive it.
        return gestureDetector.onTouchEvent(event) || super.dispatchTouchEvent(event);
    }
}
