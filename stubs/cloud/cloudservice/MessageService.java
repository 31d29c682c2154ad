// Test-side stand-in of the cloud service: the message back-up (SMS, MMS, RCS and call log entries as JSON).
package cloudservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The messages at {@code <mmAddr><uriUser><uid>/messages}: POST a page of messages
 * ({@code {"messages": [...]}}) to back them up (each gets a server id; one whose type and
 * external id, or else correlation id, is already kept is a duplicate and keeps its id), GET them
 * back a page at a time ({@code count}, {@code type} (repeated), {@code since}, {@code order} asc
 * or desc by date; a full page links the next one), DELETE them by {@code messageId}, GET
 * {@code /counts} for how many of each type are kept and {@code /stats} for how many were backed
 * up in each of the last {@code period} days ({@code granularity=day}).
 * <pre>
 * root/users/&lt;uid&gt;/messages/&lt;id&gt;.json   the message as posted, with its id and storedAt
 * </pre>
 */
final class MessageService {

    private final CloudStore store;

    MessageService(CloudStore store) {
        this.store = store;
    }

    private File dir(String uid) {
        return new File(store.userDir(uid), "messages");
    }

    /** Handles {@code rest}, the path after {@code /messages/user/<uid>/messages}. */
    MockResponse handle(RecordedRequest request, String uid, String rest) throws IOException {
        String method = request.getMethod();
        if (rest.isEmpty() && "POST".equals(method)) {
            return backUp(request, uid);
        }
        if (rest.isEmpty() && "GET".equals(method)) {
            return page(request.getRequestUrl(), uid);
        }
        if (rest.isEmpty() && "DELETE".equals(method)) {
            int deleted = 0;
            for (String id : CloudDispatcher.form(request).getOrDefault("messageId", new ArrayList<>())) {
                if (new File(dir(uid), CloudStore.safe(id) + ".json").delete()) {
                    deleted++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("deleted", deleted);
            return CloudDispatcher.json(200, o);
        }
        if (rest.equals("/counts") && "GET".equals(method)) {
            JsonObject counts = new JsonObject();
            int total = 0;
            for (String type : new String[]{"sms", "mms", "rcs", "call"}) {
                int n = 0;
                for (JsonObject m : store.readAll(dir(uid))) {
                    n += type.equalsIgnoreCase(string(m, "type")) ? 1 : 0;
                }
                counts.addProperty(type, n);
                total += n;
            }
            counts.addProperty("total", total);
            return CloudDispatcher.json(200, counts);
        }
        if (rest.equals("/stats") && "GET".equals(method)) {
            return stats(request.getRequestUrl(), uid);
        }
        return CloudDispatcher.error(404, "err_not_found", "no message call " + method + " " + rest);
    }

    private MockResponse backUp(RecordedRequest request, String uid) {
        JsonObject page = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
        JsonArray results = new JsonArray();
        List<JsonObject> kept = store.readAll(dir(uid));
        JsonArray messages = page.has("messages") ? page.getAsJsonArray("messages") : new JsonArray();
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            JsonObject result = new JsonObject();
            String correlation = string(m, "correlationId");
            if (correlation != null) {
                result.addProperty("correlationId", correlation);
            }
            String type = string(m, "type");
            if (type == null || type.isEmpty()) {
                JsonObject error = new JsonObject();
                error.addProperty("code", "err_type");
                error.addProperty("message", "a message needs a type");
                result.addProperty("status", "failed");
                result.add("error", error);
                results.add(result);
                continue;
            }
            JsonObject same = null;
            for (JsonObject k : kept) {
                if (type.equalsIgnoreCase(string(k, "type")) && sameMessage(m, k)) {
                    same = k;
                }
            }
            if (same != null) {
                result.addProperty("id", same.get("id").getAsString());
                result.addProperty("status", "duplicate");
            } else {
                String id = CloudStore.newId();
                m.addProperty("id", id);
                m.addProperty("storedAt", System.currentTimeMillis());
                store.write(new File(dir(uid), id + ".json"), m);
                kept.add(m);
                result.addProperty("id", id);
                result.addProperty("status", "created");
            }
            results.add(result);
        }
        JsonObject o = new JsonObject();
        o.add("importResults", results);
        return CloudDispatcher.json(200, o);
    }

    private static boolean sameMessage(JsonObject a, JsonObject b) {
        String external = string(a, "externalId");
        if (external != null && !external.isEmpty()) {
            return external.equals(string(b, "externalId"));
        }
        String correlation = string(a, "correlationId");
        return correlation != null && correlation.equals(string(b, "correlationId"));
    }

    /** The messages of the types since the date, in date order, one page; a full page links the next. */
    private MockResponse page(HttpUrl url, String uid) {
        List<String> types = new ArrayList<>();
        for (String t : url.queryParameterValues("type")) {
            if (t != null && !t.isEmpty()) {
                types.add(t.toLowerCase(Locale.ROOT));
            }
        }
        long since = url.queryParameter("since") == null ? Long.MIN_VALUE : time(url.queryParameter("since"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : store.readAll(dir(uid))) {
            String type = string(m, "type");
            if ((types.isEmpty() || (type != null && types.contains(type.toLowerCase(Locale.ROOT)))) && date(m) >= since) {
                found.add(m);
            }
        }
        boolean desc = "desc".equalsIgnoreCase(url.queryParameter("order"));
        found.sort((a, b) -> desc ? Long.compare(date(b), date(a)) : Long.compare(date(a), date(b)));
        int count = PlaylistService.intParam(url, "count", 50);
        int start = PlaylistService.intParam(url, "start", 0);
        JsonArray messages = new JsonArray();
        for (int i = Math.max(0, start); i < found.size() && i < (long) start + count; i++) {
            JsonObject m = found.get(i).deepCopy();
            m.remove("storedAt");
            messages.add(m);
        }
        JsonObject o = new JsonObject();
        o.add("messages", messages);
        JsonArray links = new JsonArray();
        if (start + count < found.size()) {
            // Without a scheme: the client turns http:// links into https://, which this service does not speak.
            String next = url.newBuilder().setQueryParameter("start", String.valueOf(start + count)).build().toString();
            links.add(CloudDispatcher.link("next", next.substring(next.indexOf("//"))));
        }
        o.add("links", links);
        return CloudDispatcher.json(200, o);
    }

    /** For each period of n days, how many messages of each kind were backed up in the last n days, and their bytes. */
    private MockResponse stats(HttpUrl url, String uid) {
        String granularity = url.queryParameter("granularity");
        if (granularity != null && !granularity.equals("day")) {
            return CloudDispatcher.error(400, "err_bad_request", "only granularity=day is kept");
        }
        long now = System.currentTimeMillis();
        List<JsonObject> all = store.readAll(dir(uid));
        JsonObject report = new JsonObject();
        report.addProperty("date", CloudStore.iso(now));
        report.addProperty("granularity", "day");
        Map<String, String> kinds = new java.util.LinkedHashMap<>();
        kinds.put("sms", "sms");
        kinds.put("mms", "mms");
        kinds.put("rcs", "rcs");
        kinds.put("calls", "call");
        for (Map.Entry<String, String> kind : kinds.entrySet()) {
            JsonArray entries = new JsonArray();
            for (String p : url.queryParameterValues("period")) {
                int days = Integer.parseInt(p);
                long count = 0;
                long bytes = 0;
                for (JsonObject m : all) {
                    if (kind.getValue().equalsIgnoreCase(string(m, "type"))
                            && m.get("storedAt").getAsLong() >= now - days * 86_400_000L) {
                        count++;
                        bytes += CloudStore.GSON.toJson(m).getBytes(StandardCharsets.UTF_8).length;
                    }
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("period", days);
                entry.addProperty("count", count);
                entry.addProperty("bytes", bytes);
                entries.add(entry);
            }
            report.add(kind.getKey(), entries);
        }
        return CloudDispatcher.json(200, report);
    }

    /** The message's date: when it was received, else sent, else backed up. */
    private static long date(JsonObject m) {
        for (String key : new String[]{"received", "sent"}) {
            String d = string(m, key);
            if (d != null && !d.isEmpty()) {
                return time(d);
            }
        }
        return m.get("storedAt").getAsLong();
    }

    private static long time(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssX"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            f.setLenient(false);
            try {
                return f.parse(text.trim()).getTime();
            } catch (ParseException e) {
                // the next pattern
            }
        }
        throw new IllegalArgumentException("not a date: " + text);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
