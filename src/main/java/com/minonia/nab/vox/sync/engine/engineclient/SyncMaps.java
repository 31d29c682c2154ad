/*
 * Holds MapPair, the two raw maps returned by SyncEngine.getMaps.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import java.util.HashMap;

public interface SyncMaps {
    static final class MapPair {
        public HashMap byHash;
        public HashMap byId;
    }
    
}
