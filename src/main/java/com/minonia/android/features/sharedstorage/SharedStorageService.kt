package com.minonia.android.features.sharedstorage

import androidx.fragment.app.Fragment
import com.minonia.android.features.sharedstorage.tasks.SharedStorageEligibilityCheck
import com.minonia.android.features.sharedstorage.ui.SharedStorageConfigHolder
import com.minonia.mobilecomponents.android.pwalauncher.ui.PwaView
import app.config.DashboardConfig

/**
 * Provides functional access to the Shared Storage view
 */
class SharedStorageService(private val sharedStorageModel: SharedStorageConfigHolder,
                           private var sharedStorageEligibilityCheck: SharedStorageEligibilityCheck) {

    /**
     * Passes an instance of Shared Storage to [completion] after success of eligibility check,
     * otherwise the error of the check
     */
    fun openSharedStorageView(completion: (Fragment?, Throwable?) -> Unit) {
        // On success the error is always null; on failure the fragment is always null and the
        // check's throwable is passed on as given.
        sharedStorageEligibilityCheck.isUserEligible(sharedStorageModel.getSharedStorageConfig()) { eligible, throwable ->
            if (eligible) {
                val config = DashboardConfig().apply {
                    url = sharedStorageModel.getSharedStorageConfig()?.dashboardUrl ?: ""
                    hostUrl = sharedStorageModel.getSharedStorageConfig()?.pwaUrl ?: ""
                }
                // When eligible but no dashboard URL is configured, completion receives null for
                // both the fragment and the error.
                completion.invoke(config.url.ifEmpty { null }?.let { PwaView.newInstance(it, config) }, null)
            } else {
                completion.invoke(null, throwable)
            }
        }
    }
}
