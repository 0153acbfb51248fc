/*
 * Shows one video; invoke starts it with the id in the "videoId" extra.
 */
package com.veldania.souyue.wrestle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** A video's page. */
public class WrestleVideoDetailActivity extends Activity {
    public static void invoke(Context context, String videoId) {
        context.startActivity(new Intent(context, WrestleVideoDetailActivity.class).putExtra("videoId", videoId));
    }
}
