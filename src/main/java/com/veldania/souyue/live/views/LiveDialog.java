/*
 * A plain dialog whose content is the layout resource given to the constructor.
 */
package com.veldania.souyue.live.views;

import android.app.Dialog;
import android.content.Context;

/** A dialog showing the given layout. */
public class LiveDialog extends Dialog {
    public LiveDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
    }
}
