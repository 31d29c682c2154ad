/*
 * Dagger factory whose every get() takes Resources from the injected provider and wraps them in a
 * new ActionBarTitleState, caching nothing itself.
 */
package app.provider6;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesProvider implements Factory {
    private final Provider<Resources> resourcesProvider;

    public ResourcesProvider(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final Object get() {
        final Resources resources = resourcesProvider.get();

        return new ActionBarTitleState(resources);
    }
}
