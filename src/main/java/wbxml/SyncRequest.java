package wbxml;

public final class SyncRequest extends SyncItem3 {

    public SyncRequest(
            final String token) {
        this.token = token;
    }

    public SyncRequest() {

        super();

        // Only this constructor sets deleted; the token constructor does not.
        this.deleted = false;
    }

    public int offset;
    public int limit;
    public SyncMeta callback;
    public String token;
    /** The number of items the request covers. */
    public int maxCount;
    /** The id of the command this request answers. */
    public int cmdRef;
    /** Set when the request ends with its final marker, so no more of it follows. */
    public boolean done;
}
