/*
 * Callbacks that HttpRequest.deliver calls on the main thread after each request.
 */
package http;

/**
 * What the app's screens are told when a request ends.
 */
public interface HttpListener {
    void onHttpResponse(HttpRequest request);

    void onHttpError(HttpRequest request);
}
