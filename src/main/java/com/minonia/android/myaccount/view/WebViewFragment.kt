/*
 * Reads the URL under the "web_view_url" argument key when the fragment is created. It then passes
 * that URL, together with the fragment itself, to DeleteMyAccountComposable's screen. It also
 * serves as a key listener that turns the back key on a WebView into history navigation when
 * history exists.
 */
package com.minonia.android.myaccount.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class WebViewFragment : Fragment(), View.OnKeyListener {

    /**
     * Null when there are no arguments or the key is absent.
     */
    internal var url: String? = null
    private val urlArgumentKey = "web_view_url"

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString(urlArgumentKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (container == null) {
            return null
        }

        return ComposeView(requireContext()).apply {
            setContent {
                DeleteMyAccountComposable().DeleteMyAccountScreen(url, this@WebViewFragment)
            }
        }
    }

    /**
     * Returns true, consuming the event, only for the back key on a WebView that can go back;
     * otherwise it returns false so default back handling runs.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return if (KeyEvent.KEYCODE_BACK == keyCode && v != null && v is WebView) {
            val webview = v
            if (webview.canGoBack()) {
                webview.goBack()
                return true
            }

            return false
        } else {
            false
        }
    }

}
