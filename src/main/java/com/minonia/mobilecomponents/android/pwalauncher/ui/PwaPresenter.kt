/*
 * Wires a PwaView's WebView to the dashboard and posts messages into it. loadUrl stores the view
 * and launcher, points the model back at this presenter, installs the clients and the "android"
 * JavaScript bridge, then loads the dashboard URL with the device locale. sendNotification turns a
 * NotifyPwa into JSON and runs it on the main dispatcher, but only while the page shares the
 * dashboard's origin. The fragment clears the view and launcher references in onDestroy.
 */
package com.minonia.mobilecomponents.android.pwalauncher.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import app.config.DashboardConfig
import com.google.gson.Gson
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.pwalauncher.model.NotifyPwa
import pwa.bridge.PwaSettings
import kotlinx.coroutines.launch
import java.util.Locale

class PwaPresenter(
    internal val log: Logger,
    private val gson: Gson,
    private val pwaSettings: PwaSettings,
    private var pwaModel: PwaModel,
) {
    /**
     * Set only by loadUrl and cleared by clearPwaView, so callers must handle null once the
     * fragment is destroyed.
     */
    var pwaView: PwaView? = null
        private set

    fun sendNotification(pwa: NotifyPwa) {
        val s = gson.toJson(pwa)
        // With no attached view, the message is dropped silently.
        val view = pwaView ?: return
        view.launch {
            if (isDashboardOrigin(view.webView.url)) {
                view.webView.evaluateJavascript(s, EvaluateJavascriptCallback(view))
            } else {
                log.d(TAG, "sendNotification() skipped, page is not the dashboard")
            }
        }
    }

    private fun isDashboardOrigin(url: String?): Boolean {
        if (url == null) return false
        val current = Uri.parse(url)
        val dashboard = Uri.parse(pwaModel.pwaFeatureSncModel.url)
        return current.scheme.equals(dashboard.scheme, ignoreCase = true) &&
            current.host.equals(dashboard.host, ignoreCase = true) &&
            current.port == dashboard.port
    }

    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
        private set
    
    @SuppressLint("SetJavaScriptEnabled")
    fun loadUrl(pwaView: PwaView, pwaFeatureSncModel: DashboardConfig, activityResultLauncher: ActivityResultLauncher<Intent>) {
        log.d(TAG, "loadUrl()")
        // The model's config and presenter link are set before the page loads, so model callbacks
        // started by the page find them initialised.
        this.pwaView = pwaView
        this.activityResultLauncher = activityResultLauncher
        pwaModel.pwaFeatureSncModel = pwaFeatureSncModel
        pwaModel.pwaPresenter = this
        //region Load a dashboardUrl in the WebView
        this.pwaView?.webView?.let { webView ->
            webView.webViewClient = PwaWebViewClient(this)
            webView.webChromeClient = PwaWebChromeClient(this@PwaPresenter)
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            webView.isVerticalScrollBarEnabled = true
            webView.requestFocus()
            // The bridge is exposed to page scripts as window.android, which is the object the
            // script in notifyWeb calls.
            webView.addJavascriptInterface(pwaSettings.createJavascriptInterface(pwaView, pwaModel), "android")
            // Enable Chrome DevTools for WebView debugging in the debug build.
            val isDebugBuild = (webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            log.d(TAG, "loadUrl() isDebugBuild : $isDebugBuild")
            // The setting is process-wide, so it affects every WebView in the app, not only this
            // one.
            WebView.setWebContentsDebuggingEnabled(isDebugBuild)
            // Locale.toString() gives values like "en_US", so the URL becomes "<dashboard
            // url>?locale=en_US".
            val dashboardUrl = "${pwaModel.pwaFeatureSncModel.url}?locale=${Locale.getDefault()}"
            if (dashboardUrl.isNotEmpty()) {
                log.d(TAG, "loadUrl(), $dashboardUrl ")
                webView.loadUrl(dashboardUrl)
            } else {
                log.e(TAG, "ERROR in loadUrl() dashboardUrl is empty")
            }
        }
        //endregion
    }

    /**
     * Called from PwaWebViewClient.onPageStarted, so the function is defined again for every page
     * that starts loading.
     */
    fun notifyWeb() {
        log.d(TAG, "notifyWeb()")

        // Defines window.notifyProvider so the page forwards its MessageType to the Android bridge.
        val javaScript = "window.notifyProvider = function(objParam) { android.notifyProviderCallback(objParam.MessageType); };"
        pwaView?.evaluate(javaScript)
    }

    fun clearActivityResultLauncher() {
        this.activityResultLauncher = null
    }

    fun clearPwaView() {
        this.pwaView = null
    }

    companion object {
        internal val TAG: String = PwaPresenter::class.java.simpleName
    }
}
