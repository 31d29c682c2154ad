/*
 * Handles a parsed inbox campaign list by logging the call and telling the optional listener that
 * parsing finished. With a null listener, only the log entry is written.
 */
package com.minonia.android.analytics.service.localytics

import app.analytics5.InboxListener
import com.localytics.androidx.InboxCampaign
import com.minonia.android.util.Logger

class LocalyticsCampaignManager(
    private val log: Logger,
    private val listener: InboxListener?,
) {

    fun parseCampaigns(campaigns: MutableList<InboxCampaign>) {
        log.d(TAG, "in parse")
        listener?.onCampaignsParsed()
    }

    private companion object {
        const val TAG = "LocalyticsCampaignManager"
    }
}
