/*
 * Adds a user lcid, read from one extra cursor column, to a ClientSyncFolderItem. getColumns gives
 * the vault cache column names with lcid appended last, and withLcid reads the lcid from that last
 * index, so the query columns and the index must stay in step.
 */
package sync.cursor

import android.database.Cursor
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.UserDetails

internal class LcidCursorMapper {

    companion object {
        private val columns =
            ClientSyncVaultCache.getColumnNames() + "lcid"
    }

    fun withLcid(
        cursor: Cursor,
        clientSyncFolderItem: ClientSyncFolderItem
    ): ClientSyncFolderItem {

        // Return item unchanged if this cursor has no lcid column or its value is null
        val lcidColumnIndex = columns.size - 1
        // With 10 cache columns, lcid sits at index 10; a cursor of 10 columns gives 9 < 10 and
        // returns the item unchanged.
        if (cursor.columnCount - 1 < lcidColumnIndex
            || cursor.isNull(lcidColumnIndex)
        ) return clientSyncFolderItem

        val clientSyncUserDetails =
            UserDetails()
        clientSyncUserDetails.lcid = cursor.getString(lcidColumnIndex)

        return clientSyncFolderItem.copy(
            userDetails = clientSyncUserDetails
        )
    }

    fun getColumns(): Array<String> {
        return columns
    }
}
