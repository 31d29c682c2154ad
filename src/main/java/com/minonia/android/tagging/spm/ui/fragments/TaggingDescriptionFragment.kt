/*
 * Shows the tagging description page in a WebView, loading the address returned by
 * configuration.getOptInText() with JavaScript enabled. A custom WebViewClient swaps a progress
 * bar and the WebView: the bar is shown while a page loads, and the page is shown once it
 * finishes. A failed main-frame load makes the presenter refresh its view. Links with http or
 * https schemes stay inside the WebView, while any other scheme is handed to an ACTION_VIEW intent
 * built by intentFactory.
 */
package com.minonia.android.tagging.spm.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.evdavio.smartshow.R.id as SmartShowIds
import com.minonia.android.common.injection.Injector
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.factory.TaggingConfiguration
import app.producers.IntentFactory
import javax.inject.Inject

class TaggingDescriptionFragment : Fragment() {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var configuration: TaggingConfiguration

    @Inject
    lateinit var presenter: EnableTaggingPresenter

    @Inject
    lateinit var intentFactory: IntentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, so configuration, presenter and intentFactory are set before
        // onCreateView reads them.
        Injector.inject(this, activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.tagging_spm_tagging_description_fragment,
            container,
            false
        )

        val settings = view.findViewById<WebView>(SmartShowIds.webView).settings
        settings.javaScriptEnabled = true
        view.findViewById<WebView>(SmartShowIds.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The callback's view parameter shadows the fragment's view, hence the qualified
                // name; if the fragment's view is already gone, nothing is changed.
                this@TaggingDescriptionFragment.view?.let {
                    it.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    it.findViewById<WebView>(SmartShowIds.webView).visibility = View.VISIBLE
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                this@TaggingDescriptionFragment.view?.let {
                    it.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                    it.findViewById<WebView>(SmartShowIds.webView).visibility = View.GONE
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Errors for sub-resources such as images are ignored; only a failure of the main
                // page reaches the presenter.
                if ((request != null) && (request.isForMainFrame == true)) {
                    presenter.refreshView()
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request yields an empty url, which falls to the else branch, starts
                // nothing and still returns true.
                val url = request?.url?.toString() ?: ""

                if ((url.startsWith("http:") || url.startsWith("https:"))) {
                    view?.loadUrl(url)
                } else {
                    // For example, a mailto: link becomes an ACTION_VIEW intent; if no app handles
                    // it, the error is logged and false lets the WebView try to load it itself.
                    try {
                        if (request?.url != null) {
                            val intent = intentFactory.createIntent(Intent.ACTION_VIEW, request.url)
                            startActivity(intent)
                        }
                    } catch (e: ActivityNotFoundException) {
                        log.e(TAG, "Exception in shouldOverrideUrlLoading()", e)
                        return false;
                    }
                }
                return true
            }
        }

        val webView = view.findViewById<WebView>(SmartShowIds.webView)
        webView.loadUrl(configuration.getOptInText())

        return view
    }

    companion object {
        private const val TAG = "TaggingDescriptionFragment"
    }
}
