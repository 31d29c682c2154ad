/*
 * Asks the Android sync framework to sync a vault repository, handing over the repository name, a
 * request id, request headers with an Authorization value and the repository URL as Bundle extras.
 * An INITIAL request first cancels any active sync for the app's account and authority, then
 * starts SyncAdapterIntentService directly. Every other type goes through
 * ContentResolver.requestSync as a manual, expedited sync.
 */
package app.viewmodel

import android.accounts.Account
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config6.ClientSyncConfigurable
import app.producers.IntentFactory
import app.sync.request.buildAuthorizationHeader
import app.sync.request.buildHeaders
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService
import com.minonia.pcloud.android.syncdrive.R

class VaultSyncRequester(
    private val log: Logger,
    private val context: Context,
    private val intentFactory: IntentFactory
) {

    /**
     * Writes into the caller's bundle instead of returning a new one. Authorization is set after
     * buildHeaders, so it replaces any Authorization value that map already held.
     */
    private fun buildHeadersInBundle(
        bundle: Bundle, vaultSyncRequestId: String?,
        clientSyncConfig: ClientSyncConfigurable
    ) {
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        bundle.putString("vault_sunc_request_id", vaultSyncRequestId)
        val headers = buildHeaders(clientSyncConfig)
        headers["Authorization"] = buildAuthorizationHeader(clientSyncConfig.shortLivedToken)
        for ((key, value) in headers) {
            bundle.putString(key, value)
        }
        // Only the keys are logged, the bundle holds the authorization header
        log.d("a", "buildHeadersInBundle :%s", bundle.keySet())
        // With baseUrl "B/", prefix "P/" and userUid "7" the result is "B/P/7/repository"; only
        // the slash before repository is added here, so the other parts must carry their own
        // separators.
        val requestUrl = StringBuilder(clientSyncConfig.baseUrl)
            .append(clientSyncConfig.getUserPathPrefix())
            .append(clientSyncConfig.userUid)
            .append("/repository")
            .toString()
        bundle.putString("vault_sync_url", requestUrl)
    }

    /**
     * Requests a sync, either by starting [SyncAdapterIntentService] directly or
     * through [ContentResolver.requestSync].
     */
    fun requestSync(
        vaultSyncRequestId: String?,
        requestSyncType: RequestSyncType, clientSyncConfig: ClientSyncConfigurable,
        repositoryName: String?
    ) {
        // An initial sync cancels any active sync and starts the sync service directly.
        val sync = RequestSyncType.INITIAL == requestSyncType
        // Cancels only when a sync is already running; each call builds a fresh Account, which
        // still matches because Account equality compares name and type.
        if (sync) {
            if (ContentResolver.isSyncActive(account(), contentAuthority())) {
                log.d("a", "sync(), cancel active sync")
                ContentResolver.cancelSync(account(), contentAuthority())
            }
        }
        val bundle = Bundle()
        bundle.putString("repository_name", repositoryName)
        if (sync) {
            log.d("a", "startSyncAdapterService()")
            try {
                // Headers are built only inside this try, so a failure while building them or
                // starting the service is logged and swallowed instead of reaching the caller.
                Intent(context, SyncAdapterIntentService::class.java).also {
                    buildHeadersInBundle(bundle, vaultSyncRequestId, clientSyncConfig)
                    it.putExtras(bundle)
                    context.startService(it)
                }
            } catch (e1: Exception) {
                log.e("a", "Exception at startService(SyncAdapterIntentService.class)", e1)
            }
        } else {
            buildHeadersInBundle(bundle, vaultSyncRequestId, clientSyncConfig)
            // INITIAL never reaches this branch, so the flag is false only for DATA_CHANGED and
            // true for every other type.
            bundle.putBoolean(
                "vault_sync_to_refresh_ui",
                !(RequestSyncType.DATA_CHANGED == requestSyncType || RequestSyncType.INITIAL == requestSyncType))
            log.d(
                "a",
                "startSyncAdapterService(), ContentResolver.requestSync(%s, %s, %s)",
                account(),
                contentAuthority(),
                bundle.keySet()
            )
            // Nothing here is caught, so unlike the initial path an exception from requestSync
            // reaches the caller.
            ContentResolver.requestSync(account(), contentAuthority(), bundle)
        }
    }

    private fun account(): Account {
        return Account(
            context.getString(R.string.client_sync_nab_account_name),
            context.getString(R.string.client_sync_nab_account_type)
        )
    }

    private fun contentAuthority() =
        context.getString(R.string.client_sync_vault_content_authority)

}
