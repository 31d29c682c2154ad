/*
 * Mutable status holder: result code, message, completion flag, and chunk and content-info parts
 * created up front.
 */
package wbxml;

public final class SyncStatus {

    public SyncStatus() {
        super();
    }

    public Chunk chunk = new Chunk();
    public ContentInfo meta = new ContentInfo();

    public boolean complete = false;
    public int code;
    public String message;
}
