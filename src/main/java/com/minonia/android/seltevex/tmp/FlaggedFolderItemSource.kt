/*
 * Gives FolderItemSourceWorkAround a query over folder items whose IS_SCREEN_SHOT field equals the
 * string "true". Each time the base calls createSource, the query runs through a new default
 * client-sync manager.
 */
package com.minonia.android.seltevex.tmp

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import app.concurrency.DispatcherProvider

class FlaggedFolderItemSource(
    clientSyncManagerFactory: ClientSyncManagerFactory,
    contextPool: DispatcherProvider,
) : FolderItemSourceWorkAround(clientSyncManagerFactory, contextPool) {

    /**
     * The arguments match GifFolderItemSource except for the matcher slots: here the field matcher
     * is fourth and Matcher.EMPTY is third.
     */
    override fun createSource() =
        clientSyncManagerFactory
            .createDefault()
            .queryFolderItemSource(
                setOf(32L),
                emptySet(),
                Matcher.EMPTY,
                StringFieldMatcher(ItemField.IS_SCREEN_SHOT, "true"),
                Limit.UNLIMITED,
            )
}
