package app.featureflags;

import android.text.TextUtils;

import apiconfig.ConfigProperties;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The app's feature flags, by key ("printService", "tagging"...). Each flag has a default, which
 * {@link #loadDefaults()} puts into {@link #flags} (subclasses add their own, such as the resource
 * values of ResourceFeatureFlags); a value in the config properties overrides the default. Flags
 * listed in the config property "checkedFeatureFlags" (comma-separated) are also subject to the
 * analytics inbox, which FeatureChecker asks when such a flag is on.
 */
public abstract class FeatureFlags {

    static final String CHECKED_FLAGS_KEY = "checkedFeatureFlags";

    protected final ConfigProperties config;
    protected final Map<String, Boolean> flags = new HashMap<>();
    protected final Set<String> checkedFlags = new HashSet<>();
    private boolean defaultsLoaded;

    protected FeatureFlags(final ConfigProperties config) {
        this.config = config;
    }

    /**
     * Puts the default of every flag into {@link #flags}. The base defaults are the list of flags
     * the analytics inbox checks, read from the config; subclasses call this first and then add
     * their flags.
     */
    public void loadDefaults() {
        flags.clear();
        checkedFlags.clear();
        final String checked = config != null ? config.getProperty(CHECKED_FLAGS_KEY) : null;
        if (!TextUtils.isEmpty(checked)) {
            for (final String key : checked.split(",")) {
                final String trimmed = key.trim();
                if (!trimmed.isEmpty()) {
                    checkedFlags.add(trimmed);
                }
            }
        }
    }

    /**
     * The flag's value: the config property of that key when set, else its default, else false.
     */
    public Boolean isEnabled(final String flag) {
        ensureDefaults();
        final Boolean value;
        synchronized (flags) {
            value = flags.get(flag);
        }
        final boolean defaultValue = value != null && value;
        return config != null ? config.getBoolean(flag, defaultValue) : defaultValue;
    }

    public boolean isFeatureEnabled(final String flag) {
        return Boolean.TRUE.equals(isEnabled(flag));
    }

    public boolean getFeatureFlag(final String flag) {
        return isFeatureEnabled(flag);
    }

    /**
     * True when the analytics inbox also decides this flag (see the class comment).
     */
    public boolean shouldCheckFeatureFlag(final String flag) {
        ensureDefaults();
        synchronized (flags) {
            return checkedFlags.contains(flag);
        }
    }

    private void ensureDefaults() {
        synchronized (flags) {
            if (!defaultsLoaded) {
                defaultsLoaded = true;
                loadDefaults();
            }
        }
    }
}
