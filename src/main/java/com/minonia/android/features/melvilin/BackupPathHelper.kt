/*
 * Works out which media folders on shared storage can be offered as backup sources, and which
 * paths are blocked from backup, using MediaStore queries shaped by the configured include and
 * exclude path lists. querySourceFolders turns the config paths into a NOT LIKE selection with
 * buildExcludeSelection and toLikePatterns, then queries the image or video collection. It keeps
 * one SourceItemModel per distinct bucket display name in the shared sourceFolders list and drops
 * entries that equal a storage root. saveAllAllowedSourcesBasedOnSourceType runs
 * getSourceFolderNames on a background dispatcher and stores the names as JSON in preferences,
 * which loadPathList and loadPathArray read back. getPicturePaths, getVideoPaths and getMusicPaths
 * add saved paths or the Downloads folder to the configured include paths, depending on feature
 * flags.
 */
package com.minonia.android.features.melvilin

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.MergeCursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.concurrency.DispatcherProvider
import app.download.MediaFileHelper
import app.feature.VersionChecks
import app.melvilin.SourceItemModel
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.android.util.Logger
import java.io.File
import java.util.ArrayList
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.apache.commons.lang.ArrayUtils
import permission.PermissionManager
import preferences.PreferenceStore

class BackupPathHelper(
    private val apiConfigManager: SncConfigManager,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val log: Logger,
    private val preferencesEndPoint: PreferenceStore,
    private val gson: Gson,
    private val context: Context,
    private val dataStorage: DataStorage,
    private val contextPool: DispatcherProvider,
    private val permissionManagerProvider: Provider<PermissionManager>,
    private val build: VersionChecks
) {

    private companion object {
        const val TAG: String = "BackupPathHelper"
    }

    /**
     * Shared buffer that querySourceFolders fills and returns as is, so a later call clears and
     * refills the same list an earlier caller still holds; queryFiles also clears it and leaves it
     * empty.
     */
    private val sourceFolders = ArrayList<SourceItemModel>()

    /**
     * Scratch list rebuilt inside the synchronized getSourceFolderNames; callers only ever receive
     * a copy of it.
     */
    private val folderNames = arrayListOf<String>()

    // One "NOT LIKE ?" condition on the data column per excluded path
    private fun buildExcludeSelection(excludeArray: Array<String>?) =
        if (!excludeArray.isNullOrEmpty()) {
            // One placeholder per element keeps the placeholder count equal to the argument count
            // that toLikePatterns produces; three paths give "col NOT LIKE ? AND col NOT  LIKE ?
            // AND col NOT  LIKE ? ". A null or empty array returns null, so the query has no
            // selection.
            with(StringBuilder()) {
                append(MediaFileHelper.getRelativePathColumn()).append(" NOT LIKE ? ")
                for (i in 1 until excludeArray.size) {
                    append("AND ")
                    append(MediaFileHelper.getRelativePathColumn()).append(" NOT  LIKE ? ")
                }
                this
            }.toString()
        } else {
            null
        }

    /**
     * Returns false when newPath contains, as a substring, any non-empty configured exclude path,
     * include path, storageDir or storageRoot entry, or when newPath equals a storage root. Source
     * types other than photos and videos skip the substring check. For example, the entry "/DCIM/"
     * blocks "/storage/emulated/0/DCIM/Camera".
     */
    fun isPathAllowedToBackup(sourceType: String, newPath: String): Boolean {
        log.d(TAG, "checkNewPathAllowedToBackup(), sourceType: %s, newPath: %s", sourceType, newPath)
        val allowedExcludeList = when (sourceType) {
            "photosSources" -> {
                apiConfigManager.localExcludePathsPictures + apiConfigManager.localIncludePathsPictures + apiConfigManager.storageDir + apiConfigManager.storageRoot
            }
            "videosSources" -> {
                apiConfigManager.localExcludePathsVideos + apiConfigManager.localIncludePathsVideos + apiConfigManager.storageDir + apiConfigManager.storageRoot
            }
            else -> null
        }
        allowedExcludeList?.forEach {
            // The stripped form also catches the folder itself written without a trailing slash,
            // for example "/x/DCIM" against the entry "/DCIM/". Because this is a substring match,
            // the entry "/Pic" would also block "/Pictures2".
            if(it.isNotEmpty() && (newPath.contains(it) || newPath.contains(stripTrailingSlash(it)))) {
                log.d(TAG, "checkNewPathAllowedToBackup(), contains in: %s", it)
                return false
            }
        }
        val storageRootsList = dataStorage.getStorageRoots()
        storageRootsList?.forEach {
            // Only exact equality counts here, so subfolders of a storage root pass this check.
            if (it.isNotEmpty() && (newPath == it || newPath == stripTrailingSlash(it))) {
                log.d(TAG, "checkNewPathAllowedToBackup(), contains in root: %s", it)
                return false
            }
        }
        return true
    }

    // Rewrites each path in place into a "%path%" LIKE pattern
    fun toLikePatterns(excludeArray: Array<String>?) =
        if (!excludeArray.isNullOrEmpty()) {
            // Rewrites the caller's array itself rather than a copy: "/DCIM/" becomes "%DCIM/%"
            // (the leading slash is dropped) and "Movies" becomes "%Movies%".
            excludeArray.indices.forEach {
                if (excludeArray[it].startsWith('/')) {
                    excludeArray[it] = '%' + excludeArray[it].removePrefix("/") + '%'
                } else {
                    excludeArray[it] = '%' + excludeArray[it] + '%'
                }
            }
            excludeArray
        } else {
            null
        }

    @Synchronized
    fun getSourceFolderNames(sourceType: String): List<String> {
        // The result keeps the cursor order, and duplicate bucket names have already been removed
        // by querySourceFolders.
        val folderList = querySourceFolders(sourceType)
        folderNames.clear()
        folderNames.addAll(folderList.map { it.sourcePath })
        return folderNames.toList()
    }

    fun loadPathList(prefsKey: String): List<String> {
        var pathList: List<String> = emptyList()
        val sourcesJson = preferencesEndPoint.getString(prefsKey)
        // A missing preference or malformed JSON leaves the empty list; the parse error is only
        // logged.
        if (sourcesJson.isNotEmpty()) {
            try {
                pathList = gson.fromJson(sourcesJson, Array<String>::class.java).toList()
            } catch (e: JsonSyntaxException) {
                log.e(TAG, "Exception while creating json array ", e)
            }
        }
        return pathList
    }

    internal fun getAllSourcesPrefsKey(sourceType: String): String {
        // These keys are where saveAllAllowedSourcesBasedOnSourceType writes the saved folder-name
        // JSON for each source type.
        return when (sourceType) {
            "photosSources" -> "photosAllSourcesPrefsKey"
            "videosSources" -> "videosAllSourcesPrefsKey"
            else -> "allSourcesPrefsKey"
        }
    }

    @SuppressLint("InlinedApi")
    internal fun getImagesContentUri(): Uri {
        // On API 29 and later the collection comes from the external volume name. The InlinedApi
        // suppression covers VOLUME_EXTERNAL, which does not exist on older releases, where the
        // EXTERNAL_CONTENT_URI constant is used instead.
        return if (29 <= Build.VERSION.SDK_INT) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }

    fun getPicturePaths(): Array<String> {
        // refineBackupPaths is checked first, so downloadFolderPath only takes effect when it is
        // off. With refineBackupPaths on, the user paths saved under "photosSources" are appended
        // to the include paths.
        return when {
            featureManagerProvider.get().isFeatureEnabled("refineBackupPaths") -> {
                apiConfigManager.localIncludePathsPictures + loadPathArray("photosSources")
            }
            featureManagerProvider.get().isFeatureEnabled("downloadFolderPath") -> {
                // Appends the public Downloads directory as "/Download".
                apiConfigManager.localIncludePathsPictures + ("/" + Environment.DIRECTORY_DOWNLOADS)
            }
            else -> {
                apiConfigManager.localIncludePathsPictures
            }
        }
    }

    fun getMusicPaths(): Array<String> {
        return when {
            featureManagerProvider.get().isFeatureEnabled("downloadFolderPath") -> {
                apiConfigManager.localIncludePathsMusic + ("/" + Environment.DIRECTORY_DOWNLOADS)
            }
            else -> {
                apiConfigManager.localIncludePathsMusic
            }
        }
    }

    fun getVideoPaths(): Array<String> {
        return when {
            featureManagerProvider.get().isFeatureEnabled("refineVideosBackupPaths") -> {
                // ArrayUtils.addAll returns a new combined array; the cast restores the String
                // element type.
                ArrayUtils.addAll(
                    apiConfigManager.localIncludePathsVideos,
                    loadPathArray("videosSources")
                ) as Array<String>
            }
            featureManagerProvider.get().isFeatureEnabled("downloadFolderPath") -> {
                apiConfigManager.localIncludePathsVideos + ("/" + Environment.DIRECTORY_DOWNLOADS)
            }
            else -> {
                apiConfigManager.localIncludePathsVideos
            }
        }
    }

    fun getContentUri(sourceType: String): Uri? {
        var contentUri: Uri? = null
        // Any source type other than videos falls back to the images collection, so the result is
        // never null even though the return type allows it.
        when (sourceType) {
            "photosSources" -> {
                contentUri = getImagesContentUri()
            }
            "videosSources" -> {
                contentUri = if (29 <= Build.VERSION.SDK_INT) {
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
            }
            else -> {
                contentUri = getImagesContentUri()
            }
        }
        return contentUri
    }

    internal fun getProjection(sourceType: String): Array<String> {
        // Returns the same three columns for every source type; the when branches below add
        // nothing.
        val projection = arrayOf(
            MediaFileHelper.getRelativePathColumn(),
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        )
        when (sourceType) {
            "photosSources" -> {

            }
            "videosSources" -> {

            }
        }
        return projection
    }

    fun loadPathArray(prefs: String): Array<String> {
        val sourcesJson = preferencesEndPoint.getString(prefs)
        var json: Array<String>? = null
        // Parses in the same way as loadPathList but returns an array; a missing preference or
        // invalid JSON gives an empty array.
        if (sourcesJson.isNotEmpty()) {
            try {
                json = gson.fromJson(sourcesJson, Array<String>::class.java)
            } catch (e: JsonSyntaxException) {
                log.e(TAG, "Exception while creating json array ", e)
            }
        }
        return json?.toList()?.toTypedArray() ?: arrayOf()
    }

    fun querySourceFolders(sourceType: String): List<SourceItemModel> {
        getContentUri(sourceType)?.let { imagesUri ->

            val foldersSet = mutableSetOf<String>()
            val projection = getProjection(sourceType)
            var excludeArray: Array<String>? = null
            // Source types other than photos and videos leave excludeArray null, so the selection
            // and its arguments are null and the query is unfiltered.
            when (sourceType) {
                "photosSources" -> {
                    // Array concatenation builds a new array, so toLikePatterns rewrites this copy
                    // and the configured arrays keep their values.
                    excludeArray = apiConfigManager.localIncludePathsPictures +
                            apiConfigManager.storageDir +
                            apiConfigManager.localExcludePathsPictures +
                            apiConfigManager.storageRoot
                }
                "videosSources" -> {
                    excludeArray = apiConfigManager.localIncludePathsVideos +
                            apiConfigManager.storageDir +
                            apiConfigManager.localExcludePathsVideos +
                            apiConfigManager.storageRoot
                }
            }
            val selection = buildExcludeSelection(excludeArray)
            val selectionArgs = toLikePatterns(excludeArray)
            sourceFolders.apply {
                clear()
            }
            permissionManagerProvider.get().run {
                // The query runs only when storage permission is granted; otherwise sourceFolders
                // stays empty after the clear above.
                if (checkSelfPermissions2(context, storagePermissions)) {
                    val queryCursor = context.contentResolver
                        .query(imagesUri, projection, selection, selectionArgs, null)
                    try {
                        queryCursor?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    log.d(TAG, "populateSourcesModel(), cursor.count: %d", cursor.count)
                                    do {
                                        val folderColumn = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))
                                        // Normalises the path to start with '/': "DCIM/Camera/"
                                        // becomes "/DCIM/Camera/", while a value that already
                                        // starts with '/' is kept unchanged. A null column value
                                        // gives null, and that row is skipped.
                                        val dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaFileHelper.getRelativePathColumn()))?.startsWith('/')?.run {
                                            this.takeIf { it }?.let { cursor.getString(cursor.getColumnIndexOrThrow(MediaFileHelper.getRelativePathColumn())) } ?: '/' + cursor.getString(cursor.getColumnIndexOrThrow(MediaFileHelper.getRelativePathColumn()))
                                        }
                                        log.d(TAG, "populateSourcesModel(), folder: $folderColumn, dataPath: $dataPath")
                                        // Deduplication is by display name, and the first row
                                        // wins, so two different folders both named "Camera" yield
                                        // only the first one seen.
                                        if (folderColumn != null && dataPath != null && !foldersSet.contains(folderColumn)) {
                                            foldersSet.add(folderColumn)
                                            // Keeps everything before the last '/':
                                            // "/DCIM/Camera/" gives "/DCIM/Camera". Because
                                            // dataPath always starts with '/', the index is at
                                            // least 0.
                                            sourceFolders.add(
                                                SourceItemModel(
                                                    dataPath.substring(0, dataPath.lastIndexOf("/")),
                                                    folderColumn
                                                )
                                            )
                                        }
                                    } while (cursor.moveToNext())
                                }
                            }
                    } catch (e: Exception) {
                        log.e(TAG, "Exception in populateSourcesModel", e)
                    }
                }
            }
        }
        // Drops any folder whose path equals a storage root, with or without its trailing slash.
        dataStorage.getStorageRoots()?.forEach { root ->
            if (root.isNotEmpty() && sourceFolders.isNotEmpty()) {
                sourceFolders.removeAll { it.sourcePath == root || it.sourcePath == stripTrailingSlash(root) }
            }
        }
        return sourceFolders
    }

    @SuppressLint("Recycle")
    fun queryFiles(sourceTypes: List<String>, excludeArray: Array<String>?): List<File> {
        val cursors = mutableListOf<Cursor>()
        sourceTypes.forEach {  sourceType ->
            getContentUri(sourceType)?.let { imagesUri ->
                val projection = getProjection(sourceType)
                val selection = buildExcludeSelection(excludeArray)
                val selectionArgs = toLikePatterns(excludeArray)
                val cursor = try {
                    context.contentResolver.query(imagesUri, projection, selection, selectionArgs, null)
                } catch (e: SecurityException) {
                    log.d(TAG, "queryFiles() - security exception ", e)
                    null
                }
                cursor?.let { cursors.add(it) }
            }
        }

        // With no cursors the merged cursor is empty, moveToFirst returns false, and an empty list
        // is returned.
        val mergedCursor = MergeCursor(cursors.toTypedArray())
        val files = arrayListOf<File>()
        try {
            sourceFolders.apply {
                clear()
            }
            if (mergedCursor.moveToFirst()) {
                log.d(TAG, "populateSourcesModel(), cursor.count: %d", mergedCursor.count)
                do {
                    val dataPath = mergedCursor.getString(mergedCursor.getColumnIndexOrThrow(MediaFileHelper.getRelativePathColumn())).startsWith('/').run {
                        this.takeIf { it }?.let { mergedCursor.getString(mergedCursor.getColumnIndexOrThrow(MediaFileHelper.getRelativePathColumn())) } ?: '/' + mergedCursor.getString(mergedCursor.getColumnIndexOrThrow(MediaFileHelper.getRelativePathColumn()))
                    }
                    log.d(TAG, "populateSourcesModel(), dataPath: $dataPath")
                    files.add(File(dataPath))
                } while (mergedCursor.moveToNext())
            }
        } catch (e: SecurityException) {
            log.d(TAG, "populateSourcesModel() - security exception ", e)
        } finally {
            // Closing the MergeCursor closes every underlying cursor, which is why the Recycle
            // lint warning is suppressed.
            mergedCursor.close()
        }
        dataStorage.getStorageRoots()?.forEach { root ->
            if (root.isNotEmpty() && files.isNotEmpty()) {
                // Removes files that sit directly in a storage root, comparing the parent
                // directory with and without a trailing slash.
                files.removeAll { it.parent == root || it.parent == stripTrailingSlash(root) }
            }
        }
        return files
    }

    fun stripTrailingSlash(path: String): String {
        // Only one trailing slash is removed: "a//" becomes "a/".
        return if (path.endsWith("/")) {
            path.substring(0, path.length - 1)
        } else {
            path
        }
    }

    internal fun toJson(list: List<String>): String {
        return gson.toJson(list)
    }

    fun saveAllAllowedSourcesBasedOnSourceType(sourceType: String) {
        // Fire-and-forget on GlobalScope: the call returns before the preference is written, and
        // the work is not cancelled with any caller. Concurrent launches serialise on the
        // synchronized getSourceFolderNames.
        GlobalScope.launch(contextPool.getDefaultDispatcher()) {
            getSourceFolderNames(sourceType).run {
                preferencesEndPoint
                    .applyString(getAllSourcesPrefsKey(sourceType), toJson(this))
            }
        }
    }
}
