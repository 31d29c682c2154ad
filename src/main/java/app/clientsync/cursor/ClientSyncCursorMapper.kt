/*
 * Turns the current row of a Cursor into a ClientSyncFolderItem. Column positions come from
 * ClientSyncVaultCache.getColumnNames(), not from the cursor itself, so the cursor's columns must
 * be in that same order. Each typed helper looks a column up by name. When the name is absent from
 * that list, the helper returns null, zero or an empty string without reading the cursor.
 */
package app.clientsync.cursor

import android.database.Cursor
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import java.util.Date

class ClientSyncCursorMapper {

    /**
     * Returns -1 when the name is not in the cache's column list, and every helper below treats -1
     * as absent.
     */
    private fun getColumnIndex(column: String) =
        ClientSyncVaultCache.getColumnNames().indexOf(column)

    private fun doubleOrNull(cursor: Cursor, column: String): Double? {
        val index = getColumnIndex(column)
        return if (index != -1) cursor.getDouble(index) else null
    }

    /**
     * Absent columns read as 0, so favorite becomes false and orientation 0.
     */
    private fun intOrZero(cursor: Cursor, column: String): Int {
        val index = getColumnIndex(column)
        return if (index != -1) cursor.getInt(index) else 0
    }

    private fun stringOrNull(cursor: Cursor, column: String): String? {
        val index = getColumnIndex(column)
        return if (index != -1) cursor.getString(index) else null
    }

    private fun longOrNull(cursor: Cursor, column: String): Long? =
        getLongOrNull(cursor, getColumnIndex(column))

    private fun dateOrNull(cursor: Cursor, column: String): Date? {
        val index = getColumnIndex(column)
        // The stored long is taken as epoch milliseconds by the Date constructor.
        return if (index != -1) Date(cursor.getLong(index)) else null
    }

    fun readItem(cursor: Cursor): ClientSyncFolderItem {
        // A missing _id column gives -1 rather than null.
        val id: Long = longOrNull(cursor, "_id") ?: -1L
        val repository: String = getStringOrEmpty(cursor, getColumnIndex("repository"))
        val parentPath: String = getStringOrEmpty(cursor, getColumnIndex("parentPath"))
        val name: String = getStringOrEmpty(cursor, getColumnIndex("name"))
        val extension: String? = stringOrNull(cursor, "extension")
        val token: String? = stringOrNull(cursor, "contentToken")
        val checksum: String? = stringOrNull(cursor, "checksum")
        val size: Long = longOrNull(cursor, "size") ?: 0L
        // Width and height are read as text and passed on unparsed.
        val widthStr: String? = stringOrNull(cursor, "width")
        val heightStr: String? = stringOrNull(cursor, "height")
        val mimeType: String? = stringOrNull(cursor, "mimeType")
        val dateCreated: Date? = dateOrNull(cursor, "versionCreated")
        val timelineDate: Date? = dateOrNull(cursor, "timelineDate")
        val isFavorite: Boolean = intOrZero(cursor, "favorite") == 1
        val album: String? = stringOrNull(cursor, "album")
        val artist: String? = stringOrNull(cursor, "artist")
        val title: String? = stringOrNull(cursor, "title")
        val track: String? = stringOrNull(cursor, "track")
        val genre: String? = stringOrNull(cursor, "genre")
        val duration: Long? = longOrNull(cursor, "duration")
        val permission: String? = stringOrNull(cursor, "contentPermissions")
        val permissionDetail: String? = stringOrNull(cursor, "contentPermissionsDetail")
        val latitude: Double? = doubleOrNull(cursor, "latitude")
        val longitude: Double? = doubleOrNull(cursor, "longitude")
        val smartAlbumId: String? = stringOrNull(cursor, "said")
        val orientation: Int = intOrZero(cursor, "orientation")
        val reverseGeoLocation: String? = stringOrNull(cursor, "reverseGeo")
        val systemProperties: String? = stringOrNull(cursor, "imageInfo")
        val localFilePath: String? = stringOrNull(cursor, "localFilePath")
        // The flag is inverted. Only a file value of exactly 1 marks a file, so 0, any other
        // number or an absent column (read as 0) yields a container.
        val isFolder: Boolean = intOrZero(cursor, "file") != 1
        val nodeId: String = stringOrNull(cursor, "nodeId").orEmpty()
        // Arguments up to systemProperties are positional and must follow the constructor's order;
        // note name is passed before repository. The last three are named.
        return ClientSyncFolderItem(id, name, repository, parentPath, extension, token,
            checksum, size, widthStr, heightStr, mimeType, dateCreated, timelineDate, isFavorite,
            album, artist, title, track, genre, duration, permission, permissionDetail,
            latitude, longitude, smartAlbumId, orientation, reverseGeoLocation,
            systemProperties, localFilePath = localFilePath, isContainer = isFolder, nodeId = nodeId)
    }


    /**
     * Takes an index directly instead of a name, and index -1 yields null.
     */
    fun getLongOrNull(cursor: Cursor, i: Int): Long? {
        return if (i == -1) {
            null

        } else {
            cursor.getLong(i)
        }
    }

    /**
     * Index -1 yields an empty string; readItem uses this for repository, parentPath and name.
     */
    fun getStringOrEmpty(cursor: Cursor, i: Int): String {
        return if (i == -1) {""} else{cursor.getString(i)}
    }

}
