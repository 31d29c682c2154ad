/*
 * Receives incoming link intents. It marks the app running, records an interaction event, and then
 * classifies the link's URI. Type-500 links go to the print shop after two query parameters are
 * removed and several checks pass. Other links are mapped to an app intent and started. The
 * activity finishes once it has nothing to show, or when it is stopped.
 */
package com.bridato.syncdrive.android.ui.deeplinking

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridato.syncdrive.android.model.configuration.ApplicationState
import com.bridato.syncdrive.android.model.configuration.AppConfiguration
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.storage.util.StorageHelper
import com.bridato.syncdrive.android.model.util.ConnectivityChecker
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.util.AppUtil
import com.minonia.android.features.appfeedback.AppFeedbackManager
import com.minonia.android.modules.printshop.navigation.PrintShopNavigator
import com.minonia.android.session.launch.SessionIntentHolder
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import platform.util.android.intents.factory.IntentFactory

open class DeepLinkingActivity : AppCompatActivity() {

    @Inject
    internal lateinit var linkResolver: UriHelper
    @Inject
    internal lateinit var appFeedbackTracker: AppFeedbackManager
    @Inject
    internal lateinit var nabUtil: NabUtil
    @Inject
    internal lateinit var appUtil: AppUtil
    @Inject
    internal lateinit var activityLauncher: ActivityLauncher
    @Inject
    internal lateinit var configManager: AppConfiguration
    @Inject
    lateinit var featureConfigProvider: f.a.a<FeatureManager>
    @Inject
    internal lateinit var deepLinkNavigator: PrintShopNavigator
    @Inject
    internal lateinit var connectivityChecker: ConnectivityChecker
    @Inject
    internal lateinit var sessionIntentHolder: SessionIntentHolder
    @Inject
    internal lateinit var dialogFactory: DialogFactory
    @Inject
    internal lateinit var dataHelper: IntentFactory
    @Inject
    internal lateinit var storageHelper: StorageHelper
    @Inject
    lateinit var intentDecorator: IntentDecorator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate and before any injected field is read.
        AndroidInjection.inject(this)
        configManager.setApplicationState(ApplicationState.RUNNING)
        appFeedbackTracker.recordEvent("CLOUD_APP_INTERACTIONS")
        val intent = intent
        val data = intent.data
        // This is set only when a non-print link produced an intent that was started.
        var intentInitialized = false
        if (data != null) {
            // The resolver receives the whole intent first; the URI string is then normalized,
            // parsed and matched to get a link type.
            linkResolver.handleIntent(intent)
            var path = data.toString()
            val originalPath = linkResolver.normalizeUrl(path)
            val url = linkResolver.parseUri(originalPath)
            val urlMatch: Int = linkResolver.uriMatcher.match(url)
            // Print shop links
            if (500 == linkResolver.getLinkType(urlMatch)) {
                // This falls back to "URL" below when the extra is absent.
                var source = intent.getStringExtra("printsAndGiftsDeepLinkSource")
                // Drops the ampExternalOpen and ampAction query parameters from the link
                try {
                    // The other query parameters are rejoined in order, so "a=1&ampAction=x&b=2"
                    // becomes "a=1&b=2"; values come back decoded by getQueryParameter and are not
                    // re-encoded.
                    if (path.contains("ampExternalOpen") || path.contains("ampAction")) {
                        val parsedUri = Uri.parse(path)
                        var query = ""
                        for (name in parsedUri.queryParameterNames) {
                            if (name != "ampExternalOpen" && name != "ampAction") {
                                if (query.length > 0) {
                                    query = query + "&"
                                }
                                query = query + name + "=" + parsedUri.getQueryParameter(name)
                            }
                        }
                        // The rebuilt link keeps only scheme, host, path and the filtered query,
                        // so port, fragment and user info are dropped and a "?" is appended even
                        // when the query is empty.
                        path = "${parsedUri.scheme}://${parsedUri.host}${parsedUri.path}?$query"
                    }
                } catch (e: Exception) {
                    linkResolver.log.e("UriHelper", " parsePrintshopInboxUrl :" + e)
                }
                if (source == null) {
                    source = "URL"
                }
                if (path == null) {
                    finish()
                } else if (!appUtil.isRestricted() && nabUtil.isStateProvisioned() && featureConfigProvider.get().isFeatureEnabled("printService") && !configManager.isPrintShopDisabled()) {
                    // Because && binds tighter than ||, this means: restricted, or (offline or no
                    // content) and not always-available. Being offline while always-available is
                    // set therefore still launches.
                    if (configManager.isPrintShopRestricted() || (connectivityChecker.isOffline() || !deepLinkNavigator.isContentAvailable()) && !configManager.isPrintShopAlwaysAvailable()) {
                        val title = getString(R.string.print_shop_no_content_error_title)
                        val body = getString(R.string.print_shop_no_content_error_body)
                        val okText = getString(R.string.print_shop_no_content_error_button)
                        runOnUiThread(PrintShopErrorRunnable(this, this, title, body, okText))
                    } else if (!nabUtil.checkMDNChange(true)) {
                        sessionIntentHolder.store(getIntent())
                        deepLinkNavigator.launchPrintShop(this, path, source)
                    }
                } else {
                    activityLauncher.launchApp(this)
                    finish()
                }
            } else {
                // For other link types, a null intent starts nothing, and the activity stays until
                // onStop.
                val appIntent = linkResolver.getIntentForUrl(this, path, true)
                if (appIntent != null) {
                    val appName = nabUtil.getAppNameFromPackage(this@DeepLinkingActivity)
                    // The launched screen receives a deep-link flag and, under "refferer", the
                    // name nabUtil returns.
                    appIntent.putExtra("from_deeplink", true)
                    appIntent.putExtra("refferer", appName)
                    startActivity(appIntent)
                    intentInitialized = true
                }
            }
        }
        // Print shop branches, apart from the fallback, are not finished here; the error dialog
        // needs this activity to stay visible.
        if (data == null || intentInitialized) {
            finish()
        }
    }

    /**
     * Finishing on every stop keeps this activity from remaining in the back stack.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }
}
