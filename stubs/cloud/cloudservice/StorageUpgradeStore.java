// Part of the cloud service replacement (test-side stand-in): the storage upgrade store, a billing service that sells nothing.
package cloudservice;

import java.io.File;

import com.google.gson.JsonObject;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The store page that the storage screen's upgrade opens (the configuration's {@code urls.upgradeUrl}, whose
 * placeholders the app fills with the account, its access token and the links back to the app). The store cannot be had
 * here: the page shows the account's plan and its quota, offers no plan and sells nothing, so the account stays
 * unpaid; its one link goes back to the app through the cancel link the app gave.
 */
final class StorageUpgradeStore {

    private StorageUpgradeStore() {
    }

    /** The upgrade address with the placeholders the app replaces. */
    static void configure(JsonObject config, String base) {
        config.getAsJsonObject("urls").addProperty("upgradeUrl", base
                + "upgrade/?lcid=${lcid}&language=${language}&token=${token}&redirect_url=${redirect_url}&cancel_url=${cancel_url}");
    }

    /** Whether the path is the store page's. */
    static boolean matches(String path) {
        return path.equals("/upgrade/");
    }

    static MockResponse answer(RecordedRequest request, CloudStore store) {
        if (!"GET".equals(request.getMethod())) {
            return CloudDispatcher.error(405, "err_method", "the store page is read with GET");
        }
        HttpUrl url = request.getRequestUrl();
        String user = url.queryParameter("lcid");
        if (user == null || !user.equals(store.userOfAccessToken(url.queryParameter("token")))) {
            return CloudDispatcher.error(403, "err_forbidden", "the store page needs the account's token");
        }
        JsonObject o = store.read(new File(store.userDir(user), "account.json"));
        String plan = o != null && o.has("featurecode") ? o.get("featurecode").getAsString() : CloudDispatcher.FREE_FEATURE_CODE;
        String back = url.queryParameter("cancel_url");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Storage upgrade</title></head><body>"
                + "<h1>Storage upgrade</h1><p>Your plan: " + CloudDispatcher.escape(plan)
                + (CloudDispatcher.FREE_FEATURE_CODE.equals(plan) ? ", " + CloudDispatcher.FREE_QUOTA_MB / 1024 + " GB" : "") + ".</p>"
                + "<p>No plan can be bought here: this store sells nothing, and your account stays on its plan.</p>"
                + (back == null || back.isEmpty() ? "" : "<p><a href=\"" + CloudDispatcher.escape(back) + "\">Back to the app</a></p>")
                + "</body></html>";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }
}
