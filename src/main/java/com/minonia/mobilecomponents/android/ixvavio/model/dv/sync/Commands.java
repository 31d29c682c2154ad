package com.minonia.mobilecomponents.android.ixvavio.model.dv.sync;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The commands of a sync response, by kind: deleted items, stored files, stored folders and
 * stored repository attributes. Each list is created on first access, so a parser can add to it.
 */
@Root(name = "commands", strict = false)
public class Commands {

    @ElementList(required = false, inline = true, entry = "delete")
    private List<Delete> deleteList;

    @ElementList(required = false, inline = true, entry = "storeFile")
    private List<StoreFile> storeFileList;

    @ElementList(required = false, inline = true, entry = "storeFolder")
    private List<StoreFolder> storeFolderList;

    private List<StoreAttribute> storeAttributesList;

    /**
     * Set when the server answered the sync changes request with 410, so the client has to
     * recover its sync state instead of applying these commands.
     */
    private boolean recoveryNeeded;

    public Commands() {
    }

    public boolean isRecoveryNeeded() {
        return recoveryNeeded;
    }

    public void setRecoveryNeeded(boolean recoveryNeeded) {
        this.recoveryNeeded = recoveryNeeded;
    }

    public List<Delete> getDeleteList() {
        if (deleteList == null) {
            deleteList = new ArrayList<>();
        }
        return deleteList;
    }

    public List<StoreFile> getStoreFileList() {
        if (storeFileList == null) {
            storeFileList = new ArrayList<>();
        }
        return storeFileList;
    }

    public List<StoreFolder> getStoreFolderList() {
        if (storeFolderList == null) {
            storeFolderList = new ArrayList<>();
        }
        return storeFolderList;
    }

    public List<StoreAttribute> getStoreAttributesList() {
        if (storeAttributesList == null) {
            storeAttributesList = new ArrayList<>();
        }
        return storeAttributesList;
    }
}
