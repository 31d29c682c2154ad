/*
 * Lets the dependency graph supply an AccountRemoveCallbackFactory by passing its three providers
 * on unresolved. The logger, context and store are fetched only when that factory's create method
 * runs.
 */
package account3;

import android.content.Context;

import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;
import preferences.PreferenceStore;

public final class AccountRemoveCallbackFactoryProvider implements Factory<AccountRemoveCallbackFactory> {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> preferencesProvider;

    /**
     * Nothing is null-checked here; the factory's constructor rejects null providers when get is
     * called.
     */
    public AccountRemoveCallbackFactoryProvider(Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<PreferenceStore> preferencesProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final AccountRemoveCallbackFactory get() {
        return new AccountRemoveCallbackFactory(loggerProvider, contextProvider, preferencesProvider);
    }
}
