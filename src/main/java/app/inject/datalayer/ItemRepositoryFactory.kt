/*
 * Turns a client query into an ItemRepositoryQuery and passes it to the RepositoryProvider, which
 * returns the Repository. The repository name, repo list and type are copied across in every case.
 */
package app.inject.datalayer

import query.ClientSyncItemRepositoryQuery
import app.dvtransfer.repository.RepositoryFactory
import app.features.RepositoryProvider
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery

class ItemRepositoryFactory(
    private val repositoryManager: RepositoryProvider
) : RepositoryFactory {

    override fun createRepository(clientSyncItemRepositoryQuery: ClientSyncItemRepositoryQuery): Repository =
        ItemRepositoryQuery().apply {
            name = clientSyncItemRepositoryQuery.repositoryName
            repoList = clientSyncItemRepositoryQuery.repoList
            type = clientSyncItemRepositoryQuery.repositoryType
            // Attributes are copied only when they are non-null and non-empty. Otherwise the query
            // keeps whatever value ItemRepositoryQuery starts with.
            if (!clientSyncItemRepositoryQuery.attributes.isNullOrEmpty()) {
                attributes = clientSyncItemRepositoryQuery.attributes
            }
        }.let { query -> repositoryManager.getRepositoryForItem(query) }
}
