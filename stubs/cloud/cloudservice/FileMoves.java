// Test-side stand-in of the cloud service: moving stored files to another folder of their repository.
package cloudservice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * {@code POST <dv>/user/<uid>/repository/<repository>} with the form fields {@code destination} (a folder path) and
 * one {@code source} per file path: each file moves into the folder (same content, new path). The listings then
 * carry the old path as deleted and the new one as stored. A source that is not stored answers 404 and moves
 * nothing; with {@code conflictSolve=copy} a file of the same name in the folder makes the moved one "name(1).ext".
 */
final class FileMoves {

    static final Pattern MOVE = Pattern.compile("^/dv/user/([^/]+)/repository/([^/]+)$");

    private final CloudStore store;

    FileMoves(CloudStore store) {
        this.store = store;
    }

    static boolean matches(RecordedRequest request, String path) {
        return "POST".equals(request.getMethod()) && request.getHeader("X-HTTP-Method-Override") == null && MOVE.matcher(path).matches();
    }

    MockResponse answer(RecordedRequest request, String path, String user) throws IOException {
        Matcher m = MOVE.matcher(path);
        if (!m.matches() || !CloudDispatcher.decode(m.group(1)).equals(user)) {
            return CloudDispatcher.error(403, "err_forbidden", "not your account");
        }
        String repo = CloudDispatcher.decode(m.group(2));
        Map<String, List<String>> form = CloudDispatcher.form(request);
        String destination = CloudDispatcher.first(form, "destination");
        List<String> sources = form.getOrDefault("source", new ArrayList<>());
        if (destination == null || destination.isEmpty() || sources.isEmpty()) {
            return CloudDispatcher.error(400, "err_request", "a move names a destination and its sources");
        }
        for (String source : sources) {
            com.google.gson.JsonObject node = store.findByPath(user, repo, source);
            if (node == null || node.get("deleted").getAsBoolean()) {
                return CloudDispatcher.error(404, "err_filenotfound", "no file " + source);
            }
        }
        boolean copy = "copy".equals(CloudDispatcher.first(form, "conflictSolve"));
        for (String source : sources) {
            store.move(user, repo, source, destination, copy);
        }
        return new MockResponse().setResponseCode(200)
                .setHeader("x-vault-repository-etag", store.repositoryVersion(user, repo));
    }
}
