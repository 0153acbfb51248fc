/*
 * Singleton over the IM server and the local contact store, always acting as the user signed in
 * through UserManager. getContacts reads stored contacts. contactOperation and groupOperation
 * queue their request on the thread pool and return at once, then save the returned contacts or
 * broadcast the server's reply. getMessages and sendMessage block and throw IOException, so
 * callers run them off the main thread.
 */
package com.veldania.souyue.im.services;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tuita.sdk.ImActions;
import com.tuita.sdk.im.db.module.Contact;
import com.veldania.souyue.MainApplication;
import com.veldania.souyue.module.ChatMsgEntity;
import com.veldania.souyue.utils.ThreadPool;
import com.veldania.souyue.utils.UserManager;

import android.text.TextUtils;

import data.ContactDao;
import http.HttpManager;
import http.HttpRequest;

import java.io.IOException;
import java.util.List;

/**
 * The signed-in user's IM: contacts, groups and chat messages, through the IM server.
 */
public final class ImService {
    private static final ImService instance = new ImService();

    public static ImService getInstance() {
        return instance;
    }

    /**
     * Read on every call, so a change of signed-in user applies from the next request.
     */
    private static long myId() {
        return UserManager.getInstance().getUser().userId();
    }

    public List<Contact> getContacts() {
        // Reads the local store, not the server, so it returns contacts saved through ContactDao,
        // such as by contactOperation.
        return ContactDao.getInstance(MainApplication.getInstance()).searchContacts(myId(), "");
    }

    /** Operation 4 fetches the user's contacts from the IM server and saves them. */
    public void contactOperation(final int op, final String data) {
        // Captured before the task is queued, so the request uses the user signed in at call time.
        final long myId = myId();
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // op is both the request id and a parameter; the reply body must be an array
                    // of contacts, and it is saved whatever op was sent.
                    HttpRequest request = new HttpRequest(op, "im/contact", null)
                            .addParam("op", op).addParam("userId", myId).addParam("data", data);
                    List<Contact> contacts = new Gson().fromJson(HttpManager.getInstance().send(request).getBodyArray(),
                            new TypeToken<List<Contact>>() {
                            }.getType());
                    ContactDao.getInstance(MainApplication.getInstance()).saveContacts(myId, contacts);
                } catch (IOException e) {
                    // Failures are only logged, and the caller gets no signal.
                    e.printStackTrace();
                }
            }
        });
    }

    /** Operation 2 invites ids into the group; the members it adds are broadcast as ACTION_INVITE_MEMBERS. */
    public void groupOperation(final int op, final String groupId, final String memberId, final int type,
            final List<Long> ids, final String msg) {
        final long myId = myId();
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpRequest request = new HttpRequest(op, "im/group", null).addParam("op", op)
                            .addParam("userId", myId).addParam("groupId", groupId).addParam("memberId", memberId)
                            .addParam("type", type).addParam("ids", TextUtils.join(",", ids)).addParam("msg", msg);
                    // The reply array goes out as JSON text in the data extra for receivers of
                    // ACTION_INVITE_MEMBERS.
                    String members = HttpManager.getInstance().send(request).getBodyArray().toString();
                    Intent intent = new Intent(ImActions.ACTION_INVITE_MEMBERS);
                    intent.putExtra("data", members);
                    MainApplication.getInstance().sendBroadcast(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** One chat's messages in order; call off the main thread. */
    public List<ChatMsgEntity> getMessages(long chatId) throws IOException {
        HttpRequest request = new HttpRequest(0, "im/messages", null).addParam("chatId", chatId);
        // Gson maps each body element to a ChatMsgEntity; the TypeToken supplies the list's
        // element type, which erasure would otherwise lose.
        return new Gson().fromJson(HttpManager.getInstance().send(request).getBodyArray(),
                new TypeToken<List<ChatMsgEntity>>() {
                }.getType());
    }

    /** Sends a message from the signed-in user to the chat; call off the main thread. */
    public void sendMessage(long chatId, int type, String text) throws IOException {
        HttpManager.getInstance().send(new HttpRequest(0, "im/send", null).addParam("chatId", chatId)
                .addParam("userId", myId()).addParam("type", type).addParam("text", text));
    }
}
