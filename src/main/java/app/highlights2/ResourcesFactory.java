/*
 * Dagger factory that builds a new SpotifyConfig on each get(), wrapping the Resources the
 * provider returns at that moment.
 */
package app.highlights2;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory
{
    private final Provider<Resources> resources;
        
    public ResourcesFactory(Provider<Resources> provider)
    {
        super();
        resources = provider;
    }

    @Override
    public final Object get()
    {
        return new SpotifyConfig(resources.get());
    }
}
