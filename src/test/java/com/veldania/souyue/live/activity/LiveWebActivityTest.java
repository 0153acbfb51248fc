/*
 * Checks LiveWebActivity, a page for a scheduled live session, through its static invoke launcher.
 * Each test signs in and uses a bare activity as the launcher. invoke starts the page from it, and
 * started pops that intent and runs it through setup. The tests cover the viewer's booking button,
 * which calls the StubServer and broadcasts each state change locally. They also cover the host's
 * start button and countdown, and the extra type arguments that hide or disable parts of the page.
 */
package com.veldania.souyue.live.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static support.AppDriver.waitFor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.veldania.souyue.live.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import support.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class LiveWebActivityTest {
    /**
     * A plain Activity is enough for invoke to start from, and the started intent is read back off
     * this one's shadow.
     */
    private Activity launcher;

    @Before
    public void signIn() throws Exception {
        StubServer.start();
        assertTrue(AppDriver.signIn(1001, "王小明"));
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The page that invoke started. */
    private LiveWebActivity started() {
        return Robolectric.buildActivity(LiveWebActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /**
     * isShown also needs every parent to be visible, so a view inside a hidden container also
     * reads as "hidden".
     */
    private static String shown(Activity page, int id) {
        return page.findViewById(id).isShown() ? ((TextView) page.findViewById(id)).getText().toString() : "hidden";
    }

    @Test
    public void viewerBooksThenCancelsTheReminder() {
        List<String> states = new ArrayList<>();
        // Registered before invoke so that no state broadcast is missed; each one is logged as its
        // state and id.
        LocalBroadcastManager.getInstance(launcher).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getIntExtra("state", -1) + " " + intent.getStringExtra("id"));
            }
        }, new IntentFilter("ACTION_CHANGE_STATE"));
        // The start is one minute ahead and the host flag is false, so the page shows the booking
        // button and hides the start button.
        LiveWebActivity.invoke(launcher, "http://localhost:8765/f7", System.currentTimeMillis() + 60_000, "直播", false, "f7", false);
        LiveWebActivity page = started();
        assertEquals("hidden", shown(page, R.id.start_live));
        // Each tap goes through the server, and the label changes only once the answer arrives,
        // hence waitFor.
        page.findViewById(R.id.fore_btn_content).performClick();
        assertTrue(waitFor(() -> shown(page, R.id.fore_btn).equals("已预约")));
        page.findViewById(R.id.fore_btn_content).performClick();
        assertTrue(waitFor(() -> shown(page, R.id.fore_btn).equals("预约")));
        // Booking broadcasts state 1 and cancelling broadcasts state 0, each with the page's id.
        assertEquals(List.of("1 f7", "0 f7"), states);
        // A dialog was shown during the requests, and it is closed by the time both have answered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hostButtonByTypePushNeverBooksAndCountdownEnds() {
        // The host flag is true with type 2, and the start is two seconds ahead, so the countdown
        // reads one or two seconds left depending on how long setup took.
        LiveWebActivity.invoke(launcher, "u", System.currentTimeMillis() + 2_000, "直播", true, "f8", false, 2);
        LiveWebActivity host = started();
        assertEquals("hidden", shown(host, R.id.fore_btn));
        assertTrue(shown(host, R.id.forecast_countdown).matches("00:00:0[12]"));
        // Three seconds of looper time run the countdown past zero, after which it is hidden.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("hidden", shown(host, R.id.forecast_countdown));
        host.findViewById(R.id.start_live).performClick();
        // Confirming starts the host's live screen with the same id under foreId, and the page
        // finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Intent start = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HostStartLiveActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("f8", start.getStringExtra("foreId"));
        assertTrue(host.isFinishing());

        // Type 3 hides the start button even for a host.
        LiveWebActivity.invoke(launcher, "u", 0, "直播", true, "f8", false, 3);
        assertEquals("hidden", shown(started(), R.id.start_live));

        // With TYPE_PUSH the countdown is hidden, and tapping the booking area opens no dialog, as
        // the unchanged dialog count shows.
        LiveWebActivity.invoke(launcher, "u", 0, "直播", false, "f8", false, LiveWebActivity.TYPE_PUSH);
        LiveWebActivity push = started();
        assertEquals("hidden", shown(push, R.id.forecast_countdown));
        int dialogs = ShadowDialog.getShownDialogs().size();
        push.findViewById(R.id.fore_btn_content).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
