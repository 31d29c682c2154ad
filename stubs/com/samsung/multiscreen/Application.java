/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. On Wi-Fi a search asks the TVs at the addresses of the setting multiscreen.tvs
 * (base URLs, comma-separated; the start command's stand-in TV sets it) for their info; a channel is a WebSocket
 * (OkHttp) to the TV, one JSON object {event, data} a message, whose first message from the TV names this client.
 */
package com.samsung.multiscreen;

import android.net.Uri;

/** A channel to a TV application given by its id or by a web app URL. */
public class Application extends Channel {

    private final Uri uri;

    Application(Service service, Uri uri, String channelId) {
        super(service, channelId);
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    String application() {
        return uri.toString();
    }
}
