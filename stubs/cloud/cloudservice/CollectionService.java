// Test-side stand-in of the cloud service: the collection manager (stories and albums as JSON collections).
package cloudservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The collection manager at {@code <collectionManagerUrl>users/<uid>/collections}: POST
 * {@code /bulk} creates collections (each request keyed; the reply names each success or error
 * by its key), GET lists them a page at a time ({@code offset} is the page, {@code size} its
 * length, {@code fields} the kinds of collection asked for), and {@code /<id>} reads one with a
 * page of its items (GET), renames it or changes its cover and attributes (PATCH) or deletes it
 * (DELETE); PUT {@code /<id>/items} removes and adds items. Items are stored files named by their
 * address; a collection's cover is its first item unless one is set.
 * <pre>
 * root/users/&lt;uid&gt;/collections/&lt;id&gt;.json   {id, owner, name, type, source, flags, coverItem, creationDate,
 *                                          etag, clientAttributes [{name, value}], collectionItems [{id, uri}]}
 * </pre>
 */
final class CollectionService {

    private final CloudStore store;

    CollectionService(CloudStore store) {
        this.store = store;
    }

    private File dir(String uid) {
        return new File(store.userDir(uid), "collections");
    }

    private File file(String uid, String id) {
        return new File(dir(uid), CloudStore.safe(id) + ".json");
    }

    /** The user's collections, for other services (search). */
    List<JsonObject> collections(String uid) {
        return store.readAll(dir(uid));
    }

    /** Handles {@code rest}, the path after {@code /users/<uid>/collections}. */
    MockResponse handle(RecordedRequest request, String uid, String rest) {
        String method = request.getMethod();
        String[] parts = rest.isEmpty() || rest.equals("/") ? new String[0] : rest.substring(1).split("/");
        if (parts.length == 0 && "GET".equals(method)) {
            return list(request.getRequestUrl(), uid);
        }
        if (parts.length == 1 && parts[0].equals("bulk") && "POST".equals(method)) {
            return createBulk(request, uid);
        }
        if (parts.length == 0 || parts.length > 2) {
            return CloudDispatcher.error(404, "err_not_found", "no collection call " + method + " " + rest);
        }
        String id = CloudDispatcher.decode(parts[0]);
        JsonObject c = store.read(file(uid, id));
        if (c == null) {
            return error(404, "2000", "no collection " + id);
        }
        if (parts.length == 2) {
            if (parts[1].equals("items") && "PUT".equals(method)) {
                return updateItems(request, uid, c);
            }
            return CloudDispatcher.error(404, "err_not_found", "no collection call " + method + " " + rest);
        }
        switch (method) {
            case "GET":
                return json(200, withItemPage(c, request.getRequestUrl()));
            case "PATCH":
                return update(request, uid, c);
            case "DELETE":
                if (!file(uid, id).delete()) {
                    return CloudDispatcher.error(500, "err_server", "cannot delete " + id);
                }
                return new MockResponse().setResponseCode(204);
            default:
                return CloudDispatcher.error(405, "err_method", "collection: GET, PATCH or DELETE");
        }
    }

    // ---------------------------------------------------------------- calls

    private MockResponse createBulk(RecordedRequest request, String uid) {
        JsonElement body = JsonParser.parseString(request.getBody().clone().readUtf8());
        if (!body.isJsonArray()) {
            return error(400, "1002", "a list of keyed collections is required");
        }
        JsonArray successes = new JsonArray();
        JsonArray errors = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject keyed = e.getAsJsonObject();
            String key = string(keyed, "key");
            JsonObject wanted = keyed.has("collection") && keyed.get("collection").isJsonObject()
                    ? keyed.getAsJsonObject("collection") : null;
            if (wanted == null) {
                errors.add(errorEntry(key, 1002, "Validation failure", "the request holds no collection"));
                continue;
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", CloudStore.newId());
            c.addProperty("owner", uid);
            c.addProperty("name", string(wanted, "name"));
            String type = string(wanted, "type");
            c.addProperty("type", type == null || type.isEmpty() ? "STORY" : type);
            c.addProperty("source", "user");
            c.addProperty("flags", wanted.has("flags") && !wanted.get("flags").isJsonNull() ? wanted.get("flags").getAsInt() : 0);
            c.addProperty("creationDate", CloudStore.iso(System.currentTimeMillis()));
            c.add("clientAttributes", nameValues(wanted.get("clientAttributes")));
            JsonArray items = new JsonArray();
            String missing = addItems(uid, items, uris(wanted.get("collectionItems")), null);
            if (missing != null) {
                errors.add(errorEntry(key, 2001, "collection item not found", "not stored: " + missing));
                continue;
            }
            c.add("collectionItems", items);
            String cover = string(wanted, "coverItem");
            if (cover != null && !cover.isEmpty()) {
                c.addProperty("coverItem", cover);
            }
            save(uid, c);
            JsonObject success = new JsonObject();
            success.addProperty("etag", c.get("etag").getAsString());
            success.addProperty("key", key == null ? "" : key);
            success.add("collection", view(c, -1, -1));
            successes.add(success);
        }
        JsonObject o = new JsonObject();
        o.add("successes", successes);
        o.add("errors", errors);
        return json(successes.size() == 0 && errors.size() > 0 ? 400 : 200, o);
    }

    /** One page of the collections (newest first) of the kinds the fields name, without their items. */
    private MockResponse list(HttpUrl url, String uid) {
        List<String> kinds = new ArrayList<>();
        for (String f : url.queryParameterValues("fields")) {
            if (f != null) {
                for (String k : f.split(",")) {
                    if (!k.trim().isEmpty()) {
                        kinds.add(k.trim());
                    }
                }
            }
        }
        String name = url.queryParameter("name");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : collections(uid)) {
            if (name != null && !name.equalsIgnoreCase(string(c, "name"))) {
                continue;
            }
            if (!kinds.isEmpty() && !kinds.stream().anyMatch(k -> isKind(c, k))) {
                continue;
            }
            all.add(c);
        }
        all.sort((a, b) -> b.get("creationDate").getAsString().compareTo(a.get("creationDate").getAsString()));
        int size = PlaylistService.intParam(url, "size", Math.max(1, all.size()));
        int page = PlaylistService.intParam(url, "offset", 0);
        if (size <= 0 || page < 0) {
            return error(400, "1002", "offset and size must not be negative");
        }
        JsonArray list = new JsonArray();
        long from = (long) page * size;
        for (long i = from; i < all.size() && i < from + size; i++) {
            list.add(view(all.get((int) i), -1, 0));
        }
        JsonObject o = new JsonObject();
        o.addProperty("first", page == 0);
        o.addProperty("last", from + size >= all.size());
        o.add("collections", list);
        return json(200, o);
    }

    /** A kind asked for ("highlights", "flashbacks", "story"...) names a type, singular or plural, any case. */
    private static boolean isKind(JsonObject c, String kind) {
        String type = c.get("type").getAsString().toLowerCase(Locale.ROOT);
        String k = kind.toLowerCase(Locale.ROOT);
        return type.equals(k) || (k.endsWith("s") && type.equals(k.substring(0, k.length() - 1)));
    }

    private JsonObject withItemPage(JsonObject c, HttpUrl url) {
        int offset = PlaylistService.intParam(url, "offset", 0);
        int size = PlaylistService.intParam(url, "size", -1);
        return view(c, offset, size);
    }

    private MockResponse update(RecordedRequest request, String uid, JsonObject c) {
        JsonObject body = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
        String name = string(body, "name");
        if (name != null) {
            c.addProperty("name", name);
        }
        String cover = string(body, "coverItem");
        if (cover != null) {
            c.addProperty("coverItem", cover);
        }
        String source = string(body, "source");
        if (source != null && !source.isEmpty()) {
            c.addProperty("source", source);
        }
        JsonArray attributes = c.getAsJsonArray("clientAttributes");
        List<String> remove = new ArrayList<>();
        for (JsonElement e : asArray(body.get("removeClientAttributes"))) {
            remove.add(e.getAsString());
        }
        for (JsonElement e : nameValues(body.get("upsertClientAttributes"))) {
            remove.add(e.getAsJsonObject().get("name").getAsString());
        }
        JsonArray kept = new JsonArray();
        for (JsonElement e : attributes) {
            if (!remove.contains(e.getAsJsonObject().get("name").getAsString())) {
                kept.add(e);
            }
        }
        kept.addAll(nameValues(body.get("upsertClientAttributes")));
        c.add("clientAttributes", kept);
        save(uid, c);
        return json(200, view(c, -1, -1));
    }

    /** Removes the items named (by item id or address), then adds the new addresses after the position id or at the end. */
    private MockResponse updateItems(RecordedRequest request, String uid, JsonObject c) {
        JsonObject body = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
        List<String> remove = new ArrayList<>();
        for (JsonElement e : asArray(body.get("removeItems"))) {
            remove.add(e.getAsString());
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("collectionItems")) {
            JsonObject item = e.getAsJsonObject();
            if (!remove.contains(item.get("id").getAsString()) && !remove.contains(item.get("uri").getAsString())) {
                items.add(item);
            }
        }
        List<String> add = new ArrayList<>();
        for (JsonElement e : asArray(body.get("addItems"))) {
            add.add(e.getAsString());
        }
        String missing = addItems(uid, items, add, string(body, "addItemsAfterPositionId"));
        if (missing != null) {
            return error(404, "2001", "not stored: " + missing);
        }
        c.add("collectionItems", items);
        save(uid, c);
        return json(200, view(c, -1, -1));
    }

    // ---------------------------------------------------------------- items

    /**
     * Adds an item for each address, after the item with the position id (or at the end). An
     * address is {@code dv-node://<user>:<repository>:<node id>}, or a stored file's content
     * token, {@code <repository>:<path>}, its path or its node id; the first that names no live
     * file is returned (nothing is added then).
     */
    private String addItems(String uid, JsonArray items, List<String> uris, String afterId) {
        for (String uri : uris) {
            if (resolve(uid, uri) == null) {
                return uri;
            }
        }
        int at = items.size();
        if (afterId != null && !afterId.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (afterId.equals(items.get(i).getAsJsonObject().get("id").getAsString())) {
                    at = i + 1;
                }
            }
        }
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        for (String uri : uris) {
            JsonObject item = new JsonObject();
            item.addProperty("id", CloudStore.newId().substring(0, 12));
            item.addProperty("uri", uri);
            list.add(at++, item);
        }
        while (items.size() > 0) {
            items.remove(0);
        }
        list.forEach(items::add);
        return null;
    }

    /** The live stored file an item address names, or null. */
    JsonObject resolve(String uid, String uri) {
        if (uri == null || uri.isEmpty()) {
            return null;
        }
        if (uri.startsWith("dv-node://")) {
            // dv-node://<user>:<repository>:<node id>, the address the app gives a stored file.
            String[] parts = uri.substring("dv-node://".length()).split(":");
            if (parts.length != 3 || !parts[0].equals(uid)) {
                return null;
            }
            for (JsonObject n : store.nodes(uid, parts[1])) {
                if (!n.get("deleted").getAsBoolean() && n.get("nodeId").getAsString().equals(parts[2])) {
                    return n;
                }
            }
            return null;
        }
        JsonObject byToken = store.findByContentToken(uid, uri);
        if (byToken != null) {
            return byToken;
        }
        int colon = uri.indexOf(":/");
        for (String repo : store.repositories(uid, CloudDispatcher.DEFAULT_REPOSITORY)) {
            if (colon > 0 && !uri.startsWith(repo + ":/")) {
                continue;
            }
            String path = colon > 0 ? uri.substring(colon + 1) : uri;
            for (JsonObject n : store.nodes(uid, repo)) {
                if (!n.get("deleted").getAsBoolean()
                        && (n.get("path").getAsString().equals(path) || n.get("nodeId").getAsString().equals(uri))) {
                    return n;
                }
            }
        }
        return null;
    }

    void save(String uid, JsonObject c) {
        c.addProperty("etag", CloudStore.sha256(CloudStore.GSON.toJson(c).getBytes(java.nio.charset.StandardCharsets.UTF_8)).substring(0, 16));
        store.write(file(uid, c.get("id").getAsString()), c);
    }

    /**
     * The collection as the app reads it: its count of items that still name stored files, its
     * cover (the set one, else the first item), and a page of items (size -1: all, 0: none).
     */
    private JsonObject view(JsonObject c, int offset, int size) {
        JsonObject v = new JsonObject();
        JsonArray items = c.getAsJsonArray("collectionItems");
        v.addProperty("id", c.get("id").getAsString());
        v.addProperty("name", string(c, "name"));
        v.addProperty("type", c.get("type").getAsString());
        v.addProperty("source", c.get("source").getAsString());
        v.addProperty("creationDate", c.get("creationDate").getAsString());
        int live = 0;
        for (JsonElement e : items) {
            if (resolve(c.get("owner").getAsString(), e.getAsJsonObject().get("uri").getAsString()) != null) {
                live++;
            }
        }
        v.addProperty("mediaItemsCount", live);
        String cover = string(c, "coverItem");
        if ((cover == null || cover.isEmpty()) && items.size() > 0) {
            cover = items.get(0).getAsJsonObject().get("uri").getAsString();
        }
        if (cover != null) {
            v.addProperty("coverItem", cover);
        }
        v.add("clientAttributes", c.getAsJsonArray("clientAttributes"));
        if (size != 0) {
            JsonArray page = new JsonArray();
            int from = Math.max(0, offset);
            for (int i = from; i < items.size() && (size < 0 || i < from + size); i++) {
                page.add(items.get(i));
            }
            v.add("collectionItems", page);
        }
        return v;
    }

    // ---------------------------------------------------------------- helpers

    private static List<String> uris(JsonElement items) {
        List<String> uris = new ArrayList<>();
        for (JsonElement e : asArray(items)) {
            String uri = e.isJsonObject() ? string(e.getAsJsonObject(), "uri") : e.getAsString();
            if (uri != null) {
                uris.add(uri);
            }
        }
        return uris;
    }

    private static JsonArray nameValues(JsonElement list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : asArray(list)) {
            JsonObject a = e.getAsJsonObject();
            String name = string(a, "name");
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("a client attribute needs a name");
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("name", name);
            kept.addProperty("value", string(a, "value") == null ? "" : string(a, "value"));
            out.add(kept);
        }
        return out;
    }

    private static JsonArray asArray(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject errorEntry(String key, int code, String details, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("errorCode", code);
        e.addProperty("errorDetails", key == null ? details : details + " (" + key + ")");
        e.addProperty("errorMessage", message);
        return e;
    }

    /** An error with the code in the X-error-code header, where the app's client reads it. */
    private static MockResponse error(int status, String code, String message) {
        return CloudDispatcher.error(status, code, message).setHeader("X-error-code", code);
    }

    private static MockResponse json(int code, JsonObject body) {
        return CloudDispatcher.json(code, body);
    }
}
