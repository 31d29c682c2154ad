/*
 * Given the list of campaign ids disqualified by frequency capping for an event, sends one in-app
 * live-log record through the owner's logger. The record names the count, the event and the ids;
 * an empty list sends nothing.
 */
package com.localytics.androidx;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class TransportStatus implements ResultCallback2
{
    final InAppContext owner;
    final String event;

    TransportStatus(InAppContext o, String e)
    {
        this.owner = o;
        this.event = e;
    }

    @Override
    public final void onResult(Object obj)
    {
        // The argument is cast to a List without checks, so any other type throws
        // ClassCastException, and null throws on size().
        List<String> list = (List) obj;
        if(list.size() > 0) {
            Logger logger = this.owner.logger;
            String e = this.event;
            JSONObject root;
            try {
                root = new JSONObject();

                root.put("type", "in-app");
                root.put("text", String.format("%s In App Campaigns disqualified due to Frequency Capping", list.size()));

                final JSONObject metaData = new JSONObject();
                metaData.put("event", e);
                metaData.put("campaign_ids", list);
                root.put("metadata", metaData);

                logger.sendLiveLog(root.toString());
            } catch (JSONException che) {
               logger.log(Logger.LogLevel.ERROR, "Failed to create JSON Object for live logging", che);
            }
        }
    }
}
