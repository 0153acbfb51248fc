/*
 * Starts the app's pages from a context: login, a web page, or an interest. Every interest page
 * starts from the same intent holding interest_id, which openSearchResult, openInterest and
 * openInterestPage each extend with their own extras.
 */
package com.veldania.souyue.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.veldania.souyue.activity.InterestActivity;
import com.veldania.souyue.activity.WebSrcViewActivity;
import com.veldania.souyue.module.SearchResultItem;

import login.LoginActivity;

/** Where the app's links lead. */
public final class NetworkUtils {
    public static void toLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** A result with a url opens as a web page; a post without one opens its interest. */
    public static void openSearchResult(Context context, SearchResultItem item) {
        // A url of only spaces counts as set here, since isEmpty checks only for null or zero
        // length.
        if (!TextUtils.isEmpty(item.getUrl())) {
            context.startActivity(new Intent(context, WebSrcViewActivity.class).putExtra("source_url", item.getUrl())
                    .putExtra("page_keyword", item.getKeyword()).putExtra("page_title", item.getTitle()));
        } else {
            // With no url, the item opens its interest at its blog_id: interest 12 and blog 345
            // give the extras interest_id 12 and blog_id 345.
            context.startActivity(interest(context, item.getInterest_id()).putExtra("blog_id", item.getBlog_id()));
        }
    }

    public static void openInterest(Context context, long interestId) {
        context.startActivity(interest(context, interestId));
    }

    public static void openInterestPage(Context context, long interestId, String page) {
        context.startActivity(interest(context, interestId).putExtra("page", page));
    }

    /**
     * from is passed through as an extra, and its value isn't checked.
     */
    public static void openWebPage(Context context, String url, String from) {
        context.startActivity(new Intent(context, WebSrcViewActivity.class).putExtra("source_url", url)
                .putExtra("from", from));
    }

    private static Intent interest(Context context, long interestId) {
        return new Intent(context, InterestActivity.class).putExtra("interest_id", interestId);
    }
}
