/*
 * Lets the ViewModel framework create WlMoreIndexViewModel with all of its injected collaborators,
 * which are passed through unchanged. It keeps the FeatureChecker provider rather than a resolved
 * checker, so get() is called inside each new view model's constructor. Each view model therefore
 * fixes its own checker at creation time.
 */
package com.minonia.android.features.uxrefreshia.screens.morescreen

import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics5.AnalyticsService
import app.dialog2.LargeFileWarningIntentFactory
import app.di.factory2.PrintServiceUtil
import app.download3.DownloadQueue
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.SignatureVerifier
import com.minonia.android.seltevex.SelteVex
import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreItemView
import com.minonia.salt.util.Log
import app.producers.IntentFactory
import dradavo.DradaVoLauncher

/**
 * A simple [ViewModelProvider.Factory] for [WlMoreIndexViewModel].
 */
internal class WlMoreIndexViewModelFactory(
    private val log: Log,
    private val nabUtil: NabUtil,
    private val fontFamily: FontFamily,
    private val moreItemViewable: MoreItemView,
    private val printServiceUtil: PrintServiceUtil,
    private val apiConfigManager: SncConfigManager,
    private val featureManagerProvider: javax.inject.Provider<FeatureChecker>,
    private val intentFactory: IntentFactory,
    private val dradaVoLauncher: DradaVoLauncher,
    private val selteVex: SelteVex,
    private val warningFactory: LargeFileWarningIntentFactory,
    private val downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
    private val downloadQueue: DownloadQueue,
    private val packageSignatureHelper: SignatureVerifier,
    private val analyticsService: AnalyticsService
) : ViewModelProvider.Factory {
    /**
     * modelClass is not read. Every call builds a new WlMoreIndexViewModel and casts it to T
     * without a check, so this factory is only for requests where T is WlMoreIndexViewModel or one
     * of its supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are passed by name, so this call does not depend on the constructor's
        // parameter order, which differs from the order of this factory's fields.
        return WlMoreIndexViewModel(
            log = log,
            nabUtil = nabUtil,
            fontFamily = fontFamily,
            moreItemViewable = moreItemViewable,
            printServiceUtil = printServiceUtil,
            apiConfigManager = apiConfigManager,
            featureManageProvider = featureManagerProvider,
            analyticsService = analyticsService,
            dradaVoLauncher = dradaVoLauncher,
            selteVex = selteVex,
            intentFactory = intentFactory,
            warningFactory = warningFactory,
            downloadDescriptionItemHolder = downloadDescriptionItemHolder,
            downloadQueue = downloadQueue,
            packageSignatureHelper = packageSignatureHelper
        ) as T
    }
}
