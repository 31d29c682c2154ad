package app.featureflags;

import android.text.TextUtils;

import apiconfig.ConfigProperties;

import com.minonia.mobilecomponents.android.snc.model.config.Feature;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The app's feature flags, by key ("printService", "tagging"...). Each flag has a default, which
 * {@link #loadDefaults()} puts into {@link #flags} (subclasses add their own, such as the resource
 * values of ResourceFeatureFlags); a flag without a default takes the switch that the server's configuration sends
 * (its "features"), and a value in the config properties overrides either. Flags
 * listed in the config property "checkedFeatureFlags" (comma-separated) are also subject to the
 * analytics inbox, which FeatureChecker asks when such a flag is on.
 */
public abstract class FeatureFlags {

    static final String CHECKED_FLAGS_KEY = "checkedFeatureFlags";

    protected final ConfigProperties config;
    protected final Map<String, Boolean> flags = new HashMap<>();
    protected final Set<String> checkedFlags = new HashSet<>();
    private boolean defaultsLoaded;

    /** The server configuration's feature switches, as the component hands them on (null: none). */
    private Supplier<List<Feature>> serverFeatures;

    protected FeatureFlags(final ConfigProperties config) {
        this.config = config;
    }

    public void setServerFeatures(final Supplier<List<Feature>> serverFeatures) {
        this.serverFeatures = serverFeatures;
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
     * The flag's value: the config property of that key when set, else its default, else the server's switch, else
     * false.
     */
    public Boolean isEnabled(final String flag) {
        ensureDefaults();
        final Boolean value;
        synchronized (flags) {
            value = flags.get(flag);
        }
        final boolean defaultValue = value != null ? value : isSwitchedOnByServer(flag);
        return config != null ? config.getBoolean(flag, defaultValue) : defaultValue;
    }

    private boolean isSwitchedOnByServer(final String flag) {
        final List<Feature> features = serverFeatures != null ? serverFeatures.get() : null;
        if (features != null) {
            for (final Feature feature : features) {
                if (flag.equals(feature.getName())) {
                    return feature.isEnabled();
                }
            }
        }
        return false;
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
