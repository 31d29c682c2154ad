/*
 * Rebuilds the in-memory config store from the bundled appconfig.json asset, then narrows it to
 * the section named by its "environment_key" entry. When the offline flag is on, an
 * "environment_key" read from the local config file replaces the bundled one, and after narrowing
 * the chosen key is written back to that file. getConfig then reads single string values from
 * whatever the store holds.
 */
package app.config3;

import app.config5.AppConfig;
import app.config5.JsonSerializer2;

import com.minonia.android.util.Logger;
import com.minonia.android.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

public final class AppConfigLoader {
    protected final AppConfig settings;
    protected final AppConfigFileLoader loader;
    protected final JsonSerializer2 parser;
    protected final AppConfigStore store;
    protected final Logger logger;

    public AppConfigLoader(Logger logger, JsonSerializer2 parser,
                           AppConfigStore store, AppConfigFileLoader loader,
                           AppConfig settings) {
        this.logger = logger;
        this.parser = parser;
        this.store = store;
        this.settings = settings;
        this.loader = loader;
    }

    /**
     * Example: the bundled file holds {"environment_key":"dev","dev":{…},"prod":{…}} and the local
     * file holds {"environment_key":"prod"}. The store ends up holding only prod's map, and "prod"
     * is persisted again.
     */
    public final void updateAppConfigFile2() {
        store.clear();
        final HashMap<String, Object> hs = (HashMap<String, Object>) loader.loadAppConfigFile2("appconfig.json",
                null, store.getMapClass());

        if (isEnabled()) {
            final HashMap<String, Object> ehs = (HashMap<String, Object>) loader.loadAppConfigFile2(null,
                    loader.settings.getConfigFile(), store.getMapClass());

            if (ehs != null && !ehs.isEmpty()) {
                // Only the key is copied from the local file. A null or empty local result leaves
                // the bundled key in place.
                hs.put("environment_key", ehs.get("environment_key"));
            }
        }

        store.replaceAll(hs);
        {
            String k = store.getEnvironmentKey();
            logger.d("a", "SelectedEnvironmentKey : %s", k);

            // An empty key, meaning the entry is missing, leaves the whole bundled document in the
            // store and skips persisting.
            if (!k.isEmpty()) {
                HashMap<String, Object> values = store.getValues();
                // values.get(k) must be read before replaceAll, because getValues returns the live
                // map that replaceAll clears.
                HashMap<String, Object> selected = (HashMap<String, Object>) parser.convertObject(values.get(k),
                        store.getMapClass());
                store.replaceAll(selected);

                if (settings.isCacheEnabled()) {
                    logger.d("a", "AppConfigs:%s", store.getValues());
                }

                if (isEnabled()) {
                    HashMap<String, Object> node = android.support.v4.media.session.d_2.c("environment_key", k);
                    // Persist the selected environment key to the local config file
                    synchronized (loader) {
                        OutputStream stream = null;
                        try {
                            File file = loader.settings.getConfigFile();
                            // Deleting and recreating the file leaves it holding only the newly
                            // written key.
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                            stream = new FileOutputStream(file);
                            // getBytes uses the platform default charset, the same one the
                            // loader's reader decodes with.
                            stream.write(loader.parser.toJson(node).getBytes());
                            stream.flush();
                            loader.logger.d("c", "updateAppConfigFile(): Success");
                        } catch (final Exception e) {
                            loader.logger.e("c", "UpdateAppConfigFileException");
                        } finally {
                            StreamUtils.closeQuietly(stream);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string for an absent key. The values reflect the environment chosen by the
     * last updateAppConfigFile2 call.
     */
    public final String getConfig(String key) {
        return store.getString(key);
    }

    /**
     * This flag gates both reading the local override and writing it back.
     */
    public final boolean isEnabled() {
        return settings.isOfflineEnabled();
    }
}
