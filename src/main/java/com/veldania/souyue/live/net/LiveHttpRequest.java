/*
 * A request whose delivery hides LiveUtils' progress dialog, then hands itself to the listener's
 * success or error callback.
 */
package com.veldania.souyue.live.net;

import com.veldania.souyue.live.utils.LiveUtils;

import http.HttpRequest;

/** A request of the live pages; its answer ends LiveUtils' progress. */
public class LiveHttpRequest extends HttpRequest {
    /**
     * deliver calls this without a null check, so it must not be null.
     */
    private final HttpResponseListener listener;

    public LiveHttpRequest(int requestId, String path, HttpResponseListener listener) {
        super(requestId, path, null);
        this.listener = listener;
    }

    @Override
    protected void deliver(boolean ok) {
        LiveUtils.hideProgress();
        if (ok) {
            listener.onHttpResponse(this);
        } else {
            listener.onHttpError(this);
        }
    }
}
