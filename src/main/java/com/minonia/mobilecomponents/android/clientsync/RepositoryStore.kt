/*
 * Maintains one named repository in the local SQLite vault database: a row in the repository table
 * plus the file rows whose repository column holds the same name. create registers the repository,
 * doesExist counts matching repository rows, and insertFolderItems replaces the repository's file
 * rows in one transaction. It does this by deleting the old rows and then inserting each accepted
 * item, with columns bound from the cloud item. Deleting items is handed to a separate task, keyed
 * by the repository name. An optional filter, set beforehand, limits which items are inserted.
 */
package com.minonia.mobilecomponents.android.clientsync

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor
import app.config6.ClientSyncConfigurable
import app.factory.provider.VaultManager
import app.sync6.ContentValuesBuilder
import transfer2.TransferFilter
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper

@AutoFactory
class RepositoryStore constructor(
    @param:Provided private val dbHelper: VaultDatabaseHelper,
    @param:Provided private val logger: Logger,
    @param:Provided private val clock: ClientSyncConfigurable,
    @param:Provided private val fileUtils: VaultManager,
    private val name: String,
    @param:Provided private val deleteTask: DeleteFilesMetaFromVaultCacheTask
) {

    /** Used to validate folder Items */
    private var folderItemValidator: TransferFilter? = null

    /**
     * Bind the file content values to the insert statement.
     *
     * @param insertStatement The compiled statement to bind values into
     * @param folderItem The folder item whose values we are binding.
     * @return The insertStatement after values have been bound.
     */
    private fun bindFileValues(insertStatement: SQLiteStatement, folderItem: CloudItem): SQLiteStatement {
        // The extension is derived from the item name, with a null name treated as empty.
        val extension = fileUtils.getFileExtension(folderItem.name.orEmpty())
        insertStatement.bindString(
            1,
            ""
        )
        // Positions are 1-based indexes into the INSERT column list in insertFolderItems: 2 is
        // name, 3 extension, 4 file, 6 size, 7 repository. Position 5 is never bound here, so
        // contentToken stays NULL.
        insertStatement.bindString(2, folderItem.name)
        insertStatement.bindString(3, extension)
        insertStatement.bindLong(4, 1)
        insertStatement.bindLong(6, folderItem.size)
        insertStatement.bindString(7, name)

        // mimeType (8) and mediaType (9) are bound only when the item has an attribute named
        // mimeType; otherwise both stay NULL. The media type is classified from both the MIME
        // string and the extension.
        folderItem.attributes?.find { "mimeType" == it?.name }?.value?.toString()?.let {
            insertStatement.bindString(8, it)
            insertStatement.bindLong(9, fileUtils.classifyMimeType(it, extension).toLong())
        }
        // timelineDate (10) uses the creation time, treating a missing or zero time as absent and
        // then using the configured value instead.
        insertStatement.bindLong(10, folderItem.dateCreated?.time?.takeIf { it != 0L } ?: clock.getSyncIntervalMillis())
        // Fallback date taken when the item has none
        insertStatement.bindLong(19, folderItem.dateTaken?.time?.takeIf { it != 0L } ?: 4999104000000L)
        // Position 22 is the databaseVersion column.
        insertStatement.bindLong(22, 27L)

        // localFilePath (31) is set only when the item has a URI; other columns never bound here,
        // such as width or checksum, stay NULL.
        folderItem.uri?.let {
            insertStatement.bindString(31, it.path)
        }

        // Returns the same statement so the caller can chain executeInsert.
        return insertStatement
    }

    /**
     * Removes all rows of the files table that belong to this repository.
     */
    private fun deleteRepositoryRows(database: SQLiteDatabase) {
        logger.d("b", "deleteRepositoryRows()")

        val selectionArgs = arrayOf(name)
        // Matches only the repository column, so rows of other repositories are kept. Because it
        // runs inside the transaction of insertFolderItems, this delete is rolled back if that
        // transaction is not marked successful.
        database.delete("file", "repository =?", selectionArgs)
    }

    fun create(callback: (Boolean, Throwable?) -> Unit) {
        logger.d("b", "create()")
        val database = dbHelper.writableDatabase
        if (database != null) {
            val contentValues = ContentValuesBuilder()
            contentValues.putString("name", name)
            contentValues.putString("isProtected", "true")
            val values = contentValues.build()
            try {
                // With CONFLICT_REPLACE, an existing row that clashes on a constraint is replaced
                // instead of making the insert fail; a return value of -1 signals failure.
                val rowId = database.insertWithOnConflict(
                    "repository",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
                if (-1L == rowId) {
                    logger.e("b", "database insert failed")
                    // The insert failed without an exception, so no throwable is passed.
                    callback.invoke(false, null)
                    return
                }
                callback.invoke(true, null)
            } catch (e: Exception) {
                logger.e("b", "failure in create()", e)
                callback.invoke(false, e)
            }
        } else {
            logger.e("b", "null database in create()")
            callback.invoke(false, null)
        }
    }

    /**
     * Delegates to the delete task scoped by this repository's name, passing deleteProgress
     * through unchanged.
     */
    fun delete(itemToDelete: List<CloudItem>, deleteProgress: (Boolean, Throwable?) -> Unit) {
        logger.d("b", "delete()")
        deleteTask.deleteFilesMeta(itemToDelete, name, deleteProgress)
    }

    /**
     * Determines whether the repository has been created.
     *
     * @return true if it has been created and false if the checks have failed
     */
    fun doesExist(): Boolean {
        logger.d("b", "doesExist()")
        val database = dbHelper.readableDatabase
        if (database != null) {
            // COUNT(*) yields one row even when nothing matches, so the result rests on its value:
            // for example, 0 gives false and 1 gives true.
            val selectCount = database.rawQuery(
                "SELECT COUNT (*) FROM repository WHERE name = ?",
                arrayOf(name)
            )
            if (selectCount != null) {
                selectCount.use {
                    if (it.moveToFirst()) {
                        return it.count > 0 && it.getInt(0) > 0
                    }
                }
            }
        }
        return false
    }

    /**
     * Replaces the rows of this repository with the given items.
     *
     * @param items The item source representing data we want to persist.
     * @param callback Invoked with the result of the operation.
     */
    fun insertFolderItems(items: ItemCursor, callback: (Boolean, Throwable?) -> Unit) {
        logger.d("b", "set()")
        val database = dbHelper.writableDatabase
        if (database != null) {
            database.beginTransaction()
            try {
                deleteRepositoryRows(database)
                // For any other ItemCursor type the cast throws ClassCastException. The outer
                // catch then reports false, and the transaction ends without
                // setTransactionSuccessful, so the earlier delete is rolled back.
                val folderItems = items as ClientSyncFolderItemSource
                val count = folderItems.getCount()
                for (i in 0 until count) {
                    val folderItem = folderItems.getItem(i)
                    // With no validator every item is inserted; otherwise only the items the
                    // filter accepts are inserted.
                    if (folderItemValidator == null || folderItemValidator?.accepts(folderItem) == true) {
                        try {
                            val insertStatement =
                                database.compileStatement("INSERT INTO file (parentPath,name,extension,file,contentToken,size,repository,mimeType,mediaType,timelineDate,width,height,artist,album,title,track,genre,duration,versionCreated,checksum,favorite,databaseVersion,latitude,longitude,imageInfo,reverseGeo,said,orientation,metaType,userDetailsId,localFilePath,nodeId) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);")
                            insertStatement.use { bindFileValues(it, folderItem).executeInsert() }
                        } catch (e: Exception) {
                            logger.e("b", "Error inserting folderItem name = ${folderItem.name}  size = ${folderItem.size} uri = ${folderItem.uri}", e)
                        }
                    }
                }
                // The transaction is marked successful before the callback runs, but the commit
                // happens in endTransaction, after the callback returns.
                database.setTransactionSuccessful()
                callback.invoke(true, null)
            } catch (e: Exception) {
                logger.e("b", "Error in inserting folderItem", e)
                callback.invoke(false, e)
            } finally {
                database.endTransaction()
            }
        } else {
            logger.e("b", "null database in set()")
            callback.invoke(false, null)
        }
    }

    /**
     * Replaces any earlier filter; it affects only insertFolderItems calls made afterwards.
     */
    fun setFolderItemValidator(folderItemValidating: TransferFilter) {
        folderItemValidator = folderItemValidating
    }
}
