/*
 * Keeps at most one progress dialog at a time in a static field, which LiveHttpRequest closes when
 * its answer arrives.
 */
package com.veldania.souyue.live.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public final class LiveUtils {
    private static ProgressDialog progress;

    /** Shows a progress dialog until the live request under way answers. */
    public static void showProgress(Activity activity) {
        // Closes any dialog still showing, so only one remains.
        hideProgress();
        progress = ProgressDialog.show(activity, null, null);
    }

    public static void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        progress = null;
    }
}
