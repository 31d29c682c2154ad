/*
 * Lookup contract for repositories: all of them, one by name, the one matching a given repository
 * or an item query, plus a refresh.
 */
package app.features;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;

public interface RepositoryProvider {
    Repository findMatchingRepository(Repository repository);

    Repositories getRepositories();

    Repository getRepositoryByName(String name);

    Repository getRepositoryForItem(ItemRepositoryQuery itemRepositoryQuery);

    void refresh();
}
