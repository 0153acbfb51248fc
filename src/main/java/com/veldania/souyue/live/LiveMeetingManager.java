/*
 * Starts the live room for a meeting or a series through one shared instance. enterMeeting either
 * opens the meeting at once or first asks for a password in a dialog. Both paths end in
 * openMeeting, which puts the meeting's ids and the password into the intent for LiveActivity. The
 * password isn't checked here.
 */
package com.veldania.souyue.live;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.veldania.souyue.live.activity.LiveActivity;

/** Opens meetings and series in the live room. */
public final class LiveMeetingManager {
    private static final LiveMeetingManager instance = new LiveMeetingManager();

    public static LiveMeetingManager getInstance() {
        return instance;
    }

    /** Asks for the meeting's password first when it needs one, then opens the live room. */
    public void enterMeeting(final Context context, final String foreshowId, final String bigImage,
            final String inviter, boolean needPassword) {
        if (!needPassword) {
            // With no password needed, the password extra is null.
            openMeeting(context, foreshowId, bigImage, inviter, null);
            return;
        }
        // The text typed here becomes the password extra, so an empty entry is passed on as an
        // empty string. Cancel opens nothing.
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context).setTitle(R.string.live_meeting_password).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openMeeting(context, foreshowId, bigImage, inviter, input.getText().toString());
                    }
                }).show();
    }

    private void openMeeting(Context context, String foreshowId, String bigImage, String inviter, String password) {
        context.startActivity(new Intent(context, LiveActivity.class).putExtra("foreshowId", foreshowId)
                .putExtra("bigImage", bigImage).putExtra("inviter", inviter).putExtra("password", password));
    }

    /**
     * A series opens the same activity with only a seriesId extra and none of the meeting extras.
     */
    public void openSeries(Context context, String liveId) {
        context.startActivity(new Intent(context, LiveActivity.class).putExtra("seriesId", liveId));
    }
}
