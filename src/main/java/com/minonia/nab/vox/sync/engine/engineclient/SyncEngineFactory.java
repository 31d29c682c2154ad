package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Factory for connector construction.
 */
public interface SyncEngineFactory {

}
