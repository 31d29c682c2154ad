/*
 * Handles WebView navigation and load errors for an UpgradeFragment. A failed main-frame load
 * hides the progress and the page and shows the host activity's error. Every link is handed to the
 * fragment instead of loading in place, except links naming the app's package with
 * close_current_view, which close the view.
 */
package app.storage2

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebViewClient for storage presentation
 */
class WebLinkClient(private val host: UpgradeFragment) : WebViewClient() {

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Errors for subresources return here; a null request gives null, not false, so it is
        // treated as a main-frame failure.
        if (request?.isForMainFrame == false) {
            return
        }
        host.hideProgress()
        view?.let { it.visibility = View.GONE }
        host.getHostActivity().showError()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request == null) {
            return false
        }
        val url: String = request.url.toString()
        if (host.getHostActivity().packageName?.let { url.contains(it, false) } == true) {
            if (url.contains("close_current_view")) {
                host.getHostActivity().closeView()
                return true
            }
        }
        host.openUrl(url)
        return true
    }
}
