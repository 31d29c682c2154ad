/*
 * Gives FolderItemSourceWorkAround a query over folder items whose EXTENSION field matches "gif".
 * Each createSource call builds it through a new default client-sync manager.
 */
package com.minonia.android.seltevex.tmp

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import app.concurrency.DispatcherProvider

class GifFolderItemSource(
    clientSyncManagerFactory: ClientSyncManagerFactory,
    contextPool: DispatcherProvider,
) : FolderItemSourceWorkAround(clientSyncManagerFactory, contextPool) {

    /**
     * The extension matcher fills the third matcher slot and Matcher.EMPTY the fourth, the reverse
     * of FlaggedFolderItemSource. The id set and the unlimited limit are the same.
     */
    override fun createSource() =
        clientSyncManagerFactory
            .createDefault()
            .queryFolderItemSource(
                setOf(32L),
                emptySet(),
                StringFieldMatcher(ItemField.EXTENSION, "gif"),
                Matcher.EMPTY,
                Limit.UNLIMITED,
            )
}
