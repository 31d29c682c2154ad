/*
 * Launches SharedStorageActivity as an ActivityIntentHandler. launch starts the intent built by
 * createIntent. isSupported asks the FeatureChecker whether the sharedStorageEnabled flag matches.
 */
package com.minonia.android.features.sharedstorage

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.minonia.android.features.sharedstorage.ui.SharedStorageActivity
import app.feature.id.FeatureIdentifier
import apiconfig.FeatureChecker
import app.producers.IntentFactory
import clientsync.CommonUtils
import javax.inject.Provider
import app.activity2.ActivityIntentHandler

/**
 * Handler responsible for launching shared storage
 */
class SharedStorageLauncher(
        private val intentFactory: IntentFactory,
        private val featureManagerProvider: Provider<FeatureChecker>
) : ActivityIntentHandler {

    private val sharedStorageEnabledFlag = FeatureIdentifier("sharedStorageEnabled")

    override fun launch(activity: Activity?) {
        activity?.startActivity(createIntent(activity));
    }

    /**
     * A null context yields an empty Intent with no target instead of null.
     */
    override fun createIntent(context: Context?): Intent {
        return context?.let {
            CommonUtils.newIntent(intentFactory, it, SharedStorageActivity::class.java)
        } ?: Intent()
    }

    /**
     * Always reports available, leaving the gating to isSupported.
     */
    override fun isAvailable() = true

    /**
     * get is called on the provider each time, so the check uses whatever FeatureChecker the
     * provider currently supplies.
     */
    override fun isSupported() = featureManagerProvider
            .get()
            .matches(sharedStorageEnabledFlag)

}
