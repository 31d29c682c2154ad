/*
 * Dagger factory that builds a new PrivateFolderRepositories on every get() call. The wrapped
 * RepositoryProvider, the QueryTranslator and the ApiConfigManager are resolved immediately. The
 * FeatureChecker provider itself is passed on, so feature checks happen later, inside each
 * getRepositories call.
 */
package app.query;

import javax.inject.Provider;
import dagger.internal.Factory;

import app.features.RepositoryProvider;
import apiconfig.ApiConfigManager;
import apiconfig.FeatureChecker;
import app.elvotix.ElvoTixDatabase;

public final class PrivateFolderRepositoriesProvider implements Factory {
    private final Provider<RepositoryProvider> repositoriesProvider;
    private final Provider<QueryTranslator> cacheProvider;
    private final Provider<ElvoTixDatabase> syncProvider;
    private final Provider<ApiConfigManager> settingsProvider;
    private final Provider<FeatureChecker> flagsProvider;

    public PrivateFolderRepositoriesProvider(Provider<RepositoryProvider> repositoriesProvider, Provider<QueryTranslator> cacheProvider, Provider<ElvoTixDatabase> syncProvider, Provider<ApiConfigManager> settingsProvider, Provider<FeatureChecker> flagsProvider) {
        this.repositoriesProvider = repositoriesProvider;
        this.cacheProvider = cacheProvider;
        this.syncProvider = syncProvider;
        this.settingsProvider = settingsProvider;
        this.flagsProvider = flagsProvider;
    }

    @Override
    public Object get() {
        RepositoryProvider repositories = repositoriesProvider.get();
        QueryTranslator cache = cacheProvider.get();
        ElvoTixDatabase sync = syncProvider.get();
        // This ApiConfigManager becomes the accountInfo whose isNetworkReady decides whether the
        // private folder repository may be appended.
        ApiConfigManager settings = settingsProvider.get();
        Provider<FeatureChecker> flags = this.flagsProvider;
        return new PrivateFolderRepositories(repositories, cache, settings, flags);
    }
}
