/*
 * Sends share content to one app through the application context, choosing one of two activity
 * classes in its package.
 */
package com.veldania.souyue.share;

import android.content.Intent;

import com.veldania.souyue.MainApplication;

import sharing.ShareContent;

/** Hands a share to WeChat: to a friend's chat, or to the moments when toTimeline. */
public final class WeixinShare {
    private static final WeixinShare instance = new WeixinShare();

    public static WeixinShare getInstance() {
        return instance;
    }

    public void share(ShareContent content, boolean toTimeline) {
        // This starts from the application rather than an activity, so the new-task flag is
        // required. toTimeline true picks ShareToTimeLineUI, and false picks ShareImgUI.
        MainApplication.getInstance().startActivity(ShareHelper.intent("com.tencent.mm", content)
                .setClassName("com.tencent.mm", toTimeline ? "com.tencent.mm.ui.tools.ShareToTimeLineUI"
                        : "com.tencent.mm.ui.tools.ShareImgUI")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
