/*
 * Builds the plain-text send intent that every sharer here uses and starts it for one package.
 */
package com.veldania.souyue.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import sharing.ShareContent;

/**
 * Hands a share to Weibo. The share apps' SDKs can't be had: each share here is a plain ACTION_SEND intent
 * aimed at that app's package.
 */
public final class ShareHelper {
    /**
     * The request code the calling activity should check in onActivityResult for this share's
     * result.
     */
    public static final int REQUEST_SHARE = 32973;

    /** Weibo answers with a result, which the activity waits for. */
    public static void share(Activity activity, ShareContent content) {
        activity.startActivityForResult(intent("com.sina.weibo", content), REQUEST_SHARE);
    }

    static Intent intent(String packageName, ShareContent content) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
                .putExtra(Intent.EXTRA_TITLE, content.getTitle()).putExtra(Intent.EXTRA_SUBJECT, content.getTitle())
                .putExtra(Intent.EXTRA_TEXT, content.getContent() + " " + content.getUrl());
    }

    static void send(Context context, String packageName, ShareContent content) {
        // The new-task flag lets a non-activity context start it. With no matching app installed,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(intent(packageName, content).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
