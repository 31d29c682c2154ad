package app.resources;

import android.content.res.Resources;

import n50.d_2;
import q50.a_2;

/**
 * Each get call builds a new StorageUpgradeStrings from the Resources the provider returns at that
 * moment.
 */
public final class ResourcesFactory implements d_2
{
    private final a_2<Resources> resourcesProvider;

    public ResourcesFactory(a_2<Resources> resourcesProvider)
    {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final Object get()
    {
        return new StorageUpgradeStrings(resourcesProvider.get());
    }
}
