/*
 * Produces pieces of requests for the cloud API. One method returns a new header map filled by the
 * auth header builder. The other builds the system attribute URL from configuration parts and the
 * current user's id.
 */
package request;

import apiconfig.ApiConfigManager;
import auth2.AuthSession;
import com.minonia.android.util.Logger;
import app.http2.AuthHeaderBuilder;

import java.util.HashMap;
import java.util.Map;

public final class RequestBuilder {
    private final Logger logger;
    private final AuthHeaderBuilder commonParams;
    private final AuthSession userSession;

    public RequestBuilder(Logger logger, AuthHeaderBuilder commonParams, AuthSession userSession) {
        this.logger = logger;
        this.commonParams = commonParams;
        this.userSession = userSession;
    }

    public final Map<String, String> buildCommonParams() {
        final Map<String, String> headers = new HashMap<>();
        commonParams.addAuthHeaders(headers, false);
        return headers;
    }

    public final String buildSystemAttrUrl(ApiConfigManager config) {
        // The parts are joined with no separators, so each config value must carry its own
        // slashes. The order is fixed: upload URL, user path prefix, user id, search parameter,
        // repository suffix, then the system attribute parameter.
        final String url = config.getUploadUrl()
                + config.getUserPathPrefix()
                + userSession.getUserUid()
                + config.getSearchPathParam()
                + config.getRepositoryPathSuffix()
                + config.getSysAttrParam();
        logger.d("RequestBuilder", "getSystmAttrUrl(): %s", url);
        return url;
    }
}
