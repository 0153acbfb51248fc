/*
 * The host's broadcasting page; invoke starts it with foreId and title as extras of the same
 * names.
 */
package com.veldania.souyue.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the host's broadcasting screen (camera and streaming SDK), which can't be had. */
public class HostStartLiveActivity extends Activity {
    public static void invoke(Context context, String foreId, String title) {
        context.startActivity(new Intent(context, HostStartLiveActivity.class).putExtra("foreId", foreId)
                .putExtra("title", title));
    }
}
