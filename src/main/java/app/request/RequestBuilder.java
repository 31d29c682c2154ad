/*
 * Abstract fluent builder for requests carrying an okhttp RequestBody; each setter returns the
 * builder so calls can be chained. checkKey and isValidEntry log through the injected logger and
 * return false instead of throwing.
 */
package app.request;

import androidx.compose.animation.core.l_2;

import app.retrofit.Logger;

import okhttp3.RequestBody;

public abstract class RequestBuilder {
    private final Logger logger;

    public abstract RequestBuilder addHeader(String key, String value);

    public abstract RequestBuilder addParameter(String key, Object value);

    public abstract RequestBuilder setBody(RequestBody body);

    public abstract RequestBuilder setUrl(String url);

    protected RequestBuilder(Logger logger) {
        this.logger = logger;
    }

    protected final boolean checkKey(String key) {
        if (l_2.o(key)) {
            this.logger.error("RequestBuilder", "KeyString is empty(key=%s)", key);
            return false;
        }
        return true;
    }

    /**
     * Rejects the entry when l_2.o(key) returns true or when value is null, logging both the key
     * and the value.
     */
    protected final boolean isValidEntry(String key, Object value) {
        if (l_2.o(key) || value == null) {
            this.logger.error("RequestBuilder", "InvalidMapEntry(%s, %s)", key, value);
            return false;
        }
        return true;
    }
}
