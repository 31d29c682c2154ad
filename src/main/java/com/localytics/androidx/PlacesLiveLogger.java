/*
 * Sends geofence and location-monitoring events as JSON live-log entries through the inherited
 * sendLiveLog. Each entry has a "type" of "places" or "location", a readable "text" line, and a
 * "metadata" object with the raw values. If the JSON cannot be built, the error is logged at ERROR
 * and nothing is sent. One lazily created instance is shared.
 */
package com.localytics.androidx;

import org.json.JSONException;
import org.json.JSONObject;

final class PlacesLiveLogger extends Logger
{
    private static PlacesLiveLogger instance;
    
    /**
     * Logs a suppressed geofence trigger. n is the enter time and n2 the dwell time, and both are
     * copied into metadata next to the configured minimum and maximum dwell times.
     */
    final void logDwellEvent(final Region region, final Region.Event event, final long n, final long n2) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "places");
            final long t = LocalyticsConfiguration.getInstance().getMinDwellTime();
            // For ENTER the reason is throttling. For any other event, n2 is compared with the
            // minimum dwell time only: with a minimum of 60, a dwell of 90 reads "long" and a
            // dwell of 30 or 60 reads "short".
            jsonObject.put("text", String.format("Geofence %s trigger suppressed for geofence '%s'; %s", event.name, region.name, (event == Region.Event.ENTER) ? "Too many geofencing events have been received within the throttle time" : ("Dwell time was too " + ((t < n2) ? "long" : "short"))));
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("geofence", region.name);
            jsonObject2.put("event", event.name);
            jsonObject2.put("enter_time", n);
            jsonObject2.put("dwell_time", n2);
            jsonObject2.put("min_dwell_time", LocalyticsConfiguration.getInstance().getMinDwellTime());
            jsonObject2.put("max_dwell_time", LocalyticsConfiguration.getInstance().getMaxDwellTime());
            jsonObject.put("metadata", jsonObject2);
            this.sendLiveLog(jsonObject.toString());
        }
        catch (JSONException ex) {
            this.log(Logger.LogLevel.ERROR, "Failed to create JSON Object for live logging", ex);
        }
    }
    
    /**
     * Private so instances are made only through getInstance.
     */
    private PlacesLiveLogger(final UploadContext uploadContext) {
        super(uploadContext, true);
    }
    
    /**
     * Logs a tagged geofence event, where b true means enter and false means exit.
     */
    final void logTaggedEvent(final Region region, final boolean b, final long n) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "places");
            String s;
            if (b) {
                s = "enter";
            }
            else {
                s = "exit";
            }
            jsonObject.put("text", String.format("Geofence %s event tagged for geofence '%s'", s, region.name));
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("geofence", region.name);
            jsonObject2.put("event", s);
            // Only exits carry a dwell time, stored under the key "dwellTime", unlike the
            // "dwell_time" key in dwell entries.
            if (!b) {
                jsonObject2.put("dwellTime", n);
            }
            jsonObject.put("metadata", jsonObject2);
            this.sendLiveLog(jsonObject.toString());
        }
        catch (JSONException ex) {
            this.log(Logger.LogLevel.ERROR, "Failed to create JSON Object for live logging", ex);
        }
    }
    
    /**
     * Logs whether location monitoring was switched on, with the two strings stored as its source
     * and persistence metadata.
     */
    final void logLocationMonitoring(final boolean b, final String s, final String s2) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "location");
            jsonObject.put("text", String.format("Location monitoring %s in SDK", b ? "enabled" : "disabled"));
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("enabled", b);
            jsonObject2.put("source", s);
            jsonObject2.put("persistence", s2);
            jsonObject.put("metadata", jsonObject2);
            this.sendLiveLog(jsonObject.toString());
        }
        catch (JSONException ex) {
            this.log(Logger.LogLevel.ERROR, "Failed to create JSON Object for live logging", ex);
        }
    }
    
    /**
     * The first call's UploadContext builds the shared instance; later calls ignore their
     * argument. The check is not synchronized.
     */
    static PlacesLiveLogger getInstance(final UploadContext uploadContext) {
        if (PlacesLiveLogger.instance == null) {
            PlacesLiveLogger.instance = new PlacesLiveLogger(uploadContext);
        }
        return PlacesLiveLogger.instance;
    }
    
    /**
     * Logs an enter or exit that was dropped, naming the same event type in both places of the
     * text.
     */
    final void logSuppressedEvent(final Region region, final boolean b) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "places");
            String s;
            if (b) {
                s = "enter";
            }
            else {
                s = "exit";
            }
            jsonObject.put("text", String.format("Geofence %s event suppressed for geofence '%s'; Analytics disabled for %s events", s, region.name, s));
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("geofence", region.name);
            jsonObject2.put("event", s);
            jsonObject.put("metadata", jsonObject2);
            this.sendLiveLog(jsonObject.toString());
        }
        catch (JSONException ex) {
            this.log(Logger.LogLevel.ERROR, "Failed to create JSON Object for live logging", ex);
        }
    }
}
