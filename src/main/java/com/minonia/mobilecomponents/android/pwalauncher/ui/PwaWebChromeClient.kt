/*
 * Handles two kinds of WebView browser events: it sends page console output to the presenter's
 * logger, and it serves file-chooser requests. For a chooser request, it stores the page's
 * callback on the fragment and launches an image picker through the fragment's activity-result
 * launcher.
 */
package com.minonia.mobilecomponents.android.pwalauncher.ui

import android.content.Intent
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class PwaWebChromeClient(private val presenter: PwaPresenter) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        presenter.log.d(
            PwaPresenter.TAG,
            "onConsoleMessage() %s, %d of %s",
            consoleMessage?.message(),
            consoleMessage?.lineNumber(),
            consoleMessage?.sourceId()
        )
        // The default implementation returns false, so the console message is still handled as
        // usual.
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        // The callback is stored before the launch, so deliverFileChooserResult can answer it when
        // the picker returns.
        presenter.pwaView?.filePathCallback = filePathCallback

        // Prepare to select a file from local storage.
        val i = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // Only image content is offered, whatever accept types the page asked for.
            type = "image/*"
        }
        val chooserIntent = Intent.createChooser(i, "File Chooser")

        // Launch the file chooser; the result is delivered to the fragment's launcher callback.
        presenter.activityResultLauncher?.launch(chooserIntent)
        // Returning true tells the WebView that this app will answer filePathCallback itself.
        return true
    }

}
