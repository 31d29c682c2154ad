/*
 * A fragment that hosts the dashboard WebView and works as the presenter's view. Injection
 * supplies the logger and presenter in onAttach. onViewCreated finds the WebView, reads the
 * DashboardConfig argument and calls loadUrl. The fragment also holds the file-chooser callback:
 * PwaWebChromeClient stores it, and the activity-result launcher answers it. Coroutines launched
 * from here run on the main dispatcher, which WebView calls need.
 */
package com.minonia.mobilecomponents.android.pwalauncher.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.concurrency.DispatcherProvider
import app.config.DashboardConfig
import androidx.activity.result.contract.ActivityResultContracts
import com.minonia.android.common.injection.Injector
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PwaView : Fragment(), CoroutineScope {
	lateinit var webView: WebView
	/**
	 * Pending answer to the page's file chooser; it is set by PwaWebChromeClient and cleared once
	 * a result is delivered.
	 */
	var filePathCallback: ValueCallback<Array<Uri>>? = null
	lateinit var log: Logger
	lateinit var pwaPresenter: PwaPresenter
	private lateinit var pwaFeatureSncModel: DashboardConfig

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Fills the lateinit log and pwaPresenter fields, which onViewCreated and onDestroy need.
		Injector.inject(this, activity)
	}

	private val scopeJob = DispatcherProvider().mainDispatcher
	override val coroutineContext: CoroutineContext
		get() = scopeJob

	// region fragment lifecycle

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.pwa_launcher_fragment, container, false)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Drops the presenter's references, so later sendNotification and file-chooser calls find
		// nothing to act on.
		pwaPresenter.clearPwaView()
		pwaPresenter.clearActivityResultLauncher()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		log.d(TAG, "onViewCreated()")
		super.onViewCreated(view, savedInstanceState)

		webView = view.findViewById(R.id.pwaWebView)
		// If the argument is missing, the cast throws instead of passing null on.
		pwaFeatureSncModel = arguments?.getParcelable<DashboardConfig>(PWA_FEATURE_SNC_MODEL) as DashboardConfig
		// webView has to be assigned before this call, because loadUrl configures it immediately.
		pwaPresenter.loadUrl(this, pwaFeatureSncModel, activityResultLauncher)
	}
	// endregion

	fun evaluate(javascript: String) {
		launch {
			webView.evaluateJavascript(
				javascript,
				EvaluateJavascriptCallback(this@PwaView)
			)
		}
	}

	/**
	 * Registered at field initialisation, because the Activity Result API needs registration
	 * before the fragment reaches STARTED.
	 */
	private val activityResultLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { deliverFileChooserResult(it) }

	companion object Factory {
		private val TAG = PwaView::class.java.simpleName
		private const val DASHBOARD_URL = "url"
		private const val PWA_FEATURE_SNC_MODEL = "pwaFeatureSncModel"

		fun newInstance(
			url: String?,
			pwaFeatureSncModel: DashboardConfig?
		): PwaView = PwaView().apply {
			arguments = android.os.Bundle().apply {
				putString(DASHBOARD_URL, url)
				putParcelable(PWA_FEATURE_SNC_MODEL, pwaFeatureSncModel)
			}
		}

		/**
		 * Sends the parsed URIs to the waiting page and then clears the callback, so each chooser
		 * request is answered once; a cancelled pick gives the page null.
		 */
		private fun PwaView.deliverFileChooserResult(activityResult: ActivityResult) = filePathCallback?.let { filePathCallback ->
				filePathCallback.onReceiveValue(
					WebChromeClient.FileChooserParams.parseResult(activityResult.resultCode, activityResult.data)
				).also {
					this.filePathCallback = null
				}
			}

		/**
		 * Exposes the private TAG so other classes can log under the fragment's name.
		 */
		val tag: String
			get() = TAG
	}
}
