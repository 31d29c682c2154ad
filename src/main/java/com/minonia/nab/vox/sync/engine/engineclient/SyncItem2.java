/*
 * Mutable record of one sync item: its id, an optional server id, a long value passed in as crc, a
 * status, a type, a parent id and an opaque payload. Each constructor sets inFilter to true and
 * parentId to null. Only the single-id constructor marks the item deleted, and it keeps no
 * payload.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public final class SyncItem2 {
    public String itemId;
    public String serverId;

    /**
     * Plain long field holding the value given as pcrc or crc; Object.hashCode() is not
     * overridden.
     */
    public long hashCode;

    protected long revision;

    protected long modificationDate;

    protected long accountId;

    protected boolean inFilter;

    protected Object payload;
    protected boolean deleted;
    protected int status;

    public int type;

    public String parentId;

    public SyncItem2(final String pItemId,final String pServerId,
            final long pcrc, final int pStatus) {
        super();
        itemId = pItemId;
        serverId = pServerId;
        hashCode = pcrc;
        inFilter = true;
        status = pStatus;
        parentId = null;
    }

    @Override
    public String toString() {
        // Lists the ids, modificationDate, accountId, inFilter, hashCode and status; payload,
        // type, parentId, revision and deleted are left out.
        return "[id = " + itemId + " - serverId = " + serverId
                + " - modificationDate = "
                + modificationDate + " - accountId = " + accountId
                + " - inFilter = " + inFilter + " - hashcode = " + hashCode
                + " - status = " + status + ']';
    }

    /**
     * Same as the four-argument constructor, with status fixed at 0.
     */
    public SyncItem2(final String pItemId, final String pServerId,
            final long pcrc) {
        super();
        itemId = pItemId;
        serverId = pServerId;
        hashCode = pcrc;
        inFilter = true;
        status = 0;
        parentId = null;
    }

    public Long getItemId() {
        return accountId;
    }

    public SyncItem2(final String pId, final Object pPayload) {
        super();
        itemId = pId;
        inFilter = true;
        payload = pPayload;
        status = 0;
        parentId = null;
    }

    /**
     * Builds a deletion entry that keeps only the id, with payload null and deleted set to true.
     */
    public SyncItem2(final String pId) {
        super();
        itemId = pId;
        inFilter = true;
        payload = null;
        deleted = true;
        status = 0;
        parentId = null;
    }

    public SyncItem2(final String pId, final int pType, final Object pPayload) {
        super();
        itemId = pId;
        inFilter = true;
        payload = pPayload;
        type = pType;
        status = 0;
        parentId = null;
    }

    /**
     * @param id the id of the item
     * @param crc the crc field
     */
    public SyncItem2(final String id, final long crc) {
        itemId = id;
        modificationDate = 0;
        hashCode = crc;
        inFilter = true;
        status = 0;
        parentId = null;
    }

    public void setAccountId(final long accountId) {
        this.accountId = accountId;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * Drops only the payload reference; deleted and all other fields are unchanged.
     */
    public void clearPayload() {
        payload = null;
    }
}
