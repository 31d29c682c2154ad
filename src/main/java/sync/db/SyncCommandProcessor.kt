/*
 * Applies batches of server sync commands to the local SQLite vault database and records how many
 * rows changed in the shared SyncResult stats. processCommands is the entry point: inside one
 * TransactionRunner block it runs deletes, then folders, then files, then single attributes. Rows
 * are written through prepared statements from InsertStatements and UpdateStatements, and existing
 * row ids are looked up through RepositoryDao. A stored file with a slash-rooted path first writes
 * its ancestor folders, then its own row, then extra author, print-folder, screenshot and
 * scan-path rows keyed by its file id. Other methods update repository versions, ETags and client
 * attributes.
 */
package sync.db

import android.content.ContentValues
import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import app.config6.ClientSyncConfigurable
import app.factory.provider.VaultManager
import app.feature.DefaultHelper
import app.injection.singleton.TransactionBlock
import app.injection.singleton.TransactionRunner
import app.elvotix.PrivateRepositoryUsage
import app.singleton3.Product
import app.sync6.ContentValuesBuilder
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Commands
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Delete
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.StoreAttribute
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.StoreFile
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.StoreFolder
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.ClientAttribute
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds per-sync state: the SyncResult whose stats every write method adjusts, and the date
 * formats used for timeline dates. The counters accumulate across calls, so one instance spans a
 * whole sync run.
 */
public class SyncCommandProcessor(
    private val log: Logger,
    private val deleteFilesMetaFromVaultCacheTask: DeleteFilesMetaFromVaultCacheTask,
    private val converter: ClockProvider,
    private val vaultDatabaseHelper: VaultManager,
    private val sqliteBulkTransactionExecutorFactory: DefaultHelper,
    private val syncRepositoriesReader: RepositoryDao,
    private val clientSyncConfigurable: ClientSyncConfigurable,
    private val jsonObjectFactory: Product,
    private val syncResult: SyncResult,
    private val syncRepositoryInserts: InsertStatements,
    private val syncRepositoryUpdates: UpdateStatements,
    private val repositoryIdResolver: PrivateRepositoryUsage?
) {
    /**
     * Running total of commands across every processCommands call on this instance; it is never
     * reset here.
     */
    public var commandCount = DEFAULT_COUNT
        private set
    /**
     * Fallback timeline date, in milliseconds, used when a Timeline-Date value is missing,
     * unparseable or not positive; it is read once from
     * clientSyncConfigurable.getSyncIntervalMillis().
     */
    private val defaultTimelineDate: Long = clientSyncConfigurable.getSyncIntervalMillis()
    /**
     * Order matters: parseTimelineDate returns the first format that parses, so earlier patterns
     * win over later ones.
     */
    private val dateFormats: MutableList<SimpleDateFormat> = ArrayList()

    init {
        dateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS", Locale.US))
        dateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'", Locale.US))
        dateFormats.add(SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US))
        dateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US))
        dateFormats.add(SimpleDateFormat("MM/dd/yyyy", Locale.US))
        for (format in dateFormats) {
            // All patterns are read as UTC, so the same text always gives the same epoch millis
            // whatever the device time zone.
            format.timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    fun bindDoubleAttribute(statement: SQLiteStatement, attributes: Map<String, String>, key: String, index: Int) {
        var d = 0.0

        val value = attributes[key]

        if (value != null) {
            d = value.toDouble()
        }
        statement.bindDouble(index, d)
    }

    /**
     * A missing key leaves the parameter unbound, which after clearBindings means SQL NULL; for
     * example, an absent Width leaves parameter 11 null.
     */
    fun bindLongAttribute(statement: SQLiteStatement, attributes: Map<String, String>, key: String, index: Int) {
        val value = attributes[key]

        if (value != null) {
            statement.bindLong(index, value.toLong())
        }
    }

    /**
     * Like bindLongAttribute, a missing key leaves the parameter as NULL instead of an empty
     * string.
     */
    fun bindStringAttribute(statement: SQLiteStatement, attributes: Map<String, String>, key: String, index: Int) {
        val value = attributes[key]
        if (value != null) {
            statement.bindString(index, value)
        }
    }

    /**
     * Asks the delete task to remove a repository's cached file metadata unless its name matches a
     * protected repository. Failures of type ClientSyncException are logged and swallowed, so the
     * caller always continues.
     */
    fun deleteLocalRepository(database: SQLiteDatabase, repository: LocalRepository?) {
        log.d("f", "deleteLocalRepository: %s", repository?.name)
        val protectedNames = ArrayList<String?>()
        for (protectedRepository in syncRepositoriesReader.listProtectedRepositories(database)) {
            protectedNames.add(protectedRepository.name)
        }
        // The match is by name only; a null repository passes a null name, which matches only if a
        // protected repository also has a null name.
        val contains = protectedNames.contains(repository?.name)
        if (contains) {
            log.d("f", "Repository: %s is protected", repository?.name)
            return
        }
        try {
            deleteFilesMetaFromVaultCacheTask.deleteLocalRepository(repository?.name, repository?.id)
        } catch (clientSyncException: ClientSyncException) {
            log.e("f", "deleteLocalRepositoryException : ", clientSyncException)
        }
    }

    /**
     * Counts the batch into commandCount, snapshots the SyncResult counters, then runs the four
     * command kinds in one transaction block. Deletes run before stores, so a path that is deleted
     * and stored again in the same batch ends up present. Attributes run last so that findFileId
     * can see rows inserted earlier in the batch.
     */
    fun processCommands(database: SQLiteDatabase, commands: Commands, repositoryName: String) {
        log.d("f", "processCommands(deletes: %d, files: %d, folders: %d)", *arrayOf(commands.deleteList.size, commands.storeFileList.size, commands.storeFolderList.size, commands.storeAttributesList.size))
        commandCount += commands.deleteList.size + commands.storeFileList.size + commands.storeFolderList.size + commands.storeAttributesList.size
        // These getters read syncResult.stats live, so the before and after snapshots differ only
        // by what this batch changed.
        val deletedCountBefore = deletedCount
        val insertCountBefore = insertedCount
        val updateCountBefore = updatedCount
        val totalCountsBefore = insertCountBefore + deletedCountBefore + updateCountBefore
        log.d("f", "before processCommands, totalCounts: %d, deletedCount: %d", totalCountsBefore, deletedCountBefore)
        log.d("f", "processCommands: %s", repositoryName)

        val transactionExecutor = TransactionRunner(database)
        transactionExecutor.runInTransaction(object : TransactionBlock {
            override fun execute(database: SQLiteDatabase) {
                processDeletes(database, commands.getDeleteList(), repositoryName)
                processStoreFolders(database, commands.getStoreFolderList(), repositoryName)
                processStoreFiles(database, commands.getStoreFileList(), repositoryName)
                processStoreAttributes(database, commands.getStoreAttributesList(), repositoryName)
                val insertCountAfter = insertedCount
                val updateCountAfter = updatedCount
                val deletedCountAfter = deletedCount
                val totalCountsAfter = insertCountAfter + deletedCountAfter
                // The delta of all three counters, only logged. Example: before 10 inserts, 2
                // deletes, 3 updates (total 15); after 14, 2, 4 (total 20) gives 5, with a
                // partiallyDeletedCount of 0.
                val partiallyCount = updateCountAfter + totalCountsAfter - totalCountsBefore
                val partiallyDeletedCount = deletedCountAfter - deletedCountBefore
                log.d("f", "processCommands, partiallyCount: %d, partiallyDeletedCount: %d", partiallyCount, partiallyDeletedCount)
            }
        })
    }

    val deletedCount: Long
        get() = syncResult.stats.numDeletes

    val insertedCount: Long
        get() = syncResult.stats.numInserts

    val updatedCount: Long
        get() = syncResult.stats.numUpdates

    /**
     * Turns each Delete into a ClientSyncFolderItem and passes the whole list to the delete task
     * in one call, then adds the task's deletedCount to the SyncResult.
     */
    private fun processDeletes(database: SQLiteDatabase, deletes: List<Delete>, repositoryName: String) {
        log.d("f", "processDeletes: %d", deletes.size)
        val folderItems = ArrayList<ClientSyncFolderItem>(deletes.size)

        for (delete in deletes) {
            // A plus sign in the server path is read as a space, so "/a+b.jpg" is deleted as "/a
            // b.jpg".
            val folderItem = ClientSyncFolderItem(delete.path.replace("+", " "))
            folderItems.add(folderItem)
        }
        deleteFilesMetaFromVaultCacheTask.processDelete(folderItems, repositoryName, database)
        if (deleteFilesMetaFromVaultCacheTask.deletedCount > 0L) {
            syncResult.stats.numDeletes += deleteFilesMetaFromVaultCacheTask.deletedCount
        }
    }

    /**
     * Each StoreAttribute carries one system attribute as a name/value pair, which updates a
     * single column of an existing file row. Entries whose file is not found (id not positive) are
     * skipped. These updates do not change the SyncResult counters.
     */
    fun processStoreAttributes(database: SQLiteDatabase, list: List<StoreAttribute>, repositoryName: String) {
        log.d("f", "processStoreAttributes: %d", list.size)
        for (storeAttribute in list) {
            val fileId = syncRepositoriesReader.findFileId(storeAttribute, repositoryName, database)
            if (fileId > 0L) {
                val systemAttribute = storeAttribute.systemAttribute
                var contentValues: ContentValues? = ContentValues()
                when (systemAttribute.first) {
                    "Artist" -> contentValues!!.put("artist", systemAttribute.second)
                    "Album" -> contentValues!!.put("album", systemAttribute.second)
                    "Geo-Latitude" -> contentValues!!.put("latitude", systemAttribute.second.toDouble())
                    "Geo-Longitude" -> contentValues!!.put("longitude", systemAttribute.second.toDouble())
                    "Duration" -> contentValues!!.put("duration", systemAttribute.second)
                    "Height" -> contentValues!!.put("height", systemAttribute.second.toLong())
                    "Width" -> contentValues!!.put("width", systemAttribute.second.toLong())
                    "Title" -> contentValues!!.put("title", systemAttribute.second)
                    "Genre" -> contentValues!!.put("genre", systemAttribute.second)
                    "Orientation" -> contentValues!!.put("orientation", systemAttribute.second.toLong())
                    "Favorite" -> contentValues!!.put("favorite", if (java.lang.Boolean.valueOf(systemAttribute.second)) 1L else 0L)
                    "Mime-Type" -> contentValues!!.put("mimeType", systemAttribute.second)
                    "Track" -> contentValues!!.put("track", systemAttribute.second)
                    "Real-Network-Image-Quality" -> contentValues!!.put("imageInfo", systemAttribute.second)
                    "Timeline-Date" -> {
                        var timelineDateMillis: Long
                        try {
                            timelineDateMillis = parseTimelineDate(systemAttribute.second).time
                            // Epoch zero or earlier is replaced by the fallback, so "1970-01-01
                            // 00:00:00" (parsed by the third format to 0) is stored as
                            // defaultTimelineDate.
                            if (0L >= timelineDateMillis) {
                                timelineDateMillis = defaultTimelineDate
                            }
                        } catch (e: ParseException) {
                            timelineDateMillis = defaultTimelineDate
                        }
                        contentValues!!.put("timelineDate", timelineDateMillis)
                    }
                    else -> contentValues = null
                }
                // An unknown attribute name sets contentValues to null and so writes nothing.
                if (contentValues != null) {
                    database.update("file", contentValues, "_id=?", arrayOf(fileId.toString()))
                }
            }
        }
    }

    /**
     * Inserts or updates one file or folder row for repositoryName from a StoreFile, then
     * maintains that file's author, print-folder, screenshot and scan-path rows. Paths not
     * starting with "/" are ignored with no error. Statement parameters are bound by fixed
     * position, so the index numbers must match the SQL built by InsertStatements and
     * UpdateStatements.
     */
    fun processStoreFile(database: SQLiteDatabase, storeFile: StoreFile, isFolder: Boolean, repositoryName: String) {
        val path: String = storeFile.path
        if (!path.startsWith("/")) {
            return
        }
        // Ensures the parent folder exists first by recursion through processStoreFolder. For
        // "/a/b/c.jpg" it writes "/a", then "/a/b", then the file. It stops when the parent is ""
        // (a top-level item) or "/".
        val parentFolder = path.substring(0, path.lastIndexOf('/'))
        if (parentFolder.isNotEmpty() && "/" != parentFolder) {
            val storeFolder = StoreFolder()
            storeFolder.path = parentFolder
            processStoreFolder(database, storeFolder, repositoryName)
        }

        // The parent recursion finishes before this lookup and before this call takes its
        // statement, so nested writes never overlap the binding below.
        storeFile.fileId = syncRepositoriesReader.findFileId(storeFile, repositoryName, database)

        val statement: SQLiteStatement
        val parent: String
        val name: String
        val type: String

        if (storeFile.fileId > 0L) {
            statement = syncRepositoryUpdates.getUpdateFileStatement(database)
        } else {
            statement = syncRepositoryInserts.getInsertFileStatement(database)
        }
        // Drops values left from a previous row, so any parameter skipped below is bound as NULL
        // instead of an earlier file's value.
        statement.clearBindings()

        val filePath: String = storeFile.path
        val fileParentFolder = filePath.substring(0, filePath.lastIndexOf('/'))
        // A top-level path such as "/c.jpg" has an empty prefix, so its parent is stored as "/"
        // and its name as "c.jpg".
        parent = if (fileParentFolder.isEmpty()) ("/") else fileParentFolder
        name = filePath.substring(filePath.lastIndexOf('/') + 1)
        type = vaultDatabaseHelper.getFileExtension(name)
        val storeSysAttrMap = storeFile.storeSysAttrMap
        val storeClientAttrMap = storeFile.storeClientAttrMap

        statement.bindString(1, parent)
        statement.bindString(2, name)
        statement.bindString(3, type)
        // Parameter 4 marks the row kind: 0 for a folder, 1 for a file.
        statement.bindLong(4, if (isFolder) 0L else 1L)

        if (storeFile.contentToken != null) {
            statement.bindString(5, storeFile.contentToken)
        }
        statement.bindLong(6, storeFile.size)
        statement.bindString(7, repositoryName)

        // The MIME type and its classification are bound together; without a Mime-Type both stay
        // NULL.
        val mimeType = storeSysAttrMap["Mime-Type"]
        if (mimeType != null) {
            statement.bindString(8, mimeType)
            statement.bindLong(9, vaultDatabaseHelper.classifyMimeType(mimeType, type).toLong())
        }

        // Same fallback rules as the Timeline-Date attribute: missing, unparseable or non-positive
        // values all store defaultTimelineDate.
        val timelineDateStr = storeSysAttrMap["Timeline-Date"]
        if (timelineDateStr != null) {
            try {
                var timelineDateMillis = parseTimelineDate(timelineDateStr).time
                if (0L >= timelineDateMillis) {
                    timelineDateMillis = this.defaultTimelineDate
                }
                statement.bindLong(10, timelineDateMillis)
            } catch (e: ParseException) {
                statement.bindLong(10, defaultTimelineDate)
            }

        } else {
            statement.bindLong(10, defaultTimelineDate)
        }

        bindLongAttribute(statement, storeSysAttrMap, "Width", 11)
        bindLongAttribute(statement, storeSysAttrMap, "Height", 12)
        bindStringAttribute(statement, storeSysAttrMap, "Artist", 13)
        bindStringAttribute(statement, storeSysAttrMap, "Album", 14)
        bindStringAttribute(statement, storeSysAttrMap, "Title", 15)
        bindStringAttribute(statement, storeSysAttrMap, "Track", 16)
        bindStringAttribute(statement, storeSysAttrMap, "Genre", 17)
        bindStringAttribute(statement, storeSysAttrMap, "Duration", 18)
        // A version-created date that fails to parse is logged and parameter 19 stays NULL; the
        // write still goes ahead.
        storeFile.versionCreatedString?.let {
            try {
                statement.bindLong(19, converter.parseDate(it).time)
            } catch (parseException: ParseException) {
                log.e("f", "parse exception ", parseException)
            }
        }

        storeFile.checksum?.let { statement.bindString(20, it) }

        val favorite = storeSysAttrMap["Favorite"]

        // Absent or any text other than "true" (ignoring case) stores 0.
        statement.bindLong(21, if (favorite != null && java.lang.Boolean.valueOf(favorite)) 1L else 0L)
        statement.bindLong(22, 27)

        bindDoubleAttribute(statement, storeSysAttrMap, "Geo-Latitude", 23)
        bindDoubleAttribute(statement, storeSysAttrMap, "Geo-Longitude", 24)

        // JSONObject.put with a null value adds no key, so only the location attributes present
        // are included; with none of the four present the string is "{}".
        var geoJson: String? = null
        try {
            val jsonObject = JSONObject()
            jsonObject.put("geo_location", storeSysAttrMap["Real-Network-Geo-Location"])
            jsonObject.put("country", storeSysAttrMap["Location-Country"])
            jsonObject.put("city", storeSysAttrMap["Location-Locality"])
            jsonObject.put("state", storeSysAttrMap["Location-Region"])
            geoJson = jsonObject.toString()
        } catch (jsonException: JSONException) {
            log.e("f", "Json Exception while creating json", jsonException)
        }
        statement.bindString(26, geoJson)

        bindStringAttribute(statement, storeSysAttrMap, "Real-Network-Image-Quality", 25)
        bindStringAttribute(statement, storeClientAttrMap, "Real-Network-SAID", 27)

        val orientationStr = storeSysAttrMap["Orientation"]
        if (orientationStr != null) {
            // Long.valueOf throws NumberFormatException on non-numeric text, which propagates out
            // of this method.
            val orientation = java.lang.Long.valueOf(orientationStr)
            statement.bindLong(28, orientation.toLong())
        }
        bindStringAttribute(statement, storeClientAttrMap, "Meta-Type", 29)
        val lcid = storeFile.author?.lcid
        if (lcid != null) {
            statement.bindString(29, lcid)
        }
        statement.bindString(32, storeFile.nodeId)
        // Updates bind the row id as parameter 33 for the WHERE clause. Inserts store the new row
        // id, which executeInsert returns as -1 on failure.
        if (storeFile.fileId > 0L) {
            statement.bindLong(33, storeFile.fileId)
            statement.executeUpdateDelete()
        } else {
            storeFile.fileId = statement.executeInsert()
        }

        val fileId = storeFile.fileId
        // A failed insert (-1) skips all dependent rows below. numInserts is incremented on both
        // the insert and the update path.
        if (-1L != fileId) {
            syncResult.stats.numInserts++
            val author = storeFile.author
            // Creates or updates the author's user-details row keyed by lcid, then links the file
            // to it.
            if (author != null && author.lcid != null) {
                val authorLcid: String = author.lcid
                val userDetailsId = syncRepositoriesReader.findUserDetailsId(database, authorLcid)
                // check if user details exists
                val statement4: SQLiteStatement = if (userDetailsId < 0) {
                    this.syncRepositoryInserts.getInsertUserDetailsStatement(database)
                } else {
                    this.syncRepositoryUpdates.getUpdateUserDetailsStatement(database)
                }
                statement4.clearBindings()
                statement4.bindString(1, author.lcid)
                author.firstName?.let {
                    statement4.bindString(2, it)
                }
                author.lastName?.let {
                    statement4.bindString(3, it)
                }
                author.phone?.let {
                    statement4.bindString(4, it)
                }
                author.email?.let {
                    statement4.bindString(5, it)
                }
                val fileUserDetailsId: Long
                if (userDetailsId > 0) {
                    statement4.bindLong(6, userDetailsId)
                    statement4.executeUpdateDelete()
                    fileUserDetailsId = userDetailsId
                } else {
                    fileUserDetailsId = statement4.executeInsert()
                }
                // Counted as an update only when exactly one file row took the new user-details
                // id.
                if (1 == syncRepositoryUpdates.updateFileUserDetailsId(database, fileUserDetailsId, fileId)) {
                    syncResult.stats.numUpdates++
                }
            }

            val selveTroAttributeMap = storeFile.storeSysAttrMap
            // When Print-Folder-Date is present its numeric value is upserted for this file. When
            // it is absent, any existing print_folder row for the file is deleted, so a file that
            // loses the attribute also loses its row.
            if (selveTroAttributeMap != null && selveTroAttributeMap["Print-Folder-Date"] != null) {
                run selveTro@{
                    val selveTroId = syncRepositoriesReader.findSelveTroId(database, fileId)
                    val statement5: SQLiteStatement = if (selveTroId < 1) {
                        syncRepositoryInserts.getInsertSelveTroStatement(database)
                    } else {
                        syncRepositoryUpdates.getUpdateSelveTroStatement(database)
                    }
                    statement5.clearBindings()
                    val selveTroStr = selveTroAttributeMap["Print-Folder-Date"]
                    log.d("f", "selveTro is %s for %d", selveTroStr, fileId)
                    // Non-numeric text leaves the labeled run block early, so nothing is written
                    // for this file.
                    val selveTroDate = try {
                        if (selveTroStr == null) {
                            log.d("f", "SYSTEM_ATTRIBUTE_PRINT_FOLDER value is not valid: ", selveTroStr)
                            return@selveTro
                        }
                        java.lang.Long.parseLong(selveTroStr)
                    } catch (e: NumberFormatException) {
                        return@selveTro
                    }

                    statement5.bindLong(1, fileId)
                    statement5.bindLong(2, selveTroDate)
                    if (selveTroId > 0L) {
                        statement5.bindLong(3, selveTroId)
                        statement5.executeUpdateDelete()
                    } else {
                        statement5.executeInsert()
                    }
                }
            } else {
                database.delete("print_folder", "file_id = ?", arrayOf<String>(fileId.toString()))
            }

            val screenShotAttributeMap = storeFile.storeSysAttrMap
            // Unlike the print-folder branch, an absent Screenshot attribute leaves any existing
            // screenshots row untouched.
            if (screenShotAttributeMap != null && screenShotAttributeMap["Screenshot"] != null) {
                run screenshots@{
                    val screenshotsId = syncRepositoriesReader.findScreenshotsId(database, fileId)
                    val statement6: SQLiteStatement
                    if (screenshotsId < 0) {
                        statement6 = syncRepositoryInserts.getInsertScreenshotsStatement(database)
                    } else {
                        statement6 = syncRepositoryUpdates.getUpdateScreenshotsStatement(database)
                    }
                    statement6.clearBindings()
                    val screenshotsString = screenShotAttributeMap["Screenshot"]
                    log.d("f", "Screenshots state is %s for fileId %s", screenshotsString, fileId)
                    val screenshotDate = try {
                        if (screenshotsString == null) {
                            log.d("f", "SYSTEM_ATTRIBUTE_KEY_SCREENSHOT value is not valid: ", screenshotsString)
                            return@screenshots
                        }
                        val parsedScreenshot = java.lang.Long.parseLong(screenshotsString)
                        // only 1 and 2 are stored
                        if (parsedScreenshot != 1L && parsedScreenshot != 2L) {
                            return@screenshots
                        }
                        parsedScreenshot
                    } catch (e: NumberFormatException) {
                        log.d("f", " getStartDate_1970 ParseException :", e)
                        return@screenshots
                    }
                    statement6.bindLong(1, fileId)
                    statement6.bindLong(2, screenshotDate)
                    if (screenshotsId > 0) {
                        statement6.bindLong(3, screenshotsId)
                        statement6.executeUpdateDelete()
                    } else {
                        statement6.executeInsert()
                    }
                }
            }

            // Scan-Path check
            val scanPathAttributeMap = storeFile.storeSysAttrMap
            // The Scan-Path-Source value is stored as text without parsing; the row is inserted
            // when no id is found (negative) and updated when the id is positive.
            if (scanPathAttributeMap != null && scanPathAttributeMap["Scan-Path-Source"] != null) {

                val findScanPathSourceId = syncRepositoriesReader.findScanPathAlbumSourceId(database,
                        fileId)
                val statement7: SQLiteStatement = if (findScanPathSourceId < 0) {
                    syncRepositoryInserts.getInsertScanPathAlbumsStatement(database)
                } else {
                    syncRepositoryUpdates.getUpdateScanPathAlbumsStatement(database)
                }
                statement7.clearBindings()
                val scanPathState = scanPathAttributeMap["Scan-Path-Source"]
                log.d("f", "ScanPathAlbum source is %s for %s scanPathSourceId:%d", scanPathState, fileId, findScanPathSourceId)
                statement7.bindLong(1, fileId)
                statement7.bindString(2, scanPathState)
                if (findScanPathSourceId > 0) {
                    statement7.bindLong(3, findScanPathSourceId)
                    statement7.executeUpdateDelete()
                } else {
                    // insert new
                    statement7.executeInsert()
                }
            }
        }
    }

    /**
     * Every entry is written as a file, with isFolder false.
     */
    fun processStoreFiles(database: SQLiteDatabase, list: List<StoreFile>, repositoryName: String) {
        log.d("f", "processStoreFiles: %d", list.size)
        for (storeFile in list) {
            processStoreFile(database, storeFile, false, repositoryName)
        }
    }

    /**
     * Converts a folder command into a StoreFile and writes it through processStoreFile with
     * isFolder true. The root "/" is never stored.
     */
    fun processStoreFolder(database: SQLiteDatabase, storeFolder: StoreFolder, repositoryName: String) {
        log.d("f", "processStoreFolder")
        if ("/" == storeFolder.path) {
            return
        }

        val storeFile = StoreFile()
        storeFile.path = storeFolder.path
        // Folders always get a fixed size of 1024.
        storeFile.size = 1024L

        storeFile.nodeId = storeFolder.nodeId

        val fileSysAttrMap = storeFile.storeSysAttrMap
        val folderSysAttrMap = storeFolder.storeSysAttrMap

        // Copies the folder's system and client attributes so that processStoreFile reads them
        // from the same maps it uses for files.
        fileSysAttrMap.putAll(folderSysAttrMap)

        val fileClientAttrMap = storeFile.storeClientAttrMap
        val folderClientAttrMap = storeFolder.storeClientAttrMap

        fileClientAttrMap.putAll(folderClientAttrMap)

        storeFile.setVersionCreatedString(storeFolder.versionCreatedString)

        processStoreFile(database, storeFile, true, repositoryName)
    }

    /**
     * Folders are written in list order; each one also writes its missing ancestors through
     * processStoreFile.
     */
    fun processStoreFolders(database: SQLiteDatabase, list: List<StoreFolder>, repositoryName: String) {
        log.d("f", "processStoreFolders: %d", list.size)
        for (storeFolder in list) {
            processStoreFolder(database, storeFolder, repositoryName)
        }
    }

    /**
     * Updates the repository version. When [withUsage] is set, the usage found for [usageKey] is stored with it,
     * otherwise -1 is stored.
     */
    fun updateRepository(database: SQLiteDatabase,
                         repositoryId: Long?,
                         versionFlag: Boolean,
                         withUsage: Boolean,
                         version: String?,
                         usageKey: String?) {
        // -1 is also stored when withUsage is set but usageKey is null, when no resolver was
        // injected, or when the resolver returns null.
        var repoUsageId: Long = -1
        if (withUsage && usageKey != null) {
            repoUsageId = repositoryIdResolver?.getRepositoryUsage(usageKey) ?: -1L
        }
        // Counted as an update only when exactly one repository row changed.
        if (1 == syncRepositoryUpdates.updateRepositoryVersion(database, repositoryId, versionFlag, withUsage, version, repoUsageId)) {
            syncResult.stats.numUpdates++
        }
    }


    /**
     * Stores the ETag of the first page for the repository; the number of rows changed is only
     * logged.
     */
    public fun saveFirstPageETag(database: SQLiteDatabase, repositoryId: Long, eTag: String?) {
        val firstPageETagForRepository = syncRepositoryUpdates.saveFirstPageETagForRepository(database, repositoryId, eTag)
        log.d("f", "saveFirstPageETagForRepository finished with $firstPageETagForRepository updates")
    }


    /**
     * Tries each pattern in dateFormats order and returns the first that parses. Each miss is
     * logged, so "03/04/2021" logs four failures before the MM/dd/yyyy pattern accepts it. When
     * all fail, it throws ParseException with error offset 1.
     */
    @Throws(ParseException::class)
    fun parseTimelineDate(str: String): Date {

        for (format in dateFormats) {
            try {
                return format.parse(str)
            } catch (parseException: ParseException) {
                log.e("f", "Failed to parse timeline date: %s", str)
            }

        }
        throw ParseException("Date parse exception", 1)

    }

    /**
     * Makes local client attributes match the server list. A null list is ignored and null entries
     * are skipped.
     */
    fun processClientAttributes(database: SQLiteDatabase, repositoryId: Long, attributes: List<ClientAttribute?>?) {
        if (attributes == null) {
            return
        }
        for (clientAttribute in attributes) {
            if (clientAttribute == null) {
                continue
            }
            val key: String = clientAttribute.name
            val value = clientAttribute.content

            val localAttributes = syncRepositoriesReader.retrieveClientAttributes(database, repositoryId, key)
            // Equal values, including both null, need no write.
            if (value == localAttributes.value) {
                continue
            }
            log.d("f", "%s not in sync, hence updating to %s", key, value)
            val id = localAttributes.id

            // A negative local id means no stored row exists, so an insert statement is used; a
            // positive id updates that row.
            var statement: SQLiteStatement?
            if (id < 0L) {
                log.d("f", "inserting client attribute into database")
                statement = syncRepositoryInserts.getInsertClientAttributesStatement(database)
            } else {
                log.d("f", "updating client attribute")
                statement = syncRepositoryUpdates.getUpdateClientAttributesStatement(database)
            }

            statement!!.clearBindings()
            // The repository id and attribute name are taken from the local record returned by
            // retrieveClientAttributes, not from the incoming attribute.
            val repoId = localAttributes.repoId
            val attributeName = localAttributes.attributeName

            statement.bindLong(1, repoId.toLong())
            statement.bindString(2, attributeName)

            // A null server value leaves parameter 3 as NULL after clearBindings.
            if (value != null) {
                statement.bindString(3, value)
            }
            log.d("f", "Client attribute name is %s and value is %s for %d", attributeName, value, repoId)

            if (id > 0L) {
                statement.bindLong(4, id)
                statement.executeUpdateDelete()
            } else {
                statement.executeInsert()
            }

        }
    }

    /**
     * Returns the new row id, or -1 if the insert fails; with the replace conflict mode, a row
     * that breaks a uniqueness constraint is removed and a new one is inserted.
     */
    public fun insertRepository(database: SQLiteDatabase, name: String?): Long {
        val contentValuesBuilder = ContentValuesBuilder()

        contentValuesBuilder.putString("name", name)

        // 5 = SQLiteDatabase.CONFLICT_REPLACE
        return database.insertWithOnConflict("repository", null, contentValuesBuilder.build(), 5)
    }

    /**
     * Lowers the shared insert counter by one, allowing callers to undo an insert already counted
     * in the SyncResult.
     */
    fun decrementInserts() {
        syncResult.stats.numInserts--
    }

    /**
     * Raises the shared insert counter by one for inserts made outside this class's own write
     * methods.
     */
    fun incrementInserts() {
        syncResult.stats.numInserts++
    }

    companion object {
        /**
         * Starting value of commandCount.
         */
        const val DEFAULT_COUNT = 0
    }
}
