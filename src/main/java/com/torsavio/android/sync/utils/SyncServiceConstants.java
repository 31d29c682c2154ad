package com.torsavio.android.sync.utils;

/**
 * Marker for the sync service handlers; the constant values they use are written inline.
 */
public interface SyncServiceConstants
{
}
