package app.dvtransfer.repository

import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import query.ClientSyncItemRepositoryQuery

/**
 * Creates, or looks up, the server repository that the query names, with the query's type and
 * client attributes.
 */
interface RepositoryFactory {
    fun createRepository(clientSyncItemRepositoryQuery: ClientSyncItemRepositoryQuery): Repository
}
