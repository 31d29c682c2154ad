/*
 * Dagger factory that builds a new ImageEditingSupportChecker on each get() call, from a Logger
 * and Android Resources.
 */
package app.imageeditor2;

import android.content.res.Resources;

public final class ResourceBoundProvider implements dagger.internal.Factory
{
    private final javax.inject.Provider<com.minonia.android.util.Logger> utilsProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public ResourceBoundProvider(
            javax.inject.Provider<com.minonia.android.util.Logger> utilsProvider,
            javax.inject.Provider<Resources> resourcesProvider) {
        this.utilsProvider = utilsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        // Both values are fetched from their providers at call time and passed in the order
        // Logger, then Resources.
        return new ImageEditingSupportChecker(this.utilsProvider.get(), this.resourcesProvider.get());
    }
}
