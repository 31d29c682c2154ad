/*
 * Localytics campaign item: it hands the config manager and campaign API object to the
 * BaseCampaignItem constructor, then answers both API-key lookups from that config manager.
 */
package com.minonia.android.analytics.service.localytics;

import apiconfig.SncConfigManager;

import campaign.BaseCampaignItem;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.FileDigester;

public final class LocalyticsCampaignItem extends BaseCampaignItem {

    public LocalyticsCampaignItem(SncConfigManager config, FileDigester campaignsApi, AuthenticationStorage itemSource) {
        // The config field read by both key getters is the inherited one set from this argument;
        // itemSource is not passed on.
        super(config, campaignsApi);
    }

    @Override
    public final String getApiKey() {
        return config.getLocalyticsApiKey2();
    }

    @Override
    public final String getSecondaryApiKey() {
        return config.getLocalyticsApiKey2();
    }
}
