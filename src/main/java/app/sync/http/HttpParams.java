/*
 * Holds HTTP settings for a connection: retry limit, extra headers, timeouts, timeout overrides,
 * retry delay, redirect count and user agent. The mutators other than setHeaders and setUserAgent
 * switch to fixed values instead of taking arguments.
 */
package app.sync.http;

import com.minonia.android.util.Logger;

import java.util.HashMap;
import java.util.Map;

public final class HttpParams {
    protected Logger log;
    /**
     * BaseHttpConnection.send retries while its failure count does not exceed this, so 0 means a
     * single attempt.
     */
    private int maxRetries = 0;
    private Map<String, String> headers = new HashMap<>();
    private int connectTimeout = 30000;
    private int readTimeout = 30000;
    /**
     * Both overrides stay at -1 until their apply methods set fixed values.
     */
    private int connectTimeoutOverride = -1;
    private int readTimeoutOverride = -1;
    private int retryDelay = -1;
    private int redirectCount = 0;
    private String userAgent = "";
    public HttpParams(Logger logger) {
        this.log = logger;
    }
    public final int getMaxRetries() {
        return this.maxRetries;
    }
    public final int getConnectTimeout() {
        return this.connectTimeout;
    }
    public final int getReadTimeout() {
        return this.readTimeout;
    }
    public final Map<String, String> getHeaders() {
        return this.headers;
    }
    public final int getConnectTimeoutOverride() {
        return this.connectTimeoutOverride;
    }
    public final int getRetryDelay() {
        return this.retryDelay;
    }
    public final int getReadTimeoutOverride() {
        return this.readTimeoutOverride;
    }
    public final int getRedirectCount() {
        return this.redirectCount;
    }
    public final String getUserAgent() {
        return this.userAgent;
    }
    public final void enableRetries() {
        // Allows three retries after the first failure, which makes four attempts in all.
        this.maxRetries = 3;
    }
    public final void setHeaders(Map<String, String> map) {
        // Stores the given map itself, so later changes by the caller show up in the headers that
        // are built.
        this.headers = map;
    }
    public final void applyConnectTimeoutOverride() {
        this.connectTimeoutOverride = 10000;
    }
    public final void applyReadTimeoutOverride() {
        this.readTimeoutOverride = 100000;
    }
    public final void resetRedirectCount() {
        this.redirectCount = 0;
    }
    public final void setUserAgent(String str) {
        this.userAgent = str;
    }
}
