/*
 * Dagger factory that, on each get(), takes a ConfigurationFacade from its provider and wraps it
 * in a new RemoteNotificationsConfigProvider, so every call returns a fresh wrapper.
 */
package app.config.notifications;

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SncAdapterFactory implements Factory {
    private final Provider<ConfigurationFacade> managerProvider;

    public SncAdapterFactory(Provider<ConfigurationFacade> managerProvider) {
        this.managerProvider = managerProvider;
    }

    @Override
    public final Object get() {
        // Resolved on every call, so whether the facade is shared depends only on the injected
        // provider.
        ConfigurationFacade manager = this.managerProvider.get();
        RemoteNotificationsConfigProvider remoteNotificationsConfigProvider = new RemoteNotificationsConfigProvider(manager);
        return remoteNotificationsConfigProvider;
    }
}
