package app.cache.disk;

import imageloader.util.b_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Interface for disk cache
 */
public interface DiskCache {

    File get(String key);

    /**
     * The signature lets write throw IOException, so callers must handle it.
     */
    boolean write(String key, InputStream stream,
                  b_2.a_2 listener) throws IOException;

    void close();

    void clear();
}
