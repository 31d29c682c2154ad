/*
 * Turns the list of campaign ids passed to onResult into a live-log entry that reports how many
 * Places campaigns frequency capping disqualified for a region event. The region, the event and
 * the manager whose logger gets the entry are fixed at construction.
 */
package com.localytics.androidx;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CampaignCapNotifier implements ResultCallback2 {
    final Region region;
    final Region.Event event;
    final PlacesManager manager;

    @Override
    public final void onResult(final Object result) {
        // The result must be a non-null List: any other type fails the cast, and null fails at
        // size(). An empty list logs nothing.
        final List campaignIds = (List) result;
        if (campaignIds.size() > 0) {
            final var logger = this.manager.logger;
            final var disqualifiedPlacesLog = "%s Places Campaigns disqualified due to Frequency Capping";
            try {
                final var liveLog = new JSONObject();
                liveLog.put("type", "places");
                // With three ids the text reads "3 Places Campaigns disqualified due to Frequency
                // Capping".
                liveLog.put("text", String.format(disqualifiedPlacesLog, campaignIds.size()));
                final var metadata = new JSONObject();
                metadata.put("campaignIds", campaignIds);
                metadata.put("region", this.region.identifier);
                metadata.put("event", this.event);
                liveLog.put("metadata", metadata);
                logger.logLive(liveLog.toString());
            } catch (JSONException e) {
                logger.log(Logger.LogLevel.ERROR, "Failed to create JSON Object for live logging", e);
            }
        }
    }

    CampaignCapNotifier(final PlacesManager manager, final Region region, final Region.Event event) {
        this.manager = manager;
        this.region = region;
        this.event = event;
    }
}
