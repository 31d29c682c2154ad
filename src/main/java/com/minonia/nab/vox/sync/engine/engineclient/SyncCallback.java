package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Receives the events of a sync session: the session state or event code, the database it
 * concerns, and the counters that go with it (null when the event has none).
 */
public interface SyncCallback {

    void onEvent(int syncState, int dbId, SyncCounters counters);
}
