/*
 * Checks, under Robolectric, how the IM chat screen renders share-card messages and which screen a
 * tap on each card starts. Each test signs in against a freshly seeded StubServer, opens chat 1002
 * and waits until the list holds the expected number of rows. Rows are then inflated straight from
 * the adapter and their cards clicked. The screen each click starts is read off the application
 * shadow's queue of started intents.
 */
package com.veldania.souyue.im.render;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static support.AppDriver.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.souyue.R;
import com.veldania.souyue.im.ac.IMChatActivity;
import com.veldania.souyue.im.services.ImService;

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
public class ShareMsgRenderTest {
    /**
     * Set by openChat, and every helper below reads it, so openChat must run first in each test.
     */
    private ListView list;

    /**
     * Runs before each test; start reseeds the server state, so a message sent in one test doesn't
     * carry into the next.
     */
    @Before
    public void signIn() throws Exception {
        StubServer.start();
        assertTrue(AppDriver.signIn(1001, "王小明"));
    }

    /**
     * rows is the count the chat must reach within waitFor's ten seconds, so a wrong history fails
     * here rather than at a later index.
     */
    private void openChat(int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class).putExtra("chatId", 1002L);
        list = AppDriver.listOf(Robolectric.buildActivity(IMChatActivity.class, intent).setup().get());
        assertTrue(waitFor(() -> list.getCount() == rows));
    }

    private View row(int position) {
        // A null convertView makes the adapter inflate a fresh row on each call, so a row read
        // after a click or a mode change shows the adapter's current state.
        return list.getAdapter().getView(position, null, list);
    }

    private String text(int position) {
        return ((TextView) row(position).findViewById(R.id.im_share_news_context)).getText().toString();
    }

    /** Taps the card of that row: the screen it opens ("Class extra"), or null. */
    private String open(int position, String extra) {
        row(position).findViewById(R.id.ll_msg_share).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only what its
        // own click started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName() + " " + next.getExtras().get(extra);
    }

    @Test
    public void chatShowsCardsAndOpensTheSharedPage() {
        // The nine rows are the chat's seeded history; row 2 is a card whose link opens the web
        // page screen.
        openChat(9);
        assertEquals("新款手机评测", text(2));
        assertEquals(".activity.WebSrcViewActivity http://trade.zae.com/news/1", open(2, "source_url"));
    }

    @Test
    public void eachTypeBindsAndOpensItsOwnTarget() {
        openChat(9);
        // Rows 0 to 8 in order; each card type binds its title into the same text view.
        String[] texts = {"周末徒步路线", "摄影爱好者", "新款手机评测", "圈子里的新帖子", "跑步圈", "汽车频道", "商脉社群", "一篇发现", "读书会"};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], text(i));
        }
        // Row 8 also fills the logo, which is a text view holding a label, not an image.
        assertEquals("兴趣圈", ((TextView) row(8).findViewById(R.id.im_logo_icon)).getText().toString());
        // Each card type passes its id under its own extra: row 0 as blog_id, rows 1, 3, 4 and 8
        // as interest_id; row 6 opens a class outside the app's package, so its short name stays
        // the full name.
        assertEquals(".activity.InterestActivity 77", open(0, "blog_id"));
        assertEquals(".activity.InterestActivity 42", open(1, "interest_id"));
        assertEquals(".activity.InterestActivity 55", open(3, "interest_id"));
        assertEquals(".activity.InterestActivity 66", open(4, "interest_id"));
        assertEquals(".activity.SRPActivity srp-car", open(5, "srpId"));
        assertEquals("com.souyue.business.activity.BusinessCommunityActivity tech", open(6, "org_alias"));
        assertEquals(".activity.WebSrcViewActivity http://localhost:8765/posts/5", open(7, "source_url"));
        assertEquals(".activity.InterestActivity 99", open(8, "interest_id"));
    }

    @Test
    public void editModeTogglesTheCheckInsteadOfOpening() {
        openChat(9);
        // A long press opens the message menu, and its first item puts the list into edit mode.
        row(0).findViewById(R.id.ll_msg_share).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // In edit mode a click starts nothing, so the null extra name is never read.
        assertNull(open(0, null));
        // The clicked row's box is checked, and the other rows now show their box as well.
        assertTrue(((CheckBox) row(0).findViewById(R.id.msg_check)).isChecked());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.msg_check).getVisibility());
    }

    @Test
    public void liveShareThatDoesNotParseKeepsItsCardAndOpensNothing() throws Exception {
        // A type 28 message whose text is not valid JSON is sent before the chat opens, so it
        // becomes the tenth row.
        ImService.getInstance().sendMessage(1002, 28, "{not json");
        openChat(10);
        // The card still renders, with an empty title, and a click on it starts no screen.
        assertEquals("", text(9));
        assertNull(open(9, null));
    }
}
