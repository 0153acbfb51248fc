/*
 * Holds a chat's messages and builds their rows through BaseChatMsgRender. A message whose sender
 * equals myId is a right row and any other a left row; declaring two view types keeps ListView
 * from recycling a left view for a right row. Edit mode is one flag shared by all rows and read in
 * bindData.
 */
package com.veldania.souyue.im.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veldania.souyue.module.ChatMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat's messages: one render a row, by message type, on the left for others' messages and on the right
 * for the user's own.
 */
public class ChatMsgAdapter<T extends ChatMsgEntity> extends BaseAdapter {
    static final int TYPE_LEFT = 0;
    static final int TYPE_RIGHT = 1;
    private final Context context;
    private final long myId;
    private final List<T> messages = new ArrayList<T>();
    private boolean editMode;

    public ChatMsgAdapter(Context context, long myId) {
        this.context = context;
        this.myId = myId;
    }

    /**
     * Copies into the adapter's own list, so later changes to the argument don't reach the rows
     * until this is called again.
     */
    public void setMessages(List<T> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public T getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getSender() == myId ? TYPE_RIGHT : TYPE_LEFT;
    }

    /** Every message type these chats hold is a share, drawn by ShareMsgRender. */
    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view gets a render that stores itself as the view's tag, and a recycled view gets
        // its render back from that tag, so a convertView must come from this adapter.
        BaseChatMsgRender render = convertView == null
                ? new ShareMsgRender(context, (ChatMsgAdapter<ChatMsgEntity>) this, getItemViewType(position))
                : (BaseChatMsgRender) convertView.getTag();
        render.bindData(position);
        return render.itemView;
    }
}
