/*
 * Opens HttpURLConnections through one shared instance; the private constructor prevents others.
 * openConnection passes the URI and an https scheme test to h, then opens a connection from the
 * URI string. It sets a 15 s connect timeout, a 10 s read timeout and no redirect following. The
 * connection is returned unconnected, so callers can still set request properties.
 */
package app.network.https;

import android.net.Uri;

import androidx.biometric.h;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Simple {@link ConnectionFactory} that produces {@link HttpURLConnection}s while performing validation on the url.
 * </p>
 */
public final class HttpsConnectionFactory implements  ConnectionFactory {

    /**
     * Public instance of the class
     */
    public static final HttpsConnectionFactory instance = new HttpsConnectionFactory();

    private static final int CONNECT_TIMEOUT_MS =
            (int) TimeUnit.SECONDS.toMillis(15);

    private static final int READ_TIMEOUT_MS =
            (int) TimeUnit.SECONDS.toMillis(10);

    @Override
    public HttpURLConnection openConnection(Uri url) throws IOException {
        h.e(url, "url must not be null");
        h.c(
                "https".equals(url.getScheme()),
                "only https connections are permitted");
        final HttpURLConnection con = (HttpURLConnection) new URL(url.toString()).openConnection();
        con.setConnectTimeout(CONNECT_TIMEOUT_MS);
        con.setReadTimeout(READ_TIMEOUT_MS);
        // 3xx responses come back to the caller instead of being followed to a location this
        // method never checked.
        con.setInstanceFollowRedirects(false);
        return con;
    }

    private HttpsConnectionFactory() { }
}
