package androidx.compose.foundation.lazy.layout;

import android.content.Context;

import java.io.File;

/**
 * Dependency module instance that also resolves named cache folders of the app.
 */
public class d_2 {

    public d_2() {
    }

    /**
     * The folder of the given name inside the app's cache folder, created when missing. Falls back
     * to the cache folder itself when the folder cannot be created.
     */
    public static File d(Context context, String folderName) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File folder = new File(cacheDir, folderName);
        if (!folder.exists() && !folder.mkdirs()) {
            return cacheDir;
        }
        return folder;
    }
}
