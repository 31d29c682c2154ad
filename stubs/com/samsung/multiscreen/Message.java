/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. On Wi-Fi a search asks the TVs at the addresses of the setting multiscreen.tvs
 * (base URLs, comma-separated; the start command's stand-in TV sets it) for their info; a channel is a WebSocket
 * (OkHttp) to the TV, one JSON object {event, data} a message, whose first message from the TV names this client.
 */
package com.samsung.multiscreen;

/** A message received on a channel: its event name and its data. */
public class Message {

    private final String event;
    private final Object data;

    Message(String event, Object data) {
        this.event = event;
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
