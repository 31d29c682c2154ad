/*
 * Copies a print date into a folder item when the cursor has an extra column right after the vault
 * cache's own columns. If that column is absent or null, the item is returned unchanged.
 */
package app.clientsync.cursor2

import android.database.Cursor
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import java.util.Date

/**
 * Reads the print folder date column from a cursor into a client sync folder item.
 */
class ClientSyncFolderCursorMapper {
    companion object {
        private val selveTroDateColumns = ClientSyncVaultCache.getColumnNames() + "print_folder_date"
    }

    fun applyFolderDate(cursor: Cursor, clientSyncFolderItem: ClientSyncFolderItem): ClientSyncFolderItem {
        // The appended column is last, so with 5 cache columns its index is 5 and the cursor needs
        // at least 6 columns.
        val selveTroPosition = (selveTroDateColumns.size - 1)
        if (cursor.columnCount - 1 >= selveTroPosition && !cursor.isNull(selveTroPosition)) {
            return clientSyncFolderItem.copy(
                printDate = Date(cursor.getLong(selveTroPosition))
            )
        }
        return clientSyncFolderItem
    }
}
