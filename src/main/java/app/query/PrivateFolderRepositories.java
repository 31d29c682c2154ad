/*
 * Builds the repository list from the QueryTranslator's client sync manager and, when feature and
 * network conditions hold, appends that manager's single repository to it. The other lookups go to
 * a wrapped RepositoryProvider. The FeatureChecker is fetched from its provider for each flag
 * check rather than held.
 */
package app.query;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;

import app.features.RepositoryProvider;
import apiconfig.ApiConfigManager;
import apiconfig.FeatureChecker;
import javax.inject.Provider;

public final class PrivateFolderRepositories implements RepositoryProvider {
    private final RepositoryProvider delegate;
    private final QueryTranslator cache;
    private final ApiConfigManager accountInfo;
    private final Provider<FeatureChecker> flagsProvider;

    public PrivateFolderRepositories(RepositoryProvider delegate, QueryTranslator cache, ApiConfigManager accountInfo, Provider flagsProvider) {
        this.delegate = delegate;
        this.cache = cache;
        this.accountInfo = accountInfo;
        this.flagsProvider = flagsProvider;
    }

    @Override
    public Repositories getRepositories() {
        QueryTranslator translator = this.cache;
        boolean isDisplayLocalContentsEnabled = flagsProvider.get().isDisplayLocalContentsEnabled();
        Repositories repositories = translator.clientSyncManager.getRepositories(isDisplayLocalContentsEnabled);

        // The extra repository is added only when four conditions all hold: the private folder
        // feature is on, the network is not ready, the manager returns a repository, and
        // newPrivateFolderEnabled is off. For example, a list of three becomes four only in that
        // case.
        if (flagsProvider.get().isPrivateFolderEnabled() && !accountInfo.isNetworkReady()) {
            Repository repository = this.cache.clientSyncManager.getRepository();
            if (repository != null && !flagsProvider.get().isFeatureEnabled("newPrivateFolderEnabled")) {
                // Adds to the list held by the returned Repositories in place, so that list must
                // be mutable.
                repositories.getRepositoryList().add(repository);
            }
        }
        return repositories;
    }

    @Override
    public Repository getRepositoryByName(String name) {
        return delegate.getRepositoryByName(name);
    }

    @Override
    public Repository findMatchingRepository(Repository repository) {
        return delegate.findMatchingRepository(repository);
    }

    @Override
    public void refresh() {
        delegate.refresh();
    }

    @Override
    public Repository getRepositoryForItem(ItemRepositoryQuery query) {
        return delegate.getRepositoryForItem(query);
    }
}
