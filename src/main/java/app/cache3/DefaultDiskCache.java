/*
 * Concrete FileDiskCache with no added behaviour; the one-argument constructor uses a new c_2 name
 * generator and no reserve directory.
 */
package app.cache3;

import androidx.compose.ui.input.key.c_2;

import java.io.File;

public final class DefaultDiskCache extends FileDiskCache {

    public DefaultDiskCache(File cacheDir, File reserveCacheDir, c_2 fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }

    public DefaultDiskCache(File cacheDir) {
        super(cacheDir, null, new c_2());
    }
}
