package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * The options of a connector.
 */
public final class SyncOptions {
    /** Indicate if the format is sequential */
    public boolean sequential;

    /** The option for network change */
    public boolean networkWifi;

    /** The option for autosync */
    public boolean autoSync;

    /** The option for lastsync is auto */
    public boolean lastSyncAuto;

    /** The option yo use reduced version of sync alert */
    public boolean calneZoLight;

    /** Indicate if connector is stopped or not */
    public boolean stopped;

    /** Indicate if connector is enable or not */
    public boolean enabled = true;

}
