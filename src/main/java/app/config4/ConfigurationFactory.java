/*
 * Dagger factory that creates a new SelectedSourcesStoreImpl on each get call from a Logger, a
 * QueryTranslator, a PreferenceStore and a FeatureChecker, in that constructor order.
 */
package app.config4;

import app.query.QueryTranslator;

import com.minonia.android.util.Logger;

import apiconfig.FeatureChecker;

import preferences.PreferenceStore;

public final class ConfigurationFactory implements dagger.internal.Factory {
    /**
     * Supplies the Logger, the store's first constructor argument.
     */
    private final javax.inject.Provider<Logger> utilsProvider;
    private final javax.inject.Provider<QueryTranslator> prefsProvider;
    private final javax.inject.Provider<PreferenceStore> apiProvider;
    private final javax.inject.Provider<FeatureChecker> loggerProvider;

    public ConfigurationFactory(javax.inject.Provider<Logger> utilsProvider, javax.inject.Provider<QueryTranslator> prefsProvider, javax.inject.Provider<PreferenceStore> apiProvider, javax.inject.Provider<FeatureChecker> loggerProvider) {
        this.utilsProvider = utilsProvider;
        this.prefsProvider = prefsProvider;
        this.apiProvider = apiProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // The first three providers are resolved here, but the FeatureChecker is passed as a
        // method reference, so the store calls Provider.get only when it invokes that supplier.
        return new SelectedSourcesStoreImpl(utilsProvider.get(), prefsProvider.get(), this.apiProvider.get(), this.loggerProvider::get);
    }
}
