package com.bridato.syncdrive.android.ui.nab.util

import app.activity2.ActivityIntentHandler
import app.producers.IntentFactory
import app.toast.ToastHelper
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.model.util.AppInfoProvider
import com.bridato.syncdrive.android.model.util.SignatureVerifier
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.util.Logger

/**
 * Implements ActivityLauncher by exposing its constructor dependencies as overrides;
 * action_settings and apiConfigManager stay private and are reached only through the two methods
 * below.
 */
open class ActivityLauncherImpl(override val preferenceManager: SyncPreferenceStore,
                           override val intentFactory: IntentFactory,
                           override val packageNameHelper: AppInfoProvider,
                           override val quotaManagementAppFeature: ActivityIntentHandler,
                           override val deleteAccountAppFeature: ActivityIntentHandler,
                           private val action_settings: String,
                           override val mainMenuAppFeature: ActivityIntentHandler,
                           override val log: Logger,
                           override val packageSignatureHelper: SignatureVerifier,
                           override val toastFactory: ToastHelper,
                           override val featureManager: FeatureChecker,
                           private val apiConfigManager: SncConfigManager): ActivityLauncher {

    /**
     * Returns the same SncConfigManager instance that was passed to the constructor.
     */
    override fun applicationConfigManager() = apiConfigManager

    /**
     * Returns the action_settings string that was passed to the constructor.
     */
    override fun getActionSettings(): String = action_settings
}
