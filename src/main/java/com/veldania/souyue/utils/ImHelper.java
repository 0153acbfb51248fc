package com.veldania.souyue.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of one activity.
 */
public class ImHelper {
    private final Activity activity;

    public ImHelper(Context context) {
        // The context must be an Activity; anything else makes this cast throw ClassCastException.
        this.activity = (Activity) context;
    }

    /** Hides the soft keyboard this screen shows. */
    public void reset() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so it works whichever view holds focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
