/*
 * Logs page-load progress and resource errors. At the start of every page load, it asks the
 * presenter to inject the notifyProvider bridge function into the page.
 */
package com.minonia.mobilecomponents.android.pwalauncher.ui

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class PwaWebViewClient(private val presenter: PwaPresenter) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        presenter.log.d(PwaPresenter.TAG, "onPageStarted(%s)", url)
        // This runs at page start, so window.notifyProvider exists before the page's scripts run.
        presenter.notifyWeb()
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only the error is logged here; no retry or fallback page is shown.
        super.onReceivedError(view, request, error)
        presenter.log.e(
            PwaPresenter.TAG,
            "onReceivedError(), url: %s, errorCode: %d, errorDescription: %s",
            request?.url,
            error?.errorCode,
            error?.description
        )
    }

    override fun onPageFinished(webView: WebView, url: String) {
        presenter.log.d(PwaPresenter.TAG, "onPageFinished(%s)", url)
    }
}
