/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. On Wi-Fi a search asks the TVs at the addresses of the setting multiscreen.tvs
 * (base URLs, comma-separated; the start command's stand-in TV sets it) for their info; a channel is a WebSocket
 * (OkHttp) to the TV, one JSON object {event, data} a message, whose first message from the TV names this client.
 */
package com.samsung.multiscreen;

/** An error reported by the SDK: a numeric code, a name and a message. */
public class Error {

    private final long code;
    private final String name;
    private final String message;

    Error(long code, String name, String message) {
        this.code = code;
        this.name = name;
        this.message = message;
    }

    public long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Error(code=" + code + ", name=" + name + ", message=" + message + ")";
    }
}
