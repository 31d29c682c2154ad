// Test-side stand-in of the cloud service: the folder that holds what the app sends to it.
package cloudservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps every account's data in a folder: tokens, repositories with their files (content and
 * metadata) and shares. Each record is one JSON file, each file's content is kept under
 * its content token, so a restart of the service over the same folder finds everything again.
 * <pre>
 * root/tokens/access/&lt;token&gt;.json     {user, expires}
 * root/tokens/refresh/&lt;token&gt;.json    {user}
 * root/users/&lt;uid&gt;/repos/&lt;repo&gt;/nodes/&lt;nodeId&gt;.json   file metadata
 * root/users/&lt;uid&gt;/repos/&lt;repo&gt;/version                  repository version (etag)
 * root/content/&lt;contentToken&gt;           the bytes of an uploaded file
 * root/shares/&lt;shareUid&gt;.json
 * </pre>
 */
public final class CloudStore {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File root;

    public CloudStore(File root) {
        this.root = root;
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IllegalStateException("cannot create the store folder " + root);
        }
    }

    public File getRoot() {
        return root;
    }

    // ---------------------------------------------------------------- records

    synchronized JsonObject read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    synchronized void write(File file, JsonObject value) {
        writeBytes(file, GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    synchronized void writeBytes(File file, byte[] bytes) {
        File parent = file.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IllegalStateException("cannot create " + parent);
        }
        try {
            File tmp = new File(parent, file.getName() + ".tmp");
            Files.write(tmp.toPath(), bytes);
            Files.move(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING,
                    java.nio.file.StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    synchronized List<JsonObject> readAll(File dir) {
        List<JsonObject> list = new ArrayList<>();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                list.add(read(f));
            }
        }
        return list;
    }

    /** A name usable as a file name: anything but letters, digits, '-', '_' and '.' is escaped. */
    static String safe(String name) {
        StringBuilder b = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.') {
                b.append(c);
            } else {
                b.append('%').append(String.format("%04x", (int) c));
            }
        }
        String s = b.toString();
        return s.startsWith(".") ? "%002e" + s.substring(1) : s;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String sha256(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- tokens

    /** A new refresh token for the user (the sign-in step). */
    String issueRefreshToken(String user) {
        String token = "rt-" + newId();
        JsonObject o = new JsonObject();
        o.addProperty("user", user);
        write(new File(root, "tokens/refresh/" + token + ".json"), o);
        return token;
    }

    /** The user of a refresh token, or null when the service never issued it. */
    String userOfRefreshToken(String token) {
        if (token == null || !token.matches("[A-Za-z0-9-]+")) {
            return null;
        }
        JsonObject o = read(new File(root, "tokens/refresh/" + token + ".json"));
        return o == null ? null : o.get("user").getAsString();
    }

    /** A new access token for the user, valid for the given seconds. */
    String issueAccessToken(String user, long seconds) {
        String token = "at-" + newId();
        JsonObject o = new JsonObject();
        o.addProperty("user", user);
        o.addProperty("expires", System.currentTimeMillis() + seconds * 1000L);
        write(new File(root, "tokens/access/" + token + ".json"), o);
        return token;
    }

    /** The user of a live access token, or null when it is unknown or expired. */
    String userOfAccessToken(String token) {
        if (token == null || !token.matches("[A-Za-z0-9-]+")) {
            return null;
        }
        JsonObject o = read(new File(root, "tokens/access/" + token + ".json"));
        if (o == null || o.get("expires").getAsLong() < System.currentTimeMillis()) {
            return null;
        }
        return o.get("user").getAsString();
    }

    // ---------------------------------------------------------------- repositories and files

    File userDir(String uid) {
        return new File(root, "users/" + safe(uid));
    }

    File repoDir(String uid, String repo) {
        return new File(userDir(uid), "repos/" + safe(repo));
    }

    /** The repositories of the user: those that hold files, and the default one. */
    List<String> repositories(String uid, String defaultRepo) {
        List<String> names = new ArrayList<>();
        names.add(defaultRepo);
        File[] dirs = new File(userDir(uid), "repos").listFiles(File::isDirectory);
        if (dirs != null) {
            java.util.Arrays.sort(dirs);
            for (File d : dirs) {
                JsonObject info = read(new File(d, "repository.json"));
                String name = info != null ? info.get("name").getAsString() : d.getName();
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /** The repository's version: it grows with every change, and is the etag of its listing. */
    synchronized long repositoryVersion(String uid, String repo) {
        JsonObject info = read(new File(repoDir(uid, repo), "repository.json"));
        return info == null ? 0 : info.get("version").getAsLong();
    }

    private synchronized long bumpVersion(String uid, String repo) {
        File f = new File(repoDir(uid, repo), "repository.json");
        JsonObject info = read(f);
        if (info == null) {
            info = new JsonObject();
            info.addProperty("name", repo);
            info.addProperty("version", 0L);
        }
        long v = info.get("version").getAsLong() + 1;
        info.addProperty("version", v);
        write(f, info);
        return v;
    }

    /**
     * Stores an uploaded file. A file of the same path is replaced (its node keeps its id and
     * gets a new version); with conflictSolve=copy an existing path with other content gets a
     * new name "name(1).ext".
     */
    public synchronized JsonObject storeFile(String uid, String repo, String parentPath, String name,
                                      byte[] content, String declaredChecksum, JsonArray systemAttributes,
                                      JsonArray clientAttributes, boolean copyOnConflict) {
        String checksum = sha256(content);
        // A declared SHA-256 or MD5 sum must match what arrived; other sums are kept as given.
        if (declaredChecksum != null && ((declaredChecksum.matches("[0-9a-fA-F]{64}") && !declaredChecksum.equalsIgnoreCase(checksum))
                || (declaredChecksum.matches("[0-9a-fA-F]{32}") && !declaredChecksum.equalsIgnoreCase(md5(content))))) {
            throw new IllegalArgumentException("checksum mismatch");
        }
        String parent = normalizeFolder(parentPath);
        JsonObject existing = findByPath(uid, repo, parent + name);
        if (existing != null && copyOnConflict && !existing.get("deleted").getAsBoolean()
                && !checksum.equals(existing.get("sha256").getAsString())) {
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            int n = 1;
            while (findByPath(uid, repo, parent + base + "(" + n + ")" + ext) != null) {
                n++;
            }
            name = base + "(" + n + ")" + ext;
            existing = null;
        }
        String contentToken = "ct-" + checksum.substring(0, 32);
        writeBytes(new File(root, "content/" + contentToken), content);
        long version = bumpVersion(uid, repo);
        JsonObject node = existing != null ? existing : new JsonObject();
        if (existing == null) {
            node.addProperty("nodeId", newId());
            node.addProperty("fileVersion", 0);
        }
        node.addProperty("name", name);
        node.addProperty("parentPath", parent);
        node.addProperty("path", parent + name);
        node.addProperty("repository", repo);
        node.addProperty("size", content.length);
        node.addProperty("checksum", declaredChecksum != null && !declaredChecksum.isEmpty() ? declaredChecksum : checksum);
        node.addProperty("sha256", checksum);
        node.addProperty("contentToken", contentToken);
        node.addProperty("fileVersion", node.get("fileVersion").getAsInt() + 1);
        node.addProperty("repositoryVersion", version);
        node.addProperty("versionCreated", iso(System.currentTimeMillis()));
        node.addProperty("deleted", false);
        node.add("systemAttribute", withSize(content, AudioTags.withTags(content, systemAttributes != null ? systemAttributes : new JsonArray())));
        node.add("clientAttribute", clientAttributes != null ? clientAttributes : new JsonArray());
        write(nodeFile(uid, repo, node.get("nodeId").getAsString()), node);
        return node;
    }

    /**
     * The attributes given, with a picture's width and height (the service reads them from the stored image) as
     * {@code Width} and {@code Height}, unless the uploader gave them; content that is no picture adds nothing.
     */
    private static JsonArray withSize(byte[] content, JsonArray attributes) {
        for (com.google.gson.JsonElement e : attributes) {
            if ("Width".equalsIgnoreCase(e.getAsJsonObject().get("@name").getAsString())) {
                return attributes;
            }
        }
        try (javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(new java.io.ByteArrayInputStream(content))) {
            java.util.Iterator<javax.imageio.ImageReader> readers = javax.imageio.ImageIO.getImageReaders(in);
            if (readers.hasNext()) {
                javax.imageio.ImageReader reader = readers.next();
                reader.setInput(in);
                String[][] size = {{"Width", String.valueOf(reader.getWidth(0))}, {"Height", String.valueOf(reader.getHeight(0))}};
                for (String[] attribute : size) {
                    JsonObject a = new JsonObject();
                    a.addProperty("@name", attribute[0]);
                    a.addProperty("$", attribute[1]);
                    attributes.add(a);
                }
            }
        } catch (IOException | RuntimeException notAPicture) {
            // no size to add
        }
        return attributes;
    }

    private File nodeFile(String uid, String repo, String nodeId) {
        return new File(repoDir(uid, repo), "nodes/" + safe(nodeId) + ".json");
    }

    /** Every node of the repository, deleted ones included (they are the listing's deletes). */
    List<JsonObject> nodes(String uid, String repo) {
        return readAll(new File(repoDir(uid, repo), "nodes"));
    }

    JsonObject findByPath(String uid, String repo, String path) {
        for (JsonObject n : nodes(uid, repo)) {
            if (n.get("path").getAsString().equals(path)) {
                return n;
            }
        }
        return null;
    }

    JsonObject findByContentToken(String uid, String token) {
        File[] repos = new File(userDir(uid), "repos").listFiles(File::isDirectory);
        if (repos != null) {
            for (File r : repos) {
                for (JsonObject n : readAll(new File(r, "nodes"))) {
                    if (token.equals(n.get("contentToken").getAsString()) && !n.get("deleted").getAsBoolean()) {
                        return n;
                    }
                }
            }
        }
        return null;
    }

    byte[] content(String contentToken) {
        File f = new File(root, "content/" + safe(contentToken));
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps a changed node (its attributes) as a new repository version. */
    synchronized void update(String uid, String repo, JsonObject node) {
        node.addProperty("repositoryVersion", bumpVersion(uid, repo));
        write(nodeFile(uid, repo, node.get("nodeId").getAsString()), node);
    }

    /**
     * Moves the file at the path into the folder: a new node at the new path with the same content and attributes,
     * the old one removed for good (the listings report its path as deleted). A file of the same name in the folder
     * is replaced, or with copyOnConflict kept and the moved one named "name(1).ext".
     */
    synchronized JsonObject move(String uid, String repo, String path, String folder, boolean copyOnConflict) {
        JsonObject node = findByPath(uid, repo, path);
        if (path.equals(normalizeFolder(folder) + node.get("name").getAsString())) {
            return node;
        }
        JsonObject moved = storeFile(uid, repo, folder, node.get("name").getAsString(), content(node.get("contentToken").getAsString()),
                null, node.getAsJsonArray("systemAttribute"), node.getAsJsonArray("clientAttribute"), copyOnConflict);
        delete(uid, repo, path, true);
        return moved;
    }

    /** Moves the file at the path to the trash (purge=true removes it for good). */
    synchronized boolean delete(String uid, String repo, String path, boolean purge) {
        JsonObject n = findByPath(uid, repo, path);
        if (n == null || n.get("deleted").getAsBoolean()) {
            return false;
        }
        n.addProperty("deleted", true);
        n.addProperty("purged", purge);
        n.addProperty("deletedAt", iso(System.currentTimeMillis()));
        n.addProperty("repositoryVersion", bumpVersion(uid, repo));
        write(nodeFile(uid, repo, n.get("nodeId").getAsString()), n);
        return true;
    }

    /** Brings a trashed file back. */
    synchronized boolean restore(String uid, String repo, String path) {
        for (JsonObject n : nodes(uid, repo)) {
            if (n.get("path").getAsString().equals(path) && n.get("deleted").getAsBoolean()
                    && !(n.has("purged") && n.get("purged").getAsBoolean())) {
                n.addProperty("deleted", false);
                n.remove("deletedAt");
                n.addProperty("repositoryVersion", bumpVersion(uid, repo));
                write(nodeFile(uid, repo, n.get("nodeId").getAsString()), n);
                return true;
            }
        }
        return false;
    }

    /** Removes a trashed file for good. */
    synchronized boolean purge(String uid, String repo, String path) {
        for (JsonObject n : nodes(uid, repo)) {
            if (n.get("path").getAsString().equals(path) && n.get("deleted").getAsBoolean()
                    && !(n.has("purged") && n.get("purged").getAsBoolean())) {
                n.addProperty("purged", true);
                write(nodeFile(uid, repo, n.get("nodeId").getAsString()), n);
                return true;
            }
        }
        return false;
    }

    /** The bytes the user's stored files take: every file not in the trash, in every repository. */
    long usedBytes(String uid) {
        long total = 0;
        File[] repos = new File(userDir(uid), "repos").listFiles(File::isDirectory);
        if (repos != null) {
            for (File r : repos) {
                for (JsonObject n : readAll(new File(r, "nodes"))) {
                    if (!n.get("deleted").getAsBoolean()) {
                        total += n.get("size").getAsLong();
                    }
                }
            }
        }
        return total;
    }

    static String normalizeFolder(String parentPath) {
        String p = parentPath == null || parentPath.isEmpty() ? "/" : parentPath;
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        return p.endsWith("/") ? p : p + "/";
    }

    static String md5(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String iso(long millis) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(millis));
    }

    // ---------------------------------------------------------------- shares

    void putShare(JsonObject share) {
        write(new File(root, "shares/" + safe(share.get("uid").getAsString()) + ".json"), share);
    }

    JsonObject share(String shareUid) {
        return read(new File(root, "shares/" + safe(shareUid) + ".json"));
    }

    List<JsonObject> shares() {
        return readAll(new File(root, "shares"));
    }
}
