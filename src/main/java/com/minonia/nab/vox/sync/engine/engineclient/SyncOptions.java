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

    /** Whether locally deleted items of unknown accounts are reported as soft deletes. */
    public boolean useSoftDelete;

    /** Whether the connector keeps contacts apart by account. */
    public boolean accountsEnabled;

    /** Whether the datastore announces support for vCard extensions. */
    public boolean supportsExtensions;
}
