package com.minonia.android.myaccount.view

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

class DeleteMyAccountComposable {

    /**
     * Defines the Composable for Delete my account screen.
     *
     * @param[url] The URL to load in the web view, may be null
     * @param[fragment] The parent [WebViewFragment] fragment for handling onKey events
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Composable fun DeleteMyAccountScreen(url: String?, fragment: WebViewFragment) {
        // The factory builds the WebView once. Update runs on recomposition and loads the url
        // again, and a null url leaves the page as it is.
        AndroidView(factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // A plain WebViewClient keeps link loads inside this WebView rather than handing
                // them to a browser.
                webViewClient = WebViewClient()
                settings.javaScriptEnabled = true
                // Key events go to the fragment, which acts as the key listener.
                setOnKeyListener(fragment)
                url?.let { loadUrl(it) }
            }
        }, update = { url?.let{ webView -> it.loadUrl(webView) }})
    }
}
