// Test-side stand-in of the cloud service: the contacts sync server (the NAB address), which keeps
// the contacts each device sends and answers with the changes the device does not have yet.
package cloudservice;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The contacts sync as the app's sync session speaks it: each request is one WBXML document
 * (version 2, public id "-//CALNEZO//DTD DevInf 1.2//EN", UTF-8) whose root holds one data store
 * element per database of the session. A data store names its database by its source reference
 * and the message number by its display name. The first data store of a database in a session
 * describes the client's content type (preferred receive and send types) and the properties it
 * supports; the server answers with the properties it keeps, which are all of them. Every later
 * data store holds items, one content capability element each, with the client's id (content
 * type element) and the server's id (content version element):
 * <ul>
 * <li>an item with a property whose display name is {@code status} is the client's status of a
 * server command, the code being the property's size;</li>
 * <li>an item with another property is an add (no server id) or a replace: the property's display
 * name is the MIME type, its name the data;</li>
 * <li>an item without a property is a delete.</li>
 * </ul>
 * The answer holds, per database, the status of each client change (with the server id given to
 * an added item) and the server's own changes that the device does not hold yet, as items in the
 * same form with the server id first. What each device holds is recorded per device key
 * ({@code x-vox-key}) once the device's status for it arrives; a first sync
 * ({@code x-vox-first-use}) starts the device over, so it gets every contact again.
 */
final class ContactsSync {

    // Element codes of the device information code page.
    static final int CTCAP = 5, CTTYPE = 6, DATASTORE = 7, DEVINF = 10, DISPLAYNAME = 12, MAXGUIDSIZE = 18,
            PROPNAME = 24, RX = 25, RXPREF = 26, MAXSIZE = 28, SOURCEREF = 29, TX = 33, TXPREF = 34, VERCT = 36,
            VERDTD = 37, PROPERTY = 43;
    static final String PUBLIC_ID = "-//CALNEZO//DTD DevInf 1.2//EN";
    static final String CONTENT_TYPE = "application/vnd.calnezo+wbxml";
    static final String STATUS = "status";

    private final CloudStore store;

    ContactsSync(CloudStore store) {
        this.store = store;
    }

    MockResponse handle(RecordedRequest request, String user) {
        if (!"POST".equals(request.getMethod())) {
            return null;
        }
        Node document = Wbxml.decode(request.getBody().clone().readByteArray());
        if (document.code != DEVINF) {
            throw new IllegalArgumentException("not a sync document");
        }
        String device = request.getHeader("x-vox-key");
        if (device == null || device.isEmpty()) {
            device = "device";
        }
        Node reply = new Node(DEVINF).add(new Node(VERDTD, "1.2"));
        synchronized (store) {
            for (Node in : document.all(DATASTORE)) {
                String db = in.text(SOURCEREF);
                if (db == null || db.isEmpty()) {
                    throw new IllegalArgumentException("a data store without its database");
                }
                Node out = new Node(DATASTORE).add(new Node(SOURCEREF, db));
                if (in.text(DISPLAYNAME) != null) {
                    out.add(new Node(DISPLAYNAME, in.text(DISPLAYNAME)));
                }
                if (in.first(RXPREF) != null || in.first(TXPREF) != null) {
                    // The description opens the database's session. On the device's first sync
                    // (a new or reinstalled client) it holds nothing, so everything is sent again.
                    if ("true".equalsIgnoreCase(request.getHeader("x-vox-first-use"))) {
                        store.write(new File(dbDir(user, CloudStore.safe(db)), "devices/" + CloudStore.safe(device) + ".json"),
                                emptyState());
                    }
                    // The server keeps every property the client names.
                    for (Node capability : in.all(CTCAP)) {
                        out.add(capability);
                    }
                } else {
                    sync(user, CloudStore.safe(device), CloudStore.safe(db), in, out);
                }
                reply.add(out);
            }
        }
        return new MockResponse().setHeader("Content-Type", CONTENT_TYPE)
                .setBody(new Buffer().write(Wbxml.encode(reply, PUBLIC_ID)));
    }

    private File dbDir(String user, String db) {
        return new File(store.userDir(user), "contacts/" + db);
    }

    private File itemFile(String user, String db, String serverId) {
        return new File(dbDir(user, db), "items/" + CloudStore.safe(serverId) + ".json");
    }

    /** Applies the client's items and statuses, then adds the server's changes for the device. */
    private void sync(String user, String device, String db, Node in, Node out) {
        File stateFile = new File(dbDir(user, db), "devices/" + device + ".json");
        JsonObject state = store.read(stateFile);
        if (state == null) {
            state = emptyState();
        }
        JsonObject held = state.getAsJsonObject("held");
        JsonObject pending = state.getAsJsonObject("pending");
        for (Node item : in.all(CTCAP)) {
            String clientId = item.text(CTTYPE);
            String serverId = emptyToNull(item.text(VERCT));
            Node property = item.first(PROPERTY);
            JsonObject stored = serverId == null ? null : store.read(itemFile(user, db, serverId));
            if (property == null) {
                // The client deleted the item.
                if (stored != null && !stored.get("deleted").getAsBoolean()) {
                    stored.addProperty("deleted", true);
                    stored.addProperty("version", nextVersion(user, db));
                    store.write(itemFile(user, db, serverId), stored);
                }
                if (serverId != null) {
                    held.remove(serverId);
                }
                out.add(item(serverId, clientId, true, STATUS, null, stored != null ? 200 : 211));
            } else if (STATUS.equals(property.text(DISPLAYNAME))) {
                // The client's status of a command we sent: what it now holds.
                int code = parseInt(property.text(MAXSIZE));
                JsonObject sent = serverId == null ? null : pending.getAsJsonObject(serverId);
                if (sent != null) {
                    pending.remove(serverId);
                    if (code >= 200 && code < 300) {
                        if (sent.get("deleted").getAsBoolean()) {
                            held.remove(serverId);
                        } else {
                            held.add(serverId, holding(clientId != null ? clientId : string(sent, "clientId"),
                                    sent.get("version").getAsLong()));
                        }
                    }
                }
            } else {
                // An add (no known server id) or a replace of the client's item.
                int code;
                if (stored == null) {
                    serverId = CloudStore.newId();
                    stored = new JsonObject();
                    stored.addProperty("serverId", serverId);
                    code = 201;
                } else {
                    code = 200;
                }
                String data = property.text(PROPNAME);
                // The client names the MIME type of the item, or leaves it to the database's type.
                stored.addProperty("type", property.text(DISPLAYNAME) == null ? "" : property.text(DISPLAYNAME));
                stored.addProperty("data", data == null ? "" : data);
                stored.addProperty("deleted", false);
                stored.addProperty("version", nextVersion(user, db));
                stored.addProperty("updatedBy", device);
                store.write(itemFile(user, db, serverId), stored);
                held.add(serverId, holding(clientId, stored.get("version").getAsLong()));
                out.add(item(serverId, clientId, true, STATUS, null, code));
            }
        }
        // The server's changes that the device does not hold and was not sent already.
        for (JsonObject stored : store.readAll(new File(dbDir(user, db), "items"))) {
            String serverId = stored.get("serverId").getAsString();
            if (pending.has(serverId)) {
                continue;
            }
            JsonObject holding = held.getAsJsonObject(serverId);
            boolean deleted = stored.get("deleted").getAsBoolean();
            long version = stored.get("version").getAsLong();
            if (deleted) {
                if (holding != null) {
                    out.add(item(serverId, string(holding, "clientId"), false, null, null, 0));
                    pending.add(serverId, sent(string(holding, "clientId"), version, true));
                }
            } else if (holding == null || holding.get("version").getAsLong() < version) {
                String clientId = holding == null ? null : string(holding, "clientId");
                String data = stored.get("data").getAsString();
                out.add(item(serverId, clientId, true, emptyToNull(string(stored, "type")), data,
                        data.getBytes(StandardCharsets.UTF_8).length));
                pending.add(serverId, sent(clientId, version, false));
            }
        }
        store.write(stateFile, state);
    }

    private long nextVersion(String user, String db) {
        File file = new File(dbDir(user, db), "version.json");
        JsonObject o = store.read(file);
        long version = (o == null ? 0 : o.get("version").getAsLong()) + 1;
        JsonObject next = new JsonObject();
        next.addProperty("version", version);
        store.write(file, next);
        return version;
    }

    /** The contacts of a user's database that are not deleted: server id to data. */
    Map<String, String> contacts(String user, String db) {
        Map<String, String> map = new java.util.LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject o : store.readAll(new File(dbDir(user, CloudStore.safe(db)), "items"))) {
                if (!o.get("deleted").getAsBoolean()) {
                    map.put(o.get("serverId").getAsString(), o.get("data").getAsString());
                }
            }
        }
        return map;
    }

    private static JsonObject emptyState() {
        JsonObject state = new JsonObject();
        state.add("held", new JsonObject());
        state.add("pending", new JsonObject());
        return state;
    }

    private static JsonObject holding(String clientId, long version) {
        JsonObject o = new JsonObject();
        o.addProperty("clientId", clientId);
        o.addProperty("version", version);
        return o;
    }

    private static JsonObject sent(String clientId, long version, boolean deleted) {
        JsonObject o = holding(clientId, version);
        o.addProperty("deleted", deleted);
        return o;
    }

    /**
     * One item of the answer: the server id, the client id (left out for an add), and a property
     * with the type, data and size (left out for a delete).
     */
    private static Node item(String serverId, String clientId, boolean withProperty, String type, String data,
            int size) {
        Node item = new Node(CTCAP).add(new Node(CTTYPE, serverId));
        if (clientId != null) {
            item.add(new Node(VERCT, clientId));
        }
        if (withProperty) {
            Node property = new Node(PROPERTY);
            if (type != null) {
                property.add(new Node(DISPLAYNAME, type));
            }
            property.add(new Node(PROPNAME, data));
            if (size > 0) {
                property.add(new Node(MAXSIZE, Integer.toString(size)));
            }
            item.add(property);
        }
        return item;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An element: its code, its text (null for an element without content) and its children. */
    static final class Node {
        final int code;
        String text;
        final List<Node> children = new ArrayList<>();

        Node(int code) {
            this.code = code;
        }

        Node(int code, String text) {
            this.code = code;
            this.text = text;
        }

        Node add(Node child) {
            children.add(child);
            return this;
        }

        Node first(int childCode) {
            for (Node c : children) {
                if (c.code == childCode) {
                    return c;
                }
            }
            return null;
        }

        List<Node> all(int childCode) {
            List<Node> list = new ArrayList<>();
            for (Node c : children) {
                if (c.code == childCode) {
                    list.add(c);
                }
            }
            return list;
        }

        String text(int childCode) {
            Node c = first(childCode);
            return c == null ? null : c.text;
        }
    }

    /** WBXML 1.2 reading and writing of element trees (one code page, no attributes written). */
    static final class Wbxml {
        private final byte[] bytes;
        private int pos;
        private byte[] strings = new byte[0];

        private Wbxml(byte[] bytes) {
            this.bytes = bytes;
        }

        static Node decode(byte[] bytes) {
            Wbxml r = new Wbxml(bytes);
            r.u8(); // version
            if (r.mb() == 0) {
                r.mb(); // public id given by its string table index
            }
            r.mb(); // charset: UTF-8 is assumed
            int length = r.mb();
            r.strings = java.util.Arrays.copyOfRange(bytes, r.pos, r.pos + length);
            r.pos += length;
            return r.element();
        }

        private int u8() {
            if (pos >= bytes.length) {
                throw new IllegalArgumentException("truncated WBXML document");
            }
            return bytes[pos++] & 0xFF;
        }

        private int mb() {
            int value = 0;
            int b;
            do {
                b = u8();
                value = (value << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0);
            return value;
        }

        private String cString(byte[] source, int start) {
            int end = start;
            while (end < source.length && source[end] != 0) {
                end++;
            }
            if (source == bytes) {
                pos = end + 1;
            }
            return new String(source, start, end - start, StandardCharsets.UTF_8);
        }

        private Node element() {
            int token = u8();
            while (token == 0x00) { // SWITCH_PAGE
                u8();
                token = u8();
            }
            Node node = new Node(token & 0x3F);
            if ((token & 0x80) != 0) {
                while (u8() != 0x01) {
                    // attributes are not used by the sync documents
                }
            }
            if ((token & 0x40) != 0) {
                StringBuilder text = null;
                while (true) {
                    int next = bytes[pos] & 0xFF;
                    if (next == 0x01) {
                        pos++;
                        break;
                    } else if (next == 0x00) {
                        pos += 2;
                    } else if (next == 0x03) {
                        pos++;
                        text = append(text, cString(bytes, pos));
                    } else if (next == 0x83) {
                        pos++;
                        text = append(text, cString(strings, mb()));
                    } else if (next == 0xC3) {
                        pos++;
                        int length = mb();
                        text = append(text, new String(bytes, pos, length, StandardCharsets.UTF_8));
                        pos += length;
                    } else if (next == 0x02) {
                        pos++;
                        text = append(text, new String(Character.toChars(mb())));
                    } else {
                        node.add(element());
                    }
                }
                node.text = text == null ? (node.children.isEmpty() ? "" : null) : text.toString();
            }
            return node;
        }

        private static StringBuilder append(StringBuilder b, String s) {
            return (b == null ? new StringBuilder() : b).append(s);
        }

        static byte[] encode(Node root, String publicId) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0x02);
            writeMb(out, 0);
            writeMb(out, 0);
            writeMb(out, 106);
            byte[] id = publicId.getBytes(StandardCharsets.UTF_8);
            writeMb(out, id.length);
            out.write(id, 0, id.length);
            write(out, root);
            return out.toByteArray();
        }

        private static void write(ByteArrayOutputStream out, Node node) {
            if (node.text == null && node.children.isEmpty()) {
                out.write(node.code);
                return;
            }
            out.write(node.code | 0x40);
            if (node.text != null) {
                out.write(0x03);
                byte[] b = node.text.getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
                out.write(0x00);
            }
            for (Node c : node.children) {
                write(out, c);
            }
            out.write(0x01);
        }

        private static void writeMb(ByteArrayOutputStream out, int value) {
            byte[] b = new byte[5];
            int i = 0;
            do {
                b[i++] = (byte) (value & 0x7F);
                value >>>= 7;
            } while (value != 0);
            while (i > 1) {
                out.write(b[--i] | 0x80);
            }
            out.write(b[0]);
        }
    }
}
