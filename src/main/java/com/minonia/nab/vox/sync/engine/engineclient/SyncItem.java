package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * This class contains information about an item to add, update or delete.
 */
public final class SyncItem {
    /** The item key */
    public ItemMetadata key;

    /**
     * Left null by the constructor and filled in later.
     */
    public SyncItem2 info;
    
    public int errorCode;
    /** The database id */
    public int dbId;
   
    /** The item id */
    public String itemId;

    public String message;
    


    /**
     * errorCode starts at 0 and message at null.
     */
    public SyncItem(int dbId, String itemId, ItemMetadata key) {
        this.dbId = dbId;

        this.info = null;
        this.itemId = itemId;
        this.key = key;
    }

}
