// Test-side stand-in of the cloud service: the playlists of the storage extension (XML), kept per user.
package cloudservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The playlists at {@code <dvAddr>user/<uid>/playlist}: POST creates one from the posted
 * playlistDefinition document, GET lists them (type, start counted from 1, count, sort), and
 * {@code /playlist/<id>} reads (GET), updates (POST: name and paths; {@code /metadata}: name, type
 * and attributes) or deletes (DELETE) one; {@code /playlist/<id>/list} gives its elements, the
 * stored files its repository paths name. A playlist's paths are {@code <repository>:<path>} of
 * files or folders; its valid path count is how many of them name stored files now.
 * <pre>
 * root/users/&lt;uid&gt;/playlists/&lt;id&gt;.json   {uid, name, type, creationDate, lastModifiedDate,
 *                                        repositoryPaths, attributedRepositoryPaths,
 *                                        clientAttributes, systemAttributes}
 * </pre>
 */
final class PlaylistService {

    static final String NS = "http://playlist.dv.bridato.com/ns/1.0";
    static final String ALT_NS = "http://alternate.bridato.com/ns/1.0";

    private final CloudService service;
    private final CloudStore store;

    PlaylistService(CloudService service, CloudStore store) {
        this.service = service;
        this.store = store;
    }

    private File dir(String uid) {
        return new File(store.userDir(uid), "playlists");
    }

    private File file(String uid, String id) {
        return new File(dir(uid), CloudStore.safe(id) + ".json");
    }

    /** The playlists of the user, for other services (search): every stored definition. */
    List<JsonObject> playlists(String uid) {
        return store.readAll(dir(uid));
    }

    /** Handles {@code rest}, the path after {@code /dv/user/<uid>/playlist} (or {@code /playlists}). */
    MockResponse handle(RecordedRequest request, String uid, String rest) throws Exception {
        String method = request.getMethod();
        String[] parts = rest.isEmpty() || rest.equals("/") ? new String[0] : rest.substring(1).split("/");
        if (parts.length == 0) {
            if ("POST".equals(method)) {
                return create(request, uid);
            }
            if ("GET".equals(method)) {
                return list(request.getRequestUrl(), uid);
            }
            return CloudDispatcher.error(405, "err_method", "playlists: GET to list, POST to create");
        }
        String id = CloudDispatcher.decode(parts[0]);
        JsonObject playlist = store.read(file(uid, id));
        if (playlist == null) {
            return CloudDispatcher.error(404, "err_playlist_not_found", "no playlist " + id);
        }
        if (parts.length == 1) {
            switch (method) {
                case "GET":
                    return CloudDispatcher.xml(200, definition(uid, playlist));
                case "DELETE":
                    if (!file(uid, id).delete()) {
                        return CloudDispatcher.error(500, "err_server", "cannot delete " + id);
                    }
                    return new MockResponse().setResponseCode(204);
                case "POST":
                case "PUT":
                    return update(request, uid, playlist, false);
                default:
                    return CloudDispatcher.error(405, "err_method", "playlist: GET, POST or DELETE");
            }
        }
        if (parts.length == 2 && parts[1].equals("metadata") && ("POST".equals(method) || "PUT".equals(method))) {
            return update(request, uid, playlist, true);
        }
        if (parts.length == 2 && parts[1].equals("list") && "GET".equals(method)) {
            return elements(request.getRequestUrl(), uid, playlist);
        }
        return CloudDispatcher.error(404, "err_not_found", "no playlist call " + method + " " + rest);
    }

    // ---------------------------------------------------------------- calls

    private MockResponse create(RecordedRequest request, String uid) throws Exception {
        Element root = parse(request);
        String name = text(root, "name");
        if (name == null || name.trim().isEmpty()) {
            return CloudDispatcher.error(400, "err_illegalargument", "a playlist needs a name");
        }
        String type = text(root, "type");
        String now = CloudStore.iso(System.currentTimeMillis());
        JsonObject p = new JsonObject();
        p.addProperty("uid", CloudStore.newId());
        p.addProperty("name", name.trim());
        p.addProperty("type", type == null || type.isEmpty() ? "image-video" : type);
        p.addProperty("creationDate", now);
        p.addProperty("lastModifiedDate", now);
        p.add("repositoryPaths", paths(root));
        p.add("attributedRepositoryPaths", attributes(root, "attributedRepositoryPath"));
        p.add("clientAttributes", attributes(root, "clientAttribute"));
        p.add("systemAttributes", attributes(root, "systemAttribute"));
        store.write(file(uid, p.get("uid").getAsString()), p);
        return CloudDispatcher.xml(201, definition(uid, p));
    }

    /**
     * The update: the name when given; with metadata, the type and the attribute lists the
     * document carries; else the repository paths (the document's list replaces the old one).
     */
    private MockResponse update(RecordedRequest request, String uid, JsonObject p, boolean metadata) throws Exception {
        Element root = parse(request);
        String name = text(root, "name");
        if (name != null && !name.trim().isEmpty()) {
            p.addProperty("name", name.trim());
        }
        if (metadata) {
            String type = text(root, "type");
            if (type != null && !type.isEmpty()) {
                p.addProperty("type", type);
            }
            if (!children(root, "clientAttribute").isEmpty()) {
                p.add("clientAttributes", attributes(root, "clientAttribute"));
            }
            if (!children(root, "systemAttribute").isEmpty()) {
                p.add("systemAttributes", attributes(root, "systemAttribute"));
            }
        } else {
            p.add("repositoryPaths", paths(root));
            if (!children(root, "attributedRepositoryPath").isEmpty()) {
                p.add("attributedRepositoryPaths", attributes(root, "attributedRepositoryPath"));
            }
        }
        p.addProperty("lastModifiedDate", CloudStore.iso(System.currentTimeMillis()));
        store.write(file(uid, p.get("uid").getAsString()), p);
        return CloudDispatcher.xml(200, definition(uid, p));
    }

    /** One page of the user's playlists of the type, in the order the sort names. */
    private MockResponse list(HttpUrl url, String uid) {
        String type = url.queryParameter("type");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : playlists(uid)) {
            if (typeMatches(type, p.get("type").getAsString())) {
                all.add(p);
            }
        }
        all.sort(order(url.queryParameter("sort")));
        int start = Math.max(1, intParam(url, "start", 1)) - 1;
        int count = intParam(url, "count", all.size());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<playlistDefinitions xmlns=\"").append(NS).append("\" xmlns:a=\"").append(ALT_NS)
                .append("\" totalCount=\"").append(all.size()).append("\">\n");
        for (int i = Math.max(0, start); i < all.size() && i < (long) start + count; i++) {
            xml.append(definitionElement(uid, all.get(i), false));
        }
        return CloudDispatcher.xml(200, xml.append("</playlistDefinitions>\n").toString());
    }

    /** The playlist's elements: each stored file its paths name, in path order, one page. */
    private MockResponse elements(HttpUrl url, String uid, JsonObject p) {
        List<JsonObject> files = files(uid, p);
        int start = Math.max(1, intParam(url, "start", 1)) - 1;
        int count = intParam(url, "count", files.size());
        String base = service.baseUrl() + "dv/user/" + CloudDispatcher.encode(uid) + "/playlist/" + p.get("uid").getAsString();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<playlist xmlns=\"").append(NS).append("\" xmlns:a=\"").append(ALT_NS)
                .append("\" totalCount=\"").append(files.size()).append("\">\n");
        xml.append("  <link rel=\"self\">").append(CloudDispatcher.escape(base)).append("</link>\n");
        for (int i = Math.max(0, start); i < files.size() && i < (long) start + count; i++) {
            JsonObject n = files.get(i);
            String name = n.get("name").getAsString();
            int dot = name.lastIndexOf('.');
            String mime = CloudDispatcher.mimeType(n);
            String fileUrl = service.dispatcher().fileUrl(uid, n);
            xml.append("  <playlistElement>\n");
            xml.append("    <link rel=\"content\" a:mimeType=\"").append(CloudDispatcher.escape(mime)).append("\">")
                    .append(CloudDispatcher.escape(fileUrl)).append("</link>\n");
            xml.append("    <repositoryPath>").append(CloudDispatcher.escape(n.get("repository").getAsString() + ":" + n.get("path").getAsString()))
                    .append("</repositoryPath>\n");
            xml.append("    <filename>").append(CloudDispatcher.escape(name)).append("</filename>\n");
            xml.append("    <mimeType>").append(CloudDispatcher.escape(mime)).append("</mimeType>\n");
            xml.append("    <contentToken>").append(CloudDispatcher.escape(n.get("contentToken").getAsString())).append("</contentToken>\n");
            xml.append("    <uri>").append(CloudDispatcher.escape(fileUrl)).append("</uri>\n");
            xml.append("    <checksum>").append(CloudDispatcher.escape(n.get("checksum").getAsString())).append("</checksum>\n");
            xml.append("    <size>").append(n.get("size").getAsLong()).append("</size>\n");
            xml.append("    <order>").append(i).append("</order>\n");
            if (dot > 0) {
                xml.append("    <extension>").append(CloudDispatcher.escape(name.substring(dot + 1))).append("</extension>\n");
            }
            xml.append("  </playlistElement>\n");
        }
        return CloudDispatcher.xml(200, xml.append("</playlist>\n").toString());
    }

    // ---------------------------------------------------------------- playlist contents

    /** The stored files (not trashed) that the playlist's paths name: a file, or every file under a folder. */
    List<JsonObject> files(String uid, JsonObject p) {
        List<JsonObject> files = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("repositoryPaths")) {
            String full = e.getAsJsonObject().get("path").getAsString();
            int colon = full.indexOf(":/");
            if (colon <= 0) {
                continue;
            }
            String repo = full.substring(0, colon);
            String path = full.substring(colon + 1);
            String folder = path.endsWith("/") ? path : path + "/";
            for (JsonObject n : store.nodes(uid, repo)) {
                if (n.get("deleted").getAsBoolean() || files.contains(n)) {
                    continue;
                }
                String np = n.get("path").getAsString();
                if (np.equals(path) || np.startsWith(folder)) {
                    files.add(n);
                }
            }
        }
        return files;
    }

    /** How many of the playlist's paths name stored files now. */
    private int validPathCount(String uid, JsonObject p) {
        int valid = 0;
        for (JsonElement e : p.getAsJsonArray("repositoryPaths")) {
            JsonObject one = new JsonObject();
            JsonArray single = new JsonArray();
            single.add(e);
            one.add("repositoryPaths", single);
            if (!files(uid, one).isEmpty()) {
                valid++;
            }
        }
        return valid;
    }

    private String definition(String uid, JsonObject p) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + definitionElement(uid, p, true);
    }

    private String definitionElement(String uid, JsonObject p, boolean namespaces) {
        String id = p.get("uid").getAsString();
        String type = p.get("type").getAsString();
        String self = service.baseUrl() + "dv/user/" + CloudDispatcher.encode(uid) + "/playlist/" + id;
        StringBuilder x = new StringBuilder("<playlistDefinition");
        if (namespaces) {
            x.append(" xmlns=\"").append(NS).append("\" xmlns:a=\"").append(ALT_NS).append('"');
        }
        x.append(">\n");
        x.append("  <uid>").append(CloudDispatcher.escape(id)).append("</uid>\n");
        x.append("  <owner><lcid>").append(CloudDispatcher.escape(uid)).append("</lcid></owner>\n");
        x.append("  <name>").append(CloudDispatcher.escape(p.get("name").getAsString())).append("</name>\n");
        x.append("  <type>").append(CloudDispatcher.escape(type)).append("</type>\n");
        x.append("  <mimeTypeRegex>").append(CloudDispatcher.escape(mimeTypeRegex(type))).append("</mimeTypeRegex>\n");
        x.append("  <uri>").append(CloudDispatcher.escape(self)).append("</uri>\n");
        x.append("  <creationDate>").append(p.get("creationDate").getAsString()).append("</creationDate>\n");
        x.append("  <lastModifiedDate>").append(p.get("lastModifiedDate").getAsString()).append("</lastModifiedDate>\n");
        x.append("  <validPathCount>").append(validPathCount(uid, p)).append("</validPathCount>\n");
        for (JsonElement e : p.getAsJsonArray("repositoryPaths")) {
            JsonObject r = e.getAsJsonObject();
            x.append("  <repositoryPath pathId=\"").append(CloudDispatcher.escape(r.get("pathId").getAsString())).append("\">")
                    .append(CloudDispatcher.escape(r.get("path").getAsString())).append("</repositoryPath>\n");
        }
        attributeElements(x, "attributedRepositoryPath", p.getAsJsonArray("attributedRepositoryPaths"));
        attributeElements(x, "systemAttribute", p.getAsJsonArray("systemAttributes"));
        attributeElements(x, "clientAttribute", p.getAsJsonArray("clientAttributes"));
        x.append("  <link rel=\"self\">").append(CloudDispatcher.escape(self)).append("</link>\n");
        x.append("  <link rel=\"content\">").append(CloudDispatcher.escape(self + "/list")).append("</link>\n");
        return x.append("</playlistDefinition>\n").toString();
    }

    private static void attributeElements(StringBuilder x, String element, JsonArray list) {
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject();
            x.append("  <").append(element).append(" name=\"").append(CloudDispatcher.escape(a.get("name").getAsString()))
                    .append("\">").append(CloudDispatcher.escape(a.get("value").getAsString()))
                    .append("</").append(element).append(">\n");
        }
    }

    private static String mimeTypeRegex(String type) {
        switch (type) {
            case "image":
                return "image/.*";
            case "video":
                return "video/.*";
            case "music":
                return "audio/.*";
            default:
                return "(image|video)/.*";
        }
    }

    /** A listing of "image-video" (or none) takes every photo and video playlist. */
    private static boolean typeMatches(String asked, String type) {
        if (asked == null || asked.isEmpty() || asked.equals(type)) {
            return true;
        }
        return asked.equals("image-video") && (type.equals("image") || type.equals("video"));
    }

    /** The order a sort parameter names: "field+asc|desc" pairs, comma separated. */
    private static Comparator<JsonObject> order(String sort) {
        Comparator<JsonObject> order = Comparator.comparing(p -> p.get("creationDate").getAsString());
        if (sort == null || sort.trim().isEmpty()) {
            return order;
        }
        Comparator<JsonObject> result = null;
        for (String key : sort.split(",")) {
            String[] fieldAndWay = key.trim().split("[ +]");
            String field = fieldAndWay[0];
            if (!field.equals("name") && !field.equals("creationDate") && !field.equals("lastModifiedDate")) {
                continue;
            }
            Comparator<JsonObject> c = field.equals("name")
                    ? Comparator.comparing(p -> p.get("name").getAsString().toLowerCase(Locale.ROOT))
                    : Comparator.comparing(p -> p.get(field).getAsString());
            if (fieldAndWay.length > 1 && fieldAndWay[1].equalsIgnoreCase("desc")) {
                c = c.reversed();
            }
            result = result == null ? c : result.thenComparing(c);
        }
        return result == null ? order : result;
    }

    static int intParam(HttpUrl url, String name, int fallback) {
        String v = url.queryParameter(name);
        if (v == null || v.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a number: " + v);
        }
    }

    // ---------------------------------------------------------------- the posted document

    private static Element parse(RecordedRequest request) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        byte[] body = request.getBody().clone().readByteArray();
        if (body.length == 0) {
            throw new IllegalArgumentException("a playlistDefinition document is required");
        }
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        Element root = doc.getDocumentElement();
        if (!"playlistDefinition".equals(localName(root))) {
            throw new IllegalArgumentException("not a playlistDefinition: " + root.getNodeName());
        }
        return root;
    }

    private static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName().replaceFirst("^.*:", "");
    }

    private static List<Element> children(Element root, String name) {
        List<Element> list = new ArrayList<>();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(localName(n))) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static String text(Element root, String name) {
        List<Element> list = children(root, name);
        return list.isEmpty() ? null : list.get(0).getTextContent();
    }

    /** The repositoryPath children: each "<repository>:<path>", with a path id the service gives. */
    private static JsonArray paths(Element root) {
        JsonArray paths = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Element e : children(root, "repositoryPath")) {
            String path = e.getTextContent().trim();
            if (path.isEmpty() || seen.contains(path)) {
                continue;
            }
            if (!path.contains(":/")) {
                throw new IllegalArgumentException("a repository path is <repository>:/<path>: " + path);
            }
            seen.add(path);
            JsonObject r = new JsonObject();
            r.addProperty("path", path);
            r.addProperty("pathId", CloudStore.sha256(path.getBytes(java.nio.charset.StandardCharsets.UTF_8)).substring(0, 16));
            paths.add(r);
        }
        return paths;
    }

    /** Children like {@code <clientAttribute name="n">value</clientAttribute>} as {name, value} pairs. */
    private static JsonArray attributes(Element root, String element) {
        JsonArray list = new JsonArray();
        for (Element e : children(root, element)) {
            JsonObject a = new JsonObject();
            a.addProperty("name", e.getAttribute("name"));
            a.addProperty("value", e.getTextContent());
            list.add(a);
        }
        return list;
    }
}
