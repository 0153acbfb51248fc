/*
 * Sends a live share to one of the user's contacts. The static starters turn the share info into
 * JSON text, pick a message type and launch this activity with both as extras. onCreate loads the
 * contacts off the main thread and lists their display names; a tap sends the text to that
 * contact's chat, then opens IMChatActivity and finishes, or shows a toast on failure.
 */
package com.veldania.souyue.im.ac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tuita.sdk.im.db.module.Contact;
import com.veldania.souyue.R;
import com.veldania.souyue.bases.BaseActivity;
import com.veldania.souyue.im.module.ImShareNews;
import com.veldania.souyue.im.services.ImService;
import com.veldania.souyue.im.util.ContactUtils;
import com.veldania.souyue.live.bean.LiveMeetingShareInfo;
import com.veldania.souyue.live.bean.LiveReviewShareInfo;
import com.veldania.souyue.live.bean.LiveShareInfo;
import com.veldania.souyue.utils.ThreadPool;

import java.io.IOException;
import java.util.List;

/**
 * Lists the user's contacts; tapping one sends the share to that contact as a chat message, then opens the
 * chat.
 */
public class IMShareActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Set on the UI thread in the same step that fills the adapter, so a row position indexes it
     * directly.
     */
    private List<Contact> contacts;
    private ArrayAdapter<String> names;

    public static void startLiveShare(Context context, ImShareNews news, LiveShareInfo info) {
        start(context, 28, news, info);
    }

    public static void startLiveReviewShare(Context context, ImShareNews news, LiveReviewShareInfo info) {
        start(context, 29, news, info);
    }

    /**
     * With pay true the meeting share goes as type 31, otherwise 30.
     */
    public static void startLiveMeetingShare(Context context, ImShareNews news, LiveMeetingShareInfo info, boolean pay) {
        start(context, pay ? 31 : 30, news, info);
    }

    public static void startLiveSeriesShare(Context context, ImShareNews news, LiveMeetingShareInfo info) {
        start(context, 33, news, info);
    }

    /** The message text is the info as JSON, titled with the news title where the info has none. */
    private static void start(Context context, int type, ImShareNews news, Object info) {
        // info must be non-null, since Gson turns null into JsonNull, which getAsJsonObject
        // rejects.
        JsonObject text = new Gson().toJsonTree(info).getAsJsonObject();
        // Gson drops null fields by default, so an info whose title is null also gets the news
        // title; for example {"id":5} becomes {"id":5,"title":<news title>}.
        if (!text.has("title")) {
            text.addProperty("title", news.getTitle());
        }
        context.startActivity(new Intent(context, IMShareActivity.class).putExtra("type", type)
                .putExtra("text", text.toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        names = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(names);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        // Contacts are read on the pool; the field and the adapter rows are set together on the UI
        // thread so their order stays aligned.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<Contact> list = ImService.getInstance().getContacts();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contacts = list;
                        for (Contact c : list) {
                            names.add(ContactUtils.getDisplayName(c));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final long chatId = contacts.get(position).getChat_id();
        // Type and text are the extras start() put in the intent; a missing type reads as 0.
        final int type = getIntent().getIntExtra("type", 0);
        final String text = getIntent().getStringExtra("text");
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // sent is cleared only by an IOException, then copied to the final ok because the
                // inner Runnable can capture only final locals.
                boolean sent = true;
                try {
                    ImService.getInstance().sendMessage(chatId, type, text);
                } catch (IOException e) {
                    e.printStackTrace();
                    sent = false;
                }
                final boolean ok = sent;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // On success the chat opens and this picker finishes, so Back doesn't
                            // return to it.
                            startActivity(new Intent(IMShareActivity.this, IMChatActivity.class).putExtra("chatId", chatId));
                            finish();
                        } else {
                            Toast.makeText(IMShareActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
