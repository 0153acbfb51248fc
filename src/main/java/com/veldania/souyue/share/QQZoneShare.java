/*
 * The same pattern for another package: the one instance passes the content to ShareHelper.send,
 * which starts a send intent in a new task.
 */
package com.veldania.souyue.share;

import android.content.Context;

import sharing.ShareContent;

/** Hands a share to QZone. */
public final class QQZoneShare {
    private static final QQZoneShare instance = new QQZoneShare();

    public static QQZoneShare getInstance() {
        return instance;
    }

    public void share(Context context, ShareContent content) {
        ShareHelper.send(context, "com.qzone", content);
    }
}
