/*
 * Drives AddGroupMemberActivity against the test server as user 1001. It covers loading
 * candidates, searching by name or pinyin, marking the match, picking, the checks on confirm, and
 * closing while loading. Rows are read through the ListView, and names() leaves out header views
 * and section rows (chat_id 0).
 */
package com.veldania.souyue.im.ac;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static support.AppDriver.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tuita.sdk.ImActions;
import com.tuita.sdk.im.db.module.*;
import com.veldania.souyue.R;

import contactlist.ContactSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import support.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class AddGroupMemberActivityTest {
    private final Gson gson = new Gson();
    private ActivityController<AddGroupMemberActivity> controller;
    private AddGroupMemberActivity activity;
    private ListView list;

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each one starts with the server up and user 1001 signed in;
        // 1001 is also the member id passed by open.
        StubServer.start();
        assertTrue(AppDriver.signIn(1001, "王小明"));
    }

    private void open(long groupId, int count, int maxCount, String entryCondition) {
        // The extras are built with Gson from small JSON objects, and chat 1002 is passed as an
        // existing contact. entry_condtion "0" and "1" lead to different candidate lists in the
        // tests below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGroupMemberActivity.class)
                .putExtra("group", gson.fromJson("{group_id:" + groupId + "}", Group.class))
                .putExtra("member", gson.fromJson("{member_id:1001}", GroupMembers.class))
                .putExtra("count", count).putExtra("maxCount", maxCount).putExtra("entry_condtion", entryCondition)
                .putExtra("contact", new ArrayList<>(List.of(gson.fromJson("{chat_id:1002}", Contact.class))));
        controller = Robolectric.buildActivity(AddGroupMemberActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.example_lv_list);
    }

    /** The names of the contact rows, section rows left out. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            Contact c = (Contact) list.getItemAtPosition(i);
            if (c.getChat_id() != 0) {
                names.add(c.getNick_name());
            }
        }
        return names;
    }

    private View tap(String name) {
        // Lands on the named row only when the contact rows are the last rows of the list, in
        // names() order. The row is built before the click, so it shows the state from before this
        // tap.
        int position = list.getCount() - names().size() + names().indexOf(name);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return row;
    }

    private String confirm() {
        TextView count = activity.findViewById(R.id.invite_confirm_tv);
        count.performClick();
        // The text is read after the click, so it reflects whatever the click changed.
        return count.getText().toString();
    }

    @Test
    public void searchSelectAndInvite() {
        open(501, 2, 40, "0");
        assertTrue(waitFor(() -> names().size() == 4));
        assertEquals(List.of("Alice", "Bob", "李娜", "张伟"), names());
        assertTrue(((ContactSelectAdapter.ViewHolder) tap("Alice").getTag()).checkBox.isChecked());

        EditText search = activity.findViewById(R.id.search_edit);
        // "zhang" matches 张伟 only through its pinyin key.
        search.setText("zhang");
        assertTrue(waitFor(() -> names().equals(List.of("张伟"))));
        search.setText("Bo");
        assertTrue(waitFor(() -> names().equals(List.of("Bob"))));
        CharSequence bob = ((TextView) tap("Bob").findViewById(R.id.contact_name)).getText();
        // One red span within Bob's name marks the typed text.
        assertEquals(1, ((Spanned) bob).getSpans(0, 3, ForegroundColorSpan.class).length);
        activity.findViewById(R.id.btn_search_clear).performClick();
        assertTrue(waitFor(() -> names().size() == 4));

        // Bob was already tapped during the search, so this tap takes him out again. That leaves
        // 张伟 as the only pick, member 1003 in the result.
        tap("张伟");
        tap("Bob");
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.horizon_listview)).getChildCount());
        assertEquals("1)", confirm());
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        List<?> members = (List<?>) result.getSerializableExtra("groupMembers");
        assertEquals(1, members.size());
        assertEquals(1003, ((GroupMembers) members.get(0)).getMember_id());
        assertEquals(501, ((Group) result.getSerializableExtra("group")).getGroup_id());
    }

    @Test
    public void confirmStaysWithoutSelectionOverMaxCountOrNetwork() {
        // count 2 with maxCount 2 leaves no room. Three confirms follow: with nothing picked, with
        // Bob over the limit, and with no network. Each must only show a toast.
        open(501, 2, 2, "0");
        assertTrue(waitFor(() -> names().size() == 4));
        confirm();
        tap("Bob");
        confirm();
        // With no active network info, HttpManager.isNetworkAvailable reports false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        confirm();
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingWhileTheListLoads() {
        open(501, 0, 40, "1");
        // The activity is destroyed before the list arrives, and the loading dialog must still end
        // up hidden.
        controller.destroy();
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void communityCandidatesNoticeAndFailedRequest() {
        open(501, 0, 40, "1");
        assertTrue(waitFor(() -> names().equals(List.of("Carol", "陈杰"))));
        // An IM notice broadcast with a JSON text field is expected to show that text as a toast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ImActions.ACTION_IM_NOTICE).putExtra("data", "{text:'欢迎'}"));
        assertTrue(waitFor(() -> "欢迎".equals(ShadowToast.getTextOfLatestToast())));

        // Group 999 makes the candidates request fail, which must give an error toast, no dialog
        // and an empty list.
        open(999, 0, 40, "1");
        assertTrue(waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(names().isEmpty());
    }
}
