/*
 * Moves files from the legacy download folder on primary and secondary storage into the directory
 * from dataStorage.createDownloadsDir(), and rewrites their MediaStore DATA paths. runMigration
 * checks whether any legacy folder exists and, if so, runs migrateDownloads in a GlobalScope
 * coroutine on the default dispatcher. migrateDownloads queries each storage volume's Files table
 * for rows under the old folder. For each row, migrateFile renames the file on disk and builds an
 * update operation, and the operations are applied in batches. When the applied count reaches the
 * matched count, the old folder and its parent are deleted.
 */
package com.minonia.android.features.migrate

import android.content.ContentProviderOperation
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.collection.ArraySet
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import com.minonia.mobilecomponents.android.storage.StorageHandler
import app.concurrency.DispatcherProvider
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.download.MediaFileHelper

/**
 * Migration class that moves downloads from Vault/Downloads to the Android Downloads folder
 */
class DownloadMigrator(private val context: Context,
                       private val log: Logger,
                       private val mediaStoreHelper: MediaFileHelper,
                       private val dataStorage: DataStorage,
                       private val contextPool: DispatcherProvider,
                       private val storage: StorageHandler) {

    /**
     * Builds the legacy paths by appending dataStorage.downloadFolder to each available read-write
     * storage root. A missing root is skipped, so the set may be empty, and ArraySet keeps one
     * entry if both roots give the same path.
     */
    fun getDownloadDirectories(): ArraySet<String> {
        val downloadDirectories = ArraySet<String>(0)
        storage.getPrimaryStorage(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)?.let {
            downloadDirectories.add("${it.absolutePath}/${dataStorage.downloadFolder}")
        }
        storage.getSecondaryStorage(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)?.let {
            downloadDirectories.add("${it.absolutePath}/${dataStorage.downloadFolder}")
        }
        return downloadDirectories
    }

    fun runMigration() {
        // The existence check runs on the caller's thread. The move is only scheduled when at
        // least one legacy folder exists, and the launched job is not tied to any lifecycle.
        if (getDownloadDirectories().any { File(it).exists() }) {
            GlobalScope.launch(contextPool.getDefaultDispatcher()) {
                migrateDownloads()
            }
        }
    }

    fun migrateDownloads() {

        log.d(TAG, "Download migration started")

        try {
            getDownloadDirectories().forEach { downloadDir ->

                val oldDownloadDir = File(downloadDir)

                //get files if exists
                if (oldDownloadDir.exists()) {

                    // These counters span all storage volumes for this folder and are compared
                    // after the loop to decide whether the folder may be deleted.
                    var filesToMigrateCount = 0
                    var migratedFilesCount = 0

                    mediaStoreHelper.getStorageVolumes().forEach { storageVolume ->

                        val contentUri = MediaStore.Files.getContentUri(storageVolume)

                        // The pattern wraps the old path with % and a trailing slash, so it
                        // matches any DATA path containing that folder plus a separator, including
                        // files in subfolders; for example /storage/emulated/0/X/Downloads becomes
                        // %/storage/emulated/0/X/Downloads/%.
                        val cursor = context.contentResolver.query(contentUri,
                                null, //get all fields
                                "${MediaStore.MediaColumns.DATA} LIKE ?",
                                arrayOf("%${oldDownloadDir.absolutePath}/%"),
                                null)

                        cursor?.let {
                            //batch for moving the files and updating the mediastore
                            val batchSize = 490
                            // Operations collect per volume so that one applyBatch call covers up
                            // to batchSize updates.
                            val operations = ArrayList<ContentProviderOperation>()

                            cursor.use {
                                // Every matched row counts toward the target, including rows whose
                                // file is missing or whose rename fails. Any such row keeps
                                // migratedFilesCount below the target and blocks folder deletion.
                                filesToMigrateCount += it.count
                                while (it.moveToNext()) {
                                    //create the move and update operations
                                    migrateFile(cursor, contentUri)?.let {
                                        operations.add(it)
                                    }

                                    //batch all operations together
                                    if (it.isLast && operations.isNotEmpty() || operations.size >= batchSize) {
                                        // applyBatch needs the provider authority, which is taken
                                        // from the volume's content URI.
                                        contentUri.authority?.let {
                                            val results =  context.contentResolver.applyBatch(it, operations)
                                            // Adds one per returned result, that is one per
                                            // applied operation, not the number of rows each
                                            // update touched.
                                            migratedFilesCount += results.size
                                            operations.clear()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Fewer applied operations than matched rows leaves the old folder in place.
                    if(filesToMigrateCount > migratedFilesCount) {
                        log.d(TAG, "Not all files migrated from Vault/Downloads to Android Download folder: %d", migratedFilesCount)
                    } else {
                        log.d(TAG, "Files migrated from Vault/Downloads to Android Download folder: %d", migratedFilesCount)

                        //try to delete the legacy download folder if the download was successful and no exceptions took place
                        if (oldDownloadDir.delete()) {
                            // The parent is likewise removed only if empty, and the result of this
                            // call is ignored.
                            oldDownloadDir.parentFile?.delete() //delete the Vault folder as well
                            log.d(TAG, "Legacy download folder Vault/Downloads deleted")
                        } else {
                            log.d(TAG, "Legacy download folder Vault/Downloads could not be deleted")
                        }
                    }
                }
            }
        } catch (e : Exception) {
            // An exception from a query or a batch stops the remaining directories and skips
            // deletion. Per-file failures are caught inside migrateFile instead.
            log.e(TAG, "Exception on migration: ", e)
        }
        log.d(TAG, "Download migration completed")
    }

    /**
     * Reads DATA and DISPLAY_NAME from the current cursor row and moves the file into the new
     * downloads directory with renameTo. Returns an update operation only when the rename
     * succeeds. Returns null when the file is missing, the rename fails or any exception is
     * thrown, so the caller adds nothing.
     */
    fun migrateFile(cursor: Cursor, uri: Uri ): ContentProviderOperation?  {

        var contentProviderOperation: ContentProviderOperation? = null

        try {
            val fileOldPath : String = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))

            log.d(TAG, "Migrating downloaded file: %s", fileOldPath)

            val oldFile = File(fileOldPath)
            val fileName: String? = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))

            if (oldFile.exists()) {

                log.d(TAG, "File exist: %s", fileOldPath)

                // Called once per file to get the target directory path.
                val downloadPath = dataStorage.createDownloadsDir()

                // Without a display name, the target falls back to the downloads directory path
                // itself.
                val newFile = fileName?.let {
                    File(downloadPath, it)
                } ?: File(downloadPath)

                // renameTo is a single filesystem rename and can fail across mount points. In that
                // case the file stays put and no operation is made.
                if (oldFile.renameTo(newFile)) {

                    log.d(TAG, "File renamed successfully: %s", fileName)

                    val newFilePath = newFile.absolutePath

                    //move it to the download folder
                    contentProviderOperation = createUpdateOperation(uri, newFilePath, fileOldPath)

                } else {
                    log.d(TAG, "File rename failed: %s", fileName)
                }
            }
        } catch (e: Exception) {
            log.e(TAG, "Exception migrating a downloaded file: ", e)
        }

        return contentProviderOperation
    }

    /**
     * Rewrites DATA to the new path on rows whose DATA equals the old path exactly.
     */
    fun createUpdateOperation(uri: Uri,
                              fileNewPath: String,
                              fileOldPath : String) : ContentProviderOperation {
        // The update targets the same volume URI the row was queried from.
        return ContentProviderOperation.newUpdate(uri)
                .withValue(MediaStore.MediaColumns.DATA, fileNewPath)
                .withSelection("${MediaStore.MediaColumns.DATA} = ?",
                                Array(1) {fileOldPath})
                .build()
    }

    companion object {
        private val TAG = "DownloadMigrator"
    }
}
