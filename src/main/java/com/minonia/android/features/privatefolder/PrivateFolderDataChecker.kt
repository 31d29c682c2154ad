/*
 * Reports whether the client sync repository still has active items, logging the answer before
 * returning it unchanged.
 */
package com.minonia.android.features.privatefolder

import clientsync.ClientSyncRepository
import com.minonia.android.util.Logger

class PrivateFolderDataChecker(
    private val log: Logger,
    private val clientSyncDataHelper: ClientSyncRepository
) {

    fun hasSelveTroData(): Boolean {
        val hasPendingData = clientSyncDataHelper.hasActiveItems()
        log.d("e", "data exists in print_folder table from ValutDB is -> $hasPendingData")
        return hasPendingData
    }
}
