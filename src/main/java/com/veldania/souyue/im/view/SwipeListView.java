/*
 * A ListView that reports how far a swiped row opens, or 0 once setSwipeEnabled(false) turns
 * swiping off.
 */
package com.veldania.souyue.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView whose rows may be swiped open; the screens here turn swiping off. */
public class SwipeListView extends ListView {
    /**
     * Starts true, so rows open until a screen turns swiping off.
     */
    private boolean swipeEnabled = true;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** How far a row opens when swiped: none while swiping is off. */
    public int getSwipeWidth() {
        // A quarter of the screen width, so on a 1080-pixel-wide display a row opens 270 pixels.
        return swipeEnabled ? getResources().getDisplayMetrics().widthPixels / 4 : 0;
    }
}
