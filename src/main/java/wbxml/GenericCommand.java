package wbxml;

/**
 * One command of a sync message (Alert, Add, Replace, Delete, Map, Results and the others) with
 * its items, and the status that answers it.
 */
public final class GenericCommand {

    /**
     * The command kind: 1 Alert, 2 Sync, 3 Delete, 4 Replace, 5 Map, 6 Put, 7 Get, 8 Add,
     * 9 Results, 10 SyncHdr, 14 Move, 15 Search; 0 for an unknown command name.
     */
    public int type;

    /** The command id within its message. */
    public int cmdId;

    public int index;

    public int count;

    public int limit;

    public String sourceLocation;

    public String targetLocation;

    public SyncMeta meta;

    public SyncCommand[] items;

    /** The local id of the item the command concerns. */
    public String itemId;

    /** The server id of the item the command concerns. */
    public String serverId;

    /** The status code answering the command. */
    public int status;

    /** The address of the item the status reports on, when it has no item key. */
    public String url;
}
