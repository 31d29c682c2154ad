/*
 * Reads one JSON config document into an instance of the requested class, from a bundled app asset
 * when a name is given or else from a file on disk, and parses it with the injected serializer.
 * Any failure is logged and turned into a null result, and the opened stream is closed on every
 * path.
 */
package app.config3;

import android.content.Context;

import app.config5.AppConfig;
import app.config5.JsonSerializer2;

import com.minonia.android.util.Logger;
import com.minonia.android.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AppConfigFileLoader {

    /**
     * These fields have package access, so AppConfigLoader reuses this loader's serializer,
     * settings and logger when it writes the local config file.
     */
    protected final JsonSerializer2 parser;
    protected final Context context;
    protected final AppConfig settings;
    protected final Logger logger;

    public AppConfigFileLoader(Context context, Logger logger, JsonSerializer2 parser,
                               AppConfig settings) {
        this.context = context;
        this.logger = logger;
        this.parser = parser;
        this.settings = settings;
    }

    /**
     * A non-null asset name takes precedence and f is ignored. If both are null, the
     * FileInputStream constructor throws, and the method returns null.
     */
    final <T> T loadAppConfigFile2(final String n, final File f, final Class<T> cls) {
        InputStream or = null;

        try {
            InputStreamReader isw;
            T t;

            if (n != null) {
                or = context.getAssets().open(n);
            } else {
                or = new FileInputStream(f);
            }
            // The reader uses the platform default charset.
            isw = new InputStreamReader(or);

            if (settings.isOfflineEnabled()) {
                logger.d("c", "loadAppConfigFile(%s): Success", n == null ? f : n);
            }
            t = parser.readFromStream(isw, cls);

            return t;
        } catch (final Exception e) {
            logger.e("c", "LoadAppConfigFileException");
        } finally {
            StreamUtils.closeQuietly(or);
        }

        return null;
    }

}
