/*
 * Decides, each time features are scheduled, whether the highlights notification service is
 * removed, registered, or left alone. It reads two switches from the inherited state provider. The
 * server highlights flag goes into the inherited syncFeatureNotification, which returns whether
 * registration is needed. The highlightsNotification feature flag takes priority over that answer.
 * On registration it hands a HighlightsNotificationProvider and a HighlightActionReceiver to the
 * notification hub under one service id, then adds the parser policy to the notifier handler, so
 * the hub and the handler are set up in the same pass.
 */
package app.notification

import android.content.Context
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil
import com.bridato.syncdrive.android.model.util.AppPreferences
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.features.highlights.HighlightActionReceiver
import com.minonia.android.features.highlights.HighlightNotificationParserPolicy
import com.minonia.android.features.highlights.HighlightsNotificationProvider
import com.minonia.android.features.notifier.HighlightNotifierHandler
import com.minonia.android.features.notifier.NotifierActions
import com.minonia.android.util.Logger
import apiconfig.ObtaZoFeatureChecker
import apiconfig.SncConfigManager
import app.activity2.ActivityIntentHandler
import app.analytics5.AnalyticsService
import app.background.MusicNotificationBuilder
import app.background.NotificationActions
import app.feature.BundleFactory
import app.feature.VersionChecks
import app.featureflags.FeatureFlags
import app.producers.IntentFactory
import notifications.NotificationFactory
import javax.inject.Provider
import app.resources.LabelProvider
import preferences.PreferenceStore

/**
 * Most constructor arguments go straight to FeatureNotificationScheduler. Only the notifier
 * handler, the parser policy and the external authority URI are kept as fields here, and all three
 * are used only on the registration branch of onScheduleFeatures.
 */
class HighlightsNotificationHandler(context: Context,
                                    log: Logger,
                                    intentFactory: IntentFactory,
                                    pendingIntentFactory: NotificationFactory,
                                    notificationManager: NotificationFacade,
                                    apiConfigManager: SncConfigManager,
                                    featureFlag: FeatureFlags,
                                    cloudNotificationBuildHelper: MusicNotificationBuilder,
                                    pushNotificationBuildHelper: NotificationIntentBuilder,
                                    cloudNotificationActionHelper: NotificationActions,
                                    analyticsService: AnalyticsService,
                                    activityLauncher: ActivityLauncher,
                                    preferencesEndPoint: PreferenceStore,
                                    preferenceManager: AppPreferences,
                                    placeholderHelper: AppLabelReplacer,
                                    nabUtil: VzNabUtil,
                                    notifierHandlerProvider: Provider<NotifierActions>,
                                    bundleFactory: BundleFactory,
                                    featureManagerProvider: Provider<ObtaZoFeatureChecker>,
                                    storageString: LabelProvider,
                                    build: VersionChecks,
                                    private val wlNotifierHandler: HighlightNotifierHandler,
                                    private val highlightNotificationParserPolicy: HighlightNotificationParserPolicy,
                                    appFeature: ActivityIntentHandler,
                                    private val externalAuthorityUri: String) : FeatureNotificationScheduler(context,
    log, intentFactory, pendingIntentFactory, notificationManager, featureFlag,
        cloudNotificationBuildHelper, pushNotificationBuildHelper, cloudNotificationActionHelper,
        analyticsService, activityLauncher, preferencesEndPoint, placeholderHelper, nabUtil,
    notifierHandlerProvider, featureManagerProvider, storageString, build, appFeature)  {

    // There are three outcomes. If the feature flag is off, the service is cancelled and
    // unregistered. If the flag is on and registration is needed, the service is registered. If
    // the flag is on and registration is not needed, nothing happens and any existing registration
    // stays. For example, server flag true with feature flag false still leads to unregistering.
    override fun onScheduleFeatures() {
        val isServerHighlightsEnabled = stateProvider.get().isServerHighlightsEnabled
        val highlightsNotificationEnabled = stateProvider.get().isFeatureEnabled("highlightsNotification")
        // 103 is the service id of the highlights notification
        val highlightsNotificationServiceRegisterNeeded = syncFeatureNotification(103,
            isServerHighlightsEnabled)

        // By this point syncFeatureNotification has already run, even when the feature flag is
        // off, because it is called before the when checks that flag.
        utilEvents.d(TAG, "registerStoriesOrHighlights: highlightsNotificationServiceRegisterNeeded=" +
                highlightsNotificationServiceRegisterNeeded + ", isHighlightsEnabled=" + isServerHighlightsEnabled +
                ", highlightsNotificationEnabled=" + highlightsNotificationEnabled)
        when {
            // This branch is checked first, so a disabled feature flag removes the service even
            // when registerNeeded is true.
            !highlightsNotificationEnabled -> {
                notificationHub.cancelDefaultChannel()
                notificationHub.unregisterService(103)
            }
            // Reached only when the feature flag is on.
            highlightsNotificationServiceRegisterNeeded -> {
                // The provider gets the external authority URI given to this class, together with
                // inherited fields of the scheduler.
                val highlightsNotifProvider = HighlightsNotificationProvider(utilEvents, context,
                    signInAccount, deviceInfo, featureFlags, externalAuthorityUri)
                // An instance is taken from the notifier provider only on this branch, at
                // registration time.
                val highlightsNotificationActionReceiver = HighlightActionReceiver(context, notifierProvider.get())
                notificationHub.registerService(103, highlightsNotifProvider,
                    highlightsNotificationActionReceiver)
                // The policy is added only after registration succeeds on this branch. The
                // unregister branch does not touch the notifier handler.
                wlNotifierHandler.addParsePolicy(highlightNotificationParserPolicy)
            }
        }
    }

    companion object {
        /**
         * Used as the log tag in onScheduleFeatures. simpleName is nullable, so TAG has type
         * String?.
         */
        private val TAG = HighlightsNotificationHandler::class.simpleName
    }
}
