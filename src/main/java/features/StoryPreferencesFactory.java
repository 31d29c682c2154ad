/*
 * Dependency-injection factory that wraps the injected Context in a new StoryPreferences on every
 * get(). All instances read and write the same preference file.
 */
package features;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryPreferencesFactory implements Factory {
    private final Provider<Context> contextProvider;

    public StoryPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new StoryPreferences(this.contextProvider.get());
    }
}
