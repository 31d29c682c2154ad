package com.minonia.mobilecomponents.android.clientsync;

/**
 * Why a vault (client) sync is requested.
 */
public enum RequestSyncType {
    /** Not known, or no request pending. */
    UNKNOWN,
    /** The first sync after login. */
    INITIAL,
    /** A regular sync. */
    NORMAL,
    /** Local or remote data changed. */
    DATA_CHANGED,
    /** The user pulled the list to refresh it. */
    PULL_TO_REFRESH,
    /** Accumulated changes are started afresh. */
    ACCUMULATION_RESET,
    /** Accumulation of changes starts. */
    ACCUMULATION_INIT,
    /** Accumulated changes are applied. */
    ACCUMULATION_PROJECTION
}
