/*
 * Fragment that shows a bundled HTML page in a JavaScript-enabled WebView, with a progress bar
 * over it until the page's client hides it. onAttach runs injection, onCreateView inflates the
 * layout, and onViewCreated attaches a PeldeDexWebViewClient built with this fragment and starts
 * the page load. That client calls back into getLoadingProgress and hideLoadingProgress when the
 * page finishes.
 */
package app.peldedex

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.minonia.android.common.injection.Injector
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

class PeldeDexFragment : Fragment() {

    /**
     * Null until onViewCreated finds it; the web client posts its delayed hide on this view.
     */
    private var loadingProgress: ProgressBar? = null
    /**
     * Lateinit, so hideLoadingProgress or the client's logging throws if it was never set.
     */
    lateinit var log: Logger

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val peldeDexDexterWebView = view.findViewById<WebView>(R.id.peldeDexDexterWebView)
        // The client is created here, and its timer starts now, before loadUrl.
        peldeDexDexterWebView.webViewClient = PeldeDexWebViewClient(this)
        peldeDexDexterWebView.settings.javaScriptEnabled = true
        peldeDexDexterWebView.loadUrl("file:///android_asset/support_bot_dexter.html")
        this.loadingProgress = view.findViewById(R.id.peldeDexDexterLoadingProgress)
    }

    @SuppressLint("MissingSuperCall")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.inject(this, activity)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.support_bot_dexter_fragment, container, false)
    }

    fun getLoadingProgress(): ProgressBar? {
        return loadingProgress
    }

    fun hideLoadingProgress() {
        log.d(TAG, "hideLoadingProgress()")
        // Does nothing while loadingProgress is still null.
        loadingProgress?.visibility = View.GONE
    }

    companion object {
        /**
         * Shared tag used by both this fragment's and the web client's log lines.
         */
        val TAG = PeldeDexFragment::class.java.simpleName
    }
}
