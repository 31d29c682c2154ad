/*
 * Dagger factory that creates a new NotificationServiceProvider around the current
 * NotificationFacade on each get call. It holds only the provider, never the facade.
 */
package app.inject.datalayer;

import dagger.internal.Factory;
import app.notification.NotificationFacade;
import javax.inject.Provider;

public final class ConfigFactory implements Factory {
    private final Provider<NotificationFacade> notificationFacadeProvider;

    public ConfigFactory(Provider<NotificationFacade> provider) {
        this.notificationFacadeProvider = provider;
    }

    @Override
    public final Object get() {
        return new NotificationServiceProvider(this.notificationFacadeProvider.get());
    }
}
