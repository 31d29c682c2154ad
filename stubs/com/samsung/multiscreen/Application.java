/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. Its discovery and channel protocol to Tizen TVs is not carried here: a search
 * finds no TV, and a channel never connects (its connect reports an error).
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
}
