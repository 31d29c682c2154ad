/*
 * Assembles HTTP header maps for requests. The headers cover client identification, an
 * Authorization value, accept and content-type headers, keep-alive and an optional Feature-Code
 * header. Some methods fill a map the caller supplies, while others return a new HashMap; a later
 * put on the same key overwrites an earlier one. Authorization uses the short-lived token from
 * AuthenticationStorage unless a token is passed in. FeatureChecker is read through its provider
 * on every Feature-Code decision, so each decision follows the current setting.
 */
package app.http2;

import android.text.TextUtils;

import app.features.FeatureAvailability;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpElement;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class AuthHeaderBuilder
{
    private UserAgentProvider clientInfo;
    private SncConfigManager requestHeaderNames;
    private final AuthenticationStorage tokenStore;
    private Provider<FeatureChecker> featureConfigProvider;
    private final FeatureAvailability featureCodeSource;

    public AuthHeaderBuilder(UserAgentProvider clientInfo, SncConfigManager requestHeaderNames, AuthenticationStorage tokenStore, FeatureAvailability featureCodeSource, Provider<FeatureChecker> featureConfigProvider)
    {
        this.clientInfo = clientInfo;
        this.requestHeaderNames = requestHeaderNames;
        this.tokenStore = tokenStore;
        this.featureCodeSource = featureCodeSource;
        this.featureConfigProvider = featureConfigProvider;
    }

    private void addFeatureCodeHeader(Map<String, String> headers)
    {
        // The header is added only when feature-code reporting is enabled and
        // featureCodeSource.isAvailable() returns false. For example, enabled with available false
        // adds Feature-Code, while available true adds nothing.
        boolean accept = featureConfigProvider.get().isFeatureCodeReportingEnabled() && !featureCodeSource.isAvailable();

        if (accept)
        {
            headers.put("Feature-Code", featureCodeSource.getFeatureCode());
        }
    }

    /**
     * Each of the three client headers is skipped when its value is null or empty. The same map is
     * returned, so callers can chain the call.
     */
    public final Map<String, String> addClientHeaders(Map<String, String> headers)
    {
        String clientPlatform = clientInfo.getDeviceType();

        if (!TextUtils.isEmpty(clientPlatform))
        {
            headers.put("X-Client-Platform", clientPlatform);
        }

        String clientIdentifier = clientInfo.getBaseUserAgent();

        if (!TextUtils.isEmpty(clientIdentifier))
        {
            headers.put("X-Client-Identifier", clientIdentifier);
        }

        String userAgent = clientInfo.getUserAgent();

        if (!TextUtils.isEmpty(userAgent))
        {
            headers.put("User-Agent", userAgent);
        }

        this.addFeatureCodeHeader(headers);
        return headers;
    }

    public final void addAuthHeaders(Map<String, String> headers, boolean withConnection)
    {
        // Authorization is computed first but put after the client and accept headers. Because it
        // goes in last, it replaces any Authorization entry already in the caller's map.
        String authorization = this.buildAuthorization();
        this.addClientHeaders(headers);
        headers.put(this.requestHeaderNames.getAcceptHeaderName(), this.requestHeaderNames.getAcceptHeaderValue());
        headers.put("Authorization", authorization);

        if(withConnection)
        {
            headers.put("Connection", "keep-alive");
        }
    }

    public final void addNotifierHeaders(Map<String, String> headers)
    {
        this.addClientHeaders(headers);
        // The accept header name comes from config, but its value is fixed to the notifier media
        // type instead of the configured accept value.
        headers.put(this.requestHeaderNames.getAcceptHeaderName(), "application/vnd.minonia.notifier-1.0+json");
        headers.put("Content-Type", "application/vnd.minonia.notifier-1.0+json");
        headers.put("Authorization", this.buildAuthorization());
    }

    public final Map<String, String> buildAuthHeaders(String token)
    {
        Map<String, String> headers = new HashMap<>();
        this.addClientHeaders(headers);
        // A null token selects the stored short-lived token. Any non-null token, even an empty
        // one, is used as given, whereas buildRequestHeaders also treats an empty token as absent.
        headers.put("Authorization", token == null ? this.buildAuthorization() : this.buildAuthorizationFor(token));
        headers.put(this.requestHeaderNames.getAcceptHeaderName(), this.requestHeaderNames.getAcceptHeaderValue());
        headers.put("Connection", "keep-alive");
        return headers;
    }

    public final Map<String, String> buildDvHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        this.addClientHeaders(headers);
        // The accept value comes from getNnValue rather than getAcceptHeaderValue, and the
        // content-type header name is itself read from config.
        headers.put(this.requestHeaderNames.getAcceptHeaderName(), this.requestHeaderNames.getNnValue());
        headers.put("Authorization", this.buildAuthorization());
        headers.put("Connection", "keep-alive");
        headers.put(this.requestHeaderNames.getContentTypeHeader(), "application/vnd.bridato.dv-1.0+xml");
        return headers;
    }

    /**
     * Unlike buildAuthHeaders, this adds no client identification headers; it carries only accept,
     * Authorization, the method override and the possible Feature-Code.
     */
    public final Map<String, String> buildDeleteHeaders(String token)
    {
        Map<String, String> headers = new HashMap<>();
        headers.put(this.requestHeaderNames.getAcceptHeaderName(), this.requestHeaderNames.getAcceptHeaderValue());
        headers.put("Authorization", token == null ? this.buildAuthorization() : this.buildAuthorizationFor(token));
        headers.put("X-HTTP-Method-Override", "DELETE");
        this.addFeatureCodeHeader(headers);
        return headers;
    }

    public final Map<String, String> buildRequestHeaders(HttpRequestData request)
    {
        Map<String, String> headers = new HashMap<>();

        // The request's own headers are copied first, so an Authorization entry supplied in the
        // request is replaced by the one put below.
        for (HttpElement element : request.getHeaders())
        {
            headers.put(element.getKey(), element.getValueAsString());
        }

        String shareToken = request.getShareToken();
        // A null or empty share token falls back to the stored short-lived token.
        headers.put("Authorization", TextUtils.isEmpty(shareToken) ? this.buildAuthorization() : this.buildAuthorizationFor(shareToken));

        this.addFeatureCodeHeader(headers);
        return headers;
    }

    public final Map<String, String> buildSessionHeaders(String token)
    {
        Map<String, String> headers = new HashMap<>();
        this.addClientHeaders(headers);
        headers.put("Authorization", token == null ? this.buildAuthorization() : this.buildAuthorizationFor(token));
        headers.put(this.requestHeaderNames.getAcceptHeaderName(), this.requestHeaderNames.getAcceptHeaderValue());
        headers.put("Connection", "keep-alive");
        return headers;
    }

    public final Map<String, String> buildDefaultHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        headers.put(this.requestHeaderNames.getAcceptHeaderName(), this.requestHeaderNames.getAcceptHeaderValue());
        headers.put("Authorization", this.buildAuthorization());
        this.addFeatureCodeHeader(headers);
        return headers;
    }

    /**
     * Matches addClientHeaders without User-Agent, writes into a fresh map, and carries no
     * Authorization header.
     */
    public final Map<String, String> buildClientHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        String clientPlatform = clientInfo.getDeviceType();

        if (!TextUtils.isEmpty(clientPlatform))
        {
            headers.put("X-Client-Platform", clientPlatform);
        }

        String clientIdentifier = clientInfo.getBaseUserAgent();

        if (!TextUtils.isEmpty(clientIdentifier))
        {
            headers.put("X-Client-Identifier", clientIdentifier);
        }

        this.addFeatureCodeHeader(headers);
        return headers;
    }

    public final Map<String, String> buildAuthOnlyHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        // Authorization is put first. addClientHeaders writes only client and feature-code keys,
        // so the Authorization value survives.
        headers.put("Authorization", this.buildAuthorization());
        this.addClientHeaders(headers);
        return headers;
    }

    public final HashMap<String, String> buildKeepAliveHeaders()
    {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", this.buildAuthorization());
        headers.put("Connection", "keep-alive");
        this.addFeatureCodeHeader(headers);
        return headers;
    }

    public final Map<String, String> buildDefaultAuthHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", this.buildAuthorization());
        headers.put(this.requestHeaderNames.getAcceptHeaderName(), this.requestHeaderNames.getAcceptHeaderValue());
        headers.put("Connection", "keep-alive");
        this.addFeatureCodeHeader(headers);
        return headers;
    }

    public final String buildAuthorization()
    {
        // The token is inserted as is. For example, token abc gives NWB token="abc"
        // authVersion="1.0", and a null stored token becomes the text null.
        return String.format("NWB token=\"%s\" authVersion=\"1.0\"", this.tokenStore.getShortLivedToken());
    }

    public final String buildAuthorizationFor(String token)
    {
        return String.format("NWB token=\"%s\" authVersion=\"1.0\"", token);
    }
}
