/*
 * Dagger factory that builds a new StorageUpgradeStrings from the provided Resources on every get
 * call.
 */
package app.resources;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory
{
    private final Provider<Resources> resourcesProvider;

    public ResourcesFactory(Provider<Resources> resourcesProvider)
    {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final Object get()
    {
        return new StorageUpgradeStrings(resourcesProvider.get());
    }
}
