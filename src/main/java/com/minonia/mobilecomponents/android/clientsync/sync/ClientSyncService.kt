/*
 * Declares the type that ClientSyncServiceBuilder returns and AbstractClientSyncService
 * implements.
 */
package com.minonia.mobilecomponents.android.clientsync.sync

public interface ClientSyncService
