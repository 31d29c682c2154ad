/*
 * Stand-in for the Localytics SDK (com.localytics.androidx, not served by any registry here): only the members the
 * app calls, under the SDK's names. Nothing is sent anywhere; values the app sets are kept in memory, and the
 * inbox is always empty. The bundled partial copy in src/main/java/com/localytics/androidx stays out of the build.
 */
package com.localytics.androidx;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An in-app message campaign, triggered by an event with its attributes. */
public class InAppCampaign {

    private final String eventName;
    private final Map<String, String> eventAttributes;

    InAppCampaign(String eventName, Map<String, String> eventAttributes) {
        this.eventName = eventName;
        this.eventAttributes = eventAttributes != null ? new HashMap<>(eventAttributes) : new HashMap<String, String>();
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getEventAttributes() {
        return Collections.unmodifiableMap(eventAttributes);
    }
}
