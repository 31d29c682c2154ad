/*
 * Reports private-folder storage state: flags and quota come from the usage source, and the
 * folder's own total comes from the database's private repository. fetchUsageDetails works on the
 * provider's default dispatcher, which is this scope's only context, and answers through the
 * listener it is given.
 */
package com.minonia.mobilecomponents.android.privatefolder.storage.model

import com.minonia.mobilecomponents.android.ixvavio.model.dv.usage.UsageModel
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.elvotix.ElvoTixDatabase
import app.privatefolder.PrivateFolderUsageSource
import kotlin.coroutines.CoroutineContext

class StorageUsageModelImpl(
    private val elvoTixDatabase: ElvoTixDatabase,
    private val storageQuotaProtocol: PrivateFolderUsageSource,
    contextPool: DispatcherProvider
) : StorageUsageModel, CoroutineScope {

    private val coroutineDispatcher: CoroutineDispatcher = contextPool.defaultDispatcher
    override val coroutineContext: CoroutineContext
        get() = coroutineDispatcher

    /**
     * Null settings give false; since this needs selectable and visible, it and isUpgradeNeeded
     * are never both true.
     */
    override fun isFeatureAvailable() =
        storageQuotaProtocol.settings?.run { isSelectable && isVisible } ?: false

    /**
     * E.g. shareable but not selectable, or selectable but hidden, gives true; null settings give
     * false.
     */
    override fun isUpgradeNeeded(): Boolean = storageQuotaProtocol.settings?.run {
        (isShareable && !isSelectable) || (isSelectable && !isVisible)
    } ?: false

    /**
     * Throws NullPointerException when the source has no account id.
     */
    override fun getAccountId() = storageQuotaProtocol.getAccountId()!!

    override fun fetchUsageDetails(usageDataListener: UsageDataListener) {
        launch {
            async {
                // Any exception from either read, or from onUsageLoaded itself, ends in onError
                // instead.
                try {
                    val usageModel = getUsageModel()
                    val totalUsage = getTotalUsage()
                    // Positional: plan size from allSpace, folder usage from the repository total,
                    // total usage from usedSpace.
                    usageDataListener.onUsageLoaded(
                        UsageReport(
                            usageModel.allSpace,
                            totalUsage,
                            usageModel.usedSpace,
                            usageModel.personalUsage
                        )
                    )
                } catch (e: Exception) {
                    usageDataListener.onError()
                }
            }.await()
        }
    }

    fun getUsageModel(): UsageModel = storageQuotaProtocol.usage!!

    // Throws when no private repository exists; callers report that as an error.
    fun getTotalUsage(): Long = elvoTixDatabase.getPrivateRepository()?.totalUsage!!
}
