/*
 * Declares a key-to-File cache: get looks up a key, write stores a stream under one, and close and
 * clear act on the whole cache.
 */
package app.cache.disk;

import imageloader.util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Interface for disk cache
 */
public interface DiskCache {

    File get(String key);

    boolean write(String key, InputStream stream,
                  IoUtils.CopyListener listener) throws IOException;

    void close();

    void clear();
}
