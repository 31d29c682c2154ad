/*
 * Checks whether a file is valid for tagging by looking up client-sync items under its checksum.
 */
package com.minonia.android.search.glue

import clientsync.ClientSyncRepository
import com.minonia.android.tagging.api.TaggingDataValidator
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource

class ClientSyncTaggingValidator(private val clientSyncDataHelper: ClientSyncRepository) : TaggingDataValidator {

    /**
     * The lookup result is cast to a folder item source, and the file is valid only when it
     * reports at least one item.
     */
    override fun isFileValid(checkSum: String) = clientSyncDataHelper.getItemsByName(checkSum).let {
        ((it) as ClientSyncFolderItemSource).getCount() > 0
    }
}
