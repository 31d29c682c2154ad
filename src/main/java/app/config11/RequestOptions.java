package app.config11;

/**
 * Options of the contacts sync requests, filled by the sync client before it loads the stored
 * sync state: the request domain (application version), transport flags, retries and the
 * protocol switches the sync state reads back.
 */
public class RequestOptions {

    /**
     * Session-id timeout in milliseconds. 0 means a session id has no timeout of its own: its
     * date is stamped when the sync state is saved.
     */
    public static final int DEFAULT_TIMEOUT_MS = 0;

    /** The request domain; the client uses its version name with "/0.00" appended. */
    public String domain;

    /** The application version reported in the device information. */
    public String appVersion;

    public boolean secure;

    public boolean retry;

    public boolean cached;

    /** How often a failed request is tried again. */
    public int retryCount;

    /** Whether a message id parameter is added to the requests. */
    public boolean addsMsgId;

    /** Whether the requests authenticate with an MD5 digest. */
    public boolean authMd5;

    /** Whether the light CalneZo protocol is used. */
    public boolean calneZoLight;

    /** Network service id of the HTTP client the sync requests go through. */
    public int sharedNetworkPolicy;

    public RequestOptions() {
    }
}
