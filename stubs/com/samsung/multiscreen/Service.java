/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. Its discovery and channel protocol to Tizen TVs is not carried here: a search
 * finds no TV, and a channel never connects (its connect reports an error).
 */
package com.samsung.multiscreen;

import android.content.Context;
import android.net.Uri;

/** A TV found on the network: its id and name, its info, and the channels to its applications. */
public class Service {

    private final String id;
    private final String name;
    private final String model;

    Service(String id, String name, String model) {
        this.id = id;
        this.name = name;
        this.model = model;
    }

    /** A new search of the local network for TVs. */
    public static Search search(Context context) {
        return new Search(context);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Answers with the TV's device information. */
    public void getDeviceInfo(Result<Device> result) {
        result.onSuccess(new Device(model));
    }

    public Application createApplication(Uri uri, String channelId) {
        return new Application(this, uri, channelId);
    }

    public Application createApplication(String id, String channelId) {
        return new Application(this, Uri.parse(id), channelId);
    }
}
