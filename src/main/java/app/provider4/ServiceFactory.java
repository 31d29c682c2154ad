/*
 * Dagger factory that builds a new ClientSyncService on each get() call, passing it the Logger
 * taken from the injected provider at that moment.
 */
package app.provider4;

import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<ClientSyncService>
{
    private final Provider<Logger> loggerProvider;
    public ServiceFactory(final Provider<Logger> loggerProvider)
    {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final ClientSyncService get()
    {
        return new ClientSyncService(loggerProvider.get());
    }
}
