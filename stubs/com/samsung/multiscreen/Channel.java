/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. Its discovery and channel protocol to Tizen TVs is not carried here: a search
 * finds no TV, and a channel never connects (its connect reports an error).
 */
package com.samsung.multiscreen;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A communication channel with an application on a TV. */
public class Channel {

    /** Told when this client connected. */
    public interface OnConnectListener {
        void onConnect(Client client);
    }

    /** Told when this client disconnected. */
    public interface OnDisconnectListener {
        void onDisconnect(Client client);
    }

    /** Told of each message of the event it was added for. */
    public interface OnMessageListener {
        void onMessage(Message message);
    }

    private final Service service;
    private final String id;
    private final Map<String, List<OnMessageListener>> messageListeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnConnectListener onConnectListener;
    private OnDisconnectListener onDisconnectListener;
    private boolean debug;

    Channel(Service service, String id) {
        this.service = service;
        this.id = id;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setOnConnectListener(OnConnectListener listener) {
        this.onConnectListener = listener;
    }

    public void setOnDisconnectListener(OnDisconnectListener listener) {
        this.onDisconnectListener = listener;
    }

    public void addOnMessageListener(String event, OnMessageListener listener) {
        List<OnMessageListener> listeners = messageListeners.get(event);
        if (listeners == null) {
            listeners = new ArrayList<>();
            messageListeners.put(event, listeners);
        }
        listeners.add(listener);
    }

    public void removeAllListeners() {
        messageListeners.clear();
        onConnectListener = null;
        onDisconnectListener = null;
    }

    /** No channel can be opened here: always false. */
    public boolean isConnected() {
        return false;
    }

    /** The TV cannot be reached here: the result hears an error on the main thread. */
    public void connect(Map<String, String> attributes, final Result<Client> result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    result.onError(new Error(-1, "error", "Connection to " + id + " is not available"));
                }
            }
        });
    }

    /** Nothing is connected, so the result hears an error, as the SDK answers a disconnect without a connection. */
    public void disconnect(final Result<Client> result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    result.onError(new Error(-1, "error", "Not connected"));
                }
            }
        });
    }

    /** Without a connection no message leaves; the SDK drops it the same way. */
    public void publish(String event, Object data) {
    }

    public Service getService() {
        return service;
    }

    public String getId() {
        return id;
    }
}
