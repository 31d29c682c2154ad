/*
 * Collects NetworkConfig settings through chained setters that each return the builder. The
 * constructor sets maxDelay to 16000 and baseDelay to 1000, both used as milliseconds by
 * ConnectionRetryInterceptor, and creates empty sets. Timeout and retry counts start at 0.
 */
package app.network2;

import java.util.HashSet;

public final class NetworkConfigBuilder {

    long maxDelay;
    long baseDelay;
    HashSet retryStatusCodes;
    HashSet restrictedDomains;
    long connectTimeout;
    int getRetries;
    int postRetries;
    int maxRetries;

    /**
     * Duplicates collapse in the set; additions after build() also reach any config already built,
     * since it shares this set.
     */
    public final NetworkConfigBuilder addRetryStatusCodes(int... statusCodes) {
        for (int retryCode : statusCodes) {
            this.retryStatusCodes.add(retryCode);
        }
        return this;
    }

    public final NetworkConfigBuilder addRestrictedDomains(String... domains) {
        for (String domain : domains) {
            this.restrictedDomains.add(domain);
        }
        return this;
    }

    /**
     * Used as the sleep in milliseconds between connection retries.
     */
    public final NetworkConfigBuilder setConnectTimeout(long timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public final NetworkConfigBuilder setGetRetries(int retries) {
        this.getRetries = retries;
        return this;
    }

    public final NetworkConfigBuilder setPostRetries(int retries) {
        this.postRetries = retries;
        return this;
    }

    public final NetworkConfigBuilder setMaxDelay(long delay) {
        this.maxDelay = delay;
        return this;
    }

    public final NetworkConfigBuilder setBaseDelay(long delay) {
        this.baseDelay = delay;
        return this;
    }

    /**
     * Caps HTTP-status retries; left at 0, no status is ever retried.
     */
    public final NetworkConfigBuilder setMaxRetries(int retries) {
        this.maxRetries = retries;
        return this;
    }

    public NetworkConfigBuilder() {
        this.maxDelay = 16000L;
        this.baseDelay = 1000L;
        this.retryStatusCodes = new HashSet();
        this.restrictedDomains = new HashSet();
    }
}
