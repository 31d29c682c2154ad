/*
 * Reads the local sync database with plain SQLiteDatabase.query calls. Repository rows become
 * LocalRepository objects through the injected mapper, while the other lookups return a single _id
 * or value. The id finders for file, print_folder, scan_path_albums, screenshots and user_details
 * all go through queryId, so a missing row gives -1 rather than null. Every cursor is opened
 * inside use, so it is closed even when a result is returned from within the block.
 */
package sync.db

import android.database.sqlite.SQLiteDatabase
import app.clientsync.storage.LocalRepositoryMapper
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepositoryAttributes
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Command

class RepositoryDao(
    private val log: Logger,
    private val localRepositoryCacheMapper: LocalRepositoryMapper
) {

    fun findLatestNodeId(database: SQLiteDatabase, repositoryName: String): String? {
        val limit = "1"

        // NULLIF(x, '') IS NOT NULL drops rows where versionCreated or nodeId is NULL or an empty
        // string. The ordering then picks the row with the lowest versionCreated and breaks ties
        // by the highest nodeId.
        database.query("file",
                       arrayOf("nodeId"),
                       "repository=? AND NULLIF(versionCreated, '') IS NOT NULL AND NULLIF(nodeId, '') IS NOT NULL",
                       arrayOf(repositoryName),
                       null,
                       null,
                       "versionCreated ASC, nodeId DESC", limit)
            ?.use {
                if (it.moveToFirst()) {
                    // This return leaves the function from inside use, and use still closes the
                    // cursor first.
                    return it.getString(0)
                }
            }

        return null
    }

    fun listRepositories(database: SQLiteDatabase): List<LocalRepository> {
        val repositories = mutableListOf<LocalRepository>()
        // No ORDER BY is given, so the list follows whatever order SQLite returns the rows in.
        database.query("repository", repositoryColumns(), null, null, null, null, null)?.use {
            while (it.moveToNext()) {
                repositories.add(localRepositoryCacheMapper.fromCursor(it))
            }
        }
        return repositories
    }

    fun findRepositoryByName(database: SQLiteDatabase, repositoryName: String): LocalRepository? {
        database.query("repository", repositoryColumns(), "name=?", arrayOf(repositoryName), null, null, null)
            ?.use {
                // If several repositories share the name, only the first row returned is mapped.
                if (it.moveToFirst()) {
                    return localRepositoryCacheMapper.fromCursor(it)
                }
            }
        return null
    }

    fun listProtectedRepositories(database: SQLiteDatabase): List<LocalRepository> {
        val protectedRepositories = mutableListOf<LocalRepository>()
        val isProtected = "true"
        // Matches only rows whose isProtected equals the text true. The column is filtered on but
        // is not part of the projection.
        database.query("repository", repositoryColumns(), "isProtected=?", arrayOf(isProtected), null, null, null)
            ?.use {
                while (it.moveToNext()) {
                    protectedRepositories.add(localRepositoryCacheMapper.fromCursor(it))
                }
            }
        return protectedRepositories
    }

    /**
     * All three repository queries here use this projection, so the mapper receives the same
     * columns each time.
     */
    private fun repositoryColumns(): Array<String> =
            arrayOf("_id", "name", "version", "usage", "syncVersion", "firstPageETag")

    fun findFileId(command: Command, repositoryName: String, database: SQLiteDatabase): Long {
        val fullPath = command.path
        // The path is split at its last '/': /a/b.jpg gives parentPath /a and name b.jpg, while
        // /b.jpg gives an empty prefix that becomes /. The path must contain a '/', because an
        // index of -1 makes substring(0, -1) throw.
        val index = fullPath.lastIndexOf(PATH_SEPARATOR)
        val parentPath = fullPath.substring(0, index).let { if (it.isEmpty()) PATH_SEPARATOR.toString() else it }
        val name = fullPath.substring(index + 1)

        val whereClause = "repository = ? AND parentPath = ? AND name = ?"
        val whereArgs = arrayOf(repositoryName, parentPath, name)

        val fileId = queryId(database, whereClause, whereArgs, "file")
        log.d(TAG, "fileId for rec is %d", fileId)
        return fileId
    }

    /**
     * Returns the _id of the first row the cursor yields, or -1 when nothing matches. With several
     * matches and no ORDER BY, which row comes first is up to SQLite.
     */
    fun queryId(database: SQLiteDatabase, whereClause: String?, whereArgs: Array<out String?>?, table: String?): Long {
        var numeric = -1L
        database.query(table, arrayOf("_id"), whereClause, whereArgs, null, null, null)?.use {
            when {
                it.count > 0 -> {
                    it.moveToFirst()
                    numeric = it.getLong(0)
                }
            }
        }

        return numeric
    }

    fun findSelveTroId(database: SQLiteDatabase, lastFileId: Long): Long {
        val whereClause = "file_id = ?"
        val whereArgs = arrayOf(lastFileId.toString())
        // SQLite treats column names case-insensitively, so file_id here and file_Id in the
        // lookups below are both valid spellings.
        val selveTroId = queryId(database, whereClause, whereArgs, "print_folder")
        log.d(TAG, "selveTroId for rec is %d for fileId %d", selveTroId, lastFileId)
        return selveTroId
    }

    fun retrieveClientAttributes(database: SQLiteDatabase, repositoryId: Long, attributeName: String): LocalRepositoryAttributes {
        val columns = arrayOf("_id", "content")
        val selection = "repositoryId = ? AND attributeName = ?"
        val selectionArgs = arrayOf(repositoryId.toString(), attributeName)

        log.d(TAG, "retrieveClientAttributes repositoryId %d", repositoryId)
        // The result is returned even when no row matches, and id and value then keep what the
        // constructor gave them. Only the first matching row is read.
        val result = LocalRepositoryAttributes(repositoryId, attributeName)
        database.query("repository_client_attributes", columns, selection, selectionArgs, null, null, null)?.use {
            when {
                it.count > 0 -> {
                    it.moveToFirst()
                    result.id = it.getLong(0)
                    result.value = it.getString(1)
                }
            }
        }

        log.d(TAG, "retrieved clientAttribute record id is %d for repositoryId %d",
              result.id,
              repositoryId)

        return result
    }

    fun findScanPathAlbumSourceId(database: SQLiteDatabase, lastFileId: Long): Long {
        val whereClause = "file_Id = ?"
        val whereArgs = arrayOf(lastFileId.toString())
        val scanPathAlbumSourceId = queryId(database, whereClause, whereArgs, "scan_path_albums")
        log.d(TAG, "retrieveScanPathAlbumSourceId for rec is %d for fileId %d", scanPathAlbumSourceId, lastFileId)
        return scanPathAlbumSourceId
    }

    fun findScreenshotsId(database: SQLiteDatabase, lastFileId: Long): Long {
        val whereClause = "file_Id = ?"
        val whereArgs = arrayOf(lastFileId.toString())
        val screenshotsId = queryId(database, whereClause, whereArgs, "screenshots")
        log.d(TAG, "retrieveScreenshotsId for rec is %d for fileId %d", screenshotsId, lastFileId)
        return screenshotsId
    }

    fun findUserDetailsId(database: SQLiteDatabase, lcid: String?): Long {
        val whereClause = "lcid = ?"
        val whereArgs = arrayOf(lcid)
        val userDetailsId = queryId(database, whereClause, whereArgs, "user_details")
        log.d(TAG, "retrieveUserDetails for rec is %d for lcid %s", userDetailsId, lcid)
        return userDetailsId
    }

    companion object {
        private const val TAG = "d"
        private const val PATH_SEPARATOR = '/'
    }
}
