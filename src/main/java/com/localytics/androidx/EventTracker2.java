/*
 * Contract for tracking named events with attribute maps, setting options and opt-out, and
 * flushing.
 */
package com.localytics.androidx;

import java.util.Map;

public interface EventTracker2
{
    void setOptions(final boolean optOut, final boolean isVerboseMode, final boolean isAmpleStorage);
    void flush();
    void track(String event, Map attributes);
    void setOptedOut(boolean optedOut);
}
