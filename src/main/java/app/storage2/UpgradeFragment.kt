package app.storage2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.search.session.SearchSession
import clock.TextComparator
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2
import com.minonia.android.features.storage.view.StorageManagementActivity
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

/**
 * Shows the storage upgrade web page given in the "upgradeUrl" argument. Links leaving the page
 * are opened outside (WebLinkClient) and the progress bar follows the page load
 * (WebProgressClient).
 */
class UpgradeFragment : BaseFragment2() {

    lateinit var logger: Logger

    lateinit var searchSession: SearchSession

    lateinit var textComparator: TextComparator

    private var progressContainer: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.upgrade, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressContainer = view.findViewById(R.id.progressBarContainer)
        val webView = view.findViewById<WebView>(R.id.upgrade_webview)
        webView.webViewClient = WebLinkClient(this)
        webView.webChromeClient = WebProgressClient(this)
        // Without an URL argument the page stays empty.
        arguments?.getString("upgradeUrl")?.let { webView.loadUrl(it) }
    }

    fun showProgress() {
        progressContainer?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressContainer?.visibility = View.GONE
    }

    /**
     * The fragment is only hosted by StorageManagementActivity; any other host throws
     * ClassCastException.
     */
    fun getHostActivity(): StorageManagementActivity = activity as StorageManagementActivity

    /**
     * Opens url outside this page, in the app that handles it.
     */
    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
