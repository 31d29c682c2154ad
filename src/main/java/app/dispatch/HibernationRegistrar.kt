/*
 * Decides when to show a hibernation prompt by combining a feature flag, stored preferences, the
 * readiness of three backup services and the platform's unused-app-restrictions status. register
 * subscribes this object to the contact, digital vault and messages backup services while the
 * dialog has not been shown. It then queries the restriction status as a future, whose result
 * onApiLevelResult handles on the main thread. Backup callbacks flip per-service readiness flags
 * and set popupPending, and a finished or failed backup calls register again so the decision is
 * re-evaluated. The prompt is either an activity started by action or a notification.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.core.content.ContextCompat
import androidx.core.content.PackageManagerCompat
import app.analytics5.AnalyticsService
import app.backup2.BackUpController
import app.backup2.BackUpListener
import app.contacts.sync2.ContactService
import app.notification.NotificationFacade
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.minevan.MessagesService
import com.minonia.mobilecomponents.android.minevan.MessagesServiceFactory
import app.producers.IntentFactory
import preferences.PreferenceStore
import ui.settings.noop.FileCleanup

class HibernationRegistrar(
    private val logger: Logger,
    private val context: Context,
    private val analyticsService: AnalyticsService,
    private val preferencesEndPoint: PreferenceStore,
    private val contactService: ContactService,
    private val digitalVaultBackUpService: DigitalVaultBackUpService,
    private val messagesServiceFactory: MessagesServiceFactory,
    private val apiConfigManager: SncConfigManager,
    private val intentFactory: IntentFactory,
    private val notificationManager: NotificationFacade,
    private val featureManager: FeatureChecker,
    private val setupModeHelper: FileCleanup,
) : BackUpListener {
    /**
     * Created in register through the factory and kept so onApiLevelResult can remove the listener
     * from that same instance.
     */
    private var messagesService: MessagesService? = null
    private var isFromHomeScreen = false
    private var hibernationDialogShown = false
    /**
     * Set when any backup starts and cleared after a prompt decision; the popup needs it true, so
     * nothing is shown unless a backup started since the last prompt.
     */
    private var popupPending = false
    /**
     * Readiness flags start true, so only a service that reported a start and no completion or
     * failure yet blocks the popup. Example: a contacts start sets contactsReady false; its
     * completion sets it true again and calls register, which can then allow the popup if the
     * other two flags are true.
     */
    private var digitalVaultReady = true
    private var messagesReady = true
    private var contactsReady = true

    private fun launchHibernationActivity(isTransparent: Boolean) {
        // Start hibernation activity
        val iActivityLaunchAction = "${context.packageName}.HIBERNATION_ACTION"
        // Implicit intent addressed only by the action string built from this package's name, so
        // whichever activity declares that action receives it.
        val intent = Intent(iActivityLaunchAction)
        intent.putExtra("isTransparent", isTransparent)
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context without a new-task flag throws.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Updates the readiness state of a specific backup service dependency.
     */
    private fun updateServiceState(
        backUpService: BackUpController,
        isReady: Boolean,
    ) {
        // A service of any other type falls through and changes no flag.
        when (backUpService) {
            is DigitalVaultBackUpService -> {
                digitalVaultReady = isReady
            }
            is MessagesService -> {
                messagesReady = isReady
            }
            is ContactService -> {
                contactsReady = isReady
            }
        }
    }

    /**
     * Opens the system screen where the user manages unused-app restrictions for this package,
     * choosing the intent by API level, and starts it for a result with request code 6083.
     */
    fun openUnusedAppSettings(activity: Activity) {
        logger.d("e", " handleRestrictions ")
        val packageName = activity.packageName
        if (!PackageManagerCompat.areUnusedAppRestrictionsAvailable(activity.packageManager)) {
            // Throws before any intent is built when the device offers no restriction feature.
            throw UnsupportedOperationException(
                "Unused App Restriction features are not available on this device",
            )
        }

        val settingsIntent: Intent
        when {
            // API 31+
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                settingsIntent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", packageName, null))
            }
            // below API 31
            else -> {
                settingsIntent =
                    Intent(Intent.ACTION_AUTO_REVOKE_PERMISSIONS)
                        .setData(Uri.fromParts("package", packageName, null))
                // Below API 30 the intent is also limited to the verifier app that
                // PackageManagerCompat reports for permission revocation.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    settingsIntent.setPackage(PackageManagerCompat.getPermissionRevocationVerifierApp(activity.packageManager)!!)
                }
            }
        }
        activity.startActivityForResult(settingsIntent, 6083)
    }

    /**
     * Returns early when the hibernation feature flag is off, leaving all state untouched.
     * fromHomeScreen is stored for onApiLevelResult, where true suppresses the popup entirely.
     */
    @SuppressLint("RestrictedApi")
    fun register(
        context: Context,
        fromHomeScreen: Boolean,
    ) {
        logger.d("e", "register")

        if (!featureManager.isFeatureEnabled("hibernation")) {
            return
        }
        logger.d("e", "register Hibernation feature enabled")
        isFromHomeScreen = fromHomeScreen
        hibernationDialogShown =
            preferencesEndPoint.getBoolean("isHibernationDialogShown")
        if (!hibernationDialogShown) {
            // registering the listeners
            contactService.addListener(this)
            digitalVaultBackUpService.addListener(this)
            // Inside apply, this is the messages service, so the registrar has to be passed as
            // this@HibernationRegistrar.
            messagesService = messagesServiceFactory.create(null, null).apply { addListener(this@HibernationRegistrar) }
        }

        // The status arrives asynchronously; the listener runs onApiLevelResult on the main
        // executor only once the future has resolved, so get() there does not block.
        val backgroundTasksAvailableBackUpBlocked = PackageManagerCompat.getUnusedAppRestrictionsStatus(context)

        (backgroundTasksAvailableBackUpBlocked as AbstractResolvableFuture<Int>).addListener(
            Runnable { onApiLevelResult(backgroundTasksAvailableBackUpBlocked) },
            ContextCompat.getMainExecutor(context),
        )
    }

    /**
     * Acts on the unused app restrictions status that register queried, once the future has it.
     */
    fun onApiLevelResult(future: AbstractResolvableFuture<Int>) {
        @SuppressLint("RestrictedApi")
        val apiLevel: Int = future.get()
        logger.d("e", "onResult")
        // status codes of the unused app restrictions query
        when (apiLevel) {
            // Statuses 3 to 5 are all treated as restrictions being on, as the log text says; the
            // analytics attribute is recorded even when no popup follows.
            3, 4, 5 -> {
                analyticsService.setAttribute("App Hibernation", "Enabled")
                logger.d(
                    "e",
                    "onResult ENABLED API Level: %d isFromHomeScreen:%b",
                    apiLevel,
                    isFromHomeScreen,
                )
                if (!isFromHomeScreen) {
                    var canDisplayHibernationPopup = false
                    // All four must hold: the dialog not yet shown, no backup still running, and a
                    // backup started since the last prompt.
                    if (!hibernationDialogShown && (digitalVaultReady && contactsReady && messagesReady) && popupPending) {
                        canDisplayHibernationPopup = true
                        setupModeHelper.onHibernationPopupAllowed()
                    }

                    logger.d(
                        "e",
                        " handleHibernationState canDisplayHibernationPopup: %b",
                        canDisplayHibernationPopup,
                    )
                    if (canDisplayHibernationPopup) {
                        val appUpgradedFrom =
                            preferencesEndPoint.getString("app_upgraded_from_name")
                        logger.d("e", "isAppUpgraded appUpgradedFrom: %s", appUpgradedFrom)
                        // An upgrade is any non-empty stored previous-version name; null and empty
                        // both count as no upgrade.
                        val isAppUpgraded = !appUpgradedFrom.isNullOrEmpty()
                        if (isAppUpgraded) {
                            logger.d("e", " isAppUpgraded :App upgraded")
                        }
                        // Upgrade path, taken until the preamble preference is set: paused uploads
                        // open the non-transparent activity, otherwise a notification is posted.
                        if (isAppUpgraded && !preferencesEndPoint.getBoolean("isHibernationPreambleShown")) {
                            logger.d("e", "handleHibernationState onUpgrade")
                            if (apiConfigManager.isUploadsPaused()) {
                                launchHibernationActivity(false)
                            } else {
                                notificationManager.showNotification(6567681)
                            }
                        } else {
                            // Only this path unsubscribes from the backup services, so after it
                            // later backups no longer call register.
                            if (!hibernationDialogShown) {
                                logger.d("e", "handleHibernationState not onUpgrade")
                                if (apiConfigManager.isUploadsPaused()) {
                                    launchHibernationActivity(true)
                                } else {
                                    notificationManager.showNotification(6567682)
                                }
                                // unregisteredBackupServices
                                logger.d("e", "unRegisteredBackupServices")
                                contactService.removeListener(this)
                                messagesService?.removeListener(this)
                                digitalVaultBackUpService.removeListener(this)
                            }
                        }
                        // Cleared after either path, so the next prompt has to wait for another
                        // backup start.
                        popupPending = false
                    }
                }
            }
            // Statuses 1, 2 and 0 only log; 2 also records the analytics attribute as disabled.
            1 -> {
                logger.d("e", "onResult FEATURE_NOT_AVAILABLE")
            }
            2 -> {
                logger.d("e", "onResult DISABLED")
                analyticsService.setAttribute("App Hibernation", "Disabled")
            }
            0 -> {
                logger.d("e", "onResult ERROR")
            }
        }
    }

    override fun onBackUpCompleted(backUpService: BackUpController) {
        logger.d("e", "onBackUpCompleted %s", backUpService)
        // re-evaluate whether the hibernation popup can be shown
        updateServiceState(backUpService, true)
        register(context, false)
    }

    override fun onBackUpFailed(
        backUpService: BackUpController,
        errorCode: Int,
    ) {
        logger.d("e", "onBackUpFailed %s", backUpService)
        // re-evaluate whether the hibernation popup can be shown
        updateServiceState(backUpService, true)
        register(context, false)
    }

    override fun onBackUpStarted(backUpService: BackUpController) {
        logger.d("e", "onBackUpStarted %s", backUpService)
        updateServiceState(backUpService, false)
        // Marks that a prompt may be due once every started backup has settled.
        popupPending = true
    }

    override fun onBackUpProgress(
        backUpService: BackUpController,
        progress: Float,
    ) {
    }
}
