/*
 * Base for campaigns that turn an action taken on a message into a tagged marketing event.
 * buildAttributes merges the client and server schema versions with the action-specific attributes
 * that subclasses supply through getAttributes. tagMarketingAction hands those attributes to the
 * agent, tags them under the subclass's getEventName, and then requests an upload.
 */
package com.localytics.androidx;

import android.net.Uri;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public abstract class CampaignContext extends Campaign {
    protected HashMap values;
    protected Uri uri;

    protected CampaignContext(Campaign.CampaignBuilderBase<?> builder) {
        super(builder);
    }

    protected CampaignContext(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Subclass attributes are added last, so a key they share with a schema entry replaces it; for
     * example, a getSchemaVersion() of 0 yields only the client entry plus the subclass keys.
     */
    final Map<String, String> buildAttributes(String name) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("Schema Version - Client", String.valueOf(5));
        if (getSchemaVersion() != 0L) {
            // Schema version from the server; only included when it is set.
            attributes.put("Schema Version - Server", Long.toString(getSchemaVersion()));
        }
        attributes.putAll(getAttributes(name));

        return attributes;
    }

    /*
     * Tags the marketing action with the attributes built for the action taken on the message,
     * then triggers an upload.
     *
     * @param actionName the name of the action taken
     */
    final void tagMarketingAction(UploadContext db, String actionName, CampaignData agent, String url) {
        // Any exception from building, tagging or uploading is caught and logged at ERROR with the
        // action name, so it does not reach the caller.
        try {
            Map<String, String> attributes = buildAttributes(actionName);

            String eventName = getEventName();
            // The agent receives the attributes before tagging, and the same map is then tagged
            // and logged.
            agent.handleCampaignAttributes(this, attributes, url);
            ((LocalyticsManager) db).tagEvent(eventName, attributes);
            ((LocalyticsManager) db).upload();

            // The attribute dump is built only when logging is enabled, as " Key = k, Value = v"
            // for each entry.
            if (Logger.enabled) {
                StringBuilder stringBuilder = new StringBuilder();
                for (Map.Entry<String, String> entry : attributes.entrySet()) {
                    stringBuilder.append(" "); //to add an empty space
                    stringBuilder.append("Key = ");
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append(", Value = ");
                    stringBuilder.append(entry.getValue());
                }
                agent.log(Logger.LogLevel.VERBOSE, String.format("Marketing event tagged successfully.\n   Attributes Dictionary = \n%s", stringBuilder.toString()), null);
            }
        } catch (Exception e) {
            agent.log(Logger.LogLevel.ERROR, String.format("Failed to tag marketing action: %s", actionName), e);
        }
    }

    protected abstract Map<String, String> getAttributes(String actionName);

    protected abstract String getEventName();
}
