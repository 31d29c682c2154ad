/*
 * Holds one in-app message creative parsed from JSON, along with the campaign id, creative key,
 * message type and device type supplied by the caller. The constructor needs "location" and "ab"
 * and reads every other key as optional with a default. toEventCampaign later turns these fields,
 * plus a caller-supplied creative URL and extras, into an EventCampaign through its Builder.
 * getSize picks the tablet or the phone dimensions from the device type.
 */
package com.localytics.androidx;

import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class InAppCreative
{
    /**
     * Raw "ab" string; getAbGroupInt parses it on each call.
     */
    private final String abGroup;
    private final JSONObject attributes;
    private Logger logger;
    private final String location;
    private final String title;
    /**
     * Tablet and phone sizes stay 0 when the JSON has no matching size object.
     */
    private int tabletHeight;
    private final String letter;
    private int tabletWidth;
    private final String tabletLocation;
    private final String phoneLocation;
    private final int messageType;
    private final String creativeKey;
    private final String deviceType;
    /**
     * Tri-state: -1 when unset, 0 for shown, any positive value for hidden.
     */
    private int dismissButtonHidden;
    private final int campaignId;
    private int phoneWidth;
    private final int controlGroup;
    private final String dismissButtonLocation;
    private final double aspectRatio;
    private int phoneHeight;
    private final int offset;
    private final double backgroundAlpha;
    
    /**
     * Copies the parsed fields into a new Builder and resolves the defaults described below. map
     * must be non-null because its size is read directly.
     */
    final EventCampaign toEventCampaign(final String creativeUrl, final Map map, final Localytics.InAppMessageDismissButtonLocation inAppMessageDismissButtonLocation) {
        final EventCampaign.Builder builder = new EventCampaign.Builder();
        builder.campaignId = this.campaignId;
        builder.creativeKey = this.creativeKey;
        builder.messageType = this.messageType;
        builder.location = this.location;
        builder.creativeUrl = Uri.parse(creativeUrl);
        builder.abGroup = this.abGroup;
        if (map.size() > 0) {
            builder.extras.putAll(map);
        }
        builder.aspectRatio = (float)this.aspectRatio;
        // A negative offset is clamped, so -12 becomes 0 while 30 stays 30.
        if (this.offset >= 0) {
            builder.offset = this.offset;
        }
        else {
            builder.offset = 0;
        }
        builder.backgroundAlpha = (float)this.backgroundAlpha;
        builder.setDismissButtonLocation(this.dismissButtonLocation, inAppMessageDismissButtonLocation);
        // A negative value means the dismiss button visibility was not set.
        if (this.dismissButtonHidden < 0) {
            builder.dismissButtonHidden = false;
        }
        else {
            builder.dismissButtonHidden = (this.dismissButtonHidden > 0);
        }
        // Each attribute value is flattened to its string form with optString, so a nested object
        // or number becomes text.
        final HashMap<String, String> map2 = new HashMap<String, String>();
        try {
            if (this.attributes != null) {
                final Iterator<String> iterator = this.attributes.keys();
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    map2.put(key, this.attributes.optString(key));
                }
            }
        }
        catch (Exception ex) {
            this.logger.log(Logger.LogLevel.ERROR, "Exception while converting JSON attributes to Map attributes", ex);
        }
        builder.setAttributes(map2);
        return new EventCampaign(builder);
    }
    
    final String getAbGroup() {
        return this.abGroup;
    }
    
    /**
     * Throws NumberFormatException when "ab" is not a decimal integer, for example "7" gives 7 but
     * "B" throws.
     */
    final int getAbGroupInt() {
        return Integer.valueOf(this.abGroup);
    }
    
    final double getAspectRatio() {
        return this.aspectRatio;
    }
    
    final JSONObject getAttributes() {
        return this.attributes;
    }
    
    final double getBackgroundAlpha() {
        return this.backgroundAlpha;
    }
    
    final int getCampaignId() {
        return this.campaignId;
    }
    
    final int getControlGroup() {
        return this.controlGroup;
    }
    
    final int getDismissButtonHidden() {
        return this.dismissButtonHidden;
    }
    
    final String getDismissButtonLocation() {
        return this.dismissButtonLocation;
    }
    
    final String getDeviceType() {
        return this.deviceType;
    }
    
    final String getLetter() {
        return this.letter;
    }
    
    final String getLocation() {
        return this.location;
    }
    
    final int getOffset() {
        return this.offset;
    }
    
    // Size for the current device type: tablet size on tablets, phone size otherwise.
    final Point getSize() {
        final Point point = new Point();
        if ("tablet".equals(this.deviceType)) {
            point.set(this.tabletWidth, this.tabletHeight);
        }
        else {
            point.set(this.phoneWidth, this.phoneHeight);
        }
        return point;
    }
    
    final String getPhoneLocation() {
        return this.phoneLocation;
    }
    
    final int getPhoneHeight() {
        return this.phoneHeight;
    }
    
    final int getPhoneWidth() {
        return this.phoneWidth;
    }
    
    final String getTabletLocation() {
        return this.tabletLocation;
    }
    
    final int getTabletHeight() {
        return this.tabletHeight;
    }
    
    final int getTabletWidth() {
        return this.tabletWidth;
    }
    
    final String getTitle() {
        return this.title;
    }
    
    /**
     * Parses the creative, throwing JSONException when "location" or "ab" is absent or when
     * location is empty. The device type is kept for getSize.
     */
    InAppCreative(final JSONObject jsonObject, final int campaignId, final String creativeKey, final int messageType, final String deviceType, final Logger logger) throws JSONException {
        super();
        // Set before any JSON is read; the last line of the constructor replaces it with the
        // parsed value or the same -1 default.
        this.dismissButtonHidden = -1;
        this.location = jsonObject.getString("location");
        this.campaignId = campaignId;
        this.creativeKey = creativeKey;
        this.messageType = messageType;
        this.deviceType = deviceType;
        this.logger = logger;
        // getString accepts an empty string, so an empty location is rejected explicitly here.
        if (TextUtils.isEmpty(this.location)) {
            throw new JSONException("Invalid In-App creative: location must be set");
        }
        this.phoneLocation = jsonObject.optString("phone_location");
        final JSONObject optJSONObject = jsonObject.optJSONObject("phone_size");
        if (optJSONObject != null) {
            this.phoneWidth = optJSONObject.optInt("width");
            this.phoneHeight = optJSONObject.optInt("height");
        }
        this.tabletLocation = jsonObject.optString("tablet_location");
        final JSONObject optJSONObject2 = jsonObject.optJSONObject("tablet_size");
        if (optJSONObject2 != null) {
            this.tabletWidth = optJSONObject2.optInt("width");
            this.tabletHeight = optJSONObject2.optInt("height");
        }
        // Required: getString throws if "ab" is absent, which aborts construction.
        this.abGroup = jsonObject.getString("ab");
        this.controlGroup = jsonObject.optInt("control_group");
        // Missing aspect ratio defaults to 0.0 and missing background alpha to 0.5, and
        // toEventCampaign narrows both to float.
        this.aspectRatio = jsonObject.optDouble("aspect_ratio", 0.0);
        this.offset = jsonObject.optInt("offset");
        this.backgroundAlpha = jsonObject.optDouble("background_alpha", 0.5);
        this.attributes = jsonObject.optJSONObject("attributes");
        this.letter = jsonObject.optString("letter");
        this.title = jsonObject.optString("title");
        // A null fallback keeps a missing dismiss location as null rather than a string, and
        // setDismissButtonLocation receives it together with the caller's default location.
        this.dismissButtonLocation = jsonObject.optString("dismiss_button_location", null);
        this.dismissButtonHidden = jsonObject.optInt("dismiss_button_hidden", -1);
    }
}
