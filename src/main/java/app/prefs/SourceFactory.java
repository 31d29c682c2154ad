package app.prefs;

import n50.d_2;

import preferences.PreferenceStore;

import q50.a_2;

/**
 * Returns a new ContentOwnerFilterPrefs on every get(), wrapping whatever store the provider
 * yields at call time.
 */
public final class SourceFactory implements d_2 {
    private final a_2<PreferenceStore> sourceProvider;

    public SourceFactory(final a_2<PreferenceStore> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        final PreferenceStore source = sourceProvider.get();
        return new ContentOwnerFilterPrefs(source);
    }
}
