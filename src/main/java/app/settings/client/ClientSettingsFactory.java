/*
 * Dagger factory that creates a SlideShowCreditsFragment with its no-argument constructor and then
 * sets its log field from the provider. The logger is therefore not yet set while the fragment's
 * constructor runs.
 */
package app.settings.client;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientSettingsFactory implements Factory
{
    private final Provider<Logger> clientSettingsProvider;
 
    public ClientSettingsFactory(Provider<Logger> provider)
    {
        super();
        clientSettingsProvider = provider;
    }

    @Override
    public final Object get()
    {
        SlideShowCreditsFragment client_settings = new SlideShowCreditsFragment();
        client_settings.log = clientSettingsProvider.get();
        return client_settings;
    }
}
