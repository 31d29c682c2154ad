// Part of the cloud service replacement (test-side stand-in): the contacts sync server's (NAB's) deployment,
// user and device agent calls, which the app's contacts sync makes before its first sync session.
package cloudservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Under the NAB address {@code /contacts/}, for the signed-in user:
 * <ul>
 * <li>GET {@code deployment}: the service addresses, {@code calneZoService} (the sync session's address,
 * {@code /contacts/sync}, which {@link ContactsSync} answers) and {@code dmService} ({@code /contacts/dm});</li>
 * <li>GET {@code /contacts/}: the user's root, {@code {"uri": ".../contacts/user/{uid}"}}; GET of that root: the
 * user's profile with its addresses ({@code userUris.deviceAgent}: the user's device agents);</li>
 * <li>GET {@code dm?x-vox-key=KEY&action=getdevicekey}: the device key the service keeps for that device of the user
 * (given on the first call, the same later), as plain text;</li>
 * <li>GET {@code user/{uid}/deviceAgents}: the user's device agents (a JSON list); POST adds the agent of its body
 * ({@code {"deviceAgent": {...}}}) and answers 201 with its address in {@code Location} (409 when the device
 * already has one); GET of an agent's address answers it (404 when unknown), PUT changes its push token.</li>
 * </ul>
 * The agents are kept in the user's {@code nab/deviceAgents.json}, the device keys in {@code nab/deviceKeys.json}.
 */
final class NabDeployment {

    private static final Pattern USER = Pattern.compile("^/contacts/user/([^/]+)(?:/deviceAgents(?:/([^/]+))?)?$");

    private NabDeployment() {
    }

    /** Whether the request is one of these calls (the sync session's POSTs, to any other NAB address, are not). */
    static boolean matches(RecordedRequest request, String path) {
        return path.equals("/contacts/") ? "GET".equals(request.getMethod())
                : path.equals("/contacts/deployment") || path.equals("/contacts/dm") || USER.matcher(path).matches();
    }

    static MockResponse answer(RecordedRequest request, String path, String user, CloudStore store) {
        HttpUrl url = request.getRequestUrl();
        String base = url.newBuilder().encodedPath("/").query(null).build() + "contacts/";
        String method = request.getMethod();
        String userUri = base + "user/" + user;
        if (path.equals("/contacts/deployment") || path.equals("/contacts/")) {
            if (!"GET".equals(method)) {
                return CloudDispatcher.error(405, "err_method", "read with GET");
            }
            JsonObject o = new JsonObject();
            if (path.equals("/contacts/")) {
                o.addProperty("uri", userUri);
            } else {
                JsonObject urls = new JsonObject();
                urls.addProperty("calneZoService", base + "sync");
                urls.addProperty("dmService", base + "dm");
                o.add("urls", urls);
            }
            return CloudDispatcher.json(200, o);
        }
        File dir = new File(store.userDir(user), "nab");
        if (path.equals("/contacts/dm")) {
            String key = url.queryParameter("x-vox-key");
            if (!"getdevicekey".equals(url.queryParameter("action")) || key == null || key.isEmpty()) {
                return CloudDispatcher.error(400, "err_request", "getdevicekey with the device's x-vox-key");
            }
            synchronized (store) {
                File file = new File(dir, "deviceKeys.json");
                JsonObject keys = store.read(file);
                if (keys == null) {
                    keys = new JsonObject();
                }
                if (!keys.has(key)) {
                    keys.addProperty(key, CloudStore.newId());
                    store.write(file, keys);
                }
                return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(keys.get(key).getAsString());
            }
        }
        Matcher m = USER.matcher(path);
        if (!m.matches() || !CloudDispatcher.decode(m.group(1)).equals(user)) {
            return CloudDispatcher.error(403, "err_forbidden", "not your account");
        }
        if (!path.contains("/deviceAgents")) {
            if (!"GET".equals(method)) {
                return CloudDispatcher.error(405, "err_method", "read with GET");
            }
            JsonObject uris = new JsonObject();
            uris.addProperty("deviceAgent", userUri + "/deviceAgents");
            JsonObject profile = new JsonObject();
            profile.addProperty("login", user);
            profile.addProperty("uri", userUri);
            profile.add("userUris", uris);
            return CloudDispatcher.json(200, profile);
        }
        synchronized (store) {
            File file = new File(dir, "deviceAgents.json");
            JsonObject agents = store.read(file);
            if (agents == null) {
                agents = new JsonObject();
            }
            String id = m.group(2);
            if (id == null && "GET".equals(method)) {
                JsonArray list = new JsonArray();
                for (String each : agents.keySet()) {
                    list.add(agents.get(each));
                }
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody(CloudStore.GSON.toJson(list));
            }
            if (id == null && "POST".equals(method)) {
                JsonObject agent = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject()
                        .getAsJsonObject("deviceAgent");
                if (agent == null || !agent.has("deviceId")) {
                    return CloudDispatcher.error(400, "err_request", "a device agent with its device id");
                }
                for (String each : agents.keySet()) {
                    JsonElement deviceId = agents.getAsJsonObject(each).get("deviceId");
                    if (deviceId != null && deviceId.getAsString().equalsIgnoreCase(agent.get("deviceId").getAsString())) {
                        return CloudDispatcher.error(409, "err_exists", "the device has an agent");
                    }
                }
                String newId = CloudStore.newId();
                agent.addProperty("id", agents.size() + 1);
                agent.addProperty("uri", userUri + "/deviceAgents/" + newId);
                agent.addProperty("active", true);
                agent.addProperty("creationDate", CloudStore.iso(System.currentTimeMillis()));
                agents.add(newId, agent);
                store.write(file, agents);
                return new MockResponse().setResponseCode(201).setHeader("Location", agent.get("uri").getAsString());
            }
            JsonObject agent = id == null ? null : agents.getAsJsonObject(id);
            if (agent == null) {
                return CloudDispatcher.error(id == null ? 405 : 404, "err_not_found", "no device agent " + id);
            }
            if ("GET".equals(method)) {
                return CloudDispatcher.json(200, agent);
            }
            if ("PUT".equals(method)) {
                JsonObject change = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject()
                        .getAsJsonObject("deviceAgent");
                if (change != null && change.has("addressToken")) {
                    agent.add("addressToken", change.get("addressToken"));
                    agent.addProperty("modificationDate", CloudStore.iso(System.currentTimeMillis()));
                    store.write(file, agents);
                }
                return CloudDispatcher.json(200, agent);
            }
            return CloudDispatcher.error(405, "err_method", "device agents are read, added and changed");
        }
    }
}
