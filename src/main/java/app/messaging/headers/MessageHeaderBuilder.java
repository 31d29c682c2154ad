/*
 * Builds HTTP header maps for message and object requests from values held by a MineVanService.
 * Each path starts with the client platform, identifier and user-agent headers, each added only
 * when it is non-empty. Authorization is then built from the session's short-lived token. Session
 * requests also carry keep-alive, deflate and a caller-supplied x-tx-id.
 */
package app.messaging.headers;

import android.support.v4.media.session.d_2;
import android.text.TextUtils;

import app.cylavik.MineVanService;

import java.util.HashMap;
import java.util.Map;

public final class MessageHeaderBuilder {
	private MineVanService session;

	public MessageHeaderBuilder(MineVanService session) {
		this.session = session;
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

		// Feature-Code is sent only when featureCodeReporting is allowed and isReady() reports
		// false.
		if (session.isAllowed("featureCodeReporting") && !session.isReady()) {
			headers.put("Feature-Code", session.getFeatureCode());
		}

		return headers;
	}

	private void addSessionHeaders(Map<String, String> headers, String correlationId) {
		addCommonHeaders(headers);
		headers.put("Connection", "keep-alive");
		headers.put("Accept-encoding", "deflate");
		// The token is read at call time, so headers built later pick up whatever token the
		// session holds then.
		headers.put("Authorization", String.format("NWB token=\"%s\" authVersion=\"1.0\"", session.getShortLivedToken()));
		headers.put("x-tx-id", correlationId);
	}

	public void addMessageHeaders(Map<String, String> headers) {
		addCommonHeaders(headers);
		headers.put("Accept", "application/vnd.bridato.message-1.0+json");
		headers.put("Authorization", String.format("NWB token=\"%s\" authVersion=\"1.0\"", session.getShortLivedToken()));
	}

	public Map<String, String> getHeaders(String correlationId) {
		Map<String, String> headers = d_2.c("Accept", "*/*");
		addSessionHeaders(headers, correlationId);
		return headers;
	}

	public Map<String, String> getObjectHeaders(String contentType, long contentLen, String correlationId) {
		Map<String, String> headers = new HashMap<>();
		if (!TextUtils.isEmpty(contentType)) {
			headers.put("Content-Type", contentType);
		}
		// A value of -1 marks an unknown length and leaves Content-Length out; a length of 0 is
		// still sent.
		if (contentLen != -1L) {
			headers.put("Content-Length", String.valueOf(contentLen));
		}
		// Set before the session headers, which never write Accept, so this value survives.
		headers.put("Accept", "application/vnd.bridato.object-1.0+json");
		addSessionHeaders(headers, correlationId);
		return headers;
	}
}
