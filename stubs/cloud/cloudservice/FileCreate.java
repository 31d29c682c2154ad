// Part of the cloud service replacement (test-side stand-in): the storage's file create with its content.
package cloudservice;

import java.io.ByteArrayInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * {@code POST /dv/user/{uid}/repository/{repo}/file?conflictSolve=copy}: a file created with its content in one request,
 * as the app's uploads send a file that fits in one chunk. The multipart body holds a "files" part, the file's
 * metadata (a files document: name, parentPath, size, checksum, system and client attributes), and a part named by
 * the content's checksum with the content. The file is stored at once (a name taken by other content gets a copy's
 * name with conflictSolve=copy) and the answer is 201 with a files document that describes the stored file.
 */
final class FileCreate {

    private static final String DV_NS = "http://dv.bridato.com/ns/1.0";
    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");

    private FileCreate() {
    }

    static MockResponse answer(RecordedRequest request, String uid, String repo, CloudStore store, CloudDispatcher dispatcher)
            throws java.io.IOException {
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type != null ? type.parameter("boundary") : null;
        if (boundary == null) {
            return CloudDispatcher.error(400, "err_multipart", "a multipart body is required");
        }
        Element file = null;
        byte[] content = null;
        String contentPart = null;
        try (MultipartReader reader = new MultipartReader(request.getBody().clone(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                Matcher name = PART_NAME.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                String partName = name.find() ? name.group(1) : null;
                byte[] bytes = part.body().readByteArray();
                if ("files".equals(partName) && file == null) {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    factory.setNamespaceAware(true);
                    try {
                        file = child(factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes)).getDocumentElement(), "file");
                    } catch (org.xml.sax.SAXException | javax.xml.parsers.ParserConfigurationException e) {
                        throw new IllegalArgumentException("the files part is no files document", e);
                    }
                } else {
                    content = bytes;
                    contentPart = partName;
                }
            }
        }
        if (file == null || content == null) {
            return CloudDispatcher.error(400, "err_multipart", "the files part and the content part are required");
        }
        String name = text(file, "name");
        if (name == null || name.isEmpty() || name.contains("/")) {
            return CloudDispatcher.error(400, "err_name", "a file needs a name");
        }
        String checksum = text(file, "checksum");
        JsonObject node = store.storeFile(uid, repo, text(file, "parentPath"), name, content,
                checksum == null || checksum.isEmpty() ? contentPart : checksum, attributes(file, "systemAttribute"),
                attributes(file, "clientAttribute"), "copy".equals(request.getRequestUrl().queryParameter("conflictSolve")));
        return CloudDispatcher.xml(201, "<files xmlns=\"" + DV_NS + "\">" + fileXml(uid, node, dispatcher) + "</files>");
    }

    /** The stored node as a files document's file element. */
    private static String fileXml(String uid, JsonObject node, CloudDispatcher dispatcher) {
        String name = node.get("name").getAsString();
        int dot = name.lastIndexOf('.');
        StringBuilder xml = new StringBuilder("<file>");
        element(xml, "name", name);
        element(xml, "extension", dot > 0 ? name.substring(dot + 1) : "");
        element(xml, "parentPath", node.get("parentPath").getAsString());
        element(xml, "repository", node.get("repository").getAsString());
        element(xml, "uri", dispatcher.fileUrl(uid, node));
        element(xml, "size", node.get("size").getAsString());
        element(xml, "contentToken", node.get("contentToken").getAsString());
        element(xml, "checksum", node.get("checksum").getAsString());
        for (String kind : new String[]{"systemAttribute", "clientAttribute"}) {
            for (JsonElement a : node.getAsJsonArray(kind)) {
                xml.append('<').append(kind).append(" name=\"").append(CloudDispatcher.escape(a.getAsJsonObject().get("@name").getAsString()))
                        .append("\">").append(CloudDispatcher.escape(a.getAsJsonObject().get("$").getAsString())).append("</").append(kind).append('>');
            }
        }
        element(xml, "versionCreated", node.get("versionCreated").getAsString());
        return xml.append("</file>").toString();
    }

    private static void element(StringBuilder xml, String name, String value) {
        xml.append('<').append(name).append('>').append(CloudDispatcher.escape(value)).append("</").append(name).append('>');
    }

    /** The named attributes of the metadata as the store keeps them: [{"@name": name, "$": value}]. */
    private static JsonArray attributes(Element file, String kind) {
        JsonArray attributes = new JsonArray();
        for (Node n = file.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && kind.equals(n.getLocalName())) {
                JsonObject a = new JsonObject();
                a.addProperty("@name", ((Element) n).getAttribute("name"));
                a.addProperty("$", n.getTextContent());
                attributes.add(a);
            }
        }
        return attributes;
    }

    private static Element child(Element parent, String name) {
        if (parent != null && name.equals(parent.getLocalName())) {
            return parent;
        }
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null || e == parent ? null : e.getTextContent().trim();
    }
}
