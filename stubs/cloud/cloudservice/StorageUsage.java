// Part of the cloud service replacement (test-side stand-in): the storage usage of an account.
package cloudservice;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * {@code GET <uploadUrl>/user/{uid}/usage}: the account's storage usage (the usage document the app's storage meter
 * and storage screen read): the bytes its plan allows (the free plan's quota, the one plan this service grants) and
 * the bytes its stored files take (files in the trash not counted), as the account summary's dvusage.
 */
final class StorageUsage {

    private static final Pattern USAGE = Pattern.compile("^/dv/user/([^/]+)/usage$");

    private StorageUsage() {
    }

    /** Whether the path is the usage call's. */
    static boolean matches(String path) {
        return USAGE.matcher(path).matches();
    }

    /** The usage of the signed-in user, computed from what the store holds. */
    static MockResponse answer(RecordedRequest request, String path, String user, CloudStore store) {
        Matcher m = USAGE.matcher(path);
        if (!m.matches()) {
            return CloudDispatcher.error(404, "err_not_found", "no usage call " + path);
        }
        if (!"GET".equals(request.getMethod())) {
            return CloudDispatcher.error(405, "err_method", "the usage is read with GET");
        }
        if (!CloudDispatcher.decode(m.group(1)).equals(user)) {
            return CloudDispatcher.error(403, "err_forbidden", "not your account");
        }
        long allowed = CloudDispatcher.FREE_QUOTA_MB * 1024 * 1024;
        return CloudDispatcher.xml(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<usage><allowed>" + allowed
                + "</allowed><total>" + store.usedBytes(user) + "</total></usage>");
    }
}
