package com.minonia.android.features.uxrefreshia.lorsavex.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics5.AnalyticsInboxListener
import app.analytics5.AnalyticsInboxManager
import com.minonia.pcloud.android.syncdrive.R

class MessageCenterViewModel(private val analyticsInboxManager: AnalyticsInboxManager) : ViewModel(),
    AnalyticsInboxListener {

    /**
     * Starts with the read icon until the first unread count arrives.
     */
    val messageCenterIcon: MutableLiveData<Int> by lazy {
        MutableLiveData(R.drawable.asset_nav_message_center_read)
    }

    override fun unreadInboxMessageCount(value: Int) {
        // Any count above zero shows the unread icon; zero or negative shows the read one.
        if (value > 0) {
            messageCenterIcon.postValue(R.drawable.asset_nav_message_center_unread)
        } else {
            messageCenterIcon.postValue(R.drawable.asset_nav_message_center_read)
        }
    }

    init {
        analyticsInboxManager.registerListener(this)
    }

    fun unregister() {
        analyticsInboxManager.registerListener(this)
    }
}
