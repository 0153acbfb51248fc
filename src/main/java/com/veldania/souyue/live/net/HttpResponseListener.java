/*
 * LiveHttpRequest.deliver calls exactly one of these, after the progress dialog is hidden.
 */
package com.veldania.souyue.live.net;

/** What live pages are told when a live request ends. */
public interface HttpResponseListener {
    void onHttpResponse(LiveHttpRequest request);

    void onHttpError(LiveHttpRequest request);
}
