package com.minonia.mobilecomponents.android.clientsync.features.delete

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import sync.db.SyncEnvironment
import app.cloud.items.CloudItem
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import app.concurrency.DispatcherProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.elvotix.ElvoTixDatabase

/**
 * Delete files meta from vault cache.
 * Instantiate instance of the DeleteFilesMetaFromVaultCacheTask class, and delete data from local cache.
 */
class DeleteFilesMetaFromVaultCacheTask(
    private val log: Logger,
    private val contextPool: DispatcherProvider,
    vaultDatabaseHelper: VaultDatabaseHelper?,
    elvoTixDatabase: ElvoTixDatabase?,
    private val maxArgsSqliteBatcher: SyncEnvironment,
    private val converter: ClockProvider
) {

    /**
     * Weak references, so this task never keeps a helper alive. Once a helper is collected, or was
     * passed as null, get() returns null.
     */
    private val helper: WeakReference<VaultDatabaseHelper> = WeakReference(vaultDatabaseHelper)

    private val privateRepoHelper: WeakReference<ElvoTixDatabase> =
        WeakReference(elvoTixDatabase)

    private fun deleteFromTable(
        db: SQLiteDatabase,
        ids: Set<String>,
        tableName: String,
        filter: String
    ): Int {
        log.d(TAG, "deleteFromTable %s: process count %d", tableName, ids.size)
        // This local count shadows the deletedCount property. It adds up the rows removed over all
        // batches and is returned, so callers decide whether it joins the running total.
        var deletedCount = 0
        val idsArray: Array<String> = ids.toTypedArray()
        // Builds one "?" per id, so the ids go in as bound arguments and are never spliced into
        // the SQL text.
        val deleteAction: (Array<String>) -> Unit = { args ->
            val questionMarks = args.joinToString(separator = ", ") { "?" }
            val filterList = "$filter in ( $questionMarks )"
            deletedCount += db.delete(tableName, filterList, args)
            log.d(TAG, "%d recs deleted from %s table", deletedCount, tableName)
        }
        // Batching keeps each delete to at most BULK_SIZE bound arguments. For example, 2500 ids
        // run as three deletes of 999, 999 and 502 ids; 999 or fewer run as one delete.
        if (idsArray.size > BULK_SIZE) {
            // Delete the records in batches of at most BULK_SIZE ids per delete operation.
            val remoteIdList = mutableListOf<Array<String>>()
            var index = 0
            var res = mutableListOf<String>()
            for (id in idsArray) {
                res.add(id)
                index++
                if (index == BULK_SIZE) {
                    remoteIdList.add(res.toTypedArray())
                    res = mutableListOf<String>()
                    index = 0
                }
            }
            // Add the last batch
            if (res.isNotEmpty()) {
                remoteIdList.add(res.toTypedArray())
            }
            for (list in remoteIdList) {
                deleteAction(list)
            }
        } else {
            deleteAction(idsArray)
        }
        return deletedCount
    }

    /**
     * Delete files meta from repository.
     *
     * Each item's decoded path is split into a parent path and a file name. Rows of the file
     * table are matched by repository and either the parent path and name, or a parent path equal
     * to or below the item's path. The ids found are then deleted from the print_folder,
     * screenshots, scan_path_albums and file tables.
     *
     * @param items list of CloudItem objects representing files to delete.
     * @param repositoryName repository to delete files and folders from.
     * @param database SQLiteDatabase to delete applicable values from.
     */
    fun processDelete(
        items: List<CloudItem>,
        repositoryName: String,
        database: SQLiteDatabase
    ) {
        for (cloudItem in items) {
            val path = cloudItem.name
            log.d(TAG, "processDelete: %s", path)

            val decodedPath = converter.decode(path)
            log.d(TAG, "processDelete, after decode: %s", decodedPath)

            // A set, so an id matched by more than one branch of the where clause is deleted only
            // once.
            val idsSet = HashSet<String>()
            val fileName: String
            val dirName: String
            if (decodedPath.startsWith("/")) {
                //     "/path/to/file/filename.ext"
                // will get a parentPath of "/path/to/file" and a filename of "filename.ext"
                val parentDirName = decodedPath.substring(0, decodedPath.lastIndexOf('/'))
                // A path directly under the root, such as "/c.txt", gives an empty parent string,
                // which is mapped to "/". "/a/b/c.txt" gives "/a/b" and "c.txt".
                dirName = if (parentDirName.isEmpty()) "/" else parentDirName
                fileName = decodedPath.substring(decodedPath.lastIndexOf('/') + 1)
            } else {
                // A path without a leading slash is treated as a file at the root.
                dirName = "/"
                fileName = decodedPath
            }

            // Matches the file itself, and everything whose parent path is the given path or below it.
            val whereClause =
                "repository=? AND ((parentPath=? AND name=?)OR (parentPath=?)OR (parentPath GLOB ?))"

            // The argument order must match the placeholders: repository, parent path, name, the
            // item's own path for its direct children, then the GLOB pattern for everything
            // deeper.
            val forArgs = arrayOf<String>(repositoryName, dirName, fileName, decodedPath, "${escapeGlob(decodedPath)}/*")
            log.d(TAG, "Get ids to DELETE from file table where %s (%s, %s)",
                "file", repositoryName, forArgs.contentToString())

            // Gather up the ids of the file entry, and then prepare to clean up the associated
            // tables with that id.
            val infoCursor =
                database.query("file", arrayOf("_id"), whereClause, forArgs, null, null, null)
            infoCursor.use { cursor ->
                log.d(TAG, "retrieveIdsForDeletes: count of ids = %d", cursor.count)
                while (cursor.moveToNext()) {
                    // Column 0 is _id, the only column queried.
                    idsSet.add(cursor.getInt(0).toString())
                }
            }

            // Rows in the dependent tables go first and the file rows last. Only the file table's
            // count joins deletedCount.
            if (idsSet.isNotEmpty()) {
                deleteFromTable(database, idsSet, "print_folder", "file_id")
                deleteFromTable(database, idsSet, "screenshots", "file_Id")
                deleteFromTable(database, idsSet, "scan_path_albums", "file_Id")
                addDeletedCount(deleteFromTable(database, idsSet, "file", "_id").toLong())
            }
        }
    }

    /**
     * Delete a local repository using a repository name, and represent the Repository Id additionally.
     *
     * This call accesses the file, screenshots, print_folder, scan_path_albums,
     * repository_client_attributes and repository tables within this process to delete.
     *
     * @param name, string value of the repository name to delete.
     * @param repoId, Long value of the repository to delete.
     * @throws ClientSyncException, when the class instance has no reference to a database helper.
     */
    @Throws(ClientSyncException::class)
    fun deleteLocalRepository(name: String?, repoId: Long?) {
        // File table values
        log.d(TAG, "deleteLocalRepository: %s", name)
        // A null helper, whether it was never given or has been collected, ends the call here
        // before any delete runs.
        val vdbh = getDatabaseHelper(name) ?: throw ClientSyncException("Unable to get database")
        val db = vdbh.writableDatabase

        // Get all the ids for the repository to be deleted. Here we can delete directly from
        // other tables.
        val fileCursor: Cursor? =
            db.query("file", arrayOf("_id"), "repository=?", arrayOf(name), null, null, null)
        // Dependent rows are removed per file id before the file rows themselves are deleted.
        if (fileCursor != null) {
            fileCursor.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    // hard delete
                    db.delete("screenshots", "file_Id='$id'", null)
                    db.delete("print_folder", "file_id='$id'", null)
                    db.delete("scan_path_albums", "file_Id='$id'", null)
                }
            }
        }
        addDeletedCount(db.delete("file", "repository=?", arrayOf(name)).toLong())
        val attributesCursor: Cursor? = db.query(
            "repository_client_attributes",
            arrayOf("_id"),
            "repositoryId=?",
            arrayOf(repoId.toString()),
            null,
            null,
            null
        )
        if (attributesCursor != null) {
            attributesCursor.use { cursor ->
                while (cursor.moveToNext()) {
                    db.delete(
                        "repository_client_attributes",
                        "_id='" + cursor.getInt(cursor.getColumnIndex("_id")) + "'",
                        null
                    )
                }
            }
        }
        // The repository row is removed last, after its files and client attributes.
        addDeletedCount(db.delete("repository", "_id=" + repoId, null).toLong())
    }

    /**
     * Find the SQLiteOpenHelper for a repository. Currently a VaultDatabaseHelper reference
     * or a ElvoTixDatabase reference.
     *
     * @param name, String value of the repository name.
     * @return reference to the usual SQLiteOpenHelper to perform CRUD operations.
     */
    fun getDatabaseHelper(name: String?): SQLiteOpenHelper? {
        // Only the name "PRIVATE_REPO" selects the private vault database. Every other name,
        // including null, uses the vault helper.
        return if (name == "PRIVATE_REPO") {
            privateRepoHelper.get()
        } else {
            helper.get()
        }
    }

    private fun addDeletedCount(tmp: Long) {
        deletedCount += tmp
    }

    private fun escapeGlob(value: String): String =
        value.replace("[", "[[]").replace("*", "[*]").replace("?", "[?]")

    /**
     * Delete the items from the local database.
     *
     * The deletion runs in the background within a transaction; the result is passed to
     * [completion] on the main dispatcher.
     */
    fun deleteFilesMeta(
        folderItems: List<CloudItem>,
        repositoryName: String,
        completion: (Boolean, Throwable?) -> Unit
    ) {
        GlobalScope.launch(contextPool.defaultDispatcher) {
            val result: Result<ClientSyncException>
            val vdbh = getDatabaseHelper(repositoryName)
            result = if (vdbh != null) {
                val db = vdbh.writableDatabase
                try {
                    // All deletes for the items run in one transaction.
                    db.beginTransactionNonExclusive()
                    processDelete(folderItems, repositoryName, db)
                    // This is reached only if processDelete did not throw. Otherwise
                    // endTransaction rolls back every delete made so far.
                    db.setTransactionSuccessful()
                    Result.Success
                } catch (e: SQLiteException) {
                    // A missing exception message becomes an empty string.
                    val message = e.message ?: ""
                    Result.Failure(ClientSyncException(-1, message))
                } finally {
                    // Guards the case where beginTransactionNonExclusive itself threw, so there is
                    // no transaction to end.
                    if (db.inTransaction()) {
                        db.endTransaction()
                    }
                }
            } else {
                Result.Failure(ClientSyncException("Unable to get database"))
            }
            withContext(contextPool.mainDispatcher) {
                when (result) {
                    is Result.Success -> {
                        // completion runs before the reset, so it can still read deletedCount. A
                        // failure leaves the count as it is.
                        completion.invoke(true, null)
                        resetDeletedCount()
                    }
                    is Result.Failure -> {
                        completion.invoke(false, result.error)
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = DeleteFilesMetaFromVaultCacheTask::class.java.name
        const val ZERO_COUNT = 0

        /**
         *  Maximum number of SQL arguments used in a single delete statement.
         */
        private const val BULK_SIZE = 999
    }

    /**
     * Result of a deletion: success, or a failure wrapping an error.
     */
    sealed class Result<out B> {
        object Success : Result<Nothing>()
        class Failure<B>(val error: B) : Result<B>()
    }

    /**
     * Getter for a counter property related to the number of deletions that occured for most recent
     * process bound to the instance of the class.
     *
     * @return [Long] returns a running count of records deleted.
     */
    var deletedCount: Long = 0
        /**
         * Only addDeletedCount and resetDeletedCount change this value.
         */
        private set

    /**
     * Reset the [deletedCount] to its zero, or initial value.
     */
    fun resetDeletedCount() {
        deletedCount = 0
    }

}
