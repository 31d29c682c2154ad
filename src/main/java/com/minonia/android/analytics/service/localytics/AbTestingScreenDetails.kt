/*
 * Pairs a screen key with its campaign and compares by value: two instances are equal only when
 * both the key and the campaign are equal, and hashCode combines the same two fields as 31 *
 * keyHash + campaignHash.
 */
package com.minonia.android.analytics.service.localytics

import com.localytics.androidx.InboxCampaign

class AbTestingScreenDetails(
        val screenKey: String,
        val campaign: InboxCampaign,
) {
    override fun equals (other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbTestingScreenDetails) return false

        if (screenKey != other.screenKey) return false
        if (campaign != other.campaign) return false

        return true
    }

    override fun hashCode (): Int {
        var result = screenKey.hashCode()
        result = 31 * result + campaign.hashCode()
        return result
    }

    override fun toString(): String {
        return "AbTestingScreenDetails(screenKey=$screenKey, campaign=$campaign)"
    }
}
