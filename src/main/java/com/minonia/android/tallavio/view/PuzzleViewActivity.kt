/*
 * Hosts a web-based puzzle game in a WebView and passes its outcome back to the launching screen.
 * onCreate reads the image path and origin from the intent, serves bundled assets and a cache
 * subfolder through a WebViewAssetLoader, and loads the game page with the device language. The
 * page calls back through the JSObject bridge: it reports a numeric state that decides what Back
 * does, asks for the image URL, hides the progress bar, opens printing and posts events that go to
 * the result listener. Finishing returns puzzleResponse as the result.
 */
package com.minonia.android.tallavio.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebViewAssetLoader

import com.google.gson.Gson
import com.minonia.android.tallavio.model.PostPuzzleAction
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

import dagger.android.AndroidInjection

import java.io.File

import javax.inject.Inject

import app.tallavio.PuzzleController
import app.tallavio.PuzzleResultListener
import app.providers.FileFactory
import puzzle2.PuzzleEvent
import puzzle2.PuzzleResponse

class PuzzleViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    @Volatile private var state = 0
    @Inject lateinit var fileFactory: FileFactory
    @Inject lateinit var puzzleLaunchable: PuzzleController
    @Inject lateinit var puzzlePlayAnalayticsManager: PuzzleResultListener
    @Inject lateinit var log: Logger

    private var imagePath: String = ""
    private var origin: String = ""
    /**
     * Starts with action NONE and is the value finishWithResult puts into the result intent.
     */
    private var puzzleResponse: PuzzleResponse = PuzzleResponse(PostPuzzleAction.NONE)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        log.d(TAG, "onConfigurationChanged: ${newConfig.orientation}")
    }

    @SuppressLint("MissingSuperCall", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.puzzle)
        // Tablets always get sensor landscape; a phone gets sensor portrait only when it is
        // currently portrait, so a phone held in landscape stays landscape.
        requestedOrientation = if (puzzleLaunchable.isTablet() || resources.configuration.orientation != ORIENTATION_PORTRAIT) {
            SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        log.d(TAG, "setCurrentOrientationOfDevice: $requestedOrientation")

        // A missing extra becomes an empty string, so the image URL then points at the bare host
        // root and the origin reported to the listener is empty.
        imagePath = intent?.getStringExtra("puzzle_image_path").orEmpty()
        origin = intent?.getStringExtra("Origin").orEmpty()
        webView = findViewById(R.id.photo_puzzle_web_view)
        webView.setBackgroundColor(getColor(R.color.photo_puzzle_background_color))
        progressBar = findViewById(R.id.progressBarWeb)

        // enable storage for Puzzle game
        val webSettings = webView.settings
        // /assets/ maps to the APK assets folder and /puzzle/ to cacheDir/puzzle; the loader's
        // default host is appassets.androidplatform.net, which is why the URLs below use that
        // host.
        val assetLoader = WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(this))
                .addPathHandler("/puzzle/", WebViewAssetLoader.InternalStoragePathHandler(this, File(cacheDir, "puzzle")))
                .build()
        webView.webViewClient = PuzzleWebViewClient(assetLoader)
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(true)
        webView.isClickable = true
        webSettings.useWideViewPort = true
        WebView.setWebContentsDebuggingEnabled(false)
        webView.isLongClickable = true

        // For example, an imagePath of "puzzle/a.jpg" is served from cacheDir/puzzle/a.jpg through
        // the /puzzle/ handler.
        val imageURL = "https://appassets.androidplatform.net/$imagePath"
        val puzzleJsBridge = PuzzleJsBridge(imageURL)
        // Registered before loadUrl so the JSObject name exists when the page's scripts first run.
        webView.addJavascriptInterface(puzzleJsBridge, "JSObject")
        webSettings.javaScriptEnabled = true

        val currentLocale = resources.configuration.locales[0]
        val currentLanguage = currentLocale.language

        // Only the first locale is used; a German device sends language=de.
        val urlWithQueryParams = "https://appassets.androidplatform.net/assets/game/index.html?appBundlePath=/assets/game/js&language=$currentLanguage"
        log.d(TAG, "url with query params: $urlWithQueryParams")
        webView.loadUrl(urlWithQueryParams)
    }

    /**
     * State 6 returns the result, 5 asks the page to show its confirm panel and 7 closes that
     * panel; any other value falls back to the default Back handling.
     */
    override fun onBackPressed() {
        when (state) {
            6 -> {
                finishWithResult()
            }
            5 -> {
                webView.evaluateJavascript("showAreSurePanel();", null)
            }
            7 -> {
                webView.evaluateJavascript("closeAreSurePanel();", null)
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Reached from Back on the UI thread and from exitGame on the bridge thread.
     */
    fun finishWithResult() {
        val resultIntent = Intent()
        log.d(TAG, "puzzleResponse :%s ", puzzleResponse);
        resultIntent.putExtra("puzzle_response", puzzleResponse)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    fun launchPrintPuzzle() {
        val printPuzzleIntent = Intent(this, PrintPuzzleLaunchActivity::class.java)
        // Hands the current game state to the print screen.
        printPuzzleIntent.putExtra("puzzle_state", state)
        startActivity(printPuzzleIntent)
    }

    /**
     * Methods called by the page's JavaScript; they run off the UI thread, so view changes must be
     * posted to it.
     */
    inner class PuzzleJsBridge(private val imageUri: String) {
        @JavascriptInterface
        fun setState(state: Int) {
            this@PuzzleViewActivity.state = state
        }

        @JavascriptInterface
        fun getImageUrl(): String {
            return imageUri
        }

        @JavascriptInterface
        fun exitGame() {
            finishWithResult()
        }

        @JavascriptInterface
        fun dismissProgressBar() {
            log.d(TAG, "dismissProgressBar")
            // Posted to the UI thread because this call arrives on the bridge thread.
            runOnUiThread { progressBar.visibility = View.GONE }
        }

        @JavascriptInterface
        fun launchPrintService() {
            log.d(TAG, " launch Print Service ")
            this@PuzzleViewActivity.launchPrintPuzzle()
        }

        @JavascriptInterface
        fun isTabletDevice() = puzzleLaunchable.isTablet()

        @JavascriptInterface
        fun isPrintPuzzleEnabled() = puzzleLaunchable.isReady().toString().apply {
            log.d(TAG, " isPrintPuzzleEnabled: %s", this)
        }

        @JavascriptInterface
        fun sendPuzzleEvent(jsonString: String) {
            // Parses the page's JSON into a PuzzleEvent whose action is matched in
            // handlePuzzleEvent.
            val event: PuzzleEvent = Gson().fromJson<PuzzleEvent>(jsonString, PuzzleEvent::class.java)
            log.d(TAG, " jsonEvent:%s, event name: %s", jsonString, event.action)
            handlePuzzleEvent(this@PuzzleViewActivity, event)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        // Clears the WebView cache, including disk files, before the view is destroyed.
        webView.clearCache(true)
        webView.destroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the WebView state in the same bundle that onRestoreInstanceState hands back to
        // restoreState.
        webView.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webView.restoreState(savedInstanceState)
    }

    @Suppress("DEPRECATION")
    inner class PuzzleWebViewClient(private val assetHandler: WebViewAssetLoader) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            log.d(TAG, "onPageStarted($url)")
            // Shown at every page start; the page hides it by calling dismissProgressBar.
            progressBar.visibility = View.VISIBLE
        }

        /**
         * Returns null for URLs outside the loader's host and paths, so the WebView handles those
         * itself.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse?
                = assetHandler.shouldInterceptRequest(request.url)
    }

    companion object {
        private const val TAG = "PuzzleViewActivity"

        /**
         * Hides the activity's progress bar; must run on the UI thread.
         */
        fun hideProgressBar(activity: PuzzleViewActivity) {
            activity.progressBar.visibility = View.GONE
        }

        /**
         * Actions are compared with string resources; a started event reports the origin through
         * onPuzzleSaved, a completed event passes eventData and the event to onPuzzleCreated, and
         * any other action is ignored.
         */
        fun handlePuzzleEvent(puzzleActivity: PuzzleViewActivity, event: PuzzleEvent) {
            when (event.action) {
                puzzleActivity.getString(R.string.event_puzzle_started) -> {
                    puzzleActivity.log.d(TAG, " Puzzle started event")
                    puzzleActivity.puzzlePlayAnalayticsManager.onPuzzleSaved(puzzleActivity.origin)
                }
                puzzleActivity.getString(R.string.event_puzzle_completed) -> {
                    puzzleActivity.log.d(TAG, " Puzzle completed event")
                    puzzleActivity.puzzlePlayAnalayticsManager.onPuzzleCreated(event.eventData, event)
                }
            }
        }
    }

}
