package app.netutil;

import android.net.Uri;

import com.koushikdutta.async.http.AsyncHttpRequest;

import java.util.Map;

public final class HttpGetRequests {

    /**
     * Performs an asynchronous HTTP GET request.
     *
     * @param uri               The URI to send a GET request to.
     * @param timeout           The amount of time in milliseconds to wait before dropping the connection. An argument <= 0 defaults
     *                          to 30s.
     * @param handler           The completion handler for the execution.
     */
    public static void executeGet(Uri uri,
                                  int timeout,
                                  com.koushikdutta.async.http.AsyncHttpClient.StringCallback handler) {
        // A timeout of zero or less falls back to 30000 ms (30 s); any positive value is passed
        // through unchanged.
        final AsyncHttpRequest entity = new AsyncHttpRequest(uri, "GET");
        entity.setTimeout(timeout > 0 ? timeout : 30000);
        entity.disableProxy();
        com.koushikdutta.async.http.AsyncHttpClient.getDefaultInstance().executeString(entity, handler);
    }

    /**
     * Turns a parsed JSON object map into a value of type T.
     */
    public interface MapConverter<T> {
        T convert(Map<String, Object> data);
    }
}
