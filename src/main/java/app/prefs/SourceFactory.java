/*
 * Dagger factory that builds a new ContentOwnerFilterPrefs on each get(), around the
 * PreferenceStore its provider supplies at that moment.
 */
package app.prefs;

import dagger.internal.Factory;

import preferences.PreferenceStore;

import javax.inject.Provider;

public final class SourceFactory implements Factory {
    private final Provider<PreferenceStore> sourceProvider;

    public SourceFactory(final Provider<PreferenceStore> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        final PreferenceStore source = sourceProvider.get();
        return new ContentOwnerFilterPrefs(source);
    }
}
