package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Collects the write operations of a sync into batches. Operations are grouped in sets: a set
 * starts at the position its first operation takes and is identified by an id, given or (for an
 * insert) temporary. Committing the batches gives the pair of maps in {@link SyncMaps.MapPair}.
 */
public interface BatchCollector {

    /**
     * @return the position the next queued operation will take in the current batch
     */
    int getNextOperationPosition();

    /**
     * Starts a set whose id is taken from its first operation.
     *
     * @return the position of the set
     */
    int startSet();

    /**
     * Starts a set with a known id.
     *
     * @return the position of the set
     */
    int startSetWithId(String setId);

    /**
     * Closes the current set.
     */
    void endSet();
}
