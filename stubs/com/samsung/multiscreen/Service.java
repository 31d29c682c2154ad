/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. On Wi-Fi a search asks the TVs at the addresses of the setting multiscreen.tvs
 * (base URLs, comma-separated; the start command's stand-in TV sets it) for their info; a channel is a WebSocket
 * (OkHttp) to the TV, one JSON object {event, data} a message, whose first message from the TV names this client.
 */
package com.samsung.multiscreen;

import android.content.Context;
import android.net.Uri;

import okhttp3.OkHttpClient;

/** A TV found on the network: its id and name, its info, and the channels to its applications. */
public class Service {

    /** The SDK's connections to TVs: info requests and channels. */
    static final OkHttpClient HTTP = new OkHttpClient();

    private final String id;
    private final String name;
    private final String model;
    private final String address;

    Service(String id, String name, String model, String address) {
        this.id = id;
        this.name = name;
        this.model = model;
        this.address = address;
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

    /** The TV's base URL, under which its channels are. */
    String getAddress() {
        return address;
    }

    /** Answers with the TV's device information (as it answered the search). */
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
