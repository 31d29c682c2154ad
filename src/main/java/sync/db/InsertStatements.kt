/*
 * Compiles each INSERT the sync code needs only on first use and then reuses it, with one
 * SQLiteStatementProvider holder per target table. Each getter compiles its SQL only while its
 * holder is empty. After that it returns the same compiled statement, so callers rebind and
 * execute one object again and again. clearCachedStatements empties every holder, and the next
 * getter then compiles again against whatever database it receives.
 */
package sync.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.minonia.android.util.Logger

class InsertStatements(
    private val log: Logger
) {
    /**
     * Holders start empty, so no SQL is compiled until the matching getter is first called.
     */
    private val selveTroStatement = SQLiteStatementProvider()
    private val fileStatement = SQLiteStatementProvider()
    private val screenshotsStatement = SQLiteStatementProvider()
    private val scanPathAlbumsStatement = SQLiteStatementProvider()
    private val userDetailsStatement = SQLiteStatementProvider()
    private val clientAttributesStatement = SQLiteStatementProvider()

    fun getInsertClientAttributesStatement(database: SQLiteDatabase) = with(clientAttributesStatement) {
        // The database argument is only used while the holder is empty. A later call with a
        // different database still returns the statement compiled against the first one until the
        // cache is cleared.
        if (statement == null) {
            statement = database.compileStatement("INSERT INTO repository_client_attributes(repositoryId,attributeName,content) VALUES (?, ?, ?);")
        }
        getCachedStatement(this)
    }

    fun getInsertFileStatement(database: SQLiteDatabase) = with(fileStatement) {
        if (statement == null) {
            // Bind indexes are 1-based and follow the column list, so parentPath binds at 1 and
            // nodeId at 32.
            statement = database.compileStatement("INSERT INTO file (parentPath,name,extension,file,contentToken,size,repository,mimeType,mediaType,timelineDate,width,height,artist,album,title,track,genre,duration,versionCreated,checksum,favorite,databaseVersion,latitude,longitude,imageInfo,reverseGeo,said,orientation,metaType,userDetailsId,localFilePath,nodeId) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);")
        }
        getCachedStatement(this)
    }

    fun getInsertSelveTroStatement(database: SQLiteDatabase) = with(selveTroStatement) {
        if (statement == null) {
            statement = database.compileStatement("INSERT INTO print_folder(file_id,print_folder_date) VALUES (?,?)")
        }
        getCachedStatement(this)
    }

    fun getInsertScanPathAlbumsStatement(database: SQLiteDatabase) = with(scanPathAlbumsStatement) {
        if (statement == null) {
            statement = database.compileStatement("INSERT INTO scan_path_albums(file_Id,source_path) VALUES (?, ?);")
        }
        getCachedStatement(this)
    }

    fun getInsertScreenshotsStatement(database: SQLiteDatabase) = with(screenshotsStatement) {
        if (statement == null) {
            statement = database.compileStatement("INSERT INTO screenshots(file_Id,state) VALUES (?, ?);")
        }
        getCachedStatement(this)
    }

    fun getInsertUserDetailsStatement(database: SQLiteDatabase) = with(userDetailsStatement) {
        if (statement == null) {
            statement = database.compileStatement("INSERT INTO user_details(lcid,firstName,lastName,phone,email) VALUES (?, ?, ?, ?, ?);")
        }
        getCachedStatement(this)
    }

    fun clearCachedStatements() {
        log.i("j", "removeCachedSQLStatements")
        // Setting each holder to null makes the matching getter compile a fresh statement on its
        // next call.
        selveTroStatement.statement = null
        fileStatement.statement = null
        screenshotsStatement.statement = null
        scanPathAlbumsStatement.statement = null
        userDetailsStatement.statement = null
        clientAttributesStatement.statement = null
    }

    /**
     * Casts the holder's statement to a non-null SQLiteStatement. It throws if the holder is
     * empty, which the getters rule out by filling it first.
     */
    fun getCachedStatement(sQLiteStatementProvider: SQLiteStatementProvider): SQLiteStatement {
        return sQLiteStatementProvider.statement as SQLiteStatement
    }
}
