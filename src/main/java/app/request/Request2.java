/*
 * Request data taken from a RequestBuilderImpl. The constructor copies the builder's URL, body and
 * five maps, so later builder calls do not change an existing Request2. The map values themselves
 * are shared, not duplicated.
 */
package app.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

public final class Request2 {
    private final RequestBody body;
    private final LinkedHashMap encodedQueries = new LinkedHashMap();
    private final LinkedHashMap headers = new LinkedHashMap();
    private final LinkedHashMap queryParams = new LinkedHashMap();
    private final LinkedHashMap tagObjects = new LinkedHashMap();
    private final LinkedHashMap tags = new LinkedHashMap();
    private final String url;

    public Request2(RequestBuilderImpl requestBuilderImpl) {
        this.url = requestBuilderImpl.url;
        this.body = requestBuilderImpl.body;
        this.queryParams.putAll(requestBuilderImpl.queryParams);
        this.tags.putAll(requestBuilderImpl.tags);
        this.headers.putAll(requestBuilderImpl.headers);
        this.tagObjects.putAll(requestBuilderImpl.tagObjects);
        this.encodedQueries.putAll(requestBuilderImpl.encodedQueries);
    }

    public final String getUrl() {
        return this.url;
    }

    public final RequestBody getBody() {
        return this.body;
    }

    /**
     * Returns the internal map itself, so a caller that edits it changes this request. It holds
     * the entries added through RequestBuilderImpl.addParameter.
     */
    public final Map<String, Object> getTagObjects() {
        return this.tagObjects;
    }

    /**
     * Also the live internal map; editing it changes this request's headers.
     */
    public final Map<String, String> getHeaders() {
        return this.headers;
    }
}
