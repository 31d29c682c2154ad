/*
 * Collects the URL, body, headers and parameters into package-private fields, which Request2's
 * constructor copies when build() runs. Entries that fail isValidEntry are logged and dropped, and
 * the builder is returned in either case.
 */
package app.request;

import java.util.LinkedHashMap;
import java.util.Map;

import app.retrofit.Logger;

import okhttp3.RequestBody;

public final class RequestBuilderImpl extends RequestBuilder {
    RequestBody body;
    final LinkedHashMap encodedQueries = new LinkedHashMap();
    final LinkedHashMap headers = new LinkedHashMap();
    final LinkedHashMap queryParams = new LinkedHashMap();
    final LinkedHashMap tagObjects = new LinkedHashMap();
    final LinkedHashMap tags = new LinkedHashMap();
    String url;

    public RequestBuilderImpl(Logger logger) {
        super(logger);
    }

    @Override
    public final RequestBuilder addHeader(String key, String value) {
        if (isValidEntry(key, value)) {
            // Repeating a key replaces its value but keeps its first insertion position, because
            // the map is a LinkedHashMap.
            this.headers.put(key, value);
        }
        return this;
    }

    @Override
    public final RequestBuilder addParameter(String key, Object value) {
        // Parameters go into tagObjects, not queryParams, so they show up through
        // Request2.getTagObjects.
        Map map = this.tagObjects;
        if (isValidEntry(key, value)) {
            map.put(key, value);
        }
        return this;
    }

    public final Request2 build() {
        // The URL is the only required value; a null body is accepted.
        if (this.url != null) {
            return new Request2(this);
        }
        throw new IllegalStateException("url == null");
    }

    @Override
    public final RequestBuilder setBody(RequestBody body) {
        this.body = body;
        return this;
    }

    @Override
    public final RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }
}
