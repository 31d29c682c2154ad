// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.events;

/**
 * Posted on the default EventBus when the player's playback state changes. The event code is one of
 * PLAYING (3), RESUMED (4), PAUSED (5) and STOPPED (6).
 */
public class LifecycleEvent {

    public static final int PLAYING = 3;
    public static final int RESUMED = 4;
    public static final int PAUSED = 5;
    public static final int STOPPED = 6;

    private final int event;

    public LifecycleEvent(final int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
