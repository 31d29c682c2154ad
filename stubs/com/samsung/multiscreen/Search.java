/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. On Wi-Fi a search asks the TVs at the addresses of the setting multiscreen.tvs
 * (base URLs, comma-separated; the start command's stand-in TV sets it) for their info; a channel is a WebSocket
 * (OkHttp) to the TV, one JSON object {event, data} a message, whose first message from the TV names this client.
 */
package com.samsung.multiscreen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/** Searches the local network (Wi-Fi) for TVs: each TV that answers at an address of multiscreen.tvs is found. */
public class Search {

    public interface OnStartListener {
        void onStart();
    }

    public interface OnStopListener {
        void onStop();
    }

    public interface OnServiceFoundListener {
        void onFound(Service service);
    }

    public interface OnServiceLostListener {
        void onLost(Service service);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartListener onStartListener;
    private OnStopListener onStopListener;
    private OnServiceFoundListener onServiceFoundListener;
    private OnServiceLostListener onServiceLostListener;
    private volatile boolean searching;

    Search(Context context) {
        this.context = context;
    }

    public void setOnStartListener(OnStartListener listener) {
        this.onStartListener = listener;
    }

    public void setOnStopListener(OnStopListener listener) {
        this.onStopListener = listener;
    }

    public void setOnServiceFoundListener(OnServiceFoundListener listener) {
        this.onServiceFoundListener = listener;
    }

    public void setOnServiceLostListener(OnServiceLostListener listener) {
        this.onServiceLostListener = listener;
    }

    public boolean isSearching() {
        return searching;
    }

    /** Starts a search; the start listener is told on the main thread. Returns false if one is running. */
    public boolean start() {
        if (searching) {
            return false;
        }
        searching = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onStartListener != null) {
                    onStartListener.onStart();
                }
            }
        });
        // Discovery goes on while searching: a TV is found as soon as the phone is on the TV's Wi-Fi and it answers.
        Thread discovery = new Thread(new Runnable() {
            @Override
            public void run() {
                Set<String> found = new HashSet<>();
                while (searching) {
                    for (String address : System.getProperty("multiscreen.tvs", "").split(",")) {
                        if (!address.trim().isEmpty() && onWifi() && !found.contains(address.trim()) && ask(address.trim())) {
                            found.add(address.trim());
                        }
                    }
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "multiscreen-search");
        discovery.setDaemon(true);
        discovery.start();
        return true;
    }

    /** TVs are on the local network: a phone on mobile data finds none. */
    private boolean onWifi() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Asks the TV at the address for its info; a TV that answers is found (on the main thread, while searching). */
    private boolean ask(String address) {
        try (Response response = Service.HTTP.newCall(new Request.Builder().url(address).build()).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            JsonObject info = JsonParser.parseString(response.body().string()).getAsJsonObject();
            final Service service = new Service(info.get("id").getAsString(), info.get("name").getAsString(),
                    info.get("model").getAsString(), address);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (searching && onServiceFoundListener != null) {
                        onServiceFoundListener.onFound(service);
                    }
                }
            });
            return true;
        } catch (IOException | RuntimeException noTv) {
            // nothing answers there (yet): no TV is found at that address
            return false;
        }
    }

    /** Stops a running search; the stop listener is told on the main thread. Returns false if none ran. */
    public boolean stop() {
        if (!searching) {
            return false;
        }
        searching = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onStopListener != null) {
                    onStopListener.onStop();
                }
            }
        });
        return true;
    }
}
