/*
 * Defines what a connector provides for one database. It is initialised with a database id and
 * parameter and option maps, and it exchanges SyncMessage objects with the engine. It walks local
 * items through open, hasNextItem and nextItem, applies incoming changes, and saves or restores
 * its state on a data stream.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import clock.TextComparator;
import com.minonia.android.util.Logger;
import wbxml.SyncMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This interfaces must be implemented by a connector.
 */
public interface SyncEngine {

    String getParameters();
    
    void initialize(Context context, Logger logger, TextComparator directionManager, int dbId, Map<String, String> params, 
            Map<String, Object> options);

    int getCount() throws SyncException;
    
    String getDbName();
    
    SyncMessage getMessage();
    
    void handleMessage(SyncMessage msg);
    
    /**
     * SyncClient.resumeSuspended calls this with a map holding "CR" and, when available, "DEVICE",
     * on a stream positioned after the resume header, and then calls terminate.
     */
    void restoreState(Map<String, Object> options, DataInputStream dataInputStream);
    
    void saveState(DataOutputStream dataOutputStream);
    
    SyncMaps.MapPair getMaps();
    
    void clearMaps();
    
    void updateItem(SyncItem2 item, String serverId, int state);

    void applyChanges(List<SyncItem> list, Map<ItemMetadata, SyncItem2> syncInfos);
    
    void prepare();

    boolean hasChanges();

    SyncItem2 addEntry(ItemMetadata item) throws SyncException;
    
    long replaceEntry(SyncItem2 item, ItemMetadata key) throws SyncException;

    void markDeleted(ArrayList value);

    boolean open(int mode) throws SyncException;
    
    boolean hasNextItem();
    
    void deleteEntry(String id) throws SyncException, IOException;

    void createListIds(boolean fromStart) throws SyncException;

    SyncOptions getOptions();
    
    void resume();
    
    boolean supportsMultiPart();

    void terminate();

    void finish();

    ItemMetadata buildMetadata(SyncItem2 syncInfo) throws SyncException;

    SyncItem2 nextItem(boolean isSequential) throws SyncException;

    void flush();
}
