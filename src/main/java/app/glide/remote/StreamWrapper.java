/*
 * Wraps an InputStream and adds reset and close operations.
 */
package app.glide.remote;

import java.io.InputStream;

public interface StreamWrapper {
    void reset();

    InputStream getStream();

    void close();
}
