/*
 * The live room page, opened three ways: invoke passes hostId, avRoomId and liveId, while
 * LiveMeetingManager passes either the meeting extras or a seriesId.
 */
package com.veldania.souyue.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the live room of the streaming SDK, which can't be had. */
public class LiveActivity extends Activity {
    public static void invoke(Context context, String hostId, int avRoomId, String liveId) {
        context.startActivity(new Intent(context, LiveActivity.class).putExtra("hostId", hostId)
                .putExtra("avRoomId", avRoomId).putExtra("liveId", liveId));
    }
}
