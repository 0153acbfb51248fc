/*
 * Checks that SRPActivity's index list is served from HttpManager's remembered answers when the
 * same keyword and srpId are opened again. It also checks that the refresh bar forces a fresh
 * request. The test server's index data changes between opens, which tells a remembered answer
 * from a new one.
 */
package com.veldania.souyue.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.AppDriver.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.veldania.souyue.R;
import com.veldania.souyue.activity.SRPActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    private static Activity open(String keyword, String srpId) {
        return Robolectric.buildActivity(SRPActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SRPActivity.class).putExtra("keyword", keyword).putExtra("srpId", srpId)).setup().get();
    }

    private static List<Object> items(Activity page) {
        ListAdapter adapter = ((ListView) page.findViewById(R.id.index_list)).getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    @Test
    public void rememberedIndexUntilTheRefreshBarForcesANewOne() throws Exception {
        StubServer.start();
        Activity first = open("手机", "srp-phone");
        assertTrue(waitFor(() -> items(first).size() == 3));
        // The new item is now on the server, yet the second page must still show the old three,
        // because its request is not forced and has the same URL.
        StubServer.addIndexItem("srp-phone", 4, "新品发布");
        Activity page = open("手机", "srp-phone");
        assertTrue(waitFor(() -> items(page).size() == 3));
        assertEquals(List.of("手机摄影入门", "Phone battery tips", "新款手机评测"), items(page));

        IndexFragment fragment = (IndexFragment) page.getFragmentManager().findFragmentById(android.R.id.content);
        // The page size is shrunk before the forced refresh; the two-item result then shows the
        // new item first.
        fragment.pageSize = 2;
        page.findViewById(R.id.refresh_bar).performClick();
        assertTrue(waitFor(() -> items(page).equals(List.of("新品发布", "手机摄影入门"))));
        // Other extras make a different URL, so this page is fetched rather than remembered.
        Activity cars = open("汽车", "srp-car");
        assertTrue(waitFor(() -> items(cars).equals(List.of("Electric cars today", "汽车保养"))));
    }
}
