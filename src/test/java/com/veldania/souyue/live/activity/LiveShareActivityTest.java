/*
 * Checks that LiveShareActivity, started with a channel number and a meeting's title and link,
 * hands the share to the right target and then finishes. The share helper builds that intent and
 * runs the activity through setup. Each test then pops what was started from the application
 * shadow, in order. Channel 0 goes through the in-app contact picker into a chat, whose card opens
 * the meeting room. The other channels hand the share to outside apps, and a signed-out channel 0
 * leads to sign-in.
 */
package com.veldania.souyue.live.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static support.AppDriver.listOf;
import static support.AppDriver.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.souyue.R;
import com.veldania.souyue.im.ac.IMChatActivity;
import com.veldania.souyue.im.ac.IMShareActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;
import support.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class LiveShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Every share carries the same link, origin, id and password flag; only the channel and the
     * title vary.
     */
    private Activity share(int channel, String title) {
        Intent intent = new Intent(app, LiveShareActivity.class).putExtra("channel", channel).putExtra("title", title)
                .putExtra("url", "http://localhost:8765/f9").putExtra("from", "Live_meeting_pay")
                .putExtra("forshowId", "f9").putExtra("livePassword", 1);
        return Robolectric.buildActivity(LiveShareActivity.class, intent).setup().get();
    }

    /**
     * Pops the next intent and checks its class before building it, so a wrong target fails as a
     * plain mismatch rather than as a startup error.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void imShareSendsTheMeetingToAContactAndItsCardOpensIt() {
        assertTrue(AppDriver.signIn(1001, "王小明"));
        // Channel 0 hands off to the contact picker at once, so the share screen is already
        // finishing.
        assertTrue(share(0, "讲座").isFinishing());
        Activity pick = next(IMShareActivity.class);
        // Waits until the picker's list holds the four contacts.
        assertTrue(waitFor(() -> listOf(pick).getCount() == 4));
        // Picking the first contact sends the share and closes the picker, which then opens the
        // chat.
        listOf(pick).performItemClick(null, 0, 0);
        assertTrue(waitFor(pick::isFinishing));

        ListView chat = listOf(next(IMChatActivity.class));
        // Ten rows, with the card just sent as the last one, at index 9.
        assertTrue(waitFor(() -> chat.getCount() == 10));
        View card = chat.getAdapter().getView(9, null, chat);
        assertEquals("讲座", ((TextView) card.findViewById(R.id.im_share_news_context)).getText().toString());
        card.findViewById(R.id.ll_msg_share).performClick();
        // The card asks for confirmation before it opens the room, and the positive button goes
        // ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the confirmation posted to the main looper, so the room's intent is
        // queued before it is read.
        shadowOf(getMainLooper()).idle();
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals("f9", room.getStringExtra("foreshowId"));
        // The room gets the id as foreshowId, and the int livePassword of 1 arrives as an empty
        // password string.
        assertEquals("", room.getStringExtra("password"));
    }

    /** The app and title that the share went to. */
    private String sent() {
        // Pops the intent, so two calls in a row read two different shares.
        Intent send = shadowOf(app).getNextStartedActivity();
        return send.getAction() + " " + send.getPackage() + " " + send.getStringExtra(Intent.EXTRA_TITLE);
    }

    @Test
    public void channelsHandTheShareOnAndSignedOutSignsIn() {
        // This test never signs in, yet channel 2 still goes out; with no title it uses the
        // live_share_title resource.
        assertTrue(share(2, null).isFinishing());
        // peek leaves the intent queued, so the sent() call below pops the same share.
        Intent weixin = shadowOf(app).peekNextStartedActivity();
        assertTrue(weixin.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://localhost:8765/f9"));
        assertEquals(Intent.ACTION_SEND + " com.tencent.mm " + app.getString(R.string.live_share_title), sent());
        share(3, "讲座");
        // Channel 3 goes to the same package as channel 2, but with another title resource.
        assertEquals(Intent.ACTION_SEND + " com.tencent.mm " + app.getString(R.string.live_share_content3), sent());
        share(11, "讲座");
        assertEquals(Intent.ACTION_SEND + " com.tencent.mobileqq 讲座", sent());
        share(12, "讲座");
        assertEquals(Intent.ACTION_SEND + " com.qzone 讲座", sent());

        // Channel 1 starts its target for a result, and the screen stays open until that result
        // comes back OK.
        Activity weibo = share(1, "讲座");
        Intent toWeibo = shadowOf(weibo).getNextStartedActivityForResult().intent;
        assertEquals("com.sina.weibo", toWeibo.getPackage());
        assertFalse(weibo.isFinishing());
        shadowOf(weibo).receiveResult(toWeibo, Activity.RESULT_OK, null);
        assertTrue(weibo.isFinishing());

        // An unknown channel starts nothing and finishes only after a delay, which 500 ms of
        // looper time covers.
        Activity none = share(-1, "讲座");
        assertFalse(none.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(none.isFinishing());

        // Signed out, channel 0 still finishes, but it opens the sign-in screen instead of the
        // picker.
        assertTrue(share(0, "讲座").isFinishing());
        assertEquals("login.LoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
