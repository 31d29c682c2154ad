/*
 * Creates and looks up a named private repository. createPrivateRepository builds a query of type
 * "HID" with the NOTIFICATION_NEEDED attribute set to "true" and passes it to the repository
 * factory. getPrivateRepositories first checks whether a repository record is stored locally,
 * reading either the secure vault database or ElvoTixDatabase depending on a feature match. If a
 * record exists, it fetches the named repository from the server using the short-lived token. If
 * no record exists, it returns an unsaved placeholder instead.
 */
package app.elvotix

import app.clientsync.VaultDatabase
import app.config6.ClientSyncConfigurable
import app.feature.id.FeatureMatcher
import app.sync.request.buildAuthorizationHeader
import app.sync.request.buildHeaders
import app.sync.request.buildRepositoryUrl
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.ClientAttribute
import javax.inject.Provider
import query.ClientSyncItemRepositoryQuery
import app.dvtransfer.repository.RepositoryFactory

private const val TAG = "a"
private const val AUTHORIZATION_HEADER = "Authorization"

class PrivateRepositorySyncHelper(
    private val repositoryManagerProvider: Provider<RepositoryFactory>,
    private val clientSyncConfigurable: ClientSyncConfigurable,
    private val ixvaVioProvider: Provider<IxvaVio>,
    private val elvoTixDatabase: ElvoTixDatabase,
    private val secureVaultDataBase: VaultDatabase,
    private val featureManagerProvider: Provider<FeatureMatcher>,
    private val log: Logger
) {

    fun createPrivateRepository(privateRepositoryName: String): Repository {
        val itemRepositoryQuery: ClientSyncItemRepositoryQuery = ClientSyncItemRepositoryQuery()
        itemRepositoryQuery.setAttributes(listOf(ClientAttribute().apply {
            name = "NOTIFICATION_NEEDED"
            content = "true"
        }))
        itemRepositoryQuery.repositoryName = privateRepositoryName
        itemRepositoryQuery.repositoryType = "HID"
        return repositoryManagerProvider.get().createRepository(itemRepositoryQuery).also { repo ->
            log.d(TAG, "Private Repo created : ${repo.name}")
        }
    }

    fun getPrivateRepositories(privateRepositoryName: String): List<Repository?> {
        // The local record only decides whether the server is asked; its contents are not used.
        // The `let` block always returns a list, so the `?:` fallback applies only when the local
        // lookup is null.
        return (if (featureManagerProvider.get().matches(androidx.compose.foundation.text.b_2.d())) {
            secureVaultDataBase.queryRepository() // secure storage
        } else {
            elvoTixDatabase.getPrivateRepository()
        }?.let {
            // The repository name is appended as the last path segment of the base repository URL.
            val url = "${buildRepositoryUrl(clientSyncConfigurable)}/$privateRepositoryName"
            val requestHeaders = buildHeaders(clientSyncConfigurable)
            // This replaces any Authorization value that buildHeaders may have added with one
            // built from the short-lived token.
            requestHeaders[AUTHORIZATION_HEADER] =
                buildAuthorizationHeader(clientSyncConfigurable.shortLivedToken)
            val response =
                ixvaVioProvider.get().getRepository(url, requestHeaders).execute()
            log.d(TAG, "buildHeadersInBundle : %s", buildHeaders(clientSyncConfigurable))
            if (response.isSuccessful) {
                log.d(TAG, "get repo success returning private repo details")
                // body() can be null, so the list may hold a single null element; this is why the
                // return type allows null entries.
                listOf(response.body())
            } else {
                log.e(
                    TAG,
                    "get repo failed returning empty list with code : ${response.code()}"
                )
                // An HTTP error yields an empty list, which PrivateRepositoryUsage turns into
                // null.
                listOf()
            }

        } ?: listOf(Repository().apply {
            name = privateRepositoryName
            type = "HID"
        }))
    }
}
