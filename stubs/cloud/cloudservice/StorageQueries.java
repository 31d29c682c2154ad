// Part of the cloud service replacement (test-side stand-in): the storage's queries before an upload (content, usage).
package cloudservice;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The storage's queries that precede an upload.
 * <p>
 * {@code POST /dv/user/{uid}/content/query?checksum=SUM}: whether the signed-in user already holds content with this
 * checksum (its SHA-256, or the checksum its upload declared), asked before each upload. The answer is a
 * contentQueryResponse document: with the content (token, checksum, size) when a file of the user that is not deleted
 * has it, empty otherwise, so the upload goes ahead. No challenge is ever set.
 * <p>
 * {@code GET /dv/user/{uid}/usage}: the user's storage, the quota of the free plan (the one plan this service grants)
 * and what the user's files that are not deleted take of it.
 */
final class StorageQueries {

    private static final Pattern QUERY = Pattern.compile("^/dv/user/([^/]+)/(content/query|usage)$");
    private static final String DV_NS = "http://dv.bridato.com/ns/1.0";

    private StorageQueries() {
    }

    /** Whether the path is one of these queries'. */
    static boolean matches(String path) {
        return QUERY.matcher(path).matches();
    }

    static MockResponse answer(RecordedRequest request, String path, String user, CloudStore store) {
        Matcher m = QUERY.matcher(path);
        if (!m.matches() || !CloudDispatcher.decode(m.group(1)).equals(user)) {
            return CloudDispatcher.error(403, "err_forbidden", "not your account");
        }
        if ("usage".equals(m.group(2)) && "GET".equals(request.getMethod())) {
            long used = store.usedBytes(user);
            return CloudDispatcher.xml(200, "<usage xmlns=\"" + DV_NS + "\"><allowed>" + CloudDispatcher.FREE_QUOTA_MB * 1024 * 1024
                    + "</allowed><total>" + used + "</total><personalUsage>" + used + "</personalUsage></usage>");
        }
        if (!"content/query".equals(m.group(2)) || !"POST".equals(request.getMethod())) {
            return CloudDispatcher.error(405, "err_method", "no such query");
        }
        String checksum = request.getRequestUrl().queryParameter("checksum");
        if (checksum == null || checksum.isEmpty()) {
            return CloudDispatcher.error(400, "err_checksum", "a content query needs a checksum");
        }
        StringBuilder xml = new StringBuilder("<contentQueryResponse xmlns=\"" + DV_NS + "\">");
        JsonObject held = held(store, user, checksum);
        if (held != null) {
            xml.append("<content><contentToken>").append(CloudDispatcher.escape(held.get("contentToken").getAsString()))
                    .append("</contentToken><checksum>").append(CloudDispatcher.escape(checksum))
                    .append("</checksum><size>").append(held.get("size").getAsLong()).append("</size></content>");
        }
        return CloudDispatcher.xml(200, xml.append("</contentQueryResponse>").toString());
    }

    /** A file of the user, in any repository and not deleted, with this checksum; null if none. */
    private static JsonObject held(CloudStore store, String user, String checksum) {
        File[] repos = new File(store.userDir(user), "repos").listFiles(File::isDirectory);
        if (repos == null) {
            return null;
        }
        for (File repo : repos) {
            for (JsonObject n : store.readAll(new File(repo, "nodes"))) {
                if (!n.get("deleted").getAsBoolean() && (checksum.equalsIgnoreCase(n.get("sha256").getAsString())
                        || checksum.equalsIgnoreCase(n.get("checksum").getAsString()))) {
                    return n;
                }
            }
        }
        return null;
    }
}
