/*
 * Inbox manager backed by Localytics: both getUnreadInboxMessageCount and refreshInbox request an
 * inbox refresh, and the SDK answers through localyticsRefreshedInboxCampaigns. That callback
 * caches the list, stores it in the A/B testing filter, passes it to the campaign manager, and
 * reports unread campaigns with a creative to the listener, if one is set. isFeatureEnabled reads
 * feature flags from the cached list, so it returns false until a refresh has delivered campaigns.
 */
package com.minonia.android.analytics.service.localytics;

import androidx.fragment.app.Fragment;

import app.analytics5.AnalyticsInboxListener;
import app.analytics5.AnalyticsInboxManager;

import com.localytics.androidx.Localytics;
import com.localytics.androidx.InboxCampaign;
import com.localytics.androidx.InboxRefreshListener;
import com.minonia.android.util.Logger;

import java.util.List;
import java.util.Map;

public final class LocalyticsInboxManager implements AnalyticsInboxManager, InboxRefreshListener {

    /**
     * Replaced on every refresh callback, even with null; null means no refresh result yet or an
     * empty answer from the SDK.
     */
    List<InboxCampaign> campaigns;
    private final Logger logger;
    private final AbTestingCampaignFilter inboxStore;
    private final LocalyticsCampaignManager inboxHandler;

    /**
     * Set by getUnreadInboxMessageCount and cleared by refreshInbox; it decides whether a refresh
     * result is reported.
     */
    AnalyticsInboxListener unreadListener;

    public LocalyticsInboxManager(Logger logger, AbTestingCampaignFilter inboxStore,
            LocalyticsCampaignManager inboxHandler) {
        this.logger = logger;
        this.inboxStore = inboxStore;
        this.inboxHandler = inboxHandler;
    }

    @Override
    public final void getUnreadInboxMessageCount(AnalyticsInboxListener listener) {
        logger.d("LocalyticsInboxManager", "getUnreadInboxMessageCount");
        unreadListener = listener;
        requestInboxRefresh();
    }

    @Override
    public final Fragment getInboxFragment() {
        logger.d("LocalyticsInboxManager", "getAnalyticsInboxFragment");
        return new LocalyticsInboxFragment();
    }

    /**
     * A feature is the first non-null campaign whose title equals the name exactly; it is enabled
     * only when that campaign's attributes map "enabled" to exactly "true". Example: title "sync"
     * with enabled "TRUE" returns false.
     */
    @Override
    public final boolean isFeatureEnabled(String feature) {
        logger.d("LocalyticsInboxManager", "getFeatureMap %s", feature);
        Map<String, String> featureMap = null;
        if (campaigns != null) {
            int size = campaigns.size();
            int i = 0;
            for (; i < size; i++) {
                InboxCampaign campaign = campaigns.get(i);
                if (campaign != null) {
                    String feat = campaign.getTitle();
                    if (feat != null && feat.equals(feature)) {
                        logger.d("LocalyticsInboxManager", "getFeatureMap found %s", feature);
                        featureMap = campaign.getAttributes();
                        break;
                    }
                }
            }
            // After a break i stays below size, so this logs only when the loop ran out, which
            // includes an empty list.
            if (i == size) {
                logger.d("LocalyticsInboxManager", "getFeatureMap NOT found %s", feature);
            }
        } else {
            logger.d("LocalyticsInboxManager", "getFeatureMap no campaignList");
        }
        if (featureMap != null) {
            String enabled = featureMap.get("enabled");//"enabled" is the key for the feature map
            logger.d("LocalyticsInboxManager", "isFeatureEnabled is %s", enabled);
            if (enabled != null && "true".equals(enabled)) {
                return true;
            }
        } else {
            logger.d("LocalyticsInboxManager", "isFeatureEnabled has NO map!");
        }
        return false;
    }

    @Override
    public final void localyticsRefreshedInboxCampaigns(List<InboxCampaign> campaignList) {
        logger.d("LocalyticsInboxManager", "localyticsRefreshedInboxCampaigns");
        this.campaigns = campaignList;
        int count = 0;
        if (campaignList != null) {
            // The list is stored for A/B testing before it is parsed, and both run before
            // counting.
            inboxStore.storeAbTestingCampaigns(campaignList);
            inboxHandler.parseCampaigns(campaigns);
            int size = campaignList.size();
            for (int i = 0; i < size; i++) {
                InboxCampaign campaign = campaignList.get(i);
                logger.d("LocalyticsInboxManager", "InboxCampaign title: %s", campaign.getTitle());
                // Only unread campaigns with a creative count, the same ones the inbox fragment
                // keeps.
                if (campaign.hasCreative() && !campaign.isRead()) {
                    count++;
                }
            }
        }
        if (unreadListener != null) {
            unreadListener.unreadInboxMessageCount(count);
        }
    }

    @Override
    public final void refreshInbox() {
        logger.d("LocalyticsInboxManager", "refreshInbox");
        // Cleared so the result of this refresh is not reported to a listener left by an earlier
        // count request.
        unreadListener = null;
        requestInboxRefresh();
    }

    final void requestInboxRefresh() {
        logger.d("LocalyticsInboxManager", "requestLocalyticsRefeshInbox");
        try {
            Localytics.refreshInboxCampaigns(this);
        } catch (RuntimeException e) {
            // When the call throws, no callback follows, so a pending listener gets no count for
            // this request.
            logger.e("LocalyticsInboxManager", "Got exception from refreshInboxCampaigns", e);
        }
    }
}
