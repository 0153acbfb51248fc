/*
 * Requests the group/candidates path. setParams adds groupId and orgAlias, and calling it again
 * replaces both values.
 */
package request;

import http.HttpListener;
import http.HttpRequest;

/** A community's candidate members for a group. */
public class GroupContactRequest extends HttpRequest {
    public GroupContactRequest(int requestId, HttpListener listener) {
        super(requestId, "group/candidates", listener);
    }

    public void setParams(String groupId, String orgAlias) {
        addParam("groupId", groupId);
        addParam("orgAlias", orgAlias);
    }
}
