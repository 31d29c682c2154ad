// Test-side stand-in of the cloud service: the server's "on this day" flashbacks, as collections of the collection manager.
package cloudservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Before the user's collections are listed, the flashbacks of today are brought up to date: for each earlier year in
 * which photos the user holds were taken on today's month and day, one collection of type "flashback" (source
 * "flashbacks", no name, its day as client attributes "start-date" and "end-date", yyyy-MM-dd) holds those photos,
 * oldest first, by their {@code dv-node://<user>:<repository>:<node id>} address. A flashback already made keeps its
 * id and name; its items follow the photos held.
 */
final class FlashbackService {

    private final CloudStore store;
    private final CollectionService collections;

    FlashbackService(CloudStore store, CollectionService collections) {
        this.store = store;
        this.collections = collections;
    }

    /** Called with each collection call; a listing (GET of the collections) makes today's flashbacks first (one listing at a time). */
    synchronized void update(RecordedRequest request, String uid, String rest) {
        if (!"GET".equals(request.getMethod()) || !(rest.isEmpty() || rest.equals("/"))) {
            return;
        }
        String today = LocalDate.now().toString().substring(4);
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        List<JsonObject> photos = new ArrayList<>();
        for (String repo : store.repositories(uid, CloudDispatcher.DEFAULT_REPOSITORY)) {
            for (JsonObject node : store.nodes(uid, repo)) {
                if (!node.get("deleted").getAsBoolean() && CloudDispatcher.mimeType(node).startsWith("image/")) {
                    photos.add(node);
                }
            }
        }
        photos.sort((a, b) -> TagSearchService.timelineDate(a).compareTo(TagSearchService.timelineDate(b)));
        String thisYear = LocalDate.now().toString().substring(0, 4);
        for (JsonObject node : photos) {
            String day = TagSearchService.timelineDate(node).substring(0, 10);
            if (day.substring(4).equals(today) && day.substring(0, 4).compareTo(thisYear) < 0) {
                byDay.computeIfAbsent(day, d -> new ArrayList<>()).add(node);
            }
        }
        for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
            JsonArray items = new JsonArray();
            for (JsonObject node : e.getValue()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", node.get("nodeId").getAsString());
                item.addProperty("uri", "dv-node://" + uid + ":" + node.get("repository").getAsString() + ":" + node.get("nodeId").getAsString());
                items.add(item);
            }
            JsonObject flashback = find(uid, e.getKey());
            if (flashback == null) {
                flashback = new JsonObject();
                flashback.addProperty("id", CloudStore.newId());
                flashback.addProperty("owner", uid);
                flashback.addProperty("name", "");
                flashback.addProperty("type", "flashback");
                flashback.addProperty("source", "flashbacks");
                flashback.addProperty("flags", 0);
                flashback.addProperty("creationDate", CloudStore.iso(System.currentTimeMillis()));
                JsonArray attributes = new JsonArray();
                for (String name : new String[] {"start-date", "end-date"}) {
                    JsonObject attribute = new JsonObject();
                    attribute.addProperty("name", name);
                    attribute.addProperty("value", e.getKey());
                    attributes.add(attribute);
                }
                flashback.add("clientAttributes", attributes);
            } else if (items.equals(flashback.getAsJsonArray("collectionItems"))) {
                continue;
            }
            flashback.add("collectionItems", items);
            collections.save(uid, flashback);
        }
    }

    /**
     * The configuration's "localization" section: per locale, the title of a collection by its source; a flashback
     * is titled with its day ("{argument, formatter, options}", the app's placeholders).
     */
    static JsonObject localization() {
        JsonObject titles = new JsonObject();
        titles.addProperty("flashbacks", "{highlight, highlight, value=start-date, format=MMMM d yyyy}");
        JsonObject locales = new JsonObject();
        locales.add("en-US", titles);
        return locales;
    }

    /** The flashback made for that day, or null. */
    private JsonObject find(String uid, String day) {
        for (JsonObject c : collections.collections(uid)) {
            if ("flashback".equals(c.get("type").getAsString())) {
                for (JsonElement a : c.getAsJsonArray("clientAttributes")) {
                    JsonObject attribute = a.getAsJsonObject();
                    if ("start-date".equals(attribute.get("name").getAsString()) && day.equals(attribute.get("value").getAsString())) {
                        return c;
                    }
                }
            }
        }
        return null;
    }
}
