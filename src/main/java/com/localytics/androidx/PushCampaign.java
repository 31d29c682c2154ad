/*
 * Push-notification campaign built from the data Bundle of a received push and made Parcelable.
 * fromBundle reads the JSON under "ll" plus top-level message, title, sound, attachment and action
 * keys into a PushCampaignBuilder, then builds the campaign from it. trackReceived and trackOpened
 * turn the campaign into "Localytics Push Received" and "Localytics Push Opened" events; opens go
 * through buildAttributes, which attributesFromJson also uses for raw JSON. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order.
 */
package com.localytics.androidx;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushCampaign extends BaseCampaign {
    public static final Parcelable.Creator<PushCampaign> CREATOR;
    /**
     * Values expanded from the ll_push_event_attributes JSON; passed as extra attributes into both
     * tracked events and parceled as a Bundle.
     */
    private final HashMap attributes;
    /**
     * From "x", default 0; only forwarded to tagReceivedEvent.
     */
    private final int pushMode;
    /**
     * From "pip"; an empty string when the key is absent, since optString is called without a
     * fallback.
     */
    private final String pip;
    /**
     * From "test_mode", default 0; any non-zero value stops trackOpened from tagging.
     */
    private final int testMode;

    final String getPip() {
        return this.pip;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    PushCampaign(PushCampaignBuilder builder) {
        super(builder);
        this.pushMode = builder.pushMode;
        this.testMode = builder.testMode;
        this.pip = builder.pip;
        this.attributes = builder.attributes;
    }

    /**
     * Throws JSONException when "ll" is missing or malformed, when "cr" or "ca" is absent, or when
     * ll_actions is not a JSON array; other keys have defaults.
     */
    static PushCampaign fromBundle(Bundle bundle) throws JSONException {
        if (bundle.containsKey("ll")) {
            JSONObject campaign = new JSONObject(bundle.getString("ll", ""));
            PushCampaignBuilder builder = new PushCampaignBuilder();
            builder.message = bundle.getString("message");
            builder.soundFilename = bundle.getString("ll_sound_filename");
            builder.title = bundle.getString("ll_title");
            // Example: "cr":42 gives creativeId 42 and creativeIdString "42".
            builder.creativeIdString = String.valueOf(builder.creativeId = campaign.getLong("cr"));
            // Control group is set when "t" equals Control in any case; a missing "t" leaves the
            // type null and control false.
            builder.control = "Control".equalsIgnoreCase(builder.creativeType = campaign.optString("t", null));
            builder.campaignId = campaign.getInt("ca");
            builder.attachmentUrl = bundle.getString("ll_attachment_url");
            builder.schemaVersion = campaign.optInt("v", 1);
            builder.channel = campaign.optString("channel", LocalyticsConfiguration.getInstance().getDefaultChannel());
            builder.setPushMode(campaign.optInt("x", 0));
            builder.setTestMode(campaign.optInt("test_mode", 0));
            builder.setPip(campaign.optString("pip"));
            long cid = builder.campaignId;
            JSONArray array;
            InAppNotificationAction action;
            // Actions for which fromJson returns null are dropped, so the list holds only parsed
            // ones.
            if (bundle.containsKey("ll_actions")) {
                array = new JSONArray(bundle.getString("ll_actions"));
                for (int i = 0; i < array.length(); i++) {
                    action = InAppNotificationAction.fromJson(array.getJSONObject(i), cid, Logger.getInstance());
                    if (action != null) {
                        builder.actions.add(action);
                    }
                }
            }
            // Besides expanding the event-attributes JSON, this copies every top-level String,
            // Number or Boolean value, including the "ll" string itself, into baseAttributes.
            builder.putAttributes(bundle);
            // optString falls back only when "channel" is absent; this also covers a channel that
            // is present but empty.
            if (TextUtils.isEmpty(builder.channel)) {
                builder.channel = LocalyticsConfiguration.getInstance().getDefaultChannel();
            }
            return new PushCampaign(builder);
        }
        throw new JSONException("'ll' key missing from push data");
    }

    /**
     * Later puts replace earlier ones: campaign attributes can overwrite the standard keys, and
     * the notification category overwrites both.
     */
    private static Map<String, String> buildAttributes(String campaignId, String creativeId, String creativeType, String schemaVersionServer, String action, String channel, Map<String, String> campaignAttributes) {
        Map<String, String> map = new HashMap<>();
        map.put("Campaign ID", campaignId);
        map.put("Creative ID", creativeId);
        map.put("Creative Type", creativeType);
        String action2 = action;
        // A missing or empty action is reported as Click.
        if (TextUtils.isEmpty(action2)) {
            action2 = "Click";
        }
        map.put("Action", action2);
        // Client schema version is fixed at 5 regardless of the server's "v".
        map.put("Schema Version - Client", String.valueOf(5));
        map.put("Schema Version - Server", schemaVersionServer);
        if (campaignAttributes != null) {
            map.putAll(campaignAttributes);
        }
        // The category is added only when notification channels are supported and the channel is
        // non-empty.
        if (BaseCampaign.supportsNotificationChannels() && !TextUtils.isEmpty(channel)) {
            map.put("Notification Category", channel);
        }
        return map;
    }

    /**
     * Builds the same attributes straight from the "ll" JSON without a PushCampaign; throws when
     * "ca" or "cr" is missing, and leaves the channel null, so no category, where channels are
     * unsupported.
     */
    static Map<String, String> attributesFromJson(JSONObject campaign, String action) throws JSONException {
        String campaignId = String.valueOf(campaign.getInt("ca"));
        String creativeId = String.valueOf(campaign.getLong("cr"));
        String creativeType = campaign.optString("t", null);
        String schemaVersionServer = String.valueOf(campaign.optInt("v", 1));
        String channel = BaseCampaign.supportsNotificationChannels() ? campaign.optString("channel", LocalyticsConfiguration.getInstance().getDefaultChannel()) : null;
        return buildAttributes(campaignId, creativeId, creativeType, schemaVersionServer, action, channel, null);
    }

    final void trackOpened(UploadContext manager, String action, Logger logger) {
        String campaignId = String.valueOf(getCampaignId());
        String creativeId = String.valueOf(getCreativeId());
        String creativeType = getCreativeType();
        String creativeType2 = creativeType;
        // An empty creative type is reported as Alert for opens.
        if (TextUtils.isEmpty(creativeType2)) {
            creativeType2 = "Alert";
        }
        if (!(TextUtils.isEmpty(campaignId) || TextUtils.isEmpty(creativeId))) {
            // Opens are only tagged outside of test mode
            if (this.testMode == 0) {
                // Tags the open with the campaign's extra attributes, then requests an upload
                // straight after.
                Map<String, String> attributes = buildAttributes(campaignId, creativeId, creativeType2, String.valueOf(getSchemaVersion()), action, getNotificationCategory(), this.attributes);
                ((LocalyticsManager) manager).tagEvent("Localytics Push Opened", attributes);
                ((LocalyticsManager) manager).upload();
            }
        }
    }

    final boolean trackReceived(UploadContext manager, String action) {
        String message = getMessage();
        String creativeId = String.valueOf(getCreativeId());
        String creativeType = getCreativeType();
        String alertText = getMessage();
        // Without a creative type, a push with no message text counts as Silent and one with text
        // as Alert.
        if (TextUtils.isEmpty(creativeType)) {
            if (TextUtils.isEmpty(alertText)) {
                creativeType = "Silent";
            } else {
                creativeType = "Alert";
            }
        }
        // Returns whatever tagReceivedEvent reports, passing push mode, test mode, the extra
        // attributes and "sdk".
        return tagReceivedEvent(manager, "Localytics Push Received", message, creativeId, creativeType, this.pushMode, this.testMode, this.attributes, "sdk");
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("[PushCampaign] campaign id=");
        builder.append(getCampaignId());
        builder.append(" | creative id=");
        builder.append(getCreativeId());
        builder.append(" | creative type=");
        builder.append(getCreativeType());
        builder.append(" | message=");
        builder.append(getMessage());
        builder.append(" | attachment url=");
        builder.append(getAttachmentUrl());
        builder.append(" | sound filename=");
        builder.append(getSoundFilename());
        builder.append(" | control=");
        String str = "Yes";
        builder.append(isControlGroup() ? str : "No");
        builder.append(" | channel=");
        builder.append(getChannel());
        builder.append(" | attributes=");
        builder.append(getAttributes());
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The superclass data comes first; the order of the fields that follow must match the
        // Parcel constructor exactly.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.pushMode);
        dest.writeInt(this.testMode);
        dest.writeString(this.pip);
        Bundle attributesB = AttributeBundles.toBundle(this.attributes);
        attributesB.setClassLoader(PushCampaign.class.getClassLoader());
        dest.writeBundle(attributesB);
    }

    PushCampaign(Parcel in) {
        super(in);
        this.pushMode = in.readInt();
        this.testMode = in.readInt();
        this.pip = in.readString();
        // Reads in the order writeToParcel wrote: push mode, test mode, pip, then the attributes
        // Bundle converted back to a map.
        this.attributes = (HashMap) AttributeBundles.fromBundle(in.readBundle(PushCampaign.class.getClassLoader()));
    }

    static {
        // Parcelable creator that rebuilds campaigns through the Parcel constructor.
        CREATOR = new Parcelable.Creator<PushCampaign>() {
            @Override
            public final PushCampaign createFromParcel(Parcel source) {
                return new PushCampaign(source);
            }

            @Override
            public final PushCampaign[] newArray(int size) {
                return new PushCampaign[size];
            }
        };
    }

    /**
     * Builder filled by fromBundle; its setters return this for chaining.
     */
    static final class PushCampaignBuilder extends BaseCampaign.BaseBuilder<PushCampaignBuilder> {
        private HashMap attributes;
        private int pushMode;
        private String pip;
        private int testMode;

        public PushCampaignBuilder() {
            // Starts empty, so putAttributes can add to it and a campaign built without calling it
            // still has a map.
            this.attributes = new HashMap();
        }

        /**
         * The event-attributes key is matched case-insensitively; values that are not String,
         * Number or Boolean, such as nested Bundles, are skipped.
         */
        final PushCampaignBuilder putAttributes(Bundle bundle) throws JSONException {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if ("ll_push_event_attributes".equalsIgnoreCase(key) && (value instanceof String)) {
                    JSONObject payload = new JSONObject((String) value);
                    Iterator<String> it = payload.keys();
                    while (it.hasNext()) {
                        String subKey = it.next();
                        this.attributes.put(subKey, payload.getString(subKey));
                    }
                } else if ((value instanceof String) || (value instanceof Number) || (value instanceof Boolean)) {
                    // Stored as text, e.g. Boolean true becomes "true" and the integer 3 becomes
                    // "3".
                    this.baseAttributes.put(key, value.toString());
                }
            }
            return this;
        }

        final PushCampaignBuilder setPushMode(int pushMode) {
            this.pushMode = pushMode;
            return this;
        }

        final PushCampaignBuilder setPip(String pip) {
            this.pip = pip;
            return this;
        }

        final PushCampaignBuilder setTestMode(int testMode) {
            this.testMode = testMode;
            return this;
        }
    }
}
