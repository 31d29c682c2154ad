package com.minonia.mobilecomponents.android.clientsync

/**
 * Marker interface of the client sync component.
 */
public interface ClientSyncMarker
