/*
 * Parses an in-app JSON payload string into a list of campaigns, an optional frequency-capping
 * object and a schema version. The parsing constructor reads the config object first, so the
 * schema version is known before each entry of the amp array is passed to InAppCampaign.fromJson.
 * Entries for which that call returns null are dropped. createEmpty yields a payload with no
 * campaigns, schema version 0 and null frequency capping.
 */
package com.localytics.androidx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app payload.
 */
final class InAppPayload {

    private int schemaVersion;

    private JSONObject frequencyCapping;

    private final ArrayList<InAppCampaign> campaigns;

    private InAppPayload() {
        campaigns = new ArrayList<>();
    }

    /**
     * Builds a new list with one id per campaign, in campaign order, so duplicate ids are kept.
     */
    final List<Integer> getCampaignIds() {
        List<Integer> campaignIds = new ArrayList<>();
        for (final InAppCampaign campaign : campaigns) {
            campaignIds.add(campaign.getCampaignId());
        }
        return campaignIds;
    }

    /**
     * Constructs an in-app payload from the provided JSON string.
     */
    InAppPayload(final String content, final UploadContext ctx, final Logger logger) throws JSONException {
        // Throws JSONException when content is not a JSON object; the same happens at the loop
        // below if an amp element is not an object.
        JSONObject payload = new JSONObject(content);
        campaigns = new ArrayList<>();
        JSONObject config = payload.optJSONObject("config");
        if (config != null) {
            // Falls back to 1 only when config exists but has no schema_version; without config
            // the field keeps its default of 0.
            schemaVersion = config.optInt("schema_version", 1);
        }
        // Null when the key is missing or its value is not a JSON object.
        frequencyCapping = payload.optJSONObject("frequency_capping");
        JSONArray jsArr = payload.optJSONArray("amp");
        if (jsArr != null) {
            for (int i = 0; i < jsArr.length(); i++) {
                JSONObject jsCampaign = jsArr.getJSONObject(i);
                logger.log(Logger.LogLevel.DEBUG, "Dumping In-app campaign payload: " + jsCampaign, null);
                InAppCampaign c = InAppCampaign.fromJson(jsCampaign, schemaVersion, ctx, logger);
                if (c != null) {
                    campaigns.add(c);
                }
            }
        }
    }

    /**
     * Constructs an empty in-app payload.
     */
    static InAppPayload createEmpty() {
        return new InAppPayload();
    }

    /**
     * Gets a list of all campaigns included in this in-app payload.
     */
    final List<InAppCampaign> getCampaigns() {
        // Returns the internal list itself, so changes made by a caller change this payload's
        // campaigns.
        return campaigns;
    }

    final JSONObject getFrequencyCapping() {
        return frequencyCapping;
    }

}
