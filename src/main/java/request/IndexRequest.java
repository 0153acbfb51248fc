/*
 * Asks the index path, with IndexFragment as the listener.
 */
package request;

import com.veldania.souyue.fragment.IndexFragment;

import http.HttpRequest;

/** The index of a keyword and srpId; not forced, it may be answered from memory. */
public class IndexRequest extends HttpRequest {
    public IndexRequest(int requestId, IndexFragment fragment) {
        super(requestId, "index", fragment);
        setForceRefresh(false);
    }

    /**
     * All seven parameters are always sent. So any change, such as a new lastId or pageSize, makes
     * a different URL and misses HttpManager's remembered answer.
     */
    public void setParams(String keyword, String srpId, String url, long lastId, int pageSize, int sortType,
            boolean isWifi) {
        addParam("keyword", keyword);
        addParam("srpId", srpId);
        addParam("url", url);
        addParam("lastId", lastId);
        addParam("pageSize", pageSize);
        addParam("sortType", sortType);
        addParam("isWifi", isWifi);
    }
}
