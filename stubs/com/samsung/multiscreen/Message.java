/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. Its discovery and channel protocol to Tizen TVs is not carried here: a search
 * finds no TV, and a channel never connects (its connect reports an error).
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
