package com.veldania.souyue.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * make builds a toast and keeps only the latest one; show displays it, so make must run first.
 */
public final class ToastHelper {
    private static Toast toast;

    public static void make(Context context, String text, int duration) {
        toast = Toast.makeText(context, text, duration);
    }

    public static void show() {
        toast.show();
    }
}
