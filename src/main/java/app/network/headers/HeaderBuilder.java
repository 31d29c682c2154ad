/*
 * Builds HTTP header maps for DV transfer requests from a DvtUserApi session and a FeatureMatcher.
 * addCommonHeaders writes the non-empty client platform, identifier and user-agent, then the
 * feature-code header. The public builders add Accept, content-type and Authorization on top.
 * Authorization uses the session's short-lived token, except in getRequestHeaders, where a share
 * token on the request takes precedence.
 */
package app.network.headers;

import android.text.TextUtils;

import app.feature.id.FeatureIdentifier;
import app.feature.id.FeatureMatcher;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpElement;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;
import brabefen.DvtUserApi;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HeaderBuilder {
	private DvtUserApi session;
	private FeatureMatcher featureToggles;

	public HeaderBuilder(DvtUserApi session, FeatureMatcher featureToggles) {
		this.session = session;
		this.featureToggles = featureToggles;
	}

	private Map<String, String> addCommonHeaders(Map<String, String> headers) {
		String clientPlatform = session.getClientPlatform();
		if (!TextUtils.isEmpty(clientPlatform)) {
			headers.put("X-Client-Platform", clientPlatform);
		}
		String clientIdentifier = session.getClientIdentifier();
		if (!TextUtils.isEmpty(clientIdentifier)) {
			headers.put("X-Client-Identifier", clientIdentifier);
		}
		String clientUserAgent = session.getUserAgent();
		if (!TextUtils.isEmpty(clientUserAgent)) {
			headers.put("User-Agent", clientUserAgent);
		}
		addFeatureCodeHeader(headers);
		return headers;
	}

	private void addFeatureCodeHeader(Map<String, String> headers) {
		// Needs both the featureCodeReporting toggle and a non-empty code. getFeatureCode is
		// called a second time to read the value.
		if (featureToggles.matches(new FeatureIdentifier("featureCodeReporting")) && !session.getFeatureCode().isEmpty()) {
			headers.put("Feature-Code", session.getFeatureCode());
		}
	}

	/**
	 * Mutates the caller's map. The final Accept is the JSON 1.29 type when isCloudJsonSharing is
	 * true, and XML 1.24 otherwise.
	 */
	public void addHeaders(Map headers, boolean isCloudJsonSharing) {

		String authorizationHeaderValue = getAuthorization();
		addCommonHeaders(headers);

		headers.put("Accept", "application/vnd.bridato.dv-1.24+xml");

		if (isCloudJsonSharing) {
			headers.put("Accept", "application/vnd.bridato.dv-1.29+json");
		} else {
			headers.put("Accept", "application/vnd.bridato.dv-1.24+xml");
		}
		headers.put("Authorization", authorizationHeaderValue);
	}

	public Map<String, String> getDefaultHeaders() {
		// LinkedHashMap keeps insertion order: common headers first, then Accept, content-type and
		// Authorization.
		Map<String, String> defaultHeaders = new LinkedHashMap<>();
		addCommonHeaders(defaultHeaders);
		defaultHeaders.put("Accept", "application/vnd.bridato.dv-1.24+xml");
		defaultHeaders.put("content-type", "application/vnd.bridato.dv-1.0+xml");
		defaultHeaders.put("Authorization", getAuthorization());
		return defaultHeaders;
	}

	public Map<String, String> getRequestHeaders(HttpRequestData requestData) {
		Map<String, String> headers = new HashMap<>();
		// Request headers are copied first, so any Authorization the request supplies is replaced
		// below.
		for (HttpElement httpElement : requestData.getHeaders()) {
			headers.put(httpElement.getKey(), httpElement.getValueAsString());
		}
		String sharedToken = requestData.getShareToken();
		// Share token abc yields NWB token="abc" authVersion="1.0". A null or empty share token
		// falls back to the session token.
		String shareTokenValue = TextUtils.isEmpty(sharedToken) ? getAuthorization() :String.format("NWB token=\"%s\" authVersion=\"1.0\"", sharedToken);
		headers.put("Authorization", shareTokenValue);
		addFeatureCodeHeader(headers);
		return headers;
	}

	public String getAuthorization() {
		return String.format("NWB token=\"%s\" authVersion=\"1.0\"", session.getShortLivedToken());
	}
}
