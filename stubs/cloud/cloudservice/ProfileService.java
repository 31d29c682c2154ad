// Test-side stand-in of the cloud service: user profiles and the notifier's device registrations.
package cloudservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * <ul>
 * <li>Profiles at {@code <userProfileUrl>}: {@code profile/<lcid>} POST creates the signed-in
 * user's public profile ({@code {"public": {firstName, lastName, userId}}}), PUT changes it (an
 * If-Match header must name its current hash), GET reads anyone's; {@code profiles?userIdArray=}
 * reads several ({@code ignoreErrors=true} leaves out the unknown ones, else one unknown is 404).
 * Each profile carries its last change and a hash of its content, which is its ETag.</li>
 * <li>The notifier at {@code <baseUrl>/public/user/<uid>/registration/<channel>}: POST registers
 * the device ({@code senderId, regId, deviceId, deviceInfo, appId}) for push messages; the
 * registration is kept (one per device and channel) and the reply says SUCCESS with when to
 * register again.</li>
 * </ul>
 * <pre>
 * root/users/&lt;uid&gt;/profile.json                          {userId, firstName, lastName, lastModified}
 * root/users/&lt;uid&gt;/registrations/&lt;channel&gt;-&lt;device&gt;.json   the registration as posted
 * </pre>
 */
final class ProfileService {

    /** How often a device is asked to register again. */
    static final int REGISTRATION_HOURS = 24;

    private final CloudStore store;

    ProfileService(CloudStore store) {
        this.store = store;
    }

    private File profileFile(String uid) {
        return new File(store.userDir(uid), "profile.json");
    }

    /** Handles {@code rest}, the path after {@code /userprofile}. */
    MockResponse profiles(RecordedRequest request, String user, String rest) {
        String method = request.getMethod();
        HttpUrl url = request.getRequestUrl();
        if (rest.equals("/profiles") && "GET".equals(method)) {
            boolean ignoreErrors = "true".equalsIgnoreCase(url.queryParameter("ignoreErrors"));
            JsonArray list = new JsonArray();
            for (String idList : url.queryParameterValues("userIdArray")) {
                for (String id : idList == null ? new String[0] : idList.split(",")) {
                    JsonObject p = store.read(profileFile(id.trim()));
                    if (p == null && !ignoreErrors) {
                        return CloudDispatcher.error(404, "err_not_found", "no profile of " + id);
                    }
                    if (p != null) {
                        list.add(view(p));
                    }
                }
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(CloudStore.GSON.toJson(list));
        }
        if (!rest.startsWith("/profile/")) {
            return CloudDispatcher.error(404, "err_not_found", "no profile call " + method + " " + rest);
        }
        String lcid = CloudDispatcher.decode(rest.substring("/profile/".length()));
        JsonObject current = store.read(profileFile(lcid));
        if ("GET".equals(method)) {
            return current == null ? CloudDispatcher.error(404, "err_not_found", "no profile of " + lcid)
                    : CloudDispatcher.json(200, view(current)).setHeader("ETag", hash(current));
        }
        if (!lcid.equals(user)) {
            return CloudDispatcher.error(403, "err_forbidden", "only your own profile can be written");
        }
        if ("POST".equals(method) && current != null) {
            return CloudDispatcher.error(409, "err_conflict", "the profile exists; change it with PUT");
        }
        if ("PUT".equals(method)) {
            if (current == null) {
                return CloudDispatcher.error(404, "err_not_found", "no profile of " + lcid);
            }
            String ifMatch = request.getHeader("If-Match");
            if (ifMatch != null && !ifMatch.replace("\"", "").equals(hash(current))) {
                return CloudDispatcher.error(412, "err_precondition", "the profile changed since " + ifMatch);
            }
        }
        if (!"POST".equals(method) && !"PUT".equals(method)) {
            return CloudDispatcher.error(405, "err_method", "profile: GET, POST or PUT");
        }
        JsonObject body = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
        JsonObject wanted = body.has("public") ? body.getAsJsonObject("public") : null;
        if (wanted == null) {
            return CloudDispatcher.error(400, "err_bad_request", "a public profile is required");
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", lcid);
        p.addProperty("firstName", string(wanted, "firstName"));
        p.addProperty("lastName", string(wanted, "lastName"));
        p.addProperty("lastModified", CloudStore.iso(System.currentTimeMillis()));
        store.write(profileFile(lcid), p);
        return CloudDispatcher.json("POST".equals(method) ? 201 : 200, view(p)).setHeader("ETag", hash(p));
    }

    private static JsonObject view(JsonObject p) {
        JsonObject pub = new JsonObject();
        pub.addProperty("userId", p.get("userId").getAsString());
        pub.addProperty("firstName", p.get("firstName").getAsString());
        pub.addProperty("lastName", p.get("lastName").getAsString());
        pub.addProperty("hasAvatarImage", false);
        pub.addProperty("lastModified", p.get("lastModified").getAsString());
        pub.addProperty("hashCode", hash(p));
        JsonObject o = new JsonObject();
        o.add("public", pub);
        return o;
    }

    private static String hash(JsonObject p) {
        return CloudStore.sha256(CloudStore.GSON.toJson(p).getBytes(java.nio.charset.StandardCharsets.UTF_8)).substring(0, 16);
    }

    /** The device registration of the user for the channel. */
    MockResponse register(RecordedRequest request, String user, String uid, String channel) {
        if (!"POST".equals(request.getMethod())) {
            return CloudDispatcher.error(405, "err_method", "registration: POST");
        }
        if (!uid.equals(user)) {
            return CloudDispatcher.error(403, "err_forbidden", "not your account");
        }
        JsonObject body = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
        String regId = string(body, "regId");
        String deviceId = string(body, "deviceId");
        if (regId == null || regId.isEmpty() || deviceId == null || deviceId.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "err_bad_request");
            error.addProperty("message", "a registration needs regId and deviceId");
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject list = new JsonObject();
            list.add("errors", errors);
            return CloudDispatcher.json(400, list);
        }
        body.addProperty("registeredAt", CloudStore.iso(System.currentTimeMillis()));
        store.write(new File(store.userDir(uid), "registrations/" + CloudStore.safe(channel + "-" + deviceId) + ".json"), body);
        JsonObject o = new JsonObject();
        o.addProperty("status", "SUCCESS");
        o.addProperty("regScheduleHours", REGISTRATION_HOURS);
        o.addProperty("appId", string(body, "appId"));
        o.addProperty("deviceId", deviceId);
        o.addProperty("deviceInfo", string(body, "deviceInfo"));
        return CloudDispatcher.json(200, o);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
