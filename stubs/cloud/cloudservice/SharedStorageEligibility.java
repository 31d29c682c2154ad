// Part of the cloud service replacement (test-side stand-in): the shared storage eligibility check.
package cloudservice;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Shared storage (a storage plan shared with a group): the configuration's {@code sharedStorage} section and
 * {@code GET <eligibilityUrl>api/group/{lcid}/eligibility/owner}, whether the signed-in account may own a group. An
 * account may own one only on a paid plan; this service grants no paid plan, so the free plan's answer is 403 (not
 * eligible). No group, dashboard or invitation is served.
 */
final class SharedStorageEligibility {

    private static final Pattern ELIGIBILITY = Pattern.compile("^/sharedstorage/api/group/([^/]+)/eligibility/owner$");

    private SharedStorageEligibility() {
    }

    /** The configuration section the app registers under "sharedStorage": its addresses on this service. */
    static JsonObject configuration(String baseUrl) {
        JsonObject section = new JsonObject();
        section.addProperty("dashboardUrl", baseUrl + "sharedstorage/dashboard");
        section.addProperty("pwaUrl", baseUrl + "sharedstorage/");
        section.addProperty("eligibilityUrl", baseUrl + "sharedstorage/");
        return section;
    }

    /** Whether the path is the eligibility call's. */
    static boolean matches(String path) {
        return ELIGIBILITY.matcher(path).matches();
    }

    /** The answer for the signed-in user, from the plan the store holds for the account. */
    static MockResponse answer(RecordedRequest request, String path, String user, CloudStore store) {
        Matcher m = ELIGIBILITY.matcher(path);
        if (!m.matches()) {
            return CloudDispatcher.error(404, "err_not_found", "no eligibility call " + path);
        }
        if (!"GET".equals(request.getMethod())) {
            return CloudDispatcher.error(405, "err_method", "eligibility is read with GET");
        }
        if (!CloudDispatcher.decode(m.group(1)).equals(user)) {
            return CloudDispatcher.error(403, "err_forbidden", "not your account");
        }
        JsonObject account = store.read(new java.io.File(store.userDir(user), "account.json"));
        String plan = account != null && account.has("featurecode") ? account.get("featurecode").getAsString()
                : CloudDispatcher.FREE_FEATURE_CODE;
        if (CloudDispatcher.FREE_FEATURE_CODE.equals(plan)) {
            return CloudDispatcher.error(403, "err_not_eligible", "the free plan cannot own shared storage");
        }
        JsonObject body = new JsonObject();
        body.addProperty("lcid", user);
        body.addProperty("eligible", true);
        return CloudDispatcher.json(200, body);
    }
}
