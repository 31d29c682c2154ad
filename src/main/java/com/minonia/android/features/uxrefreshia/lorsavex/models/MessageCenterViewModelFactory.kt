/*
 * Builds a new MessageCenterViewModel from the stored AnalyticsInboxManager on every create call,
 * cast unchecked to the requested class.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics5.AnalyticsInboxManager

class MessageCenterViewModelFactory(private val analyticsInboxManager: AnalyticsInboxManager):
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MessageCenterViewModel(analyticsInboxManager) as T
    }
}
