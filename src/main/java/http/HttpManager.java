/*
 * Runs HttpRequests. enqueue sends each one on the shared ThreadPool, then posts the outcome back
 * to the main looper, where the request calls its listener. send builds the URL from the
 * server_address string and the request, and reads the whole body as UTF-8. It keeps the text in a
 * map keyed by the full URL, and a request with forceRefresh off may be answered from that map.
 */
package http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.veldania.souyue.MainApplication;
import com.veldania.souyue.R;
import com.veldania.souyue.net.JsonResponse;
import com.veldania.souyue.utils.ThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends requests to the server named by the server_address setting, off the main thread, and answers on it.
 */
public class HttpManager {
    private static HttpManager instance;
    private final MainApplication app = MainApplication.getInstance();
    private final Map<String, String> memory = new ConcurrentHashMap<String, String>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpManager getInstance() {
        // A different MainApplication object gets a new manager, so remembered answers never carry
        // over to it.
        if (instance == null || instance.app != MainApplication.getInstance()) {
            instance = new HttpManager();
        }
        return instance;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which gives false.
        return info != null && info.isConnected();
    }

    public void doRequest(HttpRequest request) {
        enqueue(request);
    }

    public void enqueue(final HttpRequest request) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                // Any exception, not only IOException, makes the request fail, and the request's
                // response is then left as it was.
                try {
                    send(request);
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    ok = false;
                }
                final boolean result = ok;
                // The listener always hears on the main thread, after send has stored the
                // response.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.deliver(result);
                    }
                });
            }
        });
    }

    /** Sends the request on the calling thread and keeps the answer in it; fails on any error. */
    public JsonResponse send(HttpRequest request) throws IOException {
        String url = request.getUrl(app.getString(R.string.server_address));
        // With forceRefresh off, an answer remembered for exactly this URL is reused without a
        // connection. The match covers the parameters and their order.
        String text = request.isForceRefresh() ? null : memory.get(url);
        if (text == null) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Stops when read returns -1 at the end of the body.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                text = out.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
            // Stored even for forced requests, so a later non-forced request for this URL gets
            // this text. Failed requests store nothing.
            memory.put(url, text);
        }
        JsonResponse response = new JsonResponse(text);
        request.setResponse(response);
        return response;
    }
}
