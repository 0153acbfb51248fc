/*
 * Builds and queues the two reminder calls, which differ only in their path. send adds the current
 * user's id and foreId as parameters and enqueues a LiveHttpRequest whose answer reaches the
 * listener.
 */
package com.veldania.souyue.live.net.req;

import android.content.Context;

import com.veldania.souyue.live.net.HttpResponseListener;
import com.veldania.souyue.live.net.LiveHttpRequest;
import com.veldania.souyue.utils.UserManager;

import http.HttpManager;

/** Books or cancels a forecast's reminder for the signed-in user. */
public final class LiveRequestSender {
    public static void addRemind(Context context, int requestId, HttpResponseListener listener, String foreId) {
        send("live/remind/add", requestId, listener, foreId);
    }

    public static void cancelRemind(Context context, int requestId, HttpResponseListener listener, String foreId) {
        send("live/remind/cancel", requestId, listener, foreId);
    }

    private static void send(String path, int requestId, HttpResponseListener listener, String foreId) {
        UserManager.User user = UserManager.getInstance().getUser();
        LiveHttpRequest request = new LiveHttpRequest(requestId, path, listener);
        // With no one signed in, userId is sent as 0 rather than left out.
        request.addParam("userId", user == null ? 0 : user.userId()).addParam("foreId", foreId);
        // This only queues the request. A caller that wants the progress dialog must show it,
        // since the request only hides it.
        HttpManager.getInstance().enqueue(request);
    }
}
