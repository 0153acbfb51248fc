/*
 * A single shared instance that hands share content to one fixed app package through
 * ShareHelper.send.
 */
package com.veldania.souyue.share;

import android.content.Context;

import sharing.ShareContent;

/** Hands a share to QQ. */
public final class QQFriendShare {
    private static final QQFriendShare instance = new QQFriendShare();

    public static QQFriendShare getInstance() {
        return instance;
    }

    public void share(Context context, ShareContent content) {
        ShareHelper.send(context, "com.tencent.mobileqq", content);
    }
}
