/*
 * Decides whether a local CloudItem should be uploaded. It accepts an item only if its uri has a
 * path, its name is non-empty, its size is positive and the SyncableItemFilter accepts it. It then
 * asks the client sync store whether an item with the same name and size already exists. The item
 * is accepted only when that query finds nothing, so content already known to the sync store by
 * name and size is not uploaded again.
 */
package com.minonia.android.features.localcontent.upload

import app.cloud.items.CloudItem
import app.exclude.SyncableItemFilter
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Comparator
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.NumericFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import transfer2.TransferFilter

class LocalContentUploadFilter(log: Logger, clientSyncManagerFactory: ClientSyncManagerFactory, assetFolderItemValidator: SyncableItemFilter) : TransferFilter {
    private val log: Logger

    /**
     * Created once from the factory's default configuration and reused for every accepts call.
     */
    private val clientSyncManager: ClientSyncManager?

    private val assetFolderItemValidator: SyncableItemFilter

    init {
        this.log = log
        clientSyncManager = clientSyncManagerFactory.createDefault()
        this.assetFolderItemValidator = assetFolderItemValidator
    }

    override fun accepts(folderItem: CloudItem): Boolean {
        log.d("c", "name " + folderItem.name + " size = " + folderItem.size + " path = " + folderItem.uri)

        // An item without a uri is rejected before any other check.
        val contentUri = folderItem.uri ?: return false
        var result = false
        // Any failed precondition rejects the item. For example, a 0-byte file or one with a null
        // name returns false without querying the store.
        if ((folderItem.name.isNullOrEmpty() || folderItem.size <= 0) || (contentUri.getPath() == null)
            || !assetFolderItemValidator.accepts(folderItem)) {
            return result
        }

        val assetNameCheck = StringFieldMatcher(ItemField.NAME, folderItem.name.orEmpty(), StringComparator.EQUALS)
        val assetSizeCheck = NumericFieldMatcher(ItemField.SIZE, folderItem.size, Comparator.EQ)
        val items = ArrayList<Matcher>()
        items.add(assetNameCheck)
        items.add(assetSizeCheck)
        // The name EQUALS check and the size EQ check are joined with and, so an existing item
        // must match on both to count.
        val itemsMatcher = StringFieldMatcher().and(items)

        // The query searches the folder item sources in the given type set, with an empty second
        // set and Matcher.NONE as the last argument.
        val query = clientSyncManager!!.queryFolderItemSource(setOf(32L, 64L),
            setOf(), itemsMatcher, Matcher.NONE) as ClientSyncFolderItemSource
        // A match count of zero means no duplicate. For example, a local "a.jpg" of 1024 bytes,
        // with a stored "a.jpg" of 1024 bytes, gives a count of 1 and is rejected.
        if (query.getCount() <= 0) {
            result = true
        }
        return result
    }
}
