/*
 * A stand-in TV (a device, which is not rebuilt here): what the app's TV casting (the SmartView SDK's stand-in in
 * stubs/com/samsung/multiscreen) finds on the phone's Wi-Fi, connects to and sends media to. It answers the search
 * with its id, name and model, takes each phone's WebSocket on a channel (naming the phone's client in its first
 * message), and prints every message it receives; the media that a message names (a photo, a slideshow's slides) it
 * fetches from their addresses, as a TV shows them, and prints what it got.
 */
package tvservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInTv implements AutoCloseable {
    private final String id = UUID.randomUUID().toString();
    private final String name;
    private final MockWebServer server = new MockWebServer();
    private final OkHttpClient http = new OkHttpClient();
    /** What it was sent ("EVENT" for each message) and showed ("shows URL: N bytes" for each medium fetched). */
    private final List<String> received = new CopyOnWriteArrayList<>();

    private StandInTv(String name) {
        this.name = name;
    }

    /** Turns on a TV of that name on 127.0.0.1 at a free port. */
    public static StandInTv start(String name) throws IOException {
        StandInTv tv = new StandInTv(name);
        tv.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return tv.answer(request.getRequestUrl(), request.getHeader("Upgrade"));
            }
        });
        tv.server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.out.println("stand-in TV \"" + name + "\" at " + tv.address());
        return tv;
    }

    /** The address that the phone's search asks (the setting multiscreen.tvs). */
    public String address() {
        return server.url("/api/v2/").toString();
    }

    public List<String> received() {
        return received;
    }

    private MockResponse answer(HttpUrl url, String upgrade) {
        if (url.encodedPath().equals("/api/v2/")) {
            JsonObject info = new JsonObject();
            info.addProperty("id", id);
            info.addProperty("name", name);
            info.addProperty("model", "Stand-in TV");
            return new MockResponse().setBody(info.toString());
        }
        if (url.encodedPath().startsWith("/api/v2/channels/") && "websocket".equalsIgnoreCase(upgrade)) {
            return new MockResponse().withWebSocketUpgrade(new Phone(url));
        }
        return new MockResponse().setResponseCode(404);
    }

    /** One phone's connection on a channel. */
    private final class Phone extends WebSocketListener {
        private final HttpUrl url;

        Phone(HttpUrl url) {
            this.url = url;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            JsonObject attributes = new JsonObject();
            for (String key : url.queryParameterNames()) {
                attributes.addProperty(key, url.queryParameter(key));
            }
            JsonObject client = new JsonObject();
            client.addProperty("id", UUID.randomUUID().toString());
            client.addProperty("isHost", false);
            client.addProperty("connectTime", System.currentTimeMillis());
            client.add("attributes", attributes);
            JsonObject connect = new JsonObject();
            connect.addProperty("event", "ms.channel.connect");
            connect.add("data", client);
            socket.send(connect.toString());
            System.out.println("stand-in TV \"" + name + "\": " + url.queryParameter("name") + " connected on "
                    + url.pathSegments().get(url.pathSize() - 1) + ", app " + url.queryParameter("app"));
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String event = message.get("event").getAsString();
            received.add(event);
            System.out.println("stand-in TV \"" + name + "\" received " + text);
            if (!message.has("data")) {
                return;
            }
            JsonObject data = JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject();
            List<String> media = new ArrayList<>();
            if (data.has("media") && data.getAsJsonObject("media").has("url")) {
                media.add(data.getAsJsonObject("media").get("url").getAsString());
            }
            if (data.has("slides")) {
                for (JsonElement slide : data.getAsJsonArray("slides")) {
                    media.add(slide.getAsJsonObject().get("url").getAsString());
                }
            }
            boolean loaded = true;
            for (String address : media) {
                loaded &= show(address);
            }
            if (event.equals("LOAD_START") && !media.isEmpty()) {
                // The photo is on the screen, or could not be loaded: the TV reports its playback to the phone.
                JsonObject playback = new JsonObject();
                JsonObject mediaEvent = new JsonObject();
                mediaEvent.addProperty("event", loaded ? "loadcomplete" : "error");
                playback.add("media_event", mediaEvent);
                playback.addProperty("message", media.get(0));
                JsonObject reply = new JsonObject();
                reply.addProperty("event", "MEDIA_PLAYBACK");
                reply.addProperty("data", playback.toString());
                socket.send(reply.toString());
            }
        }

        /** Fetches the media; false when it could not be had. */
        private boolean show(String address) {
            try (Response response = http.newCall(new Request.Builder().url(address).build()).execute()) {
                String shown = "shows " + address + ": " + (response.isSuccessful()
                        ? response.body().bytes().length + " bytes, " + response.header("Content-Type") : "HTTP " + response.code());
                received.add(shown);
                System.out.println("stand-in TV \"" + name + "\" " + shown);
                return response.isSuccessful();
            } catch (IOException | IllegalArgumentException e) {
                System.out.println("stand-in TV \"" + name + "\" cannot fetch " + address + ": " + e);
                return false;
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
            System.out.println("stand-in TV \"" + name + "\": the phone disconnected");
        }
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
