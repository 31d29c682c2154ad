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
}
