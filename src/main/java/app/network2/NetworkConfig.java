/*
 * Holds retry and timing settings taken field by field from a NetworkConfigBuilder. The two sets
 * are the builder's own instances, not copies, so entries added to the builder later also appear
 * here.
 */
package app.network2;

import java.util.HashSet;
import java.util.Set;

public final class NetworkConfig {

    private final long connectTimeout;
    private final long baseDelay;
    private final int getRetries;
    private final int postRetries;
    private final long maxDelay;
    private final int maxRetries;
    private final HashSet retryStatusCodes;
    private final HashSet restrictedDomains;

    public NetworkConfig(NetworkConfigBuilder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.getRetries = builder.getRetries;
        this.postRetries = builder.postRetries;
        this.baseDelay = builder.baseDelay;
        this.maxDelay = builder.maxDelay;
        this.maxRetries = builder.maxRetries;
        this.retryStatusCodes = builder.retryStatusCodes;
        this.restrictedDomains = builder.restrictedDomains;
    }

    /**
     * Exact, case-sensitive match: "GET" and "POST" use their counts, which default to 0, and
     * every other method gets 1 connection retry.
     */
    final int retriesFor(String method) {
        if (method.equals("GET")) {
            return getRetries;
        } else if (method.equals("POST")) {
            return postRetries;
        }
        return 1;
    }

    public final long getConnectTimeout() {
        return connectTimeout;
    }

    public final long getBaseDelay() {
        return baseDelay;
    }

    public final int getGetRetries() {
        return getRetries;
    }

    public final int getPostRetries() {
        return postRetries;
    }

    public final long getMaxDelay() {
        return maxDelay;
    }

    public final int getMaxRetries() {
        return maxRetries;
    }

    /**
     * The raw set holds the boxed ints added by the builder, so contains(int) in RetryState
     * autoboxes and matches.
     */
    public final Set<Integer> getRetryStatusCodes() {
        return retryStatusCodes;
    }

    /**
     * Entries are compared with a URI authority, so they must include a port when URLs name one
     * explicitly.
     */
    public final Set<String> getRestrictedDomains() {
        return restrictedDomains;
    }
}
