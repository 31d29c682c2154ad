/*
 * Holds lazily compiled UPDATE statements for the same six tables InsertStatements fills, each
 * picking its row by _id. It also runs three direct ContentValues updates on the repository and
 * file tables. Every getter compiles its SQL only while its holder is empty and then keeps
 * returning that one statement for callers to rebind per row. Once a statement exists, the
 * database passed to its getter is ignored until clearCachedStatements closes and empties all six
 * holders.
 */
package sync.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import app.sync6.ContentValuesBuilder
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.provider.SyncVersion

class UpdateStatements(
    private val log: Logger
) {
    private val fileUpdateStatement = SQLiteStatementProvider()
    private val selveTroUpdateStatement = SQLiteStatementProvider()
    private val scanPathAlbumsUpdateStatement = SQLiteStatementProvider()
    private val screenshotsUpdateStatement = SQLiteStatementProvider()
    private val userDetailsUpdateStatement = SQLiteStatementProvider()
    private val clientAttributesUpdateStatement = SQLiteStatementProvider()

    fun getUpdateClientAttributesStatement(database: SQLiteDatabase) = with(clientAttributesUpdateStatement) {
        if (statement == null) {
            // Bind order follows the SQL: repositoryId at 1, attributeName at 2, content at 3, and
            // the target _id last at 4.
            statement = database.compileStatement("UPDATE repository_client_attributes set repositoryId= ? ,attributeName= ? ,content= ? WHERE _id = ?")
        }

        statement as SQLiteStatement
    }

    fun getUpdateFileStatement(database: SQLiteDatabase) = with(fileUpdateStatement) {
        if (statement == null) {
            // The 32 SET columns bind at 1 to 32 in the order written, and the row's _id binds at
            // 33.
            statement = database.compileStatement("UPDATE file set parentPath = ?,name = ?,extension = ?,file = ?,contentToken = ?,size = ?,repository = ?,mimeType = ?,mediaType = ?,timelineDate = ?,width = ?,height = ?,artist = ?,album = ?,title = ?,track = ?,genre = ?,duration = ?,versionCreated = ?,checksum = ?,favorite = ?,databaseVersion = ?,latitude = ?,longitude = ?,imageInfo = ?,reverseGeo = ?,said = ?,orientation = ?,metaType = ?,userDetailsId = ?,localFilePath = ?,nodeId = ? WHERE _id = ? ")
        }
        statement as SQLiteStatement
    }

    fun getUpdateSelveTroStatement(database: SQLiteDatabase) = with(selveTroUpdateStatement) {
        if (statement == null) {
            statement = database.compileStatement("UPDATE print_folder set file_id= ? ,print_folder_date = ? WHERE _id = ?")
        }
        statement as SQLiteStatement
    }

    fun getUpdateScanPathAlbumsStatement(database: SQLiteDatabase) = with(scanPathAlbumsUpdateStatement) {
        if (statement == null) {
            statement = database.compileStatement("UPDATE scan_path_albums set file_Id= ? ,source_path = ? WHERE _id = ?")
        }
        statement as SQLiteStatement
    }

    fun getUpdateScreenshotsStatement(database: SQLiteDatabase) = with(screenshotsUpdateStatement) {
        if (statement == null) {
            statement = database.compileStatement("UPDATE screenshots set file_Id= ? ,state = ? WHERE _id = ?")
        }
        statement as SQLiteStatement
    }

    fun getUpdateUserDetailsStatement(database: SQLiteDatabase) = with(userDetailsUpdateStatement) {
        if (statement == null) {
            // _id is the sixth bind, after the five user_details columns.
            statement = database.compileStatement("UPDATE user_details set lcid= ? ,firstName= ? ,lastName= ? ,phone= ? ,email = ? WHERE _id = ?")
        }
        statement as SQLiteStatement
    }

    fun updateRepositoryVersion(database: SQLiteDatabase,
                                repositoryId: Long?,
                                isSyncVersionUpdated: Boolean,
                                isRepoSizeAvailable: Boolean,
                                version: String?,
                                repoSize: Long): Int {
        val contentValues = ContentValuesBuilder()
            .apply {
                // version is put on every call, including when it is null.
                putString("version", version)

                // usage is only written when a size is available and is not -1. With repoSize -1,
                // the stored usage is left unchanged.
                if (isRepoSizeAvailable && -1L != repoSize) {
                    putLong("usage", repoSize)
                }

                if (isSyncVersionUpdated) {
                    setSyncVersion(SyncVersion.NodeIdMigrationPerformed.value)
                }
            }.build()
        log.i("l", "Update version repository with repositoryId $repositoryId")
        // The row is chosen by interpolating repositoryId into the clause. A null id yields
        // _id=null, which matches no row, so 0 is returned. Otherwise the result is the number of
        // rows changed.
        return database.update("repository", contentValues, "_id=$repositoryId", null)
    }

    fun updateFileUserDetailsId(database: SQLiteDatabase, userDetailsId: Long, fileId: Long): Int {
        val contentValues = ContentValuesBuilder()
            .apply {
                putLong("userDetailsId", userDetailsId)
            }.build()
        log.i("l", "Update version file with fileId $fileId")
        // As in the repository update, the file row is matched by its _id and the count of changed
        // rows is returned.
        return database.update("file", contentValues, "_id=$fileId", null)
    }

    /**
     * Closes the statements and drops the references. The next getter compiles afresh against the database it receives.
     */
    fun clearCachedStatements() {
        log.i("l", "removeCachedSQLStatements")

        // The ?. call skips holders whose getter was never called.
        fileUpdateStatement.statement?.close()
        selveTroUpdateStatement.statement?.close()
        scanPathAlbumsUpdateStatement.statement?.close()
        screenshotsUpdateStatement.statement?.close()
        userDetailsUpdateStatement.statement?.close()
        clientAttributesUpdateStatement.statement?.close()

        fileUpdateStatement.statement = null
        selveTroUpdateStatement.statement = null
        scanPathAlbumsUpdateStatement.statement = null
        screenshotsUpdateStatement.statement = null
        userDetailsUpdateStatement.statement = null
        clientAttributesUpdateStatement.statement = null
    }

    /**
     * Visible only within the module. It sets firstPageETag on the repository row with this _id
     * and returns how many rows changed, which is 0 when the id is absent.
     */
    internal fun saveFirstPageETagForRepository(database: SQLiteDatabase, repositoryId: Long, firstPageETag: String?): Int {
        val contentValues = ContentValuesBuilder()
                .apply {
                    putString("firstPageETag", firstPageETag)
                }
                .build()
        log.i("l", "Update saveFirstPageETagForRepository in repository with repositoryId $repositoryId")
        return database.update("repository", contentValues, "_id=$repositoryId", null)
    }
}
