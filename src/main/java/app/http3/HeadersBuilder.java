/*
 * Adapts the RequestBuilder contract to OkHttp's Request.Builder for editing headers and the URL.
 * It starts either from scratch or from a copy of an existing request. Header changes first pass
 * the superclass's checks, and build produces the final request.
 */
package app.http3;

import app.retrofit.Logger;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.request.RequestBuilder;

public final class HeadersBuilder extends RequestBuilder {
    private final Request.Builder builder;

    public HeadersBuilder(Logger logger, Request request) {
        super(logger);
        // Starting from the given request keeps its URL, method, headers and body, so later calls
        // only change what they touch.
        this.builder = new Request.Builder(request);
    }

    public HeadersBuilder(Logger logger) {
        super(logger);
        this.builder = new Request.Builder();
    }

    @Override
    public final RequestBuilder addHeader(String key, String value) {
        if (isValidEntry(key, value)) {
            // Entries rejected by isValidEntry are dropped without error. Accepted ones are
            // appended, so repeating a name yields repeated headers rather than a replacement.
            this.builder.addHeader(key, value);
        }
        return this;
    }

    @Override
    public final RequestBuilder addParameter(String name, Object value) {
        return this;
    }

    @Override
    public final RequestBuilder setBody(RequestBody requestBody) {
        return this;
    }

    public final HeadersBuilder addConnectionClose() {
        if (isValidEntry("Connection", "close")) {
            this.builder.addHeader("Connection", "close");
        }
        return this;
    }

    public final HeadersBuilder removeHeader(String key) {
        if (checkKey(key)) {
            // Removes every header with that name, but only when checkKey accepts the key.
            this.builder.removeHeader(key);
        }
        return this;
    }

    public final Request build() {
        // OkHttp throws IllegalStateException here if no URL was ever set, for example after the
        // no-argument constructor without setUrl.
        return this.builder.build();
    }

    @Override
    public final RequestBuilder setUrl(String url) {
        // A malformed URL string makes OkHttp throw IllegalArgumentException here rather than in
        // build.
        this.builder.url(url);
        return this;
    }
}
