/*
 * Implements ActivityLauncher as a plain holder. Every dependency arrives through the constructor,
 * and each override returns that same instance unchanged. Nothing is created, checked or cached
 * here, so changing a dependency means changing what the caller passes in.
 */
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
 * The class is open, so a subclass can override any getter. Three parameters share the
 * ActivityIntentHandler type, so swapping their order would still compile and would silently
 * return the wrong handler from the getters.
 */
open class ActivityLauncherImpl(private val preferenceManager: SyncPreferenceStore,
                           private val intentFactory: IntentFactory,
                           private val packageNameHelper: AppInfoProvider,
                           private val quotaManagementAppFeature: ActivityIntentHandler,
                           private val deleteAccountAppFeature: ActivityIntentHandler,
                           private val action_settings: String,
                           private val mainMenuAppFeature: ActivityIntentHandler,
                           private val log: Logger,
                           private val packageSignatureHelper: SignatureVerifier,
                           private val toastFactory: ToastHelper,
                           private val featureManager: FeatureChecker,
                           private val apiConfigManager: SncConfigManager): ActivityLauncher {

    /**
     * The return type is inferred from the property as SncConfigManager.
     */
    override fun applicationConfigManager() = apiConfigManager

    override fun getActionSettings(): String = action_settings

    override fun getPreferenceManager(): SyncPreferenceStore = preferenceManager

    override fun getIntentFactory(): IntentFactory = intentFactory

    override fun getPackageNameHelper(): AppInfoProvider = packageNameHelper

    override fun getQuotaManagementAppFeature(): ActivityIntentHandler = quotaManagementAppFeature

    override fun getDeleteAccountAppFeature(): ActivityIntentHandler = deleteAccountAppFeature

    override fun getMainMenuAppFeature(): ActivityIntentHandler = mainMenuAppFeature

    override fun getLog(): Logger = log

    override fun getPackageSignatureHelper(): SignatureVerifier = packageSignatureHelper

    override fun getToastFactory(): ToastHelper = toastFactory

    override fun getFeatureManager(): FeatureChecker = featureManager
}
