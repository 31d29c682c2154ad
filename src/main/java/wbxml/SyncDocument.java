package wbxml;

/**
 * A command that carries items (Sync, Add, Replace, Delete and the like) with the meta type and
 * version its items inherit.
 */
public final class SyncDocument {

    /** The command kind, numbered as {@link GenericCommand#type}. */
    public final int type;

    public int cmdId;

    public int version;

    public SyncCommand[] commands;

    public String metaType;

    public String metaVersion;

    /** Whether more data follows in a later message. */
    public boolean more;

    public int errorCode;

    public int itemCount;

    public boolean flagged;

    public SyncDocument(int type) {
        this.type = type;
    }
}
