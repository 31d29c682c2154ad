package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import clock.TextComparator;
import com.minonia.android.util.Logger;
import wbxml.SyncMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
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
    
    String getSyncToken();
    
    SyncMessage getMessage();
    
    void handleMessage(SyncMessage msg);
    
    /**
     * SyncClient calls this while draining suspend buffers. The stream is positioned after the
     * resume header, and the map holds "CR" and, when a device is known, "DEVICE".
     */
    void restoreState(Map<String, Object> options, DataInputStream dataInputStream);
    
    void saveState(DataOutputStream dataOutputStream);
    
    SyncMaps.MapPair getMaps();
    
    void clearMaps();
    
    void updateItem(SyncItem2 item, String serverId, int state);

    void loadItems(List<SyncItem> list, Map<ItemMetadata, SyncItem2> syncInfos);
    
    void prepare();

    boolean hasChanges();

    SyncItem2 findItem(ItemMetadata item) throws SyncException;
    
    long reportProgress(SyncItem2 item, ItemMetadata key) throws SyncException;

    void addItems(ArrayList value);

    boolean checkStatus(int status) throws SyncException;
    
    boolean isStarted();
    
    void setServerUrl(String server) throws SyncException;

    void setSuspended(boolean suspended) throws SyncException;

    SyncOptions getOptions();
    
    void resume();
    
    boolean isFinished();

    /**
     * Called right after restoreState() when a suspended session is thrown away rather than
     * resumed.
     */
    void terminate();

    void finish();

    ItemMetadata buildMetadata(SyncItem2 syncInfo) throws SyncException;

    SyncItem2 nextItem(boolean isSequential) throws SyncException;

    void flush();
}
