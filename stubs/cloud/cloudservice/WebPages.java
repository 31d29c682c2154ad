// Part of the cloud service replacement (test-side stand-in): the web pages the app opens (help, terms, delete account, genius) and the push key.
package cloudservice;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The service's web pages and the configuration keys that name them:
 * <ul>
 * <li>{@code /help/}: the help page, named by the configuration's {@code urls.helpUrl} (help and support screens);</li>
 * <li>{@code /terms/}: the terms of service, named by {@code urls.termsAndConditionsUrl} (the terms screen, settings, about);</li>
 * <li>{@code /account/delete/}: how to delete the account, named by the configuration's section {@code deleteMyAccount}
 * ({@code url}; the app's delete-account page);</li>
 * <li>{@code /genius/}: the genius dashboard (a web app the app hosts in its PWA view), named by the configuration's
 * section {@code genius} ({@code dashboardUrl}, and {@code pwaUrl} the origin its pages may load from).</li>
 * </ul>
 * The pages are plain HTML; a query string (the dashboard's locale) is ignored. The configuration also names the key of
 * the app's marketing and push messaging account ({@code connections.localyticsApiKey}), without which the app leaves
 * push messages unhandled; the app's stand-in of that SDK sends nothing.
 */
final class WebPages {

    private WebPages() {
    }

    /** Adds the keys that name the pages, and the push key, to a global configuration file's content. */
    static void configure(JsonObject config, String base) {
        config.getAsJsonObject("urls").addProperty("helpUrl", base + "help/");
        config.getAsJsonObject("urls").addProperty("termsAndConditionsUrl", base + "terms/");
        JsonObject deleteAccount = new JsonObject();
        deleteAccount.addProperty("url", base + "account/delete/");
        config.add("deleteMyAccount", deleteAccount);
        JsonObject genius = new JsonObject();
        genius.addProperty("dashboardUrl", base + "genius/");
        genius.addProperty("pwaUrl", base);
        config.add("genius", genius);
        JsonObject connections = new JsonObject();
        connections.addProperty("localyticsApiKey", "cloud-replacement-push-key");
        config.add("connections", connections);
    }

    /** Whether the path is one of the pages. */
    static boolean matches(String path) {
        return path.startsWith("/help/") || path.startsWith("/terms/") || path.startsWith("/genius/") || path.startsWith("/account/delete/");
    }

    static MockResponse answer(RecordedRequest request, String path) {
        if (!"GET".equals(request.getMethod())) {
            return CloudDispatcher.error(405, "err_method", "the pages are read with GET");
        }
        if (!path.equals("/help/") && !path.equals("/terms/") && !path.equals("/genius/") && !path.equals("/account/delete/")) {
            return CloudDispatcher.error(404, "err_not_found", "no page at " + path);
        }
        boolean help = path.equals("/help/");
        boolean terms = path.equals("/terms/");
        String title = help ? "Help" : terms ? "Terms of service" : path.equals("/genius/") ? "Genius" : "Delete your account";
        String body = terms ? "<p>Your photos, videos and back-ups stay yours. This service keeps them for you while you use it.</p>"
                : title.startsWith("Delete")
                ? "<p>Deleting your account removes everything your cloud holds. Ask for it from the account's owner address;"
                + " this service deletes no account.</p>"
                : help
                ? "<h2>Back up</h2><p>Photos, videos, contacts and messages are backed up from Settings, What to back up.</p>"
                + "<h2>Restore</h2><p>Content Restore in More brings backed-up items back to this phone.</p>"
                + "<h2>Storage</h2><p>Manage storage in Settings shows what your cloud holds.</p>"
                : "<h2>Your cloud at a glance</h2><p>Tips to make the most of your photos and storage.</p>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }
}
