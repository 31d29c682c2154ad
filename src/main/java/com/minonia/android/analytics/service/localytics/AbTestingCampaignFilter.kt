package com.minonia.android.analytics.service.localytics

import com.localytics.androidx.InboxCampaign

/**
 * Filters and stores A/B testing campaigns with a 1:1 mapping to screen names.
 */
class AbTestingCampaignFilter(private val abTestingStore: AbTestingStore) {

    /**
     * Processes a list of campaigns and stores unique A/B testing campaigns.
     * Any existing A/B testing data is cleared first.
     *
     * @param campaigns The list of campaigns to process.
     */
    fun storeAbTestingCampaigns(campaigns: List<InboxCampaign>) {
        // Clear all existing A/B testing data before storing new data.
        abTestingStore.clearAbTestingData()

        // toMap keeps the last campaign for a repeated screen name. For example, two campaigns for
        // "home" store only the later one, which gives one campaign per screen.
        val abTestingScreenDetails =
                campaigns.mapNotNull { campaign ->
                    // Extract A/B testing metadata.
                    val isAbTestingCampaign = campaign.attributes["abtesting_campaign"]?.toBoolean()
                    val screenName = campaign.attributes["abtesting_screen"]

                    // Create a pair only if it's a valid A/B testing campaign with a screen name.
                    if (isAbTestingCampaign == true && !screenName.isNullOrBlank()) {
                        screenName to AbTestingScreenDetails(screenKey = screenName, campaign = campaign)
                    } else {
                        null
                    }
                }.toMap()

        // Save the unique set of A/B testing campaigns.
        if (abTestingScreenDetails.isNotEmpty()) {
            abTestingStore.saveAbTestingList(abTestingScreenDetails.values)
        }
    }
}
