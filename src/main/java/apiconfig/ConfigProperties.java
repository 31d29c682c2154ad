/*
 * Holds key/value settings supplied by DebugConfigLoader and reads them back through typed getters
 * that fall back to a caller default. The constructor starts the loader. Until its onPostExecute
 * assigns properties, the getters see the empty Properties created here; after it they may see
 * null, which every getter treats like a missing key. A missing or empty value returns the default
 * unchanged.
 */
package apiconfig;

import android.text.TextUtils;

import app.concurrency.DispatcherProvider;
import app.providers.FileFactory;
import app.toast.ToastHelper;

import com.bridato.syncdrive.android.model.util.FileStreamOpener;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import java.util.Properties;

public final class ConfigProperties {
    /**
     * Package-private so DebugConfigLoader can replace it, possibly with null.
     */
    Properties properties;
    private final Logger logger;
    /**
     * Package-private so DebugConfigLoader can show its warning toast through it.
     */
    final ToastHelper toaster;

    public ConfigProperties(final Logger logger, final FileFactory settings, final FileStreamOpener utils, final String name, final StorageHandler storage, final ToastHelper toaster, final DispatcherProvider dispatcherProvider) {
        this.logger = logger;
        this.toaster = toaster;
        this.properties = new Properties();
        try {
            // Any exception while creating or running the loader is logged and swallowed, leaving
            // properties as the empty set.
            new DebugConfigLoader(this, settings, utils, name, storage, dispatcherProvider).execute();
        } catch (final Exception ex) {
            logger.e("f", "ERROR in init", ex, new Object[0]);
        }
    }

    public final boolean getBoolean(final String key, final boolean defaultValue) {
        if (properties != null) {
            final String property = properties.getProperty(key);
            if (!TextUtils.isEmpty(property)) {
                // Any text other than "true", ignoring case, yields false rather than the default.
                return Boolean.parseBoolean(property);
            }
        }
        return defaultValue;
    }

    public final int getScaledInt(final String key, int value, final int multiplier) {
        if (properties != null) {
            final String property = properties.getProperty(key);
            if (!TextUtils.isEmpty(property)) {
                // Only a stored value is scaled; the default comes back as given. E.g. "30" with
                // multiplier 1000 gives 30000. Non-numeric text throws NumberFormatException, and
                // a large product wraps silently.
                value = Integer.parseInt(property) * multiplier;
            }
        }
        return value;
    }

    public final long getLong(final String key, long value) {
        if (properties != null) {
            final String property = properties.getProperty(key);
            if (!TextUtils.isEmpty(property)) {
                // Non-numeric text throws NumberFormatException instead of returning the default.
                value = Long.parseLong(property);
            }
        }
        return value;
    }

    public final String getStringOrDefault(final String key, String value) {
        if (properties != null) {
            final String property = properties.getProperty(key);
            if (!TextUtils.isEmpty(property)) {
                value = property;
            }
        }
        return value;
    }

    public final String getProperty(final String key) {
        if (properties != null) {
            // Unlike the other getters, an empty string is returned as is, and a missing key gives
            // null.
            return properties.getProperty(key);
        }
        return null;
    }
}
