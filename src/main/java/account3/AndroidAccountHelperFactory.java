/*
 * Supplies AndroidAccountHelper instances to the dependency graph. Each get call resolves all four
 * providers and builds a new helper from the results, so the helper holds concrete objects rather
 * than providers.
 */
package account3;

import android.accounts.AccountManager;
import android.content.res.Resources;

import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidAccountHelperFactory implements Factory<AndroidAccountHelper> {
    private final Provider<Logger> loggerProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<AccountRemoveCallbackFactory> factoryProvider;

    public AndroidAccountHelperFactory(Provider<Logger> loggerProvider, Provider<Resources> resourcesProvider, Provider<AccountManager> accountManagerProvider, Provider<AccountRemoveCallbackFactory> factoryProvider) {
        this.loggerProvider = loggerProvider;
        this.resourcesProvider = resourcesProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final AndroidAccountHelper get() {
        // The AccountRemoveCallbackFactory is resolved once per helper. That factory still waits
        // until each create call to fetch its own logger, context and store.
        return new AndroidAccountHelper(loggerProvider.get(), resourcesProvider.get(), accountManagerProvider.get(), factoryProvider.get());
    }
}
