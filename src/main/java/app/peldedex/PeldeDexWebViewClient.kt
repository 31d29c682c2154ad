/*
 * WebViewClient that logs page completion and then either hides the fragment's progress bar at
 * once or posts ActionRunnable2 on that bar for the remaining time. All timing is measured from
 * the client's construction.
 */
package app.peldedex

import android.webkit.WebView
import android.webkit.WebViewClient
import app.actions2.ActionRunnable2

class PeldeDexWebViewClient(private val fragment: PeldeDexFragment) : WebViewClient() {

    /**
     * Captured once at construction, so a reload later in the client's life finds delta already
     * past the delay.
     */
    private val loadStartMillis = System.currentTimeMillis()
    private val delayMillis = 1500L

    override fun onPageFinished(view: WebView, url: String) {
        fragment.log.d(PeldeDexFragment.TAG, "onPageFinished(%s)", url)

        val delta = System.currentTimeMillis() - loadStartMillis
        fragment.log.d(PeldeDexFragment.TAG, "onPageFinished(), delta: %dms", delta)

        // Keep the loading progress visible for at least delayMillis after the client was created.
        if (delta > delayMillis) {
            fragment.hideLoadingProgress()
        } else {
            // Example: finishing at delta 400 posts after 1100 ms, and delta exactly 1500 posts
            // with a 0 ms delay; a null bar posts nothing.
            fragment.getLoadingProgress()?.postDelayed(
                    ActionRunnable2(fragment, 4),
                    delayMillis - delta)
        }
    }

    companion object {
        const val UNSET = 0
    }
}
