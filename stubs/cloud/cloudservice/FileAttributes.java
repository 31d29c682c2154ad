// Test-side stand-in of the cloud service: system attributes (the favourite mark...) set on stored files.
package cloudservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * {@code POST <dv>/user/<uid>/search/repository/systemAttributes} with the form fields {@code name}, {@code value}
 * and one {@code uri} per file ({@code dv-file://<uid>:<repository>/<path>}, path encoded): each named file of the
 * user gets the attribute. Attribute names count regardless of case and are kept as the service writes them
 * ({@code favorite} is kept as {@code Favorite}, which the listings then carry); each change is a new repository
 * version, so the app's changes call brings it. Repeated slashes in a path count as one (a file at the top is sent as
 * {@code Phone//name}). An unknown file answers 404 and changes nothing.
 */
final class FileAttributes {

    static final Pattern SYSTEM_ATTRIBUTES = Pattern.compile("^/dv/user/([^/]+)/search/repository/systemAttributes$");
    private static final Pattern FILE_URI = Pattern.compile("^dv-file://([^:]+):([^/]+)(/.*)$");

    private final CloudStore store;

    FileAttributes(CloudStore store) {
        this.store = store;
    }

    static boolean matches(String path) {
        return SYSTEM_ATTRIBUTES.matcher(path).matches();
    }

    MockResponse answer(RecordedRequest request, String path, String user) throws IOException {
        Matcher m = SYSTEM_ATTRIBUTES.matcher(path);
        if (!m.matches() || !CloudDispatcher.decode(m.group(1)).equals(user)) {
            return CloudDispatcher.error(403, "err_forbidden", "not your account");
        }
        if (!"POST".equals(request.getMethod())) {
            return CloudDispatcher.error(405, "err_method", "system attributes: POST name, value and uri");
        }
        Map<String, List<String>> form = CloudDispatcher.form(request);
        String name = CloudDispatcher.first(form, "name"), value = CloudDispatcher.first(form, "value");
        if (name == null || name.isEmpty() || value == null) {
            return CloudDispatcher.error(400, "err_request", "an attribute needs a name and a value");
        }
        String stored = name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
        List<JsonObject> files = new ArrayList<>();
        for (String uri : form.getOrDefault("uri", new ArrayList<>())) {
            Matcher f = FILE_URI.matcher(uri);
            JsonObject node = f.matches() && f.group(1).equals(user)
                    ? store.findByPath(user, CloudDispatcher.decode(f.group(2)), CloudDispatcher.decode(f.group(3)).replaceAll("/+", "/")) : null;
            if (node == null || node.get("deleted").getAsBoolean()) {
                return CloudDispatcher.error(404, "err_filenotfound", "no file " + uri);
            }
            files.add(node);
        }
        for (JsonObject node : files) {
            JsonArray attributes = new JsonArray();
            for (JsonElement a : node.getAsJsonArray("systemAttribute")) {
                JsonObject attr = a.getAsJsonObject();
                if (!(attr.has("@name") && attr.get("@name").getAsString().equalsIgnoreCase(name))) {
                    attributes.add(attr);
                }
            }
            JsonObject attr = new JsonObject();
            attr.addProperty("@name", stored);
            attr.addProperty("$", value);
            attributes.add(attr);
            node.add("systemAttribute", attributes);
            store.update(user, node.get("repository").getAsString(), node);
        }
        return new MockResponse().setResponseCode(200);
    }
}
