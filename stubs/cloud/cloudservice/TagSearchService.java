// Test-side stand-in of the cloud service: the tag manager (tags, persons) and the search over the stored files.
package cloudservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Tags and search, computed from what the store holds. Each stored file (not trashed) carries the
 * tags its metadata gives: its kind ({@code category}: photo, video, music, document, by MIME
 * type), each folder of its path ({@code folder}), the year of its date taken or else of its
 * upload ({@code year}), and the words of a client or system attribute named tags or keywords
 * ({@code keyword}, comma separated). A tag's key is {@code <type>:<value in lower case>}.
 * <ul>
 * <li>{@code <timelineUrl>user/<uid>/tags}: the most used tags; {@code /tag/<tag>/file}: the files
 * of a tag (by key or value); {@code /file/<checksum>/tags}: a file's tags;</li>
 * <li>persons: a person is made by giving a face (an id the client names) on a stored file to a
 * person id ({@code PUT /person/<id>?faceId=&fileChecksum=}); {@code ?name=} names it,
 * {@code POST /person/<id>/merge} takes over other persons' faces, {@code GET /persons},
 * {@code /person/<id>/file}, {@code /file/<checksum>/persons} list them, and DELETE
 * {@code /person/<id>/face/<face>/file/<checksum>} takes a face away. No faces are detected here;</li>
 * <li>{@code <searchUrl>user/<uid>/search?term=&categories=&dates=&offset=&limit=}: the stored
 * files (each by its checksum, dated in milliseconds), playlists and collections the term matches (name, title,
 * artist, tags), by category;
 * {@code /search/suggestions?term=&count=}: the names and tags that begin with the term;</li>
 * <li>{@code <spmUrl><uid>/tagging/enrollment}: the user's tagging enrollment.</li>
 * </ul>
 * Pages: {@code page} (or {@code nextPage} in a reply) is the offset of the next item.
 */
final class TagSearchService {

    private static final int DEFAULT_COUNT = 50;

    private final CloudStore store;
    private final PlaylistService playlists;
    private final CollectionService collections;

    TagSearchService(CloudStore store, PlaylistService playlists, CollectionService collections) {
        this.store = store;
        this.playlists = playlists;
        this.collections = collections;
    }

    // ================================================================ the files and their tags

    /** Every live stored file of the user, in every repository. */
    private List<JsonObject> files(String uid) {
        List<JsonObject> files = new ArrayList<>();
        for (String repo : store.repositories(uid, CloudDispatcher.DEFAULT_REPOSITORY)) {
            for (JsonObject n : store.nodes(uid, repo)) {
                if (!n.get("deleted").getAsBoolean()) {
                    files.add(n);
                }
            }
        }
        return files;
    }

    private static String attribute(JsonObject node, String... names) {
        for (String list : new String[]{"clientAttribute", "systemAttribute"}) {
            if (!node.has(list)) {
                continue;
            }
            for (JsonElement e : node.getAsJsonArray(list)) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("@name") && a.has("$")) {
                    for (String name : names) {
                        if (name.equalsIgnoreCase(a.get("@name").getAsString())) {
                            return a.get("$").getAsString();
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The file's timeline date: its date taken when its metadata has one, else its upload. */
    static String timelineDate(JsonObject node) {
        String taken = attribute(node, "Date-Taken", "dateTaken", "Capture-Date", "captureDate");
        return taken != null && taken.matches("\\d{4}-\\d{2}-\\d{2}.*") ? taken : node.get("versionCreated").getAsString();
    }

    private static String kind(JsonObject node) {
        String mime = CloudDispatcher.mimeType(node);
        if (mime.startsWith("image/")) {
            return "photo";
        }
        if (mime.startsWith("video/")) {
            return "video";
        }
        if (mime.startsWith("audio/")) {
            return "music";
        }
        return "document";
    }

    /** The file's tags: key to {tagKey, type, value}. */
    private static Map<String, JsonObject> tags(JsonObject node) {
        Map<String, JsonObject> tags = new LinkedHashMap<>();
        addTag(tags, "category", kind(node));
        for (String folder : node.get("parentPath").getAsString().split("/")) {
            if (!folder.isEmpty()) {
                addTag(tags, "folder", folder);
            }
        }
        addTag(tags, "year", timelineDate(node).substring(0, 4));
        String keywords = attribute(node, "tags", "keywords");
        if (keywords != null) {
            for (String k : keywords.split(",")) {
                if (!k.trim().isEmpty()) {
                    addTag(tags, "keyword", k.trim());
                }
            }
        }
        return tags;
    }

    private static void addTag(Map<String, JsonObject> tags, String type, String value) {
        String key = type + ":" + value.toLowerCase(Locale.ROOT);
        JsonObject t = new JsonObject();
        t.addProperty("tagKey", key);
        t.addProperty("type", type);
        t.addProperty("value", value);
        tags.put(key, t);
    }

    private static boolean hasTag(JsonObject node, String tag) {
        for (JsonObject t : tags(node).values()) {
            if (t.get("tagKey").getAsString().equalsIgnoreCase(tag) || t.get("value").getAsString().equalsIgnoreCase(tag)) {
                return true;
            }
        }
        return false;
    }

    private static String reference(JsonObject node) {
        return node.get("repository").getAsString() + ":" + node.get("path").getAsString();
    }

    /** The file as the tag manager gives it. */
    private static JsonObject taggedFile(JsonObject node, String tagValue) {
        JsonObject f = new JsonObject();
        f.addProperty("fileChecksum", node.get("checksum").getAsString());
        f.addProperty("contentToken", node.get("contentToken").getAsString());
        f.addProperty("etag", node.get("sha256").getAsString().substring(0, 16));
        if (tagValue != null) {
            f.addProperty("tagValue", tagValue);
        }
        f.addProperty("timelineDate", timelineDate(node));
        f.addProperty("hidden", false);
        JsonArray refs = new JsonArray();
        refs.add(reference(node));
        f.add("repositoryReferences", refs);
        return f;
    }

    private JsonObject byChecksum(String uid, String checksum) {
        for (JsonObject n : files(uid)) {
            if (n.get("checksum").getAsString().equalsIgnoreCase(checksum) || n.get("sha256").getAsString().equalsIgnoreCase(checksum)) {
                return n;
            }
        }
        return null;
    }

    // ================================================================ tag manager

    /** Handles {@code rest}, the path after {@code /tag/user/<uid>}. */
    /**
     * The user's tagging enrollment: POST enrolls (label detection comes with it), DELETE withdraws,
     * GET reads the state; each answers the state, with the times in milliseconds as text. Every
     * account may enroll.
     */
    MockResponse enrollment(RecordedRequest request, String uid) {
        File file = new File(store.userDir(uid), "tagging-enrollment.json");
        JsonObject state = store.read(file);
        state = state != null ? state : new JsonObject();
        String now = String.valueOf(System.currentTimeMillis());
        if ("POST".equals(request.getMethod()) || "DELETE".equals(request.getMethod())) {
            boolean enroll = "POST".equals(request.getMethod());
            state.addProperty("enrolled", enroll);
            state.addProperty("labelDetectionEnabled", enroll);
            state.addProperty(enroll ? "enrollmentTime" : "withdrawalTime", now);
            store.write(file, state);
        } else if (!"GET".equals(request.getMethod())) {
            return CloudDispatcher.error(405, "err_method", "the enrollment is read with GET, made with POST, withdrawn with DELETE");
        }
        state.addProperty("eligible", true);
        if (!state.has("enrolled")) {
            state.addProperty("enrolled", false);
            state.addProperty("labelDetectionEnabled", false);
        }
        return CloudDispatcher.json(200, state);
    }

    MockResponse tags(RecordedRequest request, String uid, String rest) {
        HttpUrl url = request.getRequestUrl();
        String method = request.getMethod();
        String[] p = rest.isEmpty() ? new String[0] : rest.substring(1).split("/");
        for (int i = 0; i < p.length; i++) {
            p[i] = CloudDispatcher.decode(p[i]);
        }
        if ("GET".equals(method) && p.length == 1 && p[0].equals("tags")) {
            return mostUsedTags(uid, PlaylistService.intParam(url, "count", DEFAULT_COUNT));
        }
        if ("GET".equals(method) && p.length == 3 && p[0].equals("tag") && p[2].equals("file")) {
            List<JsonObject> found = new ArrayList<>();
            String value = null;
            for (JsonObject n : files(uid)) {
                if (hasTag(n, p[1])) {
                    found.add(n);
                    for (JsonObject t : tags(n).values()) {
                        if (t.get("tagKey").getAsString().equalsIgnoreCase(p[1]) || t.get("value").getAsString().equalsIgnoreCase(p[1])) {
                            value = t.get("value").getAsString();
                        }
                    }
                }
            }
            return filesBy(url, found, "tagKey", found.isEmpty() ? p[1] : tagKeyOf(found.get(0), p[1]), value);
        }
        if ("GET".equals(method) && p.length == 3 && p[0].equals("file") && p[2].equals("tags")) {
            JsonObject n = byChecksum(uid, p[1]);
            if (n == null) {
                return CloudDispatcher.error(404, "err_not_found", "no file " + p[1]);
            }
            JsonArray list = new JsonArray();
            for (JsonObject t : tags(n).values()) {
                JsonObject tag = new JsonObject();
                tag.addProperty("classId", t.get("type").getAsString());
                JsonArray values = new JsonArray();
                values.add(t.get("value").getAsString());
                tag.add("values", values);
                tag.addProperty("hidden", false);
                JsonArray refs = new JsonArray();
                refs.add(reference(n));
                tag.add("repositoryReferences", refs);
                tag.add("occurrences", new JsonArray());
                tag.addProperty("type", t.get("type").getAsString());
                tag.addProperty("tagKey", t.get("tagKey").getAsString());
                list.add(tag);
            }
            JsonObject o = new JsonObject();
            o.add("tags", list);
            return CloudDispatcher.json(200, o);
        }
        if ("GET".equals(method) && p.length == 1 && p[0].equals("persons")) {
            return personList(uid, url, persons(uid));
        }
        if ("GET".equals(method) && p.length == 3 && p[0].equals("file") && p[2].equals("persons")) {
            JsonObject n = byChecksum(uid, p[1]);
            if (n == null) {
                return CloudDispatcher.error(404, "err_not_found", "no file " + p[1]);
            }
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject person : persons(uid)) {
                for (JsonElement f : person.getAsJsonArray("faces")) {
                    if (f.getAsJsonObject().get("fileChecksum").getAsString().equals(n.get("checksum").getAsString()) && !in.contains(person)) {
                        in.add(person);
                    }
                }
            }
            return personList(uid, url, in);
        }
        if (p.length >= 2 && p[0].equals("person")) {
            return person(request, uid, p);
        }
        return CloudDispatcher.error(404, "err_not_found", "no tag call " + method + " " + rest);
    }

    private static String tagKeyOf(JsonObject node, String tag) {
        for (JsonObject t : tags(node).values()) {
            if (t.get("tagKey").getAsString().equalsIgnoreCase(tag) || t.get("value").getAsString().equalsIgnoreCase(tag)) {
                return t.get("tagKey").getAsString();
            }
        }
        return tag;
    }

    private MockResponse mostUsedTags(String uid, int count) {
        Map<String, JsonObject> counted = new LinkedHashMap<>();
        Map<String, JsonObject> firstFile = new LinkedHashMap<>();
        for (JsonObject n : files(uid)) {
            for (JsonObject t : tags(n).values()) {
                String key = t.get("tagKey").getAsString();
                JsonObject c = counted.get(key);
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("nbOccurrences", 0);
                    c.addProperty("hidden", false);
                    JsonArray values = new JsonArray();
                    values.add(t.get("value").getAsString());
                    c.add("values", values);
                    c.addProperty("type", t.get("type").getAsString());
                    c.addProperty("tagKey", key);
                    counted.put(key, c);
                    firstFile.put(key, n);
                }
                c.addProperty("nbOccurrences", c.get("nbOccurrences").getAsInt() + 1);
                // The tag's picture: its newest file.
                if (timelineDate(n).compareTo(timelineDate(firstFile.get(key))) > 0) {
                    firstFile.put(key, n);
                }
            }
        }
        List<JsonObject> sorted = new ArrayList<>(counted.values());
        sorted.sort((a, b) -> b.get("nbOccurrences").getAsInt() - a.get("nbOccurrences").getAsInt());
        JsonArray list = new JsonArray();
        for (int i = 0; i < sorted.size() && i < count; i++) {
            JsonObject t = sorted.get(i);
            t.add("defaultFile", taggedFile(firstFile.get(t.get("tagKey").getAsString()), t.getAsJsonArray("values").get(0).getAsString()));
            list.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("tags", list);
        return CloudDispatcher.json(200, o);
    }

    /** A page of files as one file list of the tag or person, newest first. */
    private static MockResponse filesBy(HttpUrl url, List<JsonObject> found, String keyName, String key, String tagValue) {
        found.sort((a, b) -> timelineDate(b).compareTo(timelineDate(a)));
        int count = PlaylistService.intParam(url, "count", DEFAULT_COUNT);
        int from = PlaylistService.intParam(url, "page", 0);
        JsonArray files = new JsonArray();
        for (int i = Math.max(0, from); i < found.size() && i < (long) from + count; i++) {
            files.add(taggedFile(found.get(i), tagValue));
        }
        String next = from + count < found.size() ? String.valueOf(from + count) : null;
        JsonObject list = new JsonObject();
        list.add("files", files);
        list.addProperty(keyName, key);
        list.addProperty("nextPage", next);
        JsonArray lists = new JsonArray();
        lists.add(list);
        JsonObject o = new JsonObject();
        o.addProperty("etag", CloudStore.sha256(CloudStore.GSON.toJson(files).getBytes(java.nio.charset.StandardCharsets.UTF_8)).substring(0, 16));
        o.addProperty("nextPage", next);
        o.add("fileLists", lists);
        return CloudDispatcher.json(200, o);
    }

    // ---------------------------------------------------------------- persons

    private File personDir(String uid) {
        return new File(store.userDir(uid), "persons");
    }

    private File personFile(String uid, String id) {
        return new File(personDir(uid), CloudStore.safe(id) + ".json");
    }

    /** The user's persons whose faces are still on stored files. */
    private List<JsonObject> persons(String uid) {
        List<JsonObject> live = new ArrayList<>();
        for (JsonObject person : store.readAll(personDir(uid))) {
            JsonArray faces = new JsonArray();
            for (JsonElement f : person.getAsJsonArray("faces")) {
                if (byChecksum(uid, f.getAsJsonObject().get("fileChecksum").getAsString()) != null) {
                    faces.add(f);
                }
            }
            person.add("faces", faces);
            if (faces.size() > 0) {
                live.add(person);
            }
        }
        live.sort((a, b) -> b.getAsJsonArray("faces").size() - a.getAsJsonArray("faces").size());
        return live;
    }

    private MockResponse person(RecordedRequest request, String uid, String[] p) {
        String method = request.getMethod();
        HttpUrl url = request.getRequestUrl();
        String id = p[1];
        JsonObject person = store.read(personFile(uid, id));
        if ("PUT".equals(method) && p.length == 2) {
            String faceId = url.queryParameter("faceId");
            String checksum = url.queryParameter("fileChecksum");
            String name = url.queryParameter("name");
            if (faceId != null && checksum != null) {
                JsonObject n = byChecksum(uid, checksum);
                if (n == null) {
                    return CloudDispatcher.error(404, "err_not_found", "no file " + checksum);
                }
                // A face belongs to one person: it leaves any other person it was given to.
                for (JsonObject other : store.readAll(personDir(uid))) {
                    if (!other.get("id").getAsString().equals(id) && removeFace(other, faceId, null)) {
                        store.write(personFile(uid, other.get("id").getAsString()), other);
                    }
                }
                if (person == null) {
                    person = newPerson(id);
                }
                removeFace(person, faceId, null);
                JsonObject face = new JsonObject();
                face.addProperty("faceId", faceId);
                face.addProperty("coordinates", "");
                face.addProperty("fileChecksum", n.get("checksum").getAsString());
                person.getAsJsonArray("faces").add(face);
                store.write(personFile(uid, id), person);
                return new MockResponse().setResponseCode(204);
            }
            if (person == null) {
                return CloudDispatcher.error(404, "err_not_found", "no person " + id);
            }
            if (name != null) {
                person.addProperty("name", name);
                store.write(personFile(uid, id), person);
                return CloudDispatcher.json(200, personView(uid, person));
            }
            return CloudDispatcher.error(400, "err_bad_request", "a face and its file, or a name, is required");
        }
        if (person == null) {
            return CloudDispatcher.error(404, "err_not_found", "no person " + id);
        }
        if ("POST".equals(method) && p.length == 3 && p[2].equals("merge")) {
            try {
                for (String other : CloudDispatcher.form(request).getOrDefault("personIds", new ArrayList<>())) {
                    JsonObject merged = store.read(personFile(uid, other));
                    if (merged == null || other.equals(id)) {
                        continue;
                    }
                    person.getAsJsonArray("faces").addAll(merged.getAsJsonArray("faces"));
                    personFile(uid, other).delete();
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            store.write(personFile(uid, id), person);
            return CloudDispatcher.json(200, personView(uid, person));
        }
        if ("GET".equals(method) && p.length == 3 && p[2].equals("file")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement f : person.getAsJsonArray("faces")) {
                JsonObject n = byChecksum(uid, f.getAsJsonObject().get("fileChecksum").getAsString());
                if (n != null && !found.contains(n)) {
                    found.add(n);
                }
            }
            return filesBy(url, found, "personId", id, null);
        }
        if ("DELETE".equals(method) && p.length == 6 && p[2].equals("face") && p[4].equals("file")) {
            if (!removeFace(person, p[3], p[5])) {
                return CloudDispatcher.error(404, "err_not_found", "no face " + p[3] + " of " + id + " on " + p[5]);
            }
            store.write(personFile(uid, id), person);
            return new MockResponse().setResponseCode(204);
        }
        return CloudDispatcher.error(404, "err_not_found", "no person call " + method + " " + Arrays.toString(p));
    }

    private static JsonObject newPerson(String id) {
        JsonObject person = new JsonObject();
        person.addProperty("id", id);
        person.addProperty("name", "");
        person.addProperty("hidden", false);
        person.add("faces", new JsonArray());
        return person;
    }

    private static boolean removeFace(JsonObject person, String faceId, String checksum) {
        JsonArray kept = new JsonArray();
        boolean removed = false;
        for (JsonElement f : person.getAsJsonArray("faces")) {
            JsonObject face = f.getAsJsonObject();
            if (face.get("faceId").getAsString().equals(faceId)
                    && (checksum == null || face.get("fileChecksum").getAsString().equalsIgnoreCase(checksum))) {
                removed = true;
            } else {
                kept.add(face);
            }
        }
        person.add("faces", kept);
        return removed;
    }

    /** The person as the tag manager gives it: its faces, how many, and its first face as the picture. */
    private JsonObject personView(String uid, JsonObject person) {
        JsonObject v = new JsonObject();
        JsonArray faces = person.getAsJsonArray("faces");
        v.addProperty("id", person.get("id").getAsString());
        v.addProperty("name", person.get("name").getAsString());
        v.addProperty("hidden", person.get("hidden").getAsBoolean());
        v.addProperty("nbOccurrences", faces.size());
        JsonArray list = new JsonArray();
        for (JsonElement f : faces) {
            JsonObject face = new JsonObject();
            face.addProperty("faceId", f.getAsJsonObject().get("faceId").getAsString());
            face.addProperty("coordinates", f.getAsJsonObject().get("coordinates").getAsString());
            list.add(face);
        }
        v.add("faces", list);
        if (faces.size() > 0) {
            JsonObject first = faces.get(0).getAsJsonObject();
            JsonObject n = byChecksum(uid, first.get("fileChecksum").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("defaultFaceCoordinates", first.get("coordinates").getAsString());
            d.addProperty("defaultFaceFileChecksum", first.get("fileChecksum").getAsString());
            d.addProperty("contentToken", n == null ? "" : n.get("contentToken").getAsString());
            v.add("defaultFace", d);
        }
        return v;
    }

    private MockResponse personList(String uid, HttpUrl url, List<JsonObject> persons) {
        int count = PlaylistService.intParam(url, "count", DEFAULT_COUNT);
        int from = PlaylistService.intParam(url, "page", 0);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, from); i < persons.size() && i < (long) from + count; i++) {
            list.add(personView(uid, persons.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("persons", list);
        o.addProperty("nextPage", from + count < persons.size() ? String.valueOf(from + count) : null);
        return CloudDispatcher.json(200, o);
    }

    // ================================================================ search

    /** Handles {@code rest}, the path after {@code /search/user/<uid>/search}. */
    MockResponse search(RecordedRequest request, String uid, String rest) {
        if (!"GET".equals(request.getMethod())) {
            return CloudDispatcher.error(405, "err_method", "search is read with GET");
        }
        HttpUrl url = request.getRequestUrl();
        String term = url.queryParameter("term");
        if (term == null) {
            return CloudDispatcher.error(400, "err_bad_request", "a term is required");
        }
        term = term.trim().toLowerCase(Locale.ROOT);
        if (rest.equals("/suggestions")) {
            return suggestions(uid, term, PlaylistService.intParam(url, "count", 10));
        }
        if (!rest.isEmpty()) {
            return CloudDispatcher.error(404, "err_not_found", "no search call " + rest);
        }
        List<String> asked = new ArrayList<>();
        String categories = url.queryParameter("categories");
        if (categories != null) {
            for (String c : categories.split(",")) {
                if (!c.trim().isEmpty()) {
                    asked.add(c.trim());
                }
            }
        }
        String[] days = dayRange(url.queryParameter("dates"));
        Map<String, List<JsonObject>> found = new LinkedHashMap<>();
        for (String c : new String[]{"photo", "music", "document", "photo_album", "playlist"}) {
            found.put(c, new ArrayList<>());
        }
        for (JsonObject n : files(uid)) {
            String day = timelineDate(n).substring(0, 10);
            if (days != null && (day.compareTo(days[0]) < 0 || day.compareTo(days[1]) > 0)) {
                continue;
            }
            if (!matchesFile(n, term)) {
                continue;
            }
            String kind = kind(n);
            found.get(kind.equals("video") ? "photo" : kind).add(fileItem(n));
        }
        for (JsonObject p : playlists.playlists(uid)) {
            if (matches(p.get("name").getAsString(), term)) {
                String category = p.get("type").getAsString().equals("music") ? "playlist" : "photo_album";
                JsonObject item = new JsonObject();
                item.addProperty("id", p.get("uid").getAsString());
                item.addProperty("createdDate", p.get("creationDate").getAsString());
                item.addProperty("title", p.get("name").getAsString());
                item.addProperty("playlistName", p.get("name").getAsString());
                found.get(category).add(item);
            }
        }
        for (JsonObject c : collections.collections(uid)) {
            String name = c.has("name") && !c.get("name").isJsonNull() ? c.get("name").getAsString() : "";
            if (matches(name, term)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", c.get("id").getAsString());
                item.addProperty("createdDate", c.get("creationDate").getAsString());
                item.addProperty("title", name);
                item.addProperty("playlistName", name);
                found.get("photo_album").add(item);
            }
        }
        int offset = PlaylistService.intParam(url, "offset", 0);
        int limit = PlaylistService.intParam(url, "limit", DEFAULT_COUNT);
        JsonArray result = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : found.entrySet()) {
            if (asked.isEmpty() ? e.getValue().isEmpty() : !asked.contains(e.getKey())) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (int i = Math.max(0, offset); i < e.getValue().size() && i < (long) offset + limit; i++) {
                items.add(e.getValue().get(i));
            }
            JsonObject category = new JsonObject();
            category.addProperty("value", e.getKey());
            category.addProperty("total", e.getValue().size());
            category.add("items", items);
            result.add(category);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(CloudStore.GSON.toJson(result));
    }

    /** "yyyy-MM-dd" or "start_end" as the first and last day, or null for no date filter. */
    private static String[] dayRange(String dates) {
        if (dates == null || dates.trim().isEmpty()) {
            return null;
        }
        String[] parts = dates.trim().split("_");
        for (String d : parts) {
            if (!d.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new IllegalArgumentException("dates are yyyy-MM-dd or yyyy-MM-dd_yyyy-MM-dd: " + dates);
            }
        }
        return new String[]{parts[0], parts[parts.length - 1]};
    }

    private static boolean matches(String text, String term) {
        return term.isEmpty() || term.equals("*") || (text != null && text.toLowerCase(Locale.ROOT).contains(term));
    }

    private static boolean matchesFile(JsonObject n, String term) {
        if (matches(n.get("name").getAsString(), term) || matches(attribute(n, "title"), term)
                || matches(attribute(n, "artist"), term) || matches(attribute(n, "album"), term)) {
            return true;
        }
        for (JsonObject t : tags(n).values()) {
            if (matches(t.get("value").getAsString(), term)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject fileItem(JsonObject n) {
        JsonObject item = new JsonObject();
        item.addProperty("id", n.get("checksum").getAsString());
        item.addProperty("contentToken", n.get("contentToken").getAsString());
        item.addProperty("createdDate", epochMillis(timelineDate(n)));
        item.addProperty("mimeType", CloudDispatcher.mimeType(n));
        String title = attribute(n, "title");
        item.addProperty("title", title != null ? title : n.get("name").getAsString());
        String artist = attribute(n, "artist");
        if (artist != null) {
            item.addProperty("artist", artist);
        }
        JsonArray paths = new JsonArray();
        paths.add(reference(n));
        item.add("repoPaths", paths);
        return item;
    }

    /** A date as the search answers it: milliseconds since the epoch, as text (a day alone is its start, UTC). */
    private static String epochMillis(String date) {
        try {
            return String.valueOf(java.time.Instant.parse(date).toEpochMilli());
        } catch (java.time.format.DateTimeParseException e) {
            return String.valueOf(java.time.LocalDate.parse(date.substring(0, 10)).atStartOfDay(java.time.ZoneOffset.UTC)
                    .toInstant().toEpochMilli());
        }
    }

    /** Names and tags with a word that begins with the term, typed as the app's suggestion codes. */
    private MockResponse suggestions(String uid, String term, int count) {
        Map<String, Integer> found = new LinkedHashMap<>();
        for (JsonObject n : files(uid)) {
            String kind = kind(n);
            if (kind.equals("music")) {
                suggest(found, attribute(n, "title"), 30, term);
                suggest(found, attribute(n, "artist"), 31, term);
                suggest(found, attribute(n, "album"), 32, term);
                suggest(found, n.get("name").getAsString(), 34, term);
            } else if (kind.equals("document")) {
                suggest(found, n.get("name").getAsString(), 41, term);
            } else {
                for (JsonObject t : tags(n).values()) {
                    suggest(found, t.get("value").getAsString(), 10, term);
                }
                suggest(found, n.get("name").getAsString(), 14, term);
            }
        }
        for (JsonObject p : playlists.playlists(uid)) {
            suggest(found, p.get("name").getAsString(), p.get("type").getAsString().equals("music") ? 21 : 20, term);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : found.entrySet()) {
            if (list.size() >= count) {
                break;
            }
            JsonObject s = new JsonObject();
            s.addProperty("type", e.getValue());
            s.addProperty("suggestion", e.getKey());
            list.add(s);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(CloudStore.GSON.toJson(list));
    }

    private static void suggest(Map<String, Integer> found, String text, int type, String term) {
        if (text == null || text.isEmpty() || found.containsKey(text)) {
            return;
        }
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty() && word.startsWith(term)) {
                found.put(text, type);
                return;
            }
        }
    }
}
