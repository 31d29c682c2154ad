/*
 * Builds a LocalRepository from the current row of a Cursor, reading six columns by name and
 * passing them to the constructor in order.
 */
package app.clientsync.storage

import android.database.Cursor
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository

/**
 * LocalRepository table mapper
 */
class LocalRepositoryMapper(private val log: Logger) {

    /**
     * Reads only the row the cursor is already on; it neither moves nor closes the cursor, which
     * stays with the caller.
     */
    fun fromCursor(cursor: Cursor): LocalRepository {
        val mId = cursor.getLong(cursor.getColumnIndex("_id"))
        val mName = cursor.getString(cursor.getColumnIndex("name"))
        val mVersion = cursor.getString(cursor.getColumnIndex("version"))
        val mUsage = cursor.getLong(cursor.getColumnIndex("usage"))
        val mSyncVersion =
            cursor.getInt(cursor.getColumnIndex("syncVersion"))
        val mFirstPageEtag =
            cursor.getString(cursor.getColumnIndex("firstPageETag"))
        log.d("a", "LocalRepository created for $mName")
        return LocalRepository(
            mId,
            mName,
            mVersion,
            mUsage,
            mSyncVersion,
            mFirstPageEtag
        )
    }
}
