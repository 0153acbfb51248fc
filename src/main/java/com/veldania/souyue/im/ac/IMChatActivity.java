/*
 * Shows one chat's messages in a list, loading them on the thread pool and handing them to the
 * adapter on the UI thread.
 */
package com.veldania.souyue.im.ac;

import android.os.Bundle;
import android.widget.ListView;

import com.veldania.souyue.bases.BaseActivity;
import com.veldania.souyue.im.render.ChatMsgAdapter;
import com.veldania.souyue.im.services.ImService;
import com.veldania.souyue.module.ChatMsgEntity;
import com.veldania.souyue.utils.ThreadPool;
import com.veldania.souyue.utils.UserManager;

import java.io.IOException;
import java.util.List;

/**
 * The messages of one chat ("chatId"), for the signed-in user.
 */
public class IMChatActivity extends BaseActivity {
    private ChatMsgAdapter<ChatMsgEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        // The signed-in user's id lets the adapter put that user's own messages on the right.
        adapter = new ChatMsgAdapter<ChatMsgEntity>(this, UserManager.getInstance().getUser().userId());
        listView.setAdapter(adapter);
        setContentView(listView);
        // A missing chatId extra gives 0, and that chat is still requested.
        final long chatId = getIntent().getLongExtra("chatId", 0);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<ChatMsgEntity> messages = ImService.getInstance().getMessages(chatId);
                    // The adapter is touched only on the UI thread; setMessages copies the list
                    // and notifies the view.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setMessages(messages);
                        }
                    });
                } catch (IOException e) {
                    // A failed load is only logged, so the list stays empty.
                    e.printStackTrace();
                }
            }
        });
    }
}
