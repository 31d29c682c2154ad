// Part of the cloud service replacement (test-side stand-in): the provisioning (WSG) end point calls.
package cloudservice;

import java.io.File;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * {@code /wsg/public/nab/v1/{account}/endpoints}: the account's end points (the devices it has
 * provisioned). GET answers an endpoints-get-response document computed from the end points the
 * store holds for the account (none before a device adds one); POST adds (or replaces, by id) the
 * end point of its XML body and PUT changes it, each answered with a status document (PUT's inside its
 * MODIFY-STATUS). The request
 * carries {@code Authorization: base64([authType|]account:token)} as the token call does.
 */
final class WsgEndpoints {

    private static final Pattern ENDPOINTS = Pattern.compile("^/wsg/public/nab/v1/([^/]+)/endpoints$");
    private static final String EP_NS = "http://www.vendor.example/xmlns/endpoints";
    private static final String F1_NS = "http://www.sync.example/xmlns/f1";
    private static final String SV_NS = "http://www.syncvendor.example/xmlns/sv";
    private static final Pattern TYPE = Pattern.compile("endpointtype=\"([^\"]*)\"");
    private static final Pattern ID = Pattern.compile("endpointid=\"([^\"]*)\"");
    private static final Pattern NAME = Pattern.compile("<(?:\\w+:)?name>([^<]*)</(?:\\w+:)?name>");
    private static final Pattern ATTRIBUTE = Pattern.compile("<(?:\\w+:)?attribute\\s+name=\"([^\"]*)\"\\s+value=\"([^\"]*)\"");

    private WsgEndpoints() {
    }

    /** The contacts (not deleted) that the contacts sync keeps for the account, over its databases. */
    private static int contacts(CloudStore store, String user) {
        int count = 0;
        File[] databases = new File(store.userDir(user), "contacts").listFiles();
        for (File database : databases == null ? new File[0] : databases) {
            for (JsonObject item : store.readAll(new File(database, "items"))) {
                if (!item.get("deleted").getAsBoolean()) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Whether the path is the end point call's. */
    static boolean matches(String path) {
        return ENDPOINTS.matcher(path).matches();
    }

    /** The answer to an end point call, computed from its account, its credential, its body and the store. */
    static MockResponse answer(RecordedRequest request, String path, CloudStore store) {
        Matcher m = ENDPOINTS.matcher(path);
        if (!m.matches()) {
            return CloudDispatcher.error(404, "err_not_found", "no end point call " + path);
        }
        String account = CloudDispatcher.decode(m.group(1));
        String user = CloudDispatcher.wsgUser(request, store);
        if (user == null) {
            return CloudDispatcher.error(401, "err_auth", "a valid access token of the account is required");
        }
        if (!account.equals(user)) {
            return CloudDispatcher.error(403, "err_forbidden", "not your account");
        }
        File file = new File(store.userDir(user), "endpoints.json");
        JsonObject endpoints = store.read(file);
        if (endpoints == null) {
            endpoints = new JsonObject();
        }
        String method = request.getMethod();
        if ("GET".equals(method)) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            xml.append("<ep:endpoints-get-response xmlns:ep=\"").append(EP_NS).append("\">");
            xml.append("<ep:f1account userid=\"").append(CloudDispatcher.escape(user)).append("\">");
            xml.append("<ep:endpoints itemcount=\"").append(endpoints.size()).append("\">");
            for (Map.Entry<String, com.google.gson.JsonElement> e : endpoints.entrySet()) {
                JsonObject endpoint = e.getValue().getAsJsonObject();
                xml.append("<ep:endpoint endpointtype=\"").append(CloudDispatcher.escape(endpoint.get("type").getAsString()))
                        .append("\" endpointid=\"").append(CloudDispatcher.escape(e.getKey())).append("\">");
                xml.append("<ep:name>").append(CloudDispatcher.escape(endpoint.get("name").getAsString())).append("</ep:name>");
                xml.append("<ep:attributes>");
                for (Map.Entry<String, com.google.gson.JsonElement> a : endpoint.getAsJsonObject("attributes").entrySet()) {
                    xml.append("<ep:attribute name=\"").append(CloudDispatcher.escape(a.getKey())).append("\" value=\"")
                            .append(CloudDispatcher.escape(a.getValue().getAsString())).append("\"/>");
                }
                // The server's count of the account's backed-up contacts, which a new phone offers to restore.
                xml.append("<ep:attribute name=\"contacts\" value=\"").append(contacts(store, user)).append("\"/>");
                xml.append("</ep:attributes></ep:endpoint>");
            }
            xml.append("</ep:endpoints></ep:f1account></ep:endpoints-get-response>");
            return CloudDispatcher.xml(200, xml.toString());
        }
        if (!"POST".equals(method) && !"PUT".equals(method)) {
            return CloudDispatcher.error(405, "err_method", "end points are read with GET, added with POST, changed with PUT");
        }
        String body = request.getBody().readUtf8();
        Matcher type = TYPE.matcher(body);
        Matcher id = ID.matcher(body);
        if (!type.find() || !id.find()) {
            return CloudDispatcher.error(400, "err_request", "an end point needs its type and id");
        }
        if ("PUT".equals(method) && !endpoints.has(id.group(1))) {
            return CloudDispatcher.error(404, "err_not_found", "no end point " + id.group(1));
        }
        JsonObject endpoint = new JsonObject();
        endpoint.addProperty("type", type.group(1));
        Matcher name = NAME.matcher(body);
        endpoint.addProperty("name", name.find() ? name.group(1) : "");
        JsonObject attributes = new JsonObject();
        Matcher attribute = ATTRIBUTE.matcher(body);
        while (attribute.find()) {
            attributes.addProperty(attribute.group(1), attribute.group(2));
        }
        endpoint.add("attributes", attributes);
        endpoints.add(id.group(1), endpoint);
        store.write(file, endpoints);
        String root = "POST".equals(method) ? "end-point-add-response" : "access-point-opers-response";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<f1:").append(root).append(" xmlns:f1=\"").append(F1_NS).append("\" xmlns:sv=\"").append(SV_NS)
                .append("\" userid=\"").append(CloudDispatcher.escape(user)).append("\">");
        String status = "<f1:status><sv:code>4000</sv:code><sv:msg>success</sv:msg></f1:status>";
        xml.append("POST".equals(method) ? status : "<f1:MODIFY-STATUS>" + status + "</f1:MODIFY-STATUS>");
        xml.append("</f1:").append(root).append(">");
        return CloudDispatcher.xml(200, xml.toString());
    }
}
