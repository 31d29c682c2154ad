/*
 * A home-screen backup status card for contacts that passes almost every dependency to
 * BackUpStatusCardModel and adds contact-change watching on top. setStatusListener lazily builds a
 * single ContactContentObserver and registers it. release unregisters it and drops the reference.
 * Calls must pair setStatusListener with release, because the observer and the listener it was
 * built with stay alive until release runs. The contact count is passed through without merging
 * the non-consolidated entries.
 */
package app.sync8

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.analytics2.ConnectivityMonitor
import app.analytics5.AnalyticsService
import apiconfig.SncConfigManager
import clientsync.SyncSettingsManager
import app.concurrency.DispatcherProvider
import app.contacts.sync2.ContactContentObserver
import app.contacts.sync2.ContactPermissions
import app.contacts.sync2.ContactSyncService
import app.description.factory2.CachedDescriptionLoader
import app.device.DeviceInfo
import app.feature.Placeholder
import app.minevan.MineVanController
import network.NetworkStateMonitor
import preferences.PreferenceStore
import app.rcs.state.RcsFeatureFlags
import app.search.session.SearchSession
import app.ui.state.ToggleListener
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.model.BackUpStatusCardModel
import com.minonia.android.util.Logger

class ContactsBackUpStatusCardModel(
    private val log: Logger,
    backUpStatusModel: ToggleListener,
    private val context: Context,
    syncConfigurationPrefHelper: SyncSettingsManager,
    private val activityLauncher: ActivityLauncher,
    localMediaManager: LocalMediaManager,
    localDescriptionChecker: CachedDescriptionLoader,
    private val nabSyncManager: ContactSyncService,
    apiConfigManager: SncConfigManager,
    analyticsBackup: ConnectivityMonitor,
    private val analyticsService: AnalyticsService,
    activityManager: ActivityManager,
    private val backupErrorListener: NetworkStateMonitor,
    private val reachability: SearchSession,
    nabUtil: NabUtil,
    private val preferencesEndPoint: PreferenceStore,
    rcsFeatureVerifier: RcsFeatureFlags,
    mineVanSDKManager: MineVanController,
    contextPool: DispatcherProvider,
    private val looperUtils: Placeholder,
    private var contextCompat: DeviceInfo
) : BackUpStatusCardModel(
    log, backUpStatusModel, context, syncConfigurationPrefHelper, activityLauncher,
    localMediaManager, localDescriptionChecker, nabSyncManager, apiConfigManager, analyticsBackup, analyticsService,
    activityManager, backupErrorListener, reachability, nabUtil, preferencesEndPoint, rcsFeatureVerifier,
    mineVanSDKManager, contextPool
) {

    /**
     * Null until the first setStatusListener call and again after release; holds the listener
     * given when it was built.
     */
    private var contactContentObserver: ContactContentObserver? = null

    /**
     * Returns the consolidated contact count.
     *
     * @param contactCount        consolidated contact count
     * @param nonConsolidatedCount number of non consolidated contact entries
     *
     * @return [contactCount] unchanged
     */
    override fun getConsolidatedContactCount(contactCount: Int, nonConsolidatedCount: Int): Int {
        log.d(TAG, "getConsolidatedContactCount $contactCount, $nonConsolidatedCount")
        return contactCount
    }

    /**
     * The first log line records whether a new observer is about to be built (true) or an existing
     * one reused (false).
     */
    override fun setStatusListener(listener: ContactContentObserver.ContactChangeListener) {
        log.d(
            TAG, "registerContactListener createNew=%b",
            contactContentObserver == null
        )
        // Only the first call after construction or release builds the observer, so a different
        // listener passed later is ignored until release clears it.
        if (contactContentObserver == null) {
            // The observer gets a Handler bound to the main looper, plus the context and device
            // info used elsewhere for permission checks.
            contactContentObserver = ContactContentObserver(
                Handler(Looper.getMainLooper(), null),
                log,
                context,
                contextCompat,
                listener
            )
        }

        // The permission result is only logged here and does not decide whether registration
        // happens.
        log.d(
            TAG, "registerContactListener checkSelfPermissions=%b",
            ContactPermissions.hasPermissions(context, contextCompat)
        )

        // register() runs on every call, including when the observer already existed from an
        // earlier call.
        contactContentObserver?.register()
    }

    /**
     * Unregisters and then nulls the field, so the next setStatusListener builds a fresh observer
     * carrying its new listener.
     */
    override fun release() {
        contactContentObserver?.unregister()
        contactContentObserver = null
    }

    companion object {
        /**
         * Log tag shared by every log call in this class.
         */
        private const val TAG = "a"
    }
}
