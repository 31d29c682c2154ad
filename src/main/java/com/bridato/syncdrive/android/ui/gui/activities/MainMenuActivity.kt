/*
 * Hosts the home screen. onCreate does the first-launch work: the what's-new screen, the
 * business/residential and media-app dialogs, resuming a wait for wifi, and building the sync
 * service handler; later lifecycle callbacks refine that work. Boolean state shared across
 * onCreate, onResume, setUpViews and onActivityResult decides whether the auth flow, feedback and
 * permission prompts run: whatsNewLaunched, mWaitForAuth, authDialogShown, appFeedbackShown and
 * mUIInitialised. The dialog chain from createBusinessResidentialDialog through
 * showMediaHuxExistsDialog leads to startBackupIfNecessary. The activity also listens to general
 * preferences until "initial_sync_finished" turns true, then starts the initial backup.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import androidx.collection.ArrayMap
import app.activity2.ActivityIntentHandler
import app.autorestore.AutoRestoreService
import app.callback7.AbstractTaskCallback
import app.config9.ScanPathAnalyticsManager
import app.deeplink3.DeepLinkTagger
import app.di.HuxManager
import app.dispatch.HibernationRegistrar
import app.feature.BundleFactory
import app.feature.HandlerFactory
import app.logout.LogOutTaskFactory
import app.logout.LogoutCallbackImpl
import app.restore.scan.RestoreContentTaskFactory
import auth2.AuthSession
import clientsync.SyncSettingsManager
import com.bridato.syncdrive.android.model.Constants.AuthResponseStage
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.nab.callback.NabCallback
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager
import com.bridato.syncdrive.android.ui.appfeedback.RatingManager
import com.bridato.syncdrive.android.ui.gui.fragments.WaitingForWifiFragment
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils
import com.bridato.syncdrive.android.ui.util.BaInstalledHelper
import com.minonia.android.features.appfeedback.AppFeedbackHandler
import com.minonia.android.model.usage.UsageHelper
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails
import com.minonia.pcloud.android.syncdrive.R
import compose.injection.CloudForLifeRouter
import gallery.section.SectionNotifier
import java.lang.ref.WeakReference
import host.ActivityHost
import navigation.ActivityWireframe

open class MainMenuActivity : BaseMainActivity(),
    ActivityHost,
    SharedPreferences.OnSharedPreferenceChangeListener {

    lateinit var syncController: SyncBackupManager
    lateinit var backupStatusChecker: SyncSettingsManager
    lateinit var startupHelper: HibernationRegistrar
    lateinit var appFeedbackHelper: AppFeedbackHandler
    lateinit var restoreNotificationTask: RestoreContentTaskFactory
    lateinit var feedbackHelper: CloudForLifeRouter
    lateinit var activityLauncher: ActivityLauncher
    lateinit var storageMeter: UsageHelper
    lateinit var nabUiUtils: NabUiUtils
    lateinit var mediaSizeTagger: ScanPathAnalyticsManager
    lateinit var shortLivedTokenProvider: AuthSession
    lateinit var logoutHelper: LogOutTaskFactory
    lateinit var whatsNewHelper: ActivityIntentHandler
    lateinit var smartLinkHandler: DeepLinkTagger
    lateinit var installedHelper: BaInstalledHelper
    lateinit var serviceHandlerFactory: NabSyncServiceHandlerFactory
    /**
     * Assigned from onCreate's bundle before saveAuthState runs, so saveAuthState writes its flags
     * only on a fresh start where this is null.
     */
    var savedState: Bundle? = null
    lateinit var appStateTracker: SectionNotifier
    lateinit var stateStore: BundleFactory
    /**
     * Starts as OFFLINE_MODE_ONLY and is replaced in setUpViews; onSaveInstanceState dereferences
     * it with !!, so it must stay non-null.
     */
    var authResponseStage: AuthResponseStage? = AuthResponseStage.OFFLINE_MODE_ONLY
    var configLoaded: Boolean = false
    /**
     * Holds the WeakNabCallback handed to serviceHandlerFactory.create; that callback reaches this
     * activity only through a weak reference.
     */
    private var nabCallback: NabCallback? = null
    lateinit var ratingManager: RatingManager
    /**
     * Checked in onStart; its intent is started only when its extras carry isMemberFlow true.
     */
    lateinit var memberFlowHelper: ActivityIntentHandler
    /**
     * Set true when onCreate launches the what's-new screen and cleared when onActivityResult sees
     * request 1011; while true, startAuthFlowIfNeeded and requestNotificationPermissionIfNeeded do
     * nothing.
     */
    protected var whatsNewLaunched: Boolean = false
    /**
     * Holds the last result of startAuthFlowIfNeeded from onResume; setUpViews retries the auth
     * flow only while this is false.
     */
    var authDialogShown: Boolean = false
    /**
     * Null until onCreate builds it; onKeyDown and onActivityResult skip their service work while
     * it is null.
     */
    protected var syncServiceHandler: NabSyncServiceHandler? = null
    /**
     * Set at the start of initAppFeedbackManager even when the feature is off; once it is true,
     * setUpViews no longer calls initAppFeedbackManager.
     */
    @Volatile protected var appFeedbackShown: Boolean = false
    /**
     * Made visible in onCreate; hidden again by onResume, onNewIntent and setUpViews.
     */
    protected var progressBar: ProgressBar? = null
    lateinit var navigationHelper: ActivityIntentHandler
    lateinit var launchHandler: ActivityIntentHandler
    lateinit var pendingLinkState: HandlerFactory
    /**
     * Its isContentCheckCompleted value is what startInitialBackup receives on both backup paths.
     */
    lateinit var initialSyncChecker: AutoRestoreService
    lateinit var backupGate: HuxManager
    lateinit var sessionManager: ActivityWireframe

    /**
     * Builds a non-cancelable information dialog whose buttons depend on caseType. For caseType 2
     * it swaps in a two-button DialogDetails whose second button names lob, and whose negative
     * listener opens the media-app dialog. For every caseType a positive listener is attached
     * afterwards. Example: caseType 1 → the positive button opens showMediaHuxExistsDialog;
     * caseType 2 → the positive button calls startBackupIfNecessary and then
     * navigationHelper.launch.
     */
    fun createBusinessResidentialDialog(
        title: String,
        message: String, caseType: Int, lob: String?,
    ): CommonAlertDialog {
        var dialogDetails = DialogDetails(
            this@MainMenuActivity, DialogDetails.MessageType.INFORMATION, title,
            message, getString(R.string.ok), null)
        // The single-button DialogDetails built above is used only when caseType is not 2.
        if (2 == caseType) {
            dialogDetails = DialogDetails(
                this@MainMenuActivity, DialogDetails.MessageType.INFORMATION, title,
                message
                , getString(R.string.vzt_merge_account), null,
                getString(R.string.use_business_residential_account, lob), null)
            dialogDetails
                .setNegativeListener(object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        showMediaHuxExistsDialog()
                        dialog.dismiss()
                    }
                })
        }
        // Attached after the case switch so it lands on whichever DialogDetails is in use; each
        // branch dismisses the dialog after its work.
        dialogDetails.setPositiveListener(object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                if (1 == caseType) {
                    showMediaHuxExistsDialog()
                } else {
                    startBackupIfNecessary()
                    navigationHelper.launch(this@MainMenuActivity)
                }
                dialog.dismiss()
            }
        })
        val dialog: CommonAlertDialog =
            dialogFactory.createCommonAlertDialog(dialogDetails)
        // Not cancelable, so the dialog closes only through one of the button listeners.
        dialog.setCancelable(false)
        dialog.setOwnerActivity(this)
        return dialog
    }

    /**
     * Requests permission group 18 only when notifications aren't granted, the what's-new screen
     * isn't open and initial sync has finished.
     */
    fun requestNotificationPermissionIfNeeded() {
        if (!isNotificationPermissionGranted() && !whatsNewLaunched && preferenceManager.isInitialSyncFinished()) {
            mPermissionManager.requestPermissionsForGroup(this, 18)
        }
    }

    protected fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Acts only when the layout has a fragment_container and savedState is null. It then writes
     * mWaitForAuth and whatsNewLaunched under "waiting_for_auth" and "whats_new_launched" into the
     * bundle obtained from stateStore.
     */
    open fun saveAuthState() {
        if (findViewById<View>(R.id.fragment_container) !=  null ) {
            if (savedState == null) {
                val bundle = com.google.android.gms.cast.b_2.a(stateStore)
                bundle.putBoolean(
                    "waiting_for_auth",
                    mWaitForAuth
                )
                bundle.putBoolean(
                    "whats_new_launched",
                    whatsNewLaunched
                )
            }
        }
    }

    /**
     * True only when the user hasn't dismissed the battery message and the API config enables it.
     */
    fun shouldShowBatteryMessage(): Boolean {
        return !mPreferencesEndPoint.getBoolean("user_battery_message_dismissed") &&
            mApiConfigManager.isBatteryMessageEnabled()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        initOnCreate(savedInstanceState, false)
        log.d(TAG, "onCreate start")
        // When exited is set after initOnCreate, none of the remaining setup runs.
        if (exited) {
            return
        }

        // An upgrade within the same major.minor level clears the display-what's-new flag; this
        // runs before the what's-new check below.
        if (mPreferencesEndPoint.getBoolean(
                "app_upgraded_from_same_level"
            )
        ) {
            log.d(
                TAG, "onCreate : App upgraded from same Major.Minor version level, setting DisplayWhatsNew to false."
            )
            preferenceManager.clearDisplayWhatsNew()
        }

        // Phones only. Sets whatsNewLaunched before launching the what's-new screen for request
        // 1011, which holds back the auth flow and the notification prompt until onActivityResult
        // clears it.
        if (!mBaseActivityUtils.isTablet() && whatsNewHelper.isAvailable()) {
            whatsNewLaunched = true
            startActivityForResult(
                whatsNewHelper.createIntent(
                    this
                ), 1011)
        }

        startupHelper.register(this, true)

        savedState = savedInstanceState
        // Set true here and cleared only in onDestroy, so it stays true for as long as this
        // activity lives.
        mPreferencesEndPoint.putBoolean(
            "applicationCrashed",
            true
        )
        log.d(TAG, "creating Main Menu Activity")

        // setMainMenuLayout may be overridden, but its layout must contain progress_bar, because
        // the next lines dereference it with !!.
        setMainMenuLayout()
        progressBar = findViewById(R.id.progress_bar)
        progressBar!!.visibility = View.VISIBLE

        setActionBarTitle(R.string.screen_title_home)
        // setUpViews takes its ALL_PASS path only once this is true.
        mUIInitialised = true
        backupStatusChecker.rescheduleIfNeeded()
        // Runs after savedState is assigned so that the flags are written only on a fresh start.
        saveAuthState()
        // Refreshes usage only when this isn't the app launch, no auth is pending and the app
        // isn't offline; each failure goes to a new RefreshUsageErrorHandler.
        if (!mNabUtil.isAppLaunch && !mWaitForAuth && !mOfflineModeManager.isAppInOfflineMode()) {
            log.d(TAG, "try to call StorageMeterTask!")
            storageMeter.updateUsage(null) { RefreshUsageErrorHandler(this).invoke(it) }
        }
        // Resumes a pending wait for wifi with the stored flags, using 0 when none were saved.
        if (mPreferencesEndPoint.getBoolean(
                "waiting_for_wifi"
            )
        ) {
            syncController.startWaitingForWifi2(
                mPreferencesEndPoint.getInt(
                    "waiting_for_wifi_flags",
                    0
                )
            )
        }
        // Runs on the first home-screen display only. Example: lobIndicator "Business" (any case)
        // gives the business_customer label; any other non-null value gives residential_customer;
        // null skips straight to the media-app dialog.
        if (nabUiUtils.isHomeScrFirstUse) {
            val customerType = nabUiUtils.lobIndicator
            if (customerType != null) {

                var localizedCustomerType = getString(R.string.residential_customer)

                if (customerType.equals("business", ignoreCase = true)) {
                    localizedCustomerType = this.getString(R.string.business_customer)
                }
                // A login from tools gets the merge dialog (case 2), whose message is set again
                // through Html.fromHtml so markup in the string renders; other logins get the case
                // 1 dialog.
                if (mNabUtil.isVZTLoginFromTools) {
                    val alertDialog = createBusinessResidentialDialog(
                        getString(R.string.business_residential_merge_header),
                        getString(R.string.business_residential_merge_message, localizedCustomerType, localizedCustomerType), 2, localizedCustomerType)
                    alertDialog
                        .setMessage(
                            Html.fromHtml(
                                getString(
                                    R.string.business_residential_merge_message,
                                    localizedCustomerType, localizedCustomerType
                                )
                            )
                        )
                    alertDialog.show()
                } else {
                    createBusinessResidentialDialog(
                        getString(R.string.business_residential_header),
                        getString(R.string.business_residential_message, localizedCustomerType), 1,
                        localizedCustomerType).show()
                }
            } else {
                showMediaHuxExistsDialog()
            }
            // Runs right after show(), without waiting for the dialog. It clears the stored
            // credentials and marks the home screen as shown, so this block does not repeat.
            nabUiUtils.removeVZTCredentialsFromPrefs()
            nabUiUtils.nabPreferences
                .edit().putBoolean(
                    "home_screen_ever_shown", true
                )
                .apply()
            // After the first sync following an upgrade, removes is_contact_first_sync and sets
            // FULL_SYNC.
            if (syncController.checkFirstSyncAfterUpgrade()) {
                nabUiUtils.nabPreferences
                    .edit().remove(
                        "is_contact_first_sync"
                    )
                    .apply()
                nabUiUtils.nabPreferences
                    .edit().putBoolean(
                        "FULL_SYNC", true)
                    .apply()
            }
        }
        // The callback is a static nested class that holds the activity weakly, so what it stores
        // does not keep this activity alive.
        nabCallback = WeakNabCallback(this)
        syncServiceHandler = serviceHandlerFactory.create(
            nabCallback)
        // Only layouts that include waiting_for_wifi_fragment_container get the fragment; replace
        // swaps out any fragment already in that container.
        if (findViewById<View>(R.id.waiting_for_wifi_fragment_container) != null) {
            val waitingForWifiFragment = WaitingForWifiFragment()
            val fragmentManager = supportFragmentManager
            val transaction =
                fragmentManager.beginTransaction()
            transaction.replace(
                R.id.waiting_for_wifi_fragment_container, waitingForWifiFragment, null)
            transaction.commit()
        }
        setupActionBar()
        // When auth is pending, feedback is not started here; setUpViews starts it later while
        // appFeedbackShown is still false.
        if (!mWaitForAuth) {
            initAppFeedbackManager()
        }
        // Stays registered until onSharedPreferenceChanged sees initial sync finish, or until
        // onDestroy.
        preferenceManager
            .getGeneralPreferences()
            .registerOnSharedPreferenceChangeListener(this)
        log.d(TAG, "handlePendingSmartLink null")
        // Posting runs onNewIntentExtra on a later turn of this thread's looper, after onCreate
        // has returned.
        Handler().post { onNewIntentExtra() }
        // Tags media folder sizes once per stored flag: pref_key_media_size_tagged is set right
        // after tagging, so later launches skip it.
        if (featureManagerProvider.get().isFeatureEnabled(
                "tagMediaFolderSize"
            ) &&
            !mPreferencesEndPoint.getBoolean(
                "pref_key_media_size_tagged"
            )
        ) {
            mediaSizeTagger.tagMediaFolderAndSize()
            mPreferencesEndPoint.putBoolean(
                "pref_key_media_size_tagged", true
            )
        }
        handleHibernationDeeplink()
        if (launchHandler.isAvailable()) {
            launchHandler.launch(this)
        }
    }

    /**
     * Reads the activity's current intent. When DeeplinkToHibernation is true it opens the
     * hibernation dialog, with isTransparent defaulting to true; called from both onCreate and
     * onNewIntent.
     */
    fun handleHibernationDeeplink() {
        val intent = intent
        val canDisplayHibernationPopup =
            intent != null && intent.getBooleanExtra("DeeplinkToHibernation", false)
        log.d(TAG,
            "handleHibernationDeeplink canDisplayHibernationPopup: %b",
            canDisplayHibernationPopup
        )
        if (canDisplayHibernationPopup) {
            activityLauncher.launchHibernationDialog(this, intent!!.getBooleanExtra("isTransparent", true))
        }
    }

    /**
     * Clears applicationCrashed and unregisters the preference listener before super;
     * unregistering a listener that was already removed is a no-op for SharedPreferences.
     */
    override fun onDestroy() {
        mPreferencesEndPoint.putBoolean(
            "applicationCrashed", false)
        preferenceManager
            .getGeneralPreferences()
            .unregisterOnSharedPreferenceChangeListener(this)
        log.d(TAG, "onDestroy.called")
        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        log.d(TAG, "onNewIntent")
        // A new intent means the screen is already set up, so the progress bar is hidden.
        hideProgressBar()
        if (intent.getBooleanExtra("launch_backup_settings", false)) {
            activityLauncher.launchSettings(this)
            // Resets the extra on this intent object after opening settings, so a later read of
            // the same intent won't open settings again.
            intent.putExtra("launch_backup_settings", false)
        }
        // Starts a logout task with a LogoutCallbackImpl bound to the application context rather
        // than to this activity.
        if (intent.getBooleanExtra("logout.app.requested", false)) {
            val applicationContext = this.applicationContext
            val logoutTask = logoutHelper.createLogOutTask(
                LogoutCallbackImpl(
                    applicationContext, log
                )
                , true, null,
                true
            )
            logoutTask.execute()
        }

        // For intents whose notify action id is 6563585, logs the storage-limit-notification event
        // with the used percentage (0 when the extra is missing) and "N/A" as the button pressed.
        if (6563585 == notificationManager.getNotifyActionId(intent)) {
            val percentageUsed = intent
                .getLongExtra(
                    "storage_consumed_percentage", 0
                )
            val customDimensionMap = ArrayMap<String, String>()
            customDimensionMap["Percent Storage Consumed"] =
                percentageUsed.toString()
            customDimensionMap["Button Pressed"] = "N/A"
            analytics.trackEvent(R.string.event_storage_limit_notification_presented, customDimensionMap)
        }
        handleHibernationDeeplink()
        onNewIntentExtra()
    }

    /**
     * Empty hook for subclasses; onCreate posts it and onNewIntent calls it directly.
     */
    open fun onNewIntentExtra() {
    }

    override fun onPause() {
        super.onPause()
        // After the first pause the app no longer counts as launching, which lets a later onCreate
        // refresh usage.
        mNabUtil.isAppLaunch = false
        analyticsSessionStop()
    }

    override fun onResume() {
        super.onResume()
        if (featureManagerProvider.get().isAppLaunchAuthStatusEnabled()) {
            val customDimensionMap = ArrayMap<String, String>()
            customDimensionMap["UserState"] = "Login Active"
            analytics.tagEvent("App Launch Authentication Status", customDimensionMap)
        }
        hideProgressBar()
        analyticsSessionStart()
        // Shows the rating prompt only when showInAppFeedback is on and at least one of these
        // holds: the what's-new panel is off, display_whats_new (default "true") isn't "true", or
        // the tablet UI is shown. Example: panel on, display_whats_new "true", phone UI → no
        // prompt.
        if (featureManagerProvider.get().isFeatureEnabled(
                "showInAppFeedback"
            )
            && (!featureManagerProvider.get().isFeatureEnabled(
                "whatsNewPanel"
                )
            || !preferenceManager
                .getStringPreference(
                    "display_whats_new",
                    "true"
                )
                .toBoolean()
                || showTabletUI())
        ) {
            log.d(TAG, "MainMenuActivity().onResume: checking AppFeedbackManager condition")
            ratingManager.showRatingIfConditionsMet(this)
        }
        // Stored so that setUpViews knows whether it still has to start the auth flow.
        authDialogShown = startAuthFlowIfNeeded()
        if (!isMandatoryPermissionGranted()) {
            launchPermissionActivity(false)
        }
        sessionManager.isAvailable2
        appStateTracker.dismissNotice()
    }

    /**
     * Requests the session permission with an empty callback only when no auth wait is pending,
     * the what's-new screen is closed and the app isn't offline, and returns whether it made the
     * request.
     */
    protected fun startAuthFlowIfNeeded(): Boolean {
        if (!mWaitForAuth &&
            !whatsNewLaunched && !mOfflineModeManager.isAppInOfflineMode()
        ) {
            sessionManager.requestPermission(
                this,
                {}
            )
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // authResponseStage is saved as its string form, so whatever restores it must parse that
        // name.
        outState.putString(
            "auth_response_stage",
            authResponseStage!!.toString()
        )
        outState.putBoolean(
            "config_loaded",
            configLoaded
        )
    }

    override fun onStart() {
        super.onStart()
        // Resets sessionManager on every start, before the member-flow check.
        sessionManager.reset()
        if (memberFlowHelper.isAvailable()) {
            val intent = memberFlowHelper.createIntent(this)
            val extras = intent.extras
            if (extras != null && extras
                    .getBoolean("isMemberFlow")
            ) {
                startActivity(intent)
            }
        }
    }

    /**
     * Reacts only when the "initial_sync_finished" key changes and reads true. It calls the base
     * handler, unregisters so this runs once, then starts the initial backup with the current
     * content-check state.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        s: String?,
    ) {
        if ("initial_sync_finished" == s) {
            log.d(
                TAG, "onInitialSyncFinished -INITIAL_SYNC_FINISHED "
            )
            if (preferenceManager.isInitialSyncFinished()) {
                log.d(
                    TAG, "onInitialSyncFinished -INITIAL_SYNC_FINISHED true"
                )
                super.onInitialSyncFinished()
                preferenceManager
                    .getGeneralPreferences().unregisterOnSharedPreferenceChangeListener(this)
                startInitialBackupAfterSyncCompletion(initialSyncChecker.isContentCheckCompleted())
            }
        }
    }

    /**
     * On phones where installedHelper reports the app installed, shows a two-button dialog.
     * Ignoring it, cancelling it, or pressing OK in the follow-up dialog each start backup;
     * cancelling the follow-up goes to MainMenuCancelListener. Tablets, or devices without the
     * app, start backup at once.
     */
    fun showMediaHuxExistsDialog() {
        if (installedHelper.isInstalled() && !mBaseActivityUtils.isTablet()
        ) {
            val showMediaListener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    val ignoreListener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            startBackupIfNecessary()
                        }
                    }
                    val subDialogInfo = DialogDetails(
                        this@MainMenuActivity, DialogDetails.MessageType.INFORMATION,
                        this@MainMenuActivity.getString(R.string.mediahux_exists_diable_cloud),
                        this@MainMenuActivity.getString(R.string.mediahux_exists_second_popup),
                        this@MainMenuActivity.getString(R.string.ok), ignoreListener, null, null
                    )
                    val dialog: Dialog =
                        this@MainMenuActivity.dialogFactory.createCommonAlertDialog(
                            subDialogInfo
                        )
                    dialog.setOwnerActivity(this@MainMenuActivity)
                    dialog.setOnCancelListener(MainMenuCancelListener(this@MainMenuActivity))
                    dialog.show()
                }
            }
            val ignoreListener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    startBackupIfNecessary()
                }
            }

            val dialogInfo = DialogDetails(
                this@MainMenuActivity, DialogDetails.MessageType.INFORMATION,
                this@MainMenuActivity.getString(R.string.mediahux_exists_suggestion),
                this@MainMenuActivity.getString(R.string.mediahux_exists_body),
                this@MainMenuActivity.getString(R.string.mediahux_exists_ignore),
                ignoreListener,
                this@MainMenuActivity.getString(R.string.mediahux_exists_showme),
                showMediaListener
            )
            val dialog: Dialog = dialogFactory.createCommonAlertDialog(dialogInfo)
            // Outside touches don't dismiss the dialog, but back still cancels it, and the cancel
            // listener turns that into a backup start.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOwnerActivity(this)
            dialog
                .setOnCancelListener(object : DialogInterface.OnCancelListener {
                    override fun onCancel(dialog: DialogInterface) {
                        startBackupIfNecessary()
                    }
                })
            dialog.show()
        } else {
            startBackupIfNecessary()
        }
    }

    /**
     * The gate is whether preferences report initial sync finished; the argument is only passed
     * through to startInitialBackup as the content-check result.
     */
    private fun startInitialBackupAfterSyncCompletion(isInitialSyncCompleted: Boolean) {
        val isInitialBackupNotEvaluated = preferenceManager.isInitialSyncFinished()
        log.d(TAG, "startInitialBackupAfterSyncCompletion called with isInitialSyncCompleted = %b", isInitialBackupNotEvaluated)
        if (isInitialBackupNotEvaluated) {
            syncController.startInitialBackup(isInitialSyncCompleted)
        }
    }

    /**
     * Marks feedback as handled before checking the feature, so setUpViews does not retry it even
     * when the feature is off. When the feature is enabled, sends feedback with a short-lived
     * token.
     */
    protected fun initAppFeedbackManager() {
        appFeedbackShown = true
        val isAppFeedbackManagerEnabled = featureManagerProvider.get().isFeatureEnabled("showInAppFeedback")

        log.d(
            TAG, "AppFeedbackManager enabled : %b ", isAppFeedbackManagerEnabled
        )

        if (!isAppFeedbackManagerEnabled) {
            return
        }
        appFeedbackHelper.sendFeedback(
            applicationContext, shortLivedTokenProvider.getShortLivedToken()
        )
    }

    /**
     * Does nothing when no sync is enabled. Without restore, backup starts at once with flags 8;
     * with restore, it goes through startInitialBackupAfterSyncCompletion, which waits for initial
     * sync.
     */
    protected fun startBackupIfNecessary() {
        log.d(TAG, "startBackupIfNecessary")
        if (backupStatusChecker.hasAnySyncEnabled()) {
            if (!mApiConfigManager.isRestoreEnabled()) {
                log.d(
                    TAG,
                    "startBackupIfNecessary, restore not enabled start initial backup without waiting for content check"
                )
                syncController.startBackupWithFlags(applicationContext, 8)
            } else {
                log.d(
                    TAG,
                    "startBackupIfNecessary, call start initial backup based on content check status"
                )
                startInitialBackupAfterSyncCompletion(initialSyncChecker.isContentCheckCompleted())
            }
        }
    }

    /**
     * Runs the restore notification check only when restore and its notification are enabled, the
     * check isn't disabled by a feature flag and restore_notif_chk_attempted is unset. Errors are
     * only logged and reported as handled by returning true.
     */
    fun startRestoreNotificationTaskIfNecessary() {
        if (mApiConfigManager.isRestoreEnabled() && mApiConfigManager.isRestoreNotificationEnabled()) {
            if (!featureManagerProvider.get().isRestoreNotificationCheckDisabled() &&
                !mPreferencesEndPoint.getBoolean("restore_notif_chk_attempted")
            ) {
                log.d(TAG, "Starting restore notification check")
                restoreNotificationTask.create(object : AbstractTaskCallback<Boolean>() {
                    override fun onSuccess(result: Boolean?) {
                        log.d(TAG, "startRestoreNotificationTaskIfNecessary onSuccess")
                    }

                    override fun handleError(exception: Exception?): Boolean {
                        log.d(TAG, "startRestoreNotificationTaskIfNecessary onError")
                        return true
                    }
                }).execute()
            } else {
                log.d(TAG, "Restore notification check already attempted, not starting a new one")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dismisses the progress dialog for every result before branching on the request code.
        dismissProgressDialog2()
        // For request 37 with RESULT_OK, data must be present because of !!; the service id comes
        // from service_call (0 if absent) and is replayed through the handler. Request 1011 ends
        // the what's-new state so the auth flow can run.
        if (37 == requestCode && Activity.RESULT_OK == resultCode) {
            val serviceId = data!!.getIntExtra("service_call", 0)
            syncServiceHandler?.makeServiceCall(serviceId, null)
        } else if (1011 == requestCode) {
            feedbackHelper.onWhatsNewClosed()
            whatsNewLaunched = false
        }
    }

    /**
     * On back, unbinds the sync service only when no task is running. Every key, back included, is
     * still passed to super, and its result is returned.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var ret = false
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            log.d(TAG, "onKeyDown checking for ongoing tasks before stopping services")
            val serviceHandler = syncServiceHandler
            if (serviceHandler != null) {
                val isTaskRunning = serviceHandler.checkForOnGoingTasks()
                if (!isTaskRunning) {
                    log.d(TAG, "onKeyDown unbinding services")
                    serviceHandler.unBindService()
                }
            }
        }
        ret = super.onKeyDown(keyCode, event)
        return ret
    }

    /**
     * Fixed answers for the host interface: no query string, DTO or content type, and selection is
     * always allowed; the selection, refresh and no-op callbacks below do nothing.
     */
    final override fun getQueryString(): String? {
        return null
    }

    final override fun isSelectionAllowed(): Boolean {
        return true
    }

    final override fun onSelectionChanged(status: Boolean) {
    }

    final override fun refreshViews(shouldShowCum: Boolean) {
    }

    final override fun getQueryDto(): QueryDto? {
        return null
    }

    final override fun getContentType(): String? {
        return null
    }

    /**
     * Hands this activity back as the host's Activity.
     */
    final override fun getActivity(): Activity? {
        return this
    }

    /**
     * Passes progressDialog to dialogFactory.dismissOnUiThread; WeakNabCallback also calls it from
     * its failure path.
     */
    fun dismissProgressDialog2() {
        dialogFactory.dismissOnUiThread(this, progressDialog)
    }

    final override fun closeActivity() {
        finish()
    }

    final override fun shouldDismissProgressDialog(): Boolean {
        return false
    }

    final override fun onNoOpCallback() {
    }

    /**
     * Overridable layout hook; the chosen layout must contain progress_bar, which onCreate
     * dereferences right after.
     */
    open fun setMainMenuLayout() {
        setContentView(R.layout.main_menu_activity)
    }

    /**
     * Records the stage and config state. With the UI ready and ALL_PASS, it starts feedback if
     * needed, hides the progress bar, starts the auth flow if onResume didn't, and returns.
     * Otherwise, once config has loaded, it starts feedback if needed and hides the progress bar
     * only the first time. Example: OFFLINE_MODE_ONLY with configLoaded true → the first call
     * hides the bar, later calls don't.
     */
    final override fun setUpViews(
        authResponseStage: AuthResponseStage,
        configLoaded: Boolean,
    ) {
        this.authResponseStage = authResponseStage
        this.configLoaded = configLoaded

        if (mUIInitialised && AuthResponseStage.ALL_PASS == authResponseStage) {
            if (!appFeedbackShown) {
                initAppFeedbackManager()
            }
            progressBar?.visibility = View.GONE
            if (!authDialogShown) {
                startAuthFlowIfNeeded()
            }
            return
        }
        if (configLoaded) {
            if (!appFeedbackShown) {
                initAppFeedbackManager()
            }
            // mOfflineModeRefreshed makes this hide happen only once, on the first call that has
            // the config loaded.
            if (!mOfflineModeRefreshed) {
                mOfflineModeRefreshed = true
                hideProgressBar()
            }
        }
    }

    /**
     * Holds the activity only weakly and does nothing once it has been collected. Success is
     * ignored; a failure dismisses the progress dialog, and error code 37 also posts a second
     * dismissal to the UI thread.
     */
    private class WeakNabCallback(activity: MainMenuActivity) : NabCallback {
        private val activityRef: WeakReference<MainMenuActivity> = WeakReference<MainMenuActivity>(activity)

        override fun onNabCallSuccess(serviceId: Int, dataSetKey: Map<String, Any>?) {
        }

        override fun onNabCallFail(exception: NabException) {
            val mainMenuActivity = activityRef.get()
            if (mainMenuActivity == null) {
                return
            }
            mainMenuActivity.dismissProgressDialog2()

            val serviceId = exception.errorCode
            if (37 == serviceId) {
                mainMenuActivity.runOnUiThread(
                    ProgressDismissRunnable(
                        mainMenuActivity
                    )
                )
            }
        }

        /**
         * Lets runOnUiThread call dismissProgressDialog2 on the activity it was given.
         */
        private class ProgressDismissRunnable(private val activity: MainMenuActivity) : Runnable {
            override fun run() {
                activity.dismissProgressDialog2()
            }
        }
    }

    companion object {
        private const val TAG = "MainMenuActivity"

        @JvmField
        val defaultValue = 0

    }
}
