package app.config4;

import app.query.QueryTranslator;

import com.minonia.android.util.Logger;

import apiconfig.FeatureChecker;

import preferences.PreferenceStore;

public final class ConfigurationFactory implements n50.d_2 {
    private final q50.a_2<Logger> utilsProvider;
    private final q50.a_2<QueryTranslator> prefsProvider;
    private final q50.a_2<PreferenceStore> apiProvider;
    private final q50.a_2<FeatureChecker> loggerProvider;

    public ConfigurationFactory(q50.a_2<Logger> utilsProvider, q50.a_2<QueryTranslator> prefsProvider, q50.a_2<PreferenceStore> apiProvider, q50.a_2<FeatureChecker> loggerProvider) {
        this.utilsProvider = utilsProvider;
        this.prefsProvider = prefsProvider;
        this.apiProvider = apiProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // The first three dependencies are resolved now. The FeatureChecker provider is passed
        // unresolved, so the store fetches it when needed. Each call returns a new store.
        return new SelectedSourcesStoreImpl(utilsProvider.get(), prefsProvider.get(), this.apiProvider.get(), this.loggerProvider);
    }
}
