package com.minonia.nab.vox.sync.engine.engineclient;

import java.util.LinkedHashMap;

/**
 * Mutable snapshot of sync progress: item totals, flags, a token, per-date counts and page lookups
 * keyed by id and by name, with version starting at 1.
 */
public final class SyncState {
    public int version = 1;
    public int totalItems;
    public int processedItems;
    public int flags;
    public Object syncToken;
    public int retryCount;
    public LinkedHashMap<Long, Integer> countsByDate;
    public PageRef[] pageRefs;
    public LinkedHashMap<String, PageInfo> pagesById;
    public int[][] ranges;

    public LinkedHashMap<String, PageInfo> pagesByName;
}
