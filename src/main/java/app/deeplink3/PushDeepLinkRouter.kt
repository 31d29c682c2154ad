package app.deeplink3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.features.deeplinks.ui.DeepLinkingActivity
import com.minonia.android.util.Logger

import apiconfig.ObtaZoFeatureChecker
import apiconfig.SncConfigManager
import app.activity2.ActivityIntentHandler
import app.analytics5.AnalyticsService
import app.api.session.IntentComposeHost
import app.auth5.SearchResultActions
import app.feature.BundleFactory
import app.slideshow.ui.SlideShowView
import backup.BackupFlowController
import clientsync.CommonUtils
import compose.injection.CloudForLifeRouter
import javax.inject.Provider
import app.producers.IntentFactory

/**
 * Deep link router that opens unmatched paths coming from push notifications
 * in [DeepLinkingActivity].
 */
public class PushDeepLinkRouter(
    intentFactory: IntentFactory,
    bundleFactory: BundleFactory,
    apiConfigManager: SncConfigManager,
    nabUtils: VzNabUtil,
    authenticationStorage: AuthenticationStorage,
    log: Logger,
    cloudForLifeRoutable: CloudForLifeRouter,
    analyticsService: AnalyticsService,
    externalAuthorityUri: String,
    myAccountAppFeature: ActivityIntentHandler,
    mainMenuAppFeature: ActivityIntentHandler,
    passwordManagerInteractor: BackupFlowController,
    quotaManagementAppFeature: ActivityIntentHandler,
    deleteAccountDeepLinkAppFeature: ActivityIntentHandler,
    activityLauncher: ActivityLauncher,
    selveTroLauncher: SearchResultActions,
    lorneTroManagerApi: SlideShowView,
    trashCanLaunchable: IntentComposeHost,
    featureManagerProvider: Provider<ObtaZoFeatureChecker>,
) : DeepLinkRouter(
    intentFactory,
    bundleFactory,
    apiConfigManager,
    nabUtils,
    authenticationStorage,
    log,
    cloudForLifeRoutable,
    analyticsService,
    externalAuthorityUri,
    myAccountAppFeature,
    mainMenuAppFeature,
    passwordManagerInteractor,
    quotaManagementAppFeature,
    deleteAccountDeepLinkAppFeature,
    activityLauncher,
    selveTroLauncher,
    lorneTroManagerApi,
    trashCanLaunchable,
    featureManagerProvider,
) {
    /**
     * Processes deep link paths that don't match any of the standard URI codes.
     *
     * For a non-empty path routed via a push notification, this method rebuilds the
     * "internal://" URI and launches [DeepLinkingActivity]. Otherwise it falls back
     * to the default app launch intent.
     */
    public override fun processDefault(context: Context, url: String?, extras: Bundle, fromPushNotification: Boolean): Intent =
        if (!url.isNullOrEmpty() && fromPushNotification) {
            // The target intent comes from CommonUtils with the injected factory. The extras
            // collected so far are copied in here, and buildIntent adds the same bundle again
            // afterwards.
            CommonUtils.newIntent(intentFactory, context, DeepLinkingActivity::class.java).apply {
                data = Uri.parse("internal://$url")
                putExtras(extras)
            }
        } else {
            // Calls that are not from a push notification fall back to the app launch intent, as
            // in the base class. Empty paths do too, including URLs with no known scheme, which
            // extractPath turns into an empty string.
            createAppLaunchIntent(context)
        }
}
