/*
 * The replay page. invoke puts the whole LiveReviewInfo, anchor included, into the "reviewInfo"
 * extra, which works because both classes are Serializable.
 */
package com.veldania.souyue.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veldania.souyue.live.model.LiveReviewInfo;

/** Stand-in for the replay player of the streaming SDK, which can't be had. */
public class LiveReViewPlayActivity extends Activity {
    public static void invoke(Context context, LiveReviewInfo info) {
        context.startActivity(new Intent(context, LiveReViewPlayActivity.class).putExtra("reviewInfo", info));
    }
}
