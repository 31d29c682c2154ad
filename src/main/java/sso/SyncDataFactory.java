/*
 * Dagger factory that builds a new SilentSignOnPresenter on each get(), resolving the logger,
 * TextComparator and AuthSdkInitializerBase at that moment but passing the SilentSignOnApi
 * provider unresolved, so any API instance is obtained later by whatever the presenter does with
 * it.
 */
package sso;

import com.minonia.android.util.Logger;

import clock.TextComparator;

import authsdk.AuthSdkInitializerBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncDataFactory implements Factory {
    private final Provider<Logger> utilProvider;
    private final Provider<SilentSignOnApi> configProvider;
    private final Provider<TextComparator> preferencesProvider;
    private final Provider<AuthSdkInitializerBase> helperProvider;

    public SyncDataFactory(Provider<Logger> utilProvider, Provider<SilentSignOnApi> configProvider, Provider<TextComparator> preferencesProvider, Provider<AuthSdkInitializerBase> helperProvider) {
        this.utilProvider = utilProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        Logger logger = this.utilProvider.get();
        Provider<SilentSignOnApi> apiProvider = this.configProvider;
        TextComparator textComparator = this.preferencesProvider.get();
        AuthSdkInitializerBase authSdkInitializerBase = this.helperProvider.get();
        // Argument order must follow the presenter's constructor parameters and change together
        // with them.
        return new SilentSignOnPresenter(logger, apiProvider, textComparator, authSdkInitializerBase);
    }
}
