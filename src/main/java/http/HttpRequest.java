/*
 * Describes one server call. HttpManager turns it into a URL with getUrl, stores the parsed answer
 * with setResponse, then calls deliver on the main thread, which hands the request to its
 * listener.
 */
package http;

import android.net.Uri;

import com.veldania.souyue.net.JsonResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the server: its path under the server address, its parameters and who is told of its answer.
 */
public class HttpRequest {
    private final int requestId;
    private final String path;
    private final HttpListener listener;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    // Only requests that ask for it may be answered from HttpManager's memory of the same URL.
    private boolean forceRefresh = true;
    private JsonResponse response;

    public HttpRequest(int requestId, String path, HttpListener listener) {
        this.requestId = requestId;
        this.path = path;
        this.listener = listener;
    }

    public int getRequestId() {
        return requestId;
    }

    public HttpRequest addParam(String name, Object value) {
        // Uses String.valueOf, so null becomes "null" and a boolean becomes "true" or "false". A
        // repeated name overwrites the value but keeps its first position.
        params.put(name, String.valueOf(value));
        return this;
    }

    public String getUrl(String server) {
        // Server and path are joined as they are, so any separator between them must already be in
        // one of them. Values are percent-encoded: q="a b" gives ?q=a%20b.
        Uri.Builder builder = Uri.parse(server + path).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public JsonResponse getResponse() {
        return response;
    }

    void setResponse(JsonResponse response) {
        this.response = response;
    }

    /** Runs on the main thread once the request has ended. */
    protected void deliver(boolean ok) {
        // The listener must be non-null; a subclass may override deliver to handle the result
        // itself.
        if (ok) {
            listener.onHttpResponse(this);
        } else {
            listener.onHttpError(this);
        }
    }
}
