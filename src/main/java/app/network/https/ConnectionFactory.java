package app.network.https;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Opens {@link HttpURLConnection}s to a given url.
 */
public interface ConnectionFactory {

    /**
     * Opens a connection to the url; it is not connected yet, so the caller can still configure it.
     */
    HttpURLConnection openConnection(Uri url) throws IOException;
}
