/*
 * Tracks one call's retry loop. It holds the request with its nrp# control headers removed, the
 * flags those headers carried, and the latest outcome, a response or an exception in one slot. It
 * also keeps separate connection and HTTP retry counters. BaseRetryInterceptor creates one per
 * intercept call, and ConnectionRetryInterceptor reads its counters and limits.
 */
package app.network2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Request;

import app.http3.HeadersBuilder;
import app.retrofit.Logger;

final class RetryState {

	private final NetworkConfig config;
	private final Logger logger;
	/**
	 * Single slot: setting a response discards the exception and vice versa; the typed getters
	 * return null for the other kind.
	 */
	private Object result;
	private Request request;
	private int retryCount = 0;
	private int httpRetryCount = 0;
	private HashMap<String, String> nrpFlags = new HashMap();

	RetryState(Logger logger, NetworkConfig config, Request originalRequest) {
		this.logger = logger;
		this.config = config;
		HeadersBuilder builder = new HeadersBuilder(logger, originalRequest);

		// "nrp#" headers are control flags; keep them here and strip them from the request
		for (String name : originalRequest.headers().names()) {
			// Matches any header name containing "nrp#", while hasFlag needs the exact full name.
			if (name.contains("nrp#")) {
				nrpFlags.put(name, originalRequest.header(name));
				builder.removeHeader(name);
			}
		}

		request = builder.build();
	}

	final boolean canRetryConnection() {
		int attempts = retryCount;
		int limit = config.retriesFor(request.method());

        // Example: POST with postRetries 2 allows retries at counts 0 and 1, then stops.
        return attempts < limit;
	}

	final Exception getException() {
		Object current = result;
		return (Exception) (current != null && Exception.class.isInstance(current) ? result : null);
	}

	final Response getResponse() {
		Object current = result;
		return (Response) (current != null && Response.class.isInstance(current) ? result : null);
	}

	final boolean isHttpRetryable(int statusCode) {
		final boolean retryEnabled = hasFlag("nrp#http_retry_enabled");
		if (retryEnabled && config.getRetryStatusCodes().contains(statusCode)) {
			return true;
		}
		return false;
	}

	final void applyKeepAlive() {
		// Applies only after at least one connection retry and only when Connection is exactly
		// "keep-alive"; the request is rebuilt with addConnectionClose.
		if (hasFlag("nrp#hybrid_keep_alive") && retryCount > 0 && "keep-alive".equals(request.header("Connection"))) {
			HeadersBuilder builder = new HeadersBuilder(logger, request);
			builder.addConnectionClose();
			request = builder.build();
		}
	}

	final void checkRestrictedDomain() throws IOException {
		HttpUrl url = request.url();
		String authority = url.uri().getAuthority();
		Set<String> restrictedDomains = config.getRestrictedDomains();
		boolean restricted = restrictedDomains.contains(authority);
		if (restricted) {
			String format = "Restricted Domain Url (%s)";
			Object[] args = new Object[]{url};
			String message = String.format(format, args);
			IOException exception = new IOException(new IllegalArgumentException(message));
			throw exception;
		}
	}

	final boolean canRetryHttp() {
		int attempts = httpRetryCount;
		// maxRetries defaults to 0, so HTTP retries stay off unless it is set.
		int limit = config.getMaxRetries();
        return attempts < limit;
	}

	final int getConnectionRetryCount() {
		return retryCount;
	}

	final int getHttpRetryCount() {
		return httpRetryCount;
	}

	final Request getRequest() {
		return request;
	}

	final void incrementConnectionRetry() {
		++retryCount;
	}

	final void incrementHttpRetry() {
		++httpRetryCount;
	}

	final boolean hasFlag(String name) {
		return nrpFlags.containsKey(name);
	}

	final void setException(Exception exception) {
		result = exception;
	}

	final void setResponse(Response response) {
		result = response;
	}
}
