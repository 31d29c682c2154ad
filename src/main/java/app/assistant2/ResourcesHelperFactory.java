/*
 * Dagger factory that builds a new SearchCaseMatcher on every get() call, taking a fresh Resources
 * instance from the injected provider each time.
 */
package app.assistant2;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesHelperFactory implements Factory {
    private final Provider<Resources> resourcesProvider;

    public ResourcesHelperFactory(Provider<Resources> provider) {
        this.resourcesProvider = provider;
    }

    @Override
    public final Object get() {
        return new SearchCaseMatcher(this.resourcesProvider.get());
    }
}
