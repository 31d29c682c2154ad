/*
 * Reads file, folder and repository rows from a content provider and straight from SQLite
 * databases, and turns them into folder items, flat item sources and grouped month sources.
 * Requests arrive as FetchRequest or Matcher objects that supply selection text and arguments.
 * Join markers in that text, or the request's joins value, pick the table URI, and qualifyColumns
 * adds table prefixes to the columns. Each row is read by folderItemConverter, then populateItem
 * sets size and permissions, and join-specific mappers add folder dates, lcid data, the scan path
 * source and the screenshot attribute. Grouped views first list distinct months or values, then
 * count each one with its own query.
 */
package com.minonia.mobilecomponents.android.clientsync

import android.content.ContentResolver
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import app.clientsync.cursor.ClientSyncCursorMapper
import app.clientsync.cursor2.ClientSyncFolderCursorMapper
import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor
import app.concurrency.DispatcherProvider
import app.config6.ClientSyncConfigurable
import app.factory.provider.FileInfoSource
import app.factory.provider.VaultManager
import app.clientsync.VaultDatabase
import app.elvotix.ElvoTixDatabase
import javax.inject.Provider
import search.GroupItemSource
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.android.screenshots.api.util.LorneTroState
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission
import com.minonia.mobilecomponents.android.clientsync.matcher.Comparator
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.NumericFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncGroupedFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.FetchRequest
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repositories
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.ClientAttribute
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import sync.cursor.LcidCursorMapper
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.lang.StringUtils

/**
 * No query result is kept in fields. Every method reads fresh rows from the resolver or the
 * database helpers on each call, and the only extra member is the coroutine context used by
 * getFolderItemSourceAsync.
 */
class ClientSyncVaultCache(
    private val logger: Logger,
    private val contentResolver: ContentResolver,
    private val fileUris: VaultUris.VaultPathUris,
    private val calendarProvider: Provider<Calendar>,
    private val dateConverter: ClockProvider,
    private val clientSyncConfig: ClientSyncConfigurable,
    private val unknownTimelineLabel: String,
    private val localAssetsDateLabel: String,
    private val selveTroJoin: VaultUris.FileSelveTroTable,
    private val screenShotFolderJoin: VaultUris.ScreenshotsTable,
    private val scanPathAlbumsFolderJoin: VaultUris.ScanPathAlbumsTable,
    private val obtaZoJoin: VaultUris.ObtaZoFileTable,
    private val folderItemConverter: ClientSyncCursorMapper,
    private val vaultDatabaseHelper: VaultManager,
    private val repositoryUris: VaultUris.RepositoryClientAttributesUris,
    private val elvoTixDatabase: ElvoTixDatabase,
    private val secureVaultDatabase: VaultDatabase,
    private val vaultDatabase: VaultDatabaseHelper,
    private val contextPool: DispatcherProvider
) : CoroutineScope {
    /**
     * Reads from elvoTixDatabase on every access and keeps no cached value, so two reads can
     * return different repositories.
     */
    val privateRepository: Repository?
        get() = elvoTixDatabase.getPrivateRepository()

    /**
     * ANDs the optional selection and repoScope with one constraint on field. Date fields with a
     * positive start get a half-open range: start 1000 and end 2000 select rows where 1000 <=
     * field < 2000. A null or non-positive start selects only field < 0, the unknown-date bucket.
     * Any other field must equal the month text exactly.
     */
    private fun queryFileCursor(field: ItemField, month: String, start: Date?, end: Date?, selection: Matcher?, repoScope: Matcher?, projection: Array<String>): Cursor? {
        val selectors: MutableList<Matcher?> = ArrayList(4)
        selectors.add(selection)
        selectors.add(repoScope)
        if (isDateField(field)) {
            val time = if (start != null) start.time else 0L
            // A start at or before the epoch is treated the same as a missing start, so it falls
            // into the unknown bucket and gets no range.
            if (0 < time) {
                val startSelection = NumericFieldMatcher(field, if (start != null) start.time else 0L, Comparator.GREATER_THAN_OR_EQUAL)
                val endSelection = NumericFieldMatcher(field, if ((end != null)) end.time else 0L, Comparator.LESS_THAN)
                selectors.add(startSelection)
                selectors.add(endSelection)
            } else { //for unknown TIMELINE DATE
                val endSelection = NumericFieldMatcher(field, 0L, Comparator.LESS_THAN)
                selectors.add(endSelection)
            }
        } else {
            selectors.add(StringFieldMatcher(field, month))
        }
        // selection and repoScope may be null, so filterNotNull drops them here before combining.
        // An absent constraint therefore adds no term to the AND.
        val finalMatcher: Matcher = StringFieldMatcher().and(selectors.filterNotNull())
        return query(fileUris.fileUri, projection, finalMatcher.selection(), finalMatcher.selectionArgs(), null)
    }

    /**
     * Prefixes each column with a table name so that joined queries do not have ambiguous column
     * names. The columns come back unchanged when there is no join source, when the array is
     * empty, or when getMimeType() is null. For example, "name" becomes the getMimeType() value
     * followed by ".name".
     */
    private fun qualifyColumns(
        fileInfoSource: FileInfoSource?,
        columns: Array<String>,
        fetchRequest: FetchRequest
    ): Array<String> {
        var columns = columns
        if (fileInfoSource != null && columns.isNotEmpty() && fileInfoSource.getMimeType() != null) {
            // The scan path marker is tested before the print folder marker, so a request that
            // names both gets the source_path column.
            if (fetchRequest.getExtraSql().contains(ItemField.IS_SCAN_PATH_ALBUMS.fieldName)) {
                val qualifiedColumns = columns.map {
                    (fileInfoSource.getMimeType() + "." + it)
                }.toMutableList()
                // Adds the join table's source_path column so that addScanPathSource can later
                // find a "source_path" column in the cursor.
                qualifiedColumns.add(fileInfoSource.getFileName() + ".source_path")
                columns = qualifiedColumns.toTypedArray()
            } else if (fetchRequest.getExtraSql().contains(ItemField.IS_PRINT_FOLDER_ITEM.fieldName)) {
                val qualifiedColumns = columns.map {
                    (fileInfoSource.getMimeType() + "." + it)
                }.toMutableList()
                qualifiedColumns.add(fileInfoSource.getFileName() + ".print_folder_date")
                columns = qualifiedColumns.toTypedArray()
            } else {
                // Each column is tested as a substring of the projection SQL. Matches get the
                // getMimeType() prefix and all other columns get the getFileName() prefix.
                val projection = fetchRequest.getProjectionSql()
                columns = columns.map {
                    if (projection.contains(it)) (fileInfoSource.getMimeType() +
                            "." + it) else (fileInfoSource.getFileName() + "." + it)
                }.toTypedArray()
            }
        }
        return columns
    }

    /**
     * A null result makes qualifyColumns leave the columns unqualified. getFolderItemSource then
     * falls back to its own chain of URIs.
     */
    private fun findJoinSource(s: String): FileInfoSource? {
        // The checks are substring matches tested in this order, and the first hit wins. A string
        // naming both print folder and screenshot resolves to selveTroJoin.
        return if (s.contains(ItemField.IS_PRINT_FOLDER_ITEM.fieldName)) {
            selveTroJoin
        } else if (s.contains(ItemField.IS_SCREEN_SHOT.fieldName)) {
            screenShotFolderJoin
        } else if (s.contains(ItemField.IS_FAMILY_SHARE.fieldName)) {
            obtaZoJoin
        } else if (s.contains(ItemField.IS_SCAN_PATH_ALBUMS.fieldName)) {
            scanPathAlbumsFolderJoin
        } else null
    }

    /**
     * Returns a copy with size and both permission fields replaced, and the passed item keeps its
     * values. For files, the stored permission ordinals become enum names through values()[index],
     * so an index outside an enum's range throws. A null ordinal gives an empty string.
     */
    private fun populateItem(cursor: Cursor, item: ClientSyncFolderItem): ClientSyncFolderItem {
        var contentPerDetail = ""
        var contentPer = ""
        var sizeInKb: Long = 0
        if (!item.isContainer) {
            sizeInKb = item.size
            contentPer = item.contentPermissions?.let { ContentPermission.Permission.values()[it.toInt()].name } ?: ""
            contentPerDetail = item.contentPermissionsDetail?.let { ContentPermission.Detail.values()[it.toInt()].name } ?: ""
        } else {
            // Builds the folder's own full path. A parentPath of "/Photos" with name "Trip" gives
            // "/Photos/Trip", while a parentPath of "/" with name "A" gives "/A" and no doubled
            // slash.
            var path = item.parentPath
            if (!path.endsWith("/")) {
                path += "/"
            }
            path += item.name
            var perCursor: Cursor? = null
            try {
                // Rows whose parentPath equals the folder's own path, or starts with that path
                // followed by "/", are matched. This includes rows in nested subfolders, so
                // size and permissions cover the whole subtree of this repository.
                perCursor = query(fileUris.fileUri,
                    arrayOf("SUM(size)",
                        "MAX(contentPermissions)",
                        "MAX(contentPermissionsDetail)"),
                    "(parentPath = ? OR substr(parentPath, 1, length(?)) = ?) AND repository=?", arrayOf(
                        path,
                        "$path/",
                        "$path/",
                        item.repository), null)
                if (perCursor != null) {
                    val columnSize = perCursor.getColumnIndex("SUM(size)")
                    val columnPermissions = perCursor.getColumnIndex("MAX(contentPermissions)")
                    val columnPermissionsDetail = perCursor.getColumnIndex("MAX(contentPermissionsDetail)")
                    // When an aggregate row is present, the size from it replaces the item's own
                    // size. Otherwise the size stays 0 and both permission names stay empty.
                    if (perCursor.moveToFirst()) {
                        sizeInKb = perCursor.getLong(columnSize)
                        sizeInKb += 1024
                        logger.d(TAG, "Folder size = %d", sizeInKb)
                        // MAX is null when no row matches or every value is null, and that case
                        // gives an empty permission name instead of an enum lookup.
                        contentPer = if (!perCursor.isNull(columnPermissions)) {
                            ContentPermission.Permission.values()[perCursor.getInt(columnPermissions)].name
                        } else ""
                        contentPerDetail = if (!perCursor.isNull(columnPermissionsDetail)) {
                            ContentPermission.Detail.values()[perCursor.getInt(columnPermissionsDetail)].name
                        } else ""
                        logger.d(TAG, "Folder permissions: %s, %s", contentPer, contentPerDetail)
                    }
                }
            } finally {
                // Runs even when the query or an enum lookup throws, so the aggregate cursor is
                // always released.
                closeCursor(perCursor)
            }
        }
        return item.copy(
            size = sizeInKb,
            contentPermissions = contentPer,
            contentPermissionsDetail = contentPerDetail)
    }

    /**
     * Appending Scan album source path to the folder Item
     */
    private fun addScanPathSource(cursor: Cursor, item: ClientSyncFolderItem): ClientSyncFolderItem {
        // A new map is assigned, so any systemAttributes the item held before this call are
        // replaced. createFolderItem adds the screenshot entry after this call, so that entry is
        // kept. When the cursor has no source_path column, the item ends up with an empty map.
        val systemAttributes: MutableMap<String, String> = LinkedHashMap()
        val scanpathdirPosition = cursor.getColumnIndex("source_path")
        if (scanpathdirPosition != -1) {
            val source = cursor.getString(scanpathdirPosition)
            systemAttributes["Scan-Path-Source"] = source
            logger.d(TAG, "Scan path source :%s", source)
        }
        item.systemAttributes = systemAttributes
        return item
    }

    /**
     * Renders each sorter with toSql and joins them with commas, in the set's iteration order.
     * Sorters that render as "A" and "B" give "A,B", and an empty set gives an empty string.
     */
    fun sortersToString(sorters: Set<Sorter>): String {
        return StringUtils.join(sorters.map { sorter -> sorter.toSql() }, ",")
    }

    companion object {
        private const val TAG = "ClientSyncVaultCache"
        /**
         * The default projection for getDistinctFolderItemSource, where it is qualified with join
         * table prefixes. getColumnNames hands out this same array instance, not a copy.
         */
        private val COLUMN_NAMES = arrayOf("_id", "file", "parentPath", "name", "extension", "repository",
            "contentToken", "checksum", "mimeType", "versionCreated", "timelineDate", "favorite", "width", "height",
            "album", "artist", "title", "track", "genre", "duration", "size", "contentPermissions",
            "contentPermissionsDetail", "said", "orientation", "latitude", "longitude", "reverseGeo", "imageInfo",
            "localFilePath", "nodeId")

        @JvmStatic
        fun getColumnNames(): Array<String> = COLUMN_NAMES
    }

    /**
     * When the repository already has an attribute list, the new attribute is appended to that
     * list in place and the same list is returned. Otherwise a new one-element list is returned. A
     * null name or value returns null and adds nothing.
     */
    fun addAttribute(attributeName: String?, attr: String?, repo: Repository): MutableList<ClientAttribute>? {
        logger.d(TAG, "attributeName : %s and attributeValue : %s", attributeName,
            attr)
        if (attributeName != null && attr != null) {
            val attributes: MutableList<ClientAttribute> = repo.attributes ?: ArrayList()
            val atb = ClientAttribute()
            atb.name = attributeName
            atb.content = attr
            attributes.add(atb)
            return attributes
        }
        return null
    }

    /**
     * Picks the database by testing whether a repository name appears as a substring of the
     * selection args joined with spaces. For example, args ["Secure", "5"] become "Secure 5",
     * which matches a repository named "Secure". The secure vault is checked first, then the
     * private repository, and the default vault database is used when neither matches.
     */
    fun getCount(fetchRequest: FetchRequest): Int {
        var itemcount = 0
        val db: SQLiteDatabase
        val repository = secureVaultDatabase.queryRepository()
        var repositoryName = repository?.name
        db = if (repository != null && repositoryName != null && fetchRequest.selectionArgs.joinToString(" ").contains(repositoryName)) {
            secureVaultDatabase.readableDatabase
        } else {
            val privateRepository = elvoTixDatabase.getPrivateRepository()
            repositoryName = privateRepository?.name
            if (privateRepository != null && repositoryName != null && fetchRequest.selectionArgs.joinToString(" ").contains(repositoryName)) {
                elvoTixDatabase.readableDatabase
            } else {
                vaultDatabase.readableDatabase
            }
        }
        logger.d(TAG, "getCount fetchRequest.toSql() : %s", fetchRequest.toSql())
        // The query's first column of the first row must hold the count. use closes the cursor
        // when the block ends.
        db.rawQuery(fetchRequest.toSql(), fetchRequest.selectionArgs).use { cursor ->
            if (cursor != null) {
                cursor.moveToFirst()
                itemcount = cursor.getInt(0)
            }
        }
        return itemcount
    }

    /**
     * Returns one item for each distinct scan path source, namely the first row that matches the
     * selection for that source_path. Joins must be non-null. Without the scan path marker, the
     * result is an empty source with fallbackCount 0. fallbackCount is the number of items found
     * here, not a database count.
     */
    fun getDistinctSourceItems(selection: Matcher?, sorters: Set<Sorter>, joins: Matcher?, limit: Limit?): ItemCursor {
        val tmpList: MutableList<CloudItem> = ArrayList()
        val source = ClientSyncFolderItemSource()
        if (joins!!.selection().contains(ItemField.IS_SCAN_PATH_ALBUMS.fieldName)) {
            val startQuery = System.currentTimeMillis()
            val lstSource: MutableList<String> = ArrayList()
            val fileDatabaseHelper = vaultDatabase.readableDatabase
            // Inside this branch the selection is already known to name scan path albums, so
            // tableName resolves to scan_path_albums.
            val tableName = if (joins.selection()
                    .contains(ItemField.IS_SCAN_PATH_ALBUMS.fieldName)) "scan_path_albums" else "file"
            val fetchRequestDistinctSource = FetchRequest(tableName, true, listOf("source_path"))
            logger.d(TAG, "getDistinctSourceItemList fetchRequest.toSql() : %s",
                fetchRequestDistinctSource.toSql())
            val cursor = fileDatabaseHelper.rawQuery(fetchRequestDistinctSource.toSql(), null)
            val elapsedQuery = System.currentTimeMillis() - startQuery
            logger.d(TAG, "getDistinctSourceItemList : search, after query 1, took: %d ms",
                elapsedQuery)
            logger.d(TAG, "getDistinctSourceItemList fetchRequest.toSql():%d ",
                cursor?.count)
            cursor?.use { cursor ->
                val dirPos = cursor.getColumnIndex("source_path")
                while (cursor.moveToNext()) {
                    val source_dir_path = cursor.getString(dirPos)
                    lstSource.add(source_dir_path)
                }
            }
            logger.d(TAG, "source list :: %d ", lstSource.size)
            logger.d(TAG, " Size of source list :: %d ", lstSource.size)
            // Runs one database query per source path, so the work grows with the number of
            // distinct sources. selection must be non-null once there is at least one source.
            for (src in lstSource) {
                val sourceMatcher = StringFieldMatcher(ItemField.SOURCE_PATH, src)
                val finalMatcher: Matcher = selection!!.and(listOf(selection,
                    sourceMatcher))
                // A source whose combined selection matches no row returns null and is left out of
                // the list.
                val folderItem: CloudItem? = getDistinctFolderItemSource(finalMatcher, joins, sorters)
                if (folderItem != null) {
                    tmpList.add(folderItem)
                }
            }
        } else {
            logger.d(TAG, " Selection parameter not match scan path albums")
        }
        source.folderItems = tmpList
        source.fallbackCount = tmpList.size
        return source
    }

    /**
     * Runs the joined query and maps only its first row. The result is null when the cursor is
     * null or empty. Unlike qualifyColumns, the fallback branch here prefixes every column with
     * getMimeType().
     */
    private fun getDistinctFolderItemSource(finalMatcher: Matcher, joins: Matcher, sorters: Set<Sorter>): CloudItem? {
        val selection = joins.selection()
        val fileInfoSource = findJoinSource(selection)
        var columns = COLUMN_NAMES
        if (fileInfoSource != null && fileInfoSource.getMimeType() != null) {
            if (selection.contains(ItemField.IS_SCAN_PATH_ALBUMS.fieldName)) {
                val qualifiedColumns = columns.map {
                    (fileInfoSource.getMimeType() + "." + it)
                }.toMutableList()
                qualifiedColumns.add(fileInfoSource.getFileName() + ".source_path")
                columns = qualifiedColumns.toTypedArray()

            } else if (selection.contains(ItemField.IS_PRINT_FOLDER_ITEM.fieldName)) {
                val qualifiedColumns = columns.map {
                    (fileInfoSource.getMimeType() + "." + it)
                }.toMutableList()
                qualifiedColumns.add(fileInfoSource.getFileName() + ".print_folder_date")
                columns = qualifiedColumns.toTypedArray()

            } else {
                columns = columns.map {
                    (fileInfoSource.getMimeType() + "." + it)
                }.toTypedArray()
            }
        }
        // Scan path is checked before print folder. Any other marker, screenshot or family share
        // included, queries the plain file table.
        val fromClause: String = when {
            selection.contains(ItemField.IS_SCAN_PATH_ALBUMS.fieldName) -> {
                "file a INNER JOIN scan_path_albums b ON a._id = b.file_Id"
            }

            selection.contains(ItemField.IS_PRINT_FOLDER_ITEM.fieldName) -> {
                "file a INNER JOIN print_folder b ON a._id = b.file_id"
            }

            else -> "file"
        }
        val fetchRequest = FetchRequest(fromClause, false, columns.toList(), finalMatcher, sorters)
        logger.d(TAG, "getDistinctFolderItemSource fetchRequest.toSql() : %s",
            fetchRequest.toSql())
        val itemTime = System.currentTimeMillis()
        val cursor: Cursor? = vaultDatabase.readableDatabase.rawQuery(fetchRequest.toSql(), fetchRequest.selectionArgs)
        val elapsedTime = System.currentTimeMillis() - itemTime
        logger.d(TAG, "getDistinctFolderItemSource : search, after query 1, took: %d ms",
            elapsedTime)
        logger.d(TAG, "getDistinctFolderItemSource fetchRequest.toSql():%d ",
            cursor?.count)
        cursor ?: return null
        cursor.use {
            if (!it.moveToFirst()) return null
            return createFolderItem(it, selection)
        }
    }

    /**
     * Maps one row to an item in a fixed order: converter, then populateItem, then at most one of
     * folder date or lcid, then the scan path source, then the screenshot attribute. Print folder
     * wins over family share because of the else-if. The result is a ClientSyncFolderItem returned
     * as CloudItem, and getFolderItemSource casts it back.
     */
    fun createFolderItem(cursor: Cursor, selection: String): CloudItem {
        var folderItem: ClientSyncFolderItem = populateItem(cursor, folderItemConverter.readItem(cursor))
        if (selection.contains(ItemField.IS_PRINT_FOLDER_ITEM.fieldName)) {
            folderItem = ClientSyncFolderCursorMapper().applyFolderDate(cursor, folderItem)
        } else if (selection.contains(ItemField.IS_FAMILY_SHARE.fieldName)) {
            folderItem = LcidCursorMapper().withLcid(cursor, folderItem)
        }
        folderItem = addScanPathSource(cursor, folderItem)
        if (selection.contains(ItemField.IS_SCREEN_SHOT.fieldName)) {
            // The screenshots join holds only rows in the SCREENSHOT state (VaultProvider: state = 1).
            folderItem.systemAttributes += FileNode.SCREENSHOT to LorneTroState.SCREENSHOT.ordinal.toString()
        }
        return folderItem
    }

    /**
     * This function is used while enumerating files/items in the folder view
     */
    fun getFolderItemSource(fetchRequest: FetchRequest): ItemCursor {
        // Returns the mapped rows together with a separate total count. When the thread is
        // interrupted before the first query, nothing is queried and the result is empty with
        // count 0. An interrupt during the loop keeps the items read so far. An interrupt before
        // the count query sets the count to 0.
        val startQuery = System.currentTimeMillis()
        var fallbackCount: Int
        val source = ClientSyncFolderItemSource()
        val tmpList: MutableList<ClientSyncFolderItem> = ArrayList()
        val selection = fetchRequest.getSelectionSql()
        val fileInfoSource = findJoinSource(fetchRequest.getExtraSql())
        // The join source's URI is used when there is one. The marker chain below applies only
        // when findJoinSource found nothing or its getUri() returned null.
        val fileUri: Uri = fileInfoSource?.getUri() ?: if (fetchRequest.getExtraSql().contains(ItemField.IS_SECURE_FOLDER.fieldName)) {
            fileUris.secureFileUri
        } else if (fetchRequest.getExtraSql().contains(ItemField.IS_PRIVATE_FOLDER.fieldName)) {
            fileUris.privateFileUri
        } else if (fetchRequest.getExtraSql().contains(ItemField.IS_FAMILY_SHARE.fieldName)) {
            fileUris.obtaZoFileUri
        } else if (fetchRequest.getExtraSql().contains(ItemField.IS_PRINT_FOLDER_ITEM.fieldName)) {
            fileUris.fileSelveTroUri
        } else {
            fileUris.fileUri
        }
        // Family share requests replace the request's projection with LcidCursorMapper's columns,
        // so that withLcid finds the columns it reads.
        val projectionColumns =
            if (fetchRequest.getExtraSql().contains(ItemField.IS_FAMILY_SHARE.fieldName)) {
                LcidCursorMapper().getColumns()

            } else {
                fetchRequest.toProjectionArray()
            }
        if (!Thread.currentThread().isInterrupted) {
            // The selection text is not qualified while the columns may be, so the selection must
            // remain valid against the chosen URI's join.
            var cursor = query(fileUri, qualifyColumns(fileInfoSource, projectionColumns, fetchRequest), selection, fetchRequest.selectionArgs, fetchRequest.toSqlWithLimit())
            try {
                val elapsedTime = System.currentTimeMillis() - startQuery
                logger.d(TAG, "search, after query 1, took: %dms", elapsedTime)
                while (cursor != null && cursor.moveToNext()) {
                    if (!Thread.currentThread().isInterrupted) {
                        // The extra SQL, not the selection, is passed as the marker string, so the
                        // join markers decide which mappers createFolderItem applies.
                        val  item=createFolderItem(cursor, fetchRequest.getExtraSql()) as ClientSyncFolderItem
                        tmpList.add(item)
                    } else {
                        break
                    }
                }
            } finally {
                closeCursor(cursor)
            }
            if (!Thread.currentThread().isInterrupted) {
                try {
                    // Uses the same selection with no sort or limit argument. If the first query's
                    // sort string limits the rows to 50 of 120 matches, the list holds 50 items
                    // and fallbackCount is 120.
                    cursor = query(fileUri, arrayOf("COUNT(*)"), selection, fetchRequest.selectionArgs, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        val column = cursor.getColumnIndex("COUNT(*)")
                        fallbackCount = cursor.getInt(column)
                    } else {
                        fallbackCount = 0
                    }
                } finally {
                    closeCursor(cursor)
                }
            } else {
                fallbackCount = 0
            }
        } else {
            fallbackCount = 0
        }
        source.folderItems = tmpList
        source.fallbackCount = fallbackCount
        return source
    }

    /**
     * Always queries the plain file URI, with no join handling or join-specific mappers. Each
     * folder row makes populateItem run one extra aggregate query.
     */
    fun getFileItems(
        fetchRequest: FetchRequest
    ): List<CloudItem> {
        val items: MutableList<CloudItem> = ArrayList()
        val cursor: Cursor? = query(fileUris.fileUri, fetchRequest.toProjectionArray(), fetchRequest.getSelectionSql(), fetchRequest.selectionArgs, fetchRequest.toSqlWithLimit())
        try {
            while (cursor != null && cursor.moveToNext()) {
                val item = folderItemConverter.readItem(cursor)
                items.add(populateItem(cursor, item))
            }
        } finally {
            closeCursor(cursor)
        }
        return items
    }


   /**
    * Appends mapped rows to the caller's source.results and returns that same object.
    * fallbackCount and folderItems are not touched. The URI is chosen from the joins value, not
    * from substring markers, and the columns are not qualified. When the thread is interrupted
    * before the query, the source is returned unchanged.
    */
   private fun populateFolderItemSource2(
        fetchRequest: FetchRequest,
        source: ClientSyncFolderItemSource
    ): ItemCursor {
        val startQuery = System.currentTimeMillis()
        val startSelection = fetchRequest.getSelectionSql()
        val fileUri = when (fetchRequest.joins) {
            Matcher.Joins.IS_SECURE_FOLDER -> fileUris.secureFileUri
            Matcher.Joins.IS_PRIVATE_FOLDER -> fileUris.privateFileUri
            Matcher.Joins.IS_FAMILY_SHARE -> obtaZoJoin.getUri()
            Matcher.Joins.IS_PRINT_FOLDER -> selveTroJoin.fileSelveTroUri
            Matcher.Joins.IS_SCAN_PATH_ALBUM -> scanPathAlbumsFolderJoin.getUri()
            Matcher.Joins.IS_SCREENSHOT -> screenShotFolderJoin.getUri()
            else -> fileUris.fileUri

        }
        val projectionColumns =
            if (fetchRequest.joins == Matcher.Joins.IS_FAMILY_SHARE) {
                LcidCursorMapper().getColumns()

            } else {
                fetchRequest.toProjectionArray()
            }
        // Unlike createFolderItem, this path adds no screenshot attribute, even for the screenshot
        // join.
        if (!Thread.currentThread().isInterrupted) {
            val cursor = query(fileUri, projectionColumns, startSelection, fetchRequest.selectionArgs, fetchRequest.toSqlWithLimit())
            try {
                val elapsedTime = System.currentTimeMillis() - startQuery
                logger.d(TAG, "search, after query 1, took: %dms", elapsedTime)
                while (cursor != null && cursor.moveToNext()) {
                    if (!Thread.currentThread().isInterrupted) {
                        val folder_item = source.results
                        val join = fetchRequest.joins
                        var item: ClientSyncFolderItem = folderItemConverter.readItem(cursor)
                        item = populateItem(cursor, item)
                        if (join == Matcher.Joins.IS_PRINT_FOLDER) {
                            item = ClientSyncFolderCursorMapper().applyFolderDate(cursor, item)
                        } else if (join == Matcher.Joins.IS_FAMILY_SHARE) {
                            item = LcidCursorMapper().withLcid(cursor, item)
                        }
                        item = addScanPathSource(cursor, item)
                        folder_item.add(item)
                    } else {
                        break
                    }
                }
            } finally {
                closeCursor(cursor)
            }
        }
        return source
    }

   /**
    * Lists the distinct group keys, then runs one addMonthSource count query per key and appends
    * the surviving groups to result. For date fields, milliseconds are divided by 1000 to get
    * seconds, and strftime renders them as local year-month text. Other fields group by their raw
    * value. result must be a ClientSyncGroupedFolderItemSource, or the cast throws.
    */
   fun getGroupedSources(
        field: ItemField, types: Set<Long>, finalMatcher: Matcher, sorters: Set<Sorter>, result: GroupItemSource
    ) {
        // The type matcher becomes the selection and finalMatcher becomes the repository scope for
        // each per-group count in queryFileCursor.
        val recordMonthMatcher: Matcher = StringFieldMatcher().ofTypes(types)
        val monthSourceSourcesList: MutableList<ClientSyncFolderItemSource> = ArrayList()
        var cursor: Cursor? = null
        try {
            val distinctColumn = if (isDateField(field)) {
                arrayOf("DISTINCT strftime('%Y-%m', " + field.fieldName + "/1000, 'unixepoch', 'localtime') as name")
            } else {
                arrayOf(String.format("DISTINCT %s as name", field.fieldName))
            }
            cursor = query(
                fileUris.fileUri, distinctColumn, finalMatcher.selection(), finalMatcher.selectionArgs(),
                sortersToString(sorters)
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val columnName = cursor.getString(0)
                    addMonthSource(
                        field, columnName,
                        recordMonthMatcher, finalMatcher, monthSourceSourcesList
                    )
                }
            }
        } catch (ex: RuntimeException) {
            logger.e(TAG, "RuntimeException getGroupedFolderItemSource", ex)
        } finally {
            closeCursor(cursor)
        }
        val grouped = result as ClientSyncGroupedFolderItemSource
        grouped.group.addAll(monthSourceSourcesList)
        // names is filled from the same list as group, so each name sits at the same index as its
        // source.
        grouped.names.addAll(monthSourceSourcesList.map { it.title })
    }

    /**
     * Each cursor row is one (name, attributeName, content) triple, and rows that share a name are
     * merged into one Repository. When unprotectedOnly is set, only rows whose isProtected is NULL
     * are read.
     */
    fun listRepositories(unprotectedOnly: Boolean): Repositories {
        logger.d(TAG, "listRepositories")
        val repositories = Repositories()
        val repositoryList: MutableList<Repository> = ArrayList()
        val selection = if (unprotectedOnly) "isProtected IS NULL" else null
        val cursor = query(repositoryUris.repositoryClientAttributesUri, arrayOf("name", "attributeName", "content"), selection, null, null)
        cursor?.use {
            while (it.moveToNext()) {
                val repoName: String = it.getString(0)
                // reuse the repository already collected under this name, if any
                val repository = repositoryList.firstOrNull { repo -> repoName == repo.name } ?: Repository()
                repository.name = repoName
                // The attributes are replaced with what addAttribute returns, which is the
                // extended list, or null when this row's attribute name or content is null.
                repository.attributes = addAttribute(it.getString(1), it.getString(2), repository)
                if (!repositoryList.contains(repository)) {
                    repositoryList.add(repository)
                }
            }
            // Called only when the cursor is non-null. A null cursor returns a Repositories whose
            // list was never set.
            repositories.setRepositoryList(repositoryList)
        }
        return repositories
    }

    /**
     * Fetches month count and updates date format and adds source list
     */
   fun addMonthSource(
        field: ItemField,
        column: String?,
        types: Matcher?,
        extraMatcher: Matcher,
        monthSourceList: MutableList<ClientSyncFolderItemSource>
    ) {
        // Adds one titled, counted source for a group key, and adds nothing for a null key or a
        // zero count. For date fields the key is parsed as the month start, and end is the same
        // moment one month later, which gives the [start, end) window used by queryFileCursor.
        var monthYearName = column
        logger.d(TAG, "Column Name: %s", column)
        var start: Date? = null
        var end: Date? = null
        if (column == null) {
            return
        }
        if (isDateField(field)) {
            start = dateConverter.parseDate(column)
            logger.d(TAG, "populateFolderItemSource(): %s, %s", column, start)
            val calendar = calendarProvider.get()
            calendar.time = start
            calendar.add(Calendar.MONTH, 1)
            end = calendar.time
            logger.d(
                TAG, "getMonthYearString(%s), date.getTime(): %d, getTimelineDateUnknown: %d",
                start, start!!.time, clientSyncConfig.getSyncIntervalMillis()
            )
            // && binds tighter than ||, so a negative start gives the unknown label for either
            // date field. A start equal to getSyncIntervalMillis gives it only for
            // TIMELINE_DATE_COPY. VERSION_CREATED values at or above 4980000000000L get the local
            // assets label, and all other dates are formatted as month-year.
            monthYearName = if (field == ItemField.TIMELINE_DATE_COPY
                && start.time == clientSyncConfig.getSyncIntervalMillis() || 0 > start.time
            ) {
                unknownTimelineLabel
            } else if (field == ItemField.VERSION_CREATED
                && start.time >= 4980000000000L
            ) {
                localAssetsDateLabel
            } else {
                dateConverter.formatMonthYear(start)
            }
        }
        logger.d(TAG, "Month year : %s", monthYearName)
        // contentToken is read alongside the count. A null token becomes an empty string so that
        // the source always gets a non-null token.
        val columns: Array<String> = arrayOf("COUNT(*)", "contentToken")
        var token: String? = ""
        var monthCount = 0
        var query: Cursor? = null
        try {
            query = queryFileCursor(
                field, column, start, end, types, extraMatcher,
                columns
            )
            if (query != null && query.moveToFirst()) {
                monthCount = query.getInt(query.getColumnIndex("COUNT(*)"))
                token = query.getString(query.getColumnIndex("contentToken"))
                if (token == null) token = ""
            }
        } finally {
            closeCursor(query)
        }
        val monthSource = ClientSyncFolderItemSource(title = monthYearName, contentToken = token.orEmpty(),
            fallbackCount = monthCount, request = null)
        // Sources whose getCount() is not positive are dropped, so empty groups never reach the
        // grouped result.
        if (monthSource.getCount() > 0) {
            monthSourceList.add(monthSource)
        }
    }

    /**
     * Only these two fields get month bucketing, range matching and date labels. Every other field
     * is grouped and matched by its raw value.
     */
    private fun isDateField(field: ItemField): Boolean {
        return field == ItemField.TIMELINE_DATE_COPY || field == ItemField.VERSION_CREATED
    }

    private fun closeCursor(cursor: Cursor?) {
        cursor?.close()
    }

    /**
     * Passes the state straight to clearDatabasesFor. Nothing is cached in this class, so there is
     * nothing here to reset.
     */
    fun setVaultState(state: Int) {
        vaultDatabaseHelper.clearDatabasesFor(state)
    }

    /**
     * Thin pass-through to the resolver. Every caller here handles a null cursor.
     */
    fun query(uri: Uri, projection: Array<String>, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
    }

    /**
     * Same as setVaultState with the fixed state 3.
     */
    fun resetVaultState() {
        vaultDatabaseHelper.clearDatabasesFor(3)
    }

    /**
     * Fills the given source on the default dispatcher, then calls completion on the main
     * dispatcher, always with true. If population throws, the coroutine ends before withContext
     * and completion is never called.
     */
    fun getFolderItemSourceAsync(
        fetchRequest: FetchRequest,
        clientSyncFolderItemSource: ClientSyncFolderItemSource,
        completion: (Boolean) -> Unit
    ) {
        launch(contextPool.defaultDispatcher) {
            populateFolderItemSource2(fetchRequest, clientSyncFolderItemSource)
            withContext(contextPool.mainDispatcher){
                completion(true)
            }
        }
    }

    /**
     * When dispatchers are combined with plus, the right-hand element replaces the left under the
     * same key, so the main dispatcher is the default for launch. getFolderItemSourceAsync
     * overrides it explicitly.
     */
    override val coroutineContext: CoroutineContext =
        contextPool.defaultDispatcher + (contextPool.mainDispatcher as CoroutineContext)

}
