/*
 * Adds client identification, content-negotiation and authorization headers to an OkHttp request
 * builder, taking the values from the session info.
 */
package headers;

import android.text.TextUtils;

import app.session2.SessionInfo;
import okhttp3.Request;

public final class RequestHeaderAppender {
    private final SessionInfo clientConfig;

    public RequestHeaderAppender(SessionInfo sessionInfo) {
        this.clientConfig = sessionInfo;
    }

    public final void appendHeaders(Request.Builder builder, String token) {
        // Platform, identifier and user agent are each added only when non-empty, so a missing
        // value leaves that header out instead of sending it blank.
        String clientPlatform = this.clientConfig.getClientPlatform();
        if (!TextUtils.isEmpty(clientPlatform)) {
            builder.addHeader("X-Client-Platform", clientPlatform);
        }
        String clientIdentifier = this.clientConfig.getClientIdentifier();
        if (!TextUtils.isEmpty(clientIdentifier)) {
            builder.addHeader("X-Client-Identifier", clientIdentifier);
        }
        String userAgent = this.clientConfig.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            builder.addHeader("User-Agent", userAgent);
        }
        builder.addHeader("Accept", "application/vnd.example.dv-1.14+xml");
        String authorization;
        // A token passed by the caller takes precedence; without one, the session's short-lived
        // token is used. The Authorization header is added in both cases, even when that token is
        // empty.
        if (!TextUtils.isEmpty(token)) {
            authorization = String.format("NWB token=\"%s\" authVersion=\"1.0\"", token);
        } else {
            authorization = String.format("NWB token=\"%s\" authVersion=\"1.0\"", this.clientConfig.getShortLivedToken());
        }
        builder.addHeader("Authorization", authorization);
        if (!this.clientConfig.getFeatureCode().isEmpty()) {
            builder.addHeader("Feature-Code", this.clientConfig.getFeatureCode());
        }
    }
}
