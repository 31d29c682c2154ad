/*
 * Holds the settings an app component is built with: a context, a logger, and cache and offline
 * switches that are fixed at construction. The config file location is not stored; it is derived
 * on each call from the context's files directory.
 */
package app.config5;

import android.content.Context;

import com.minonia.android.util.Logger;

import java.io.File;

/**
 * POJO class representing application configuration.
 *
 */
public final class AppConfig {
    protected final Context context;
    protected final Logger logger;
    private final boolean offlineEnabled;
    private final boolean cacheEnabled;

    /**
     * The cache flag comes before the offline flag. Both are plain booleans, so callers that pass
     * them in the wrong order compile but invert the two settings.
     */
    public AppConfig(Context context,
                     Logger log,
                     boolean enabledCache,
                     boolean enabledOffline) {
        this.context = context;
        offlineEnabled = enabledOffline;
        cacheEnabled = enabledCache;
        logger = log;
    }

    public final boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public final boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    /**
     * Builds the path from the string form of context.getFilesDir() followed by a separator and
     * the fixed name appconfig.json. The file is neither created nor checked for existence.
     */
    public final File getConfigFile() {
        StringBuilder sb = new StringBuilder(String.valueOf(context.getFilesDir()));
        sb.append("//").append("appconfig.json");
        return new File(sb.toString());
    }
}
