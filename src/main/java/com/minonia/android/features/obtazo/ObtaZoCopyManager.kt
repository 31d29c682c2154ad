/*
 * Starts copy jobs between a shared folder and the user's cloud storage when selection callbacks
 * arrive, and reports each outcome through a local broadcast. Both selection callbacks launch a
 * coroutine on the default dispatcher, build a copy operation through the factory with this class
 * as its listener, and call copyFiles. When the operation reports back, onCopyFileAndMonitorJob
 * sends an analytics event and broadcasts the completed, failed and duplicate items. For a copy to
 * the cloud with at least one completed item, it also starts a vault sync request. If starting a
 * job throws, broadcastUnknownStatus sends the same action and keys with UNKNOWN values, so
 * receivers handle one message shape either way.
 */
package com.minonia.android.features.obtazo

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.concurrency.DispatcherProvider
import app.feature.BundleFactory
import app.obtazo.ObtaZoManager
import app.obtazo.SelectionListener
import app.producers.IntentFactory
import app.query.VaultSyncRequestFactory
import app.checksum.ChecksumLookup
import javax.inject.Provider
import apiconfig.SncConfigManager
import auth2.AuthSession
import clientsync.ActionListener
import com.google.android.gms.cast.b_2
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.obtazo.sdk.SelectionSource
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.pcloud.android.syncdrive.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the selection listener that starts jobs, the listener those jobs report back to, and the
 * ActionListener given to the vault sync request.
 */
class ObtaZoCopyManager(
    private val copyFileAndMonitorJobOperationFactory: CopyFileAndMonitorJobOperationFactory,
    private val log: Logger,
    private val obtaZoConfiguration: ObtaZoManager,
    private val ixvaVioProvider: Provider<IxvaVio>,
    private val apiConfigManager: SncConfigManager,
    private val authenticationManager: AuthSession,
    private val localBroadcastManager: LocalBroadcastManager,
    private val intentFactory: IntentFactory,
    private val bundleFactory: BundleFactory,
    private val vaultSyncRequestFactory: VaultSyncRequestFactory,
    private val duplicateFilesChecker: ChecksumLookup,
    private val shareTokenProvider: Provider<String>,
    private val personalCloudTokenProvider: Provider<String>,
    private val obtaZoIxvaVioProvider: Provider<IxvaVio>,
    private val obtaZoAnalyticsHelper: ObtaZoAnalyticsReporter,
    contextPool: DispatcherProvider
) : SelectionListener, CopyFileAndMonitorJobListener, ActionListener, CoroutineScope {

    /**
     * Copy jobs run on this dispatcher.
     */
    private val dispatcher = contextPool.defaultDispatcher
    /**
     * Used only to start the vault sync request after a successful copy to the cloud.
     */
    private val mainDispatcher = contextPool.mainDispatcher

    /**
     * The context holds a dispatcher and no Job, so coroutines launched here have no shared parent
     * and nothing in this class cancels them.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher

    /**
     * Copies from the share to the cloud. The share token is the source and the personal cloud
     * token the destination, the selection source is fixed to CONTEXTUAL_MENU, and only this
     * direction gets the duplicate checker. The cast to List<DescriptionItem> is unchecked, so a
     * wrong element type shows up only when an element is read.
     */
    override fun notifySelected(items: List<*>) {
        log.d(TAG, "copyFromObtaZoToCloud")
        launch {
            log.d(
                "kmd",
                "Copy to Cloud sourceToken=$shareTokenProvider destinationToken=$personalCloudTokenProvider "
            )
            try {
                copyFileAndMonitorJobOperationFactory.create(
                    ixvaVioProvider,
                    shareTokenProvider,
                    personalCloudTokenProvider,
                    this@ObtaZoCopyManager,
                    CopyFileAndMonitorJobOperation.OperationType.COPY_TO_CLOUD,
                    SelectionSource.CONTEXTUAL_MENU,
                    duplicateFilesChecker
                ).copyFiles(
                    @Suppress("UNCHECKED_CAST") (items as List<DescriptionItem>),
                    apiConfigManager.defaultRepoName,
                    authenticationManager.userUid,
                    obtaZoConfiguration.shareUrl,
                    apiConfigManager.dvAddr,
                    false
                )
            } catch (e: Throwable) {
                // The catch covers every Throwable, so any failure ends in the UNKNOWN broadcast
                // and not in a crash.
                log.e(TAG, "Unknown Error while copying ", e)
                broadcastUnknownStatus()
            }
        }
    }

    /**
     * Copies from the cloud to the share, with the token order reversed from notifySelected. This
     * direction passes no duplicate checker and forwards the caller's selection source unchanged.
     */
    override fun notifySelectedFrom(items: List<*>, selectionSource: SelectionSource) {
        log.d(TAG, "copyFromCloudToObtaZo items=[${items.size}]")
        launch {
            try {
                // The destination folder path has to end with a separator
                var destUri = obtaZoConfiguration.shareUri.toString()
                // For example, ".../shared" becomes ".../shared/", while a URI that already ends
                // in "/" is left unchanged.
                if (!destUri.endsWith("/")) {
                    destUri += "/"
                }
                // This direction uses the family share IxvaVio provider instead of the default one.
                copyFileAndMonitorJobOperationFactory.create(
                    obtaZoIxvaVioProvider,
                    personalCloudTokenProvider,
                    shareTokenProvider,
                    this@ObtaZoCopyManager,
                    CopyFileAndMonitorJobOperation.OperationType.ADD_TO_FAMILY_SHARE,
                    selectionSource,
                    null
                ).copyFiles(
                    @Suppress("UNCHECKED_CAST") (items as List<DescriptionItem>),
                    obtaZoConfiguration.shareMessage,
                    obtaZoConfiguration.shareUrl,
                    authenticationManager.userUid,
                    destUri,
                    true
                )
            } catch (e: Throwable) {
                log.e(TAG, "Unknown Error while copying ", e)
                broadcastUnknownStatus()
            }
        }
    }

    override fun refresh() {
    }

    override fun prepare() {}

    override fun release() {}

    /**
     * Completion callback from the copy operation. Only COPY_TO_CLOUD is singled out. Every other
     * operation type is reported under the shared-folder-add event and never triggers a sync.
     */
    override fun onCopyFileAndMonitorJob(copyFileAndMonitorJobOperation: CopyFileAndMonitorJobOperation) {
        log.d(TAG, "operationCompleted " +
                "succeeded=[${copyFileAndMonitorJobOperation.completedItems.size}] " +
                "failed=[${copyFileAndMonitorJobOperation.failedItems.size}] " +
                "duplicates=[${copyFileAndMonitorJobOperation.duplicateItems.size}]"
        )

        // Decides both the analytics event and whether a vault sync is started.
        val isCopyToCloud =
            copyFileAndMonitorJobOperation.operationType == CopyFileAndMonitorJobOperation.OperationType.COPY_TO_CLOUD

        if (isCopyToCloud) {
            obtaZoAnalyticsHelper.sendEvent(
                R.string.event_shared_folder_copy_to_cloud,
                obtaZoAnalyticsHelper.buildEventParams(
                    copyFileAndMonitorJobOperation.completedItems,
                    copyFileAndMonitorJobOperation.duplicateItems,
                    copyFileAndMonitorJobOperation.failedItems,
                    copyFileAndMonitorJobOperation.selectionSource
                )
            )
        } else {
            obtaZoAnalyticsHelper.sendEvent(
                R.string.event_shared_folder_add,
                obtaZoAnalyticsHelper.buildEventParams(
                    copyFileAndMonitorJobOperation.completedItems,
                    copyFileAndMonitorJobOperation.duplicateItems,
                    copyFileAndMonitorJobOperation.failedItems,
                    copyFileAndMonitorJobOperation.selectionSource
                )
            )
        }

        // The keys set below must stay in step with broadcastUnknownStatus, because receivers read
        // one key set from the same action.
        val bundle = b_2.a(bundleFactory)
        bundle.apply {
            putString(
                "action_type",
                copyFileAndMonitorJobOperation.operationType.name
            )
            putSerializable(
                "item_copy_success",
                copyFileAndMonitorJobOperation.completedItems
            )
            putSerializable(
                "item_copy_fail",
                copyFileAndMonitorJobOperation.failedItems
            )
            putSerializable(
                "item_copy_duplicate",
                copyFileAndMonitorJobOperation.duplicateItems
            )
            // Receivers get the status as its enum name, not as the enum itself.
            putString(
                "status_code",
                copyFileAndMonitorJobOperation.statusCode.name
            )
        }

        val intent = Intent("com.bridato.syncdrive.intent.action.FAMILY_SHARE_COPY_COMPLETED")

        intent.putExtras(bundle)
        // LocalBroadcastManager delivers this intent only to receivers registered inside this app
        // process.
        localBroadcastManager.sendBroadcast(intent)

        // Newly copied items are picked up by a delayed vault sync
        if (isCopyToCloud && copyFileAndMonitorJobOperation.completedItems.isNotEmpty()) {
            // This runs in GlobalScope on the main dispatcher rather than in this class's scope.
            // The request factory receives this class as its ActionListener together with 3000L.
            GlobalScope.launch(mainDispatcher) {
                vaultSyncRequestFactory.create(this@ObtaZoCopyManager, 3000L).start()
            }
        }
    }

    /**
     * Sends the completion action for a job that failed before it could report back. One empty
     * list fills all three item keys, and both the action type and the status are UNKNOWN.
     */
    fun broadcastUnknownStatus() {
        val bundle = b_2.a(bundleFactory)
        val emptyItems = ArrayList<DescriptionItem>()
        bundle.apply {
            putString(
                "action_type",
                CopyFileAndMonitorJobOperation.OperationType.UNKNOWN.name
            )
            putSerializable(
                "item_copy_success",
                emptyItems
            )
            putSerializable(
                "item_copy_fail",
                emptyItems
            )
            putSerializable(
                "item_copy_duplicate",
                emptyItems
            )
            putString(
                "status_code",
                OperationStatus.StatusCode.UNKNOWN.name
            )
        }

        val intent = Intent("com.bridato.syncdrive.intent.action.FAMILY_SHARE_COPY_COMPLETED")

        intent.putExtras(bundle)
        localBroadcastManager.sendBroadcast(intent)
    }

    companion object {
        /**
         * Log tag for this class's messages.
         */
        private const val TAG = "ObtaZoCopyManager"
    }
}
