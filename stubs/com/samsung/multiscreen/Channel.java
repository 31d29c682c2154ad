/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. On Wi-Fi a search asks the TVs at the addresses of the setting multiscreen.tvs
 * (base URLs, comma-separated; the start command's stand-in TV sets it) for their info; a channel is a WebSocket
 * (OkHttp) to the TV, one JSON object {event, data} a message, whose first message from the TV names this client.
 */
package com.samsung.multiscreen;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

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
    private WebSocket socket;
    private Client client;
    private boolean connected;
    private Result<Client> disconnecting;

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

    /** True from the TV's connect message until the WebSocket closes. */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Opens the WebSocket to this channel on the TV, the attributes (and an application's URI) as its query; the TV's
     * first message names this client: the result and the connect listener hear it on the main thread, or the result
     * hears an error if the TV cannot be reached.
     */
    public void connect(Map<String, String> attributes, final Result<Client> result) {
        HttpUrl.Builder url = HttpUrl.get(service.getAddress()).newBuilder().addPathSegment("channels").addPathSegment(id);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            url.addQueryParameter(attribute.getKey(), attribute.getValue());
        }
        if (application() != null) {
            url.addQueryParameter("app", application());
        }
        socket = Service.HTTP.newWebSocket(new Request.Builder().url(url.build()).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                final JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        receive(message, result);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        closed(result, null);
                    }
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, final Throwable failure, Response response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        closed(result, failure);
                    }
                });
            }
        });
    }

    /** The web application this channel opens on the TV, or null for a plain channel. */
    String application() {
        return null;
    }

    private void receive(JsonObject message, Result<Client> result) {
        String event = message.get("event").getAsString();
        JsonElement data = message.get("data");
        if ("ms.channel.connect".equals(event)) {
            JsonObject me = data.getAsJsonObject();
            Map<String, Object> fields = new HashMap<>();
            fields.put("id", me.get("id").getAsString());
            fields.put("isHost", me.get("isHost").getAsBoolean());
            fields.put("connectTime", me.get("connectTime").getAsLong());
            Map<String, String> attributes = new HashMap<>();
            for (Map.Entry<String, JsonElement> attribute : me.getAsJsonObject("attributes").entrySet()) {
                attributes.put(attribute.getKey(), attribute.getValue().getAsString());
            }
            fields.put("attributes", attributes);
            client = Client.fromMap(this, fields);
            connected = true;
            if (result != null) {
                result.onSuccess(client);
            }
            if (onConnectListener != null) {
                onConnectListener.onConnect(client);
            }
            return;
        }
        List<OnMessageListener> listeners = messageListeners.get(event);
        if (listeners != null) {
            Object text = data == null || data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString();
            for (OnMessageListener listener : new ArrayList<>(listeners)) {
                listener.onMessage(new Message(event, text));
            }
        }
    }

    /** The WebSocket ended: a connected channel tells its disconnect listeners, one never connected its result. */
    private void closed(Result<Client> result, Throwable failure) {
        socket = null;
        if (connected) {
            connected = false;
            if (onDisconnectListener != null) {
                onDisconnectListener.onDisconnect(client);
            }
            if (disconnecting != null) {
                disconnecting.onSuccess(client);
                disconnecting = null;
            }
        } else if (result != null) {
            result.onError(new Error(-1, "ERROR_CONNECT_FAILED", "Connection to " + id + " failed: " + failure));
        }
    }

    /** Closes the WebSocket; the result hears the end, or an error without a connection. */
    public void disconnect(final Result<Client> result) {
        if (socket == null || !connected) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (result != null) {
                        result.onError(new Error(-1, "error", "Not connected"));
                    }
                }
            });
            return;
        }
        disconnecting = result;
        socket.close(1000, null);
    }

    /** Sends the event and its data to the TV; without a connection no message leaves, as the SDK drops it. */
    public void publish(String event, Object data) {
        if (socket != null && connected) {
            JsonObject message = new JsonObject();
            message.addProperty("event", event);
            if (data != null) {
                message.addProperty("data", data.toString());
            }
            socket.send(message.toString());
        }
    }

    public Service getService() {
        return service;
    }

    public String getId() {
        return id;
    }
}
