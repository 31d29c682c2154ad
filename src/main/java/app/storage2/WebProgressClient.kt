package app.storage2

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A WebChromeClient that shows or hides the host's progress while the page loads
 */
class WebProgressClient(private val host: UpgradeFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // 100 means the page has finished loading; any lower value keeps the progress shown.
        if (newProgress >= 100) {
            host.hideProgress()
        } else {
            host.showProgress()
        }
    }
}
