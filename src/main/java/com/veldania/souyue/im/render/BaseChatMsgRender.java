/*
 * Builds one chat row view and binds a message to it. The constructor inflates the subclass's left
 * or right layout, tags the view with this render so ChatMsgAdapter can find it again on reuse,
 * looks up the check box and then calls setListeners. bindData then points the render at a message
 * and shows its selection state.
 */
package com.veldania.souyue.im.render;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.veldania.souyue.R;
import com.veldania.souyue.module.ChatMsgEntity;

/**
 * One chat row: inflates the left (from others) or right (own) layout and binds a message to it.
 */
public abstract class BaseChatMsgRender {
    protected final Context context;
    protected final ChatMsgAdapter<ChatMsgEntity> adapter;
    protected final View itemView;
    protected final ViewHelper viewHelper = new ViewHelper();
    protected ChatMsgEntity message;
    protected CheckBox checkBox;

    public BaseChatMsgRender(Context context, ChatMsgAdapter<ChatMsgEntity> adapter, int viewType) {
        this.context = context;
        this.adapter = adapter;
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        itemView = LayoutInflater.from(context).inflate(
                viewType == ChatMsgAdapter.TYPE_RIGHT ? getRightLayoutId() : getLeftLayoutId(), null);
        itemView.setTag(this);
        if (viewType == ChatMsgAdapter.TYPE_RIGHT) {
            // Right rows mirror the left layout by switching to right-to-left direction.
            itemView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        checkBox = (CheckBox) viewHelper.findView(itemView, R.id.msg_check);
        // Called last, so overrides can use itemView and checkBox but not subclass fields, which
        // aren't yet initialised while the base constructor runs.
        setListeners();
    }

    protected abstract int getLeftLayoutId();

    protected abstract int getRightLayoutId();

    public void setListeners() {
    }

    /** Binds the message of that row; the check box shows in edit mode. */
    public void bindData(int index) {
        message = adapter.getItem(index);
        // Edit mode is one flag for the whole adapter, while each message's isEdit flag gives its
        // checked state and background.
        checkBox.setVisibility(adapter.isEditMode() ? View.VISIBLE : View.GONE);
        checkBox.setChecked(message.isEdit());
        checkBox.setBackgroundResource(message.isEdit() ? R.drawable.im_chat_checkbox_selected : R.drawable.im_chat_checkbox);
    }

    /** The long-press menu; its item turns edit mode on. The flags name optional items, none here. */
    protected void showLongClickMenu(boolean showCopy, boolean showForward) {
        new AlertDialog.Builder(context).setItems(new CharSequence[]{context.getString(R.string.im_chat_select)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // setEditMode notifies the adapter, so every visible row rebinds and shows
                        // its check box.
                        adapter.setEditMode(true);
                    }
                }).show();
    }

    public static class ViewHelper {
        public View findView(View root, int id) {
            return root.findViewById(id);
        }
    }
}
