/*
 * Holds one chat message as read by Gson and turns its text into the shared item its type calls
 * for. Each getter parses text only for its own types and caches the result in a transient field
 * that Gson skips. For any other type the getter returns null.
 */
package com.veldania.souyue.module;

import com.google.gson.Gson;
import com.veldania.souyue.circle.model.Posts;
import com.veldania.souyue.im.module.ImAskInterest;
import com.veldania.souyue.im.module.ImShareInterest;
import com.veldania.souyue.im.module.ImShareNews;

/**
 * One chat message. The shared item of a share type is read from the message's JSON text.
 */
public class ChatMsgEntity {
    private int type;
    private int chatType;
    public long chatId;
    private String text;
    private long sender;
    /**
     * Transient like the parsed fields, so Gson neither reads nor writes it.
     */
    private transient boolean edit;
    private transient ImShareInterest imshareinterest;
    private transient ImAskInterest imaskinterest;
    private transient ImShareNews imsharenews;
    private transient Posts mPosts;

    public int getType() { return type; }
    public int getChatType() { return chatType; }
    public String getText() { return text; }
    public long getSender() { return sender; }
    public boolean isEdit() { return edit; }
    public void setEdit(boolean edit) { this.edit = edit; }

    /** Types 9 (an SRP item) share a news page; 20 shares the SRP list. */
    public boolean isShareNewsType() {
        return type == 9;
    }

    public ImShareInterest getImshareinterest() {
        // Types 7 and 13 hold an interest share; any other type returns null without parsing.
        if (imshareinterest == null && (type == 7 || type == 13)) {
            imshareinterest = parse(ImShareInterest.class);
        }
        return imshareinterest;
    }

    public ImAskInterest getImaskinterest() {
        if (imaskinterest == null && (type == 8 || type == 14)) {
            imaskinterest = parse(ImAskInterest.class);
        }
        return imaskinterest;
    }

    public ImShareNews getImsharenews() {
        if (imsharenews == null && (type == 9 || type == 20)) {
            imsharenews = parse(ImShareNews.class);
        }
        return imsharenews;
    }

    public Posts getmPosts() {
        if (mPosts == null && type == 23) {
            mPosts = parse(Posts.class);
        }
        return mPosts;
    }

    private <T> T parse(Class<T> type) {
        try {
            // Uses a new Gson on each call. The result's fields are filled from the JSON keys in
            // text that match the target class's field names.
            return new Gson().fromJson(text, type);
        } catch (RuntimeException e) {
            // Malformed text yields null, which isn't cached, so the next call parses again.
            return null;
        }
    }
}
