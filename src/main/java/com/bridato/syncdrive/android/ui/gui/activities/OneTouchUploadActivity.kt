/*
 * Receives files or text shared from other apps, turns each shared item into a local file Uri and
 * a typed DescriptionItem, and posts the resulting list to OneTouchUploadRunnable on the UI
 * thread. onCreate either opens a Wi-Fi warning through AlertActivity or goes on to
 * processIncomingIntent, directly or from the callbacks of a NAB service call. For each stream,
 * resolveFileUri is tried first, then copyContentUriToTempFile, and createDescriptionItem picks a
 * picture, movie, song or document item. forceDocument and pendingVideoPaths carry state between
 * these steps, and onSharedPreferenceChanged can later upload pendingItems once login is
 * confirmed.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.content.ContentResolver
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import androidx.compose.animation.core.g_2
import com.bridato.syncdrive.android.model.configuration.ApplicationState
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.nab.callback.NabCallback
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler
import com.google.android.gms.cast.a_2
import com.minonia.android.features.appfeedback.AppFeedbackHandler
import com.minonia.android.features.lornetro.ScreenshotFileClassifier
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.pcloud.android.syncdrive.R
import clientsync.SyncSettingsManager
import app.search.session.SearchSession
import app.description.factory2.DescriptionItemFactory
import app.description.factory2.LocalUriCursorFactory
import app.download.MediaFileHelper
import app.query2.FileController
import app.singleton2.TermsOfServicesManager
import app.toast.ToastHelper
import preferences.PreferenceStore
import media.query.MediaItemQuery
import offlinemode.auth.AuthController
import scanpath.ScanPathSourceTagger
import listener.DownloadListener
import listener.DownloadResult
import prefs.PreferenceHandler
import upload.action.UploadFileActionFactory
import javax.inject.Provider
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.Comparator
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject

/**
 * Receives files shared from other applications (ACTION_SEND / ACTION_SEND_MULTIPLE) and starts their upload.
 */
class OneTouchUploadActivity : RootActivity(), DownloadListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Monitor shared by createDescriptionItem, which adds to pendingVideoPaths, and
     * scanPendingVideos, which reads and clears that list.
     */
    private val lock: Any = Any()

    /**
     * Set to true by processIncomingIntent when no file uri could be made for a stream, just
     * before createDescriptionItem runs. It makes createDescriptionItem build a
     * DocumentDescriptionItem whatever the mime type. Every return of createDescriptionItem resets
     * it to false, so it affects one item only.
     */
    private var forceDocument = false

    /**
     * Items that onSharedPreferenceChanged uploads once login is confirmed; it is set back to null
     * right after the runnable is posted.
     */
    var pendingItems: ArrayList<DescriptionItem>? = null

    @JvmField
    @Inject
    var appFeedbackManager: AppFeedbackHandler? = null

    @JvmField
    @Inject
    var nabSyncServiceHandlerFactory: NabSyncServiceHandlerFactory? = null

    @JvmField
    @Inject
    var userSessionChecker: AppUpdateHandler? = null

    @JvmField
    @Inject
    var descriptionItemFactory: DescriptionItemFactory? = null

    @JvmField
    @Inject
    var lorneTroManager: ScreenshotFileClassifier? = null

    @JvmField
    @Inject
    var mediaInfoLoader: ScanPathSourceTagger? = null

    /**
     * Replaced by a new empty list at each processIncomingIntent call. Video paths are added under
     * lock, then scanned and cleared together by scanPendingVideos.
     */
    @JvmField
    var pendingVideoPaths: LinkedList<String?>? = null

    @JvmField
    @Inject
    var mediaStoreUriHelper: MediaFileHelper? = null

    /**
     * checkLocalFileSize gives true when the item fits, false when it is too large, and null in a
     * third case. It is consulted only while the one-touch file size check feature is enabled.
     */
    @Inject
    lateinit var uploadSizeChecker: FileController

    @JvmField
    @Inject
    var dialogFactory: DialogFactory? = null

    /**
     * Set to true once an image or video item has been built; relaunchWithAction then adds the
     * "Source" = "Gallery" extra to the relaunch intent.
     */
    @JvmField
    var fromGallery: Boolean = false

    @JvmField
    @Inject
    var syncStatusHolder: TermsOfServicesManager? = null

    /**
     * Obtained through get() at each use in onCreate, not held as a single instance.
     */
    @Inject
    lateinit var networkStateProvider: Provider<SyncSettingsManager>

    @Inject
    lateinit var networkChecker: SearchSession

    @Inject
    lateinit var storagePathProvider: DataStorage

    @Inject
    lateinit var loginState: SyncPreferenceStore

    @Inject
    lateinit var mediaContentResolver: LocalUriCursorFactory

    @JvmField
    @Inject
    var preferences: SharedPreferences? = null

    @Inject
    lateinit var authenticationStorage: AuthenticationStorage

    /**
     * Builds the UploadFileAction that OneTouchUploadRunnable runs the one-touch upload bundle with.
     */
    @Inject
    lateinit var uploadFileActionFactory: UploadFileActionFactory

    @Inject
    lateinit var syncSettings: PreferenceStore

    @Inject
    lateinit var nabUiUtils: NabUiUtils

    @Inject
    lateinit var appInfoProvider: AuthController

    @Inject
    lateinit var closeableUtils: MediaItemQuery

    @JvmField
    @Inject
    var toastHelper: ToastHelper? = null

    @JvmField
    @Inject
    var preferenceHandler: PreferenceHandler? = null

    /**
     * Relaunches the app through its own package launch intent, with the launcher category and the
     * given action; a null action leaves the intent without one. The intent is dereferenced with
     * !!, so the package needs a launch intent.
     */
    fun relaunchWithAction(action: String?) {
        val pm = packageManager
        val i = pm.getLaunchIntentForPackage(applicationContext.packageName)

        if (fromGallery) {
            i!!.putExtra("Source", "Gallery")
        }

        i!!.addCategory(Intent.CATEGORY_LAUNCHER)
        i.action = action
        startActivity(i)
    }

    /**
     * Queries a content URI and returns a Cursor for the metadata.
     */
    private fun queryMediaStoreMetadata(uri: Uri): Cursor? {
        // Projection for the metadata that DescriptionItemFactory.createItemFromCursor reads: the
        // relative path column from MediaFileHelper plus name, size, dates, mime type and title.
        val selectedColumns = arrayOf(
                MediaFileHelper.getRelativePathColumn(),
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.TITLE
        )
        // Returns null when there is no resolver or the query gives no cursor. The caller owns any
        // cursor returned and must close it.
        return contentResolver?.query(uri, selectedColumns, null, null, null)
    }

    /**
     * Main entry for a share intent. It handles ACTION_SEND with one stream or text, or
     * ACTION_SEND_MULTIPLE with a list of streams. Each item is turned into a file uri and a
     * DescriptionItem, optionally size-checked, and uploaded. The activity finishes at the end
     * unless a too-large dialog is being shown.
     */
    fun processIncomingIntent() {
        // An intent replayed from recents was already handled once. Instead of uploading it again,
        // the app is relaunched at its main screen and this activity finishes.
        val isIntentConsumed = intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY

        log.d(TAG, "isIntentConsumed: %b", isIntentConsumed)

        if (isIntentConsumed) {
            relaunchWithAction(null)
            finish()
            return
        }
        // New list per intent, so video paths from an earlier share are never scanned again.
        pendingVideoPaths = LinkedList()

        // Stays true unless a too-large dialog is shown. When false the activity is not finished
        // here, so the dialog can stay on screen.
        var isLaunched = true
        val intent2 = intent
        if (intent2 != null) {
            log.v(TAG, "intent != null")

            var streamUri: Uri? = null
            val hasStream = intent2.hasExtra(Intent.EXTRA_STREAM)
            val hasText = intent2.hasExtra(Intent.EXTRA_TEXT)
            if (hasStream) {
                log.d(TAG, "this intent DOES have required Extra(Intent.EXTRA_STREAM)")
            }
            if (hasText) {
                log.d(TAG, "this intent DOES have required Extra(Intent.EXTRA_TEXT)")
            }
            // Published for static access; onDestroy clears it only if it still points at this
            // instance.
            currentInstance = this
            log.v(TAG, "intent type=%s", intent2.type)
            if (hasStream || hasText) {
                val type = intent2.type
                if (type != null) {
                    val action = intent2.action
                    var aItem: DescriptionItem? = null
                    if (Intent.ACTION_SEND == action) {
                        if (hasStream) {
                            streamUri = intent2.getParcelableExtra(Intent.EXTRA_STREAM)
                            // The stream uri receives read permission for this app's own package
                            // before it is queried or copied.
                            applicationContext.grantUriPermission(packageName, streamUri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            log.v(TAG, "STREAM uri=%s", streamUri)
                        } else {
                            // Reached for a SEND that has text but no stream. A missing text value
                            // ends processing here, without finishing the activity.
                            val text = intent2.getCharSequenceExtra(Intent.EXTRA_TEXT)
                                    ?: return
                            val _text = text.toString()
                            log.v(TAG, "Intent.EXTRA_TEXT=%s", _text)
                            // The shared text is written to a .txt file in the temp folder, and
                            // that file uri is uploaded in place of a stream.
                            streamUri = createUriFromPlainText(_text)
                            log.v(TAG, "streamUri=%s", streamUri)
                        }
                        // Two fallbacks in order. First a media store lookup is tried, which may
                        // yield a file uri or a better content uri. Then the stream is copied to a
                        // temp file. If both give null, the original uri is kept and forceDocument
                        // makes the item a document.
                        var fileUri = this.resolveFileUri(streamUri, type)
                        if (fileUri != null) {
                            log.v(TAG, "created file uri.")
                            streamUri = fileUri
                        } else {
                            fileUri = copyContentUriToTempFile(streamUri)
                            if (fileUri == null) {
                                log.v(TAG, "force document - can't create file uri from uri=%s",
                                        streamUri)
                                forceDocument = true
                            } else {
                                log.v(TAG, "created file uri.")
                                streamUri = fileUri
                            }
                        }
                        // streamUri is still null only when the text file could not be written, in
                        // which case nothing is uploaded and the activity finishes.
                        if (streamUri != null) {
                            aItem = createDescriptionItem(streamUri, type, action)
                            scanPendingVideos()
                            // AIDs collects the name of the rejected file for showTooLargeDialog;
                            // the value is cast to ArrayList<String> so that name can be added.
                            val AIDs = a_2.b(
                                    log, TAG, "user is logged in, try to do addd backup", arrayOf()) as ArrayList<String>

                            if (aItem != null) {
                                // With the feature off, the size is never checked and the item is
                                // uploaded directly.
                                if (!featureManagerProvider.get().isFileSizeCheckOneTouchUploadEnabled) {
                                    startSingleFileUpload(aItem)
                                } else {
                                    // Worked case: sizeFit true starts the upload. sizeFit false
                                    // adds the file name to AIDs, shows the dialog and keeps the
                                    // activity open.
                                    val sizeFit = uploadSizeChecker.checkLocalFileSize(
                                            aItem.fileSize)
                                    if (sizeFit == null) {
                                    } else if (sizeFit) {
                                        //size fit, start upload
                                        startSingleFileUpload(aItem)
                                    } else {
                                        //too large for upload
                                        AIDs.add(aItem.fileName)
                                        showTooLargeDialog(AIDs)
                                        isLaunched = false
                                    }
                                }
                            }
                        }
                    } else if (Intent.ACTION_SEND_MULTIPLE == action) {
                        // Becomes true when at least one stream is rejected by the size check.
                        var tooLargeForUpload = false
                        // A multiple share of text alone is not handled; processing returns
                        // without finishing the activity.
                        if (hasText && !hasStream) {
                            log.v(TAG,
                                    "SEND_MULTIPLE: but EXTRA_TEXT and NO EXTRA_STREAM?! it should not happen - returning")
                            return
                        }
                        val itemsFit = ArrayList<DescriptionItem>()
                        val itemsTooLarge = ArrayList<String>()
                        val streams = intent2.getParcelableArrayListExtra<Uri>(
                                Intent.EXTRA_STREAM)
                        if (streams != null && !streams.isEmpty()) {
                            for (stream in streams) {
                                // media category used to pick the projection, falls back to the uri string itself
                                var mediaType = stream.toString()
                                if (mediaType.contains("image")) {
                                    mediaType = "image"
                                } else if (mediaType.contains("video")) {
                                    mediaType = "video"
                                } else if (mediaType.contains("audio")) {
                                    mediaType = "audio"
                                }
                                var uri: Uri = stream

                                // Same order as the single-item path: media store lookup first,
                                // then a temp copy, else the original uri with forceDocument set.
                                var fileUri = this.resolveFileUri(uri, mediaType)
                                if (fileUri == null) {
                                    fileUri = copyContentUriToTempFile(uri)
                                }
                                if (fileUri != null) {
                                    log.v(TAG, "created file uri.")
                                    uri = fileUri
                                } else {
                                    log.v(TAG, "force document - can't create file uri from uri=%s",
                                            uri)
                                    forceDocument = true
                                }
                                // Permission is granted on the uri that will actually be read,
                                // which may already be a replaced file uri.
                                applicationContext.grantUriPermission(packageName, uri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                log.v(TAG, "STREAM uri=%s", uri)
                                // The intent's type is passed here, not mediaType. Because the
                                // action is SEND_MULTIPLE, createDescriptionItem re-derives the
                                // type from the file extension anyway.
                                aItem = createDescriptionItem(uri, type, action)
                                if (aItem != null) {
                                    if (!featureManagerProvider.get().isFileSizeCheckOneTouchUploadEnabled) {
                                        itemsFit.add(aItem)
                                    } else {
                                        val sizeFit = uploadSizeChecker.checkLocalFileSize(
                                                aItem.fileSize)
                                        if (sizeFit == null) {
                                        } else if (sizeFit) {
                                            //size fit, add item for upload
                                            itemsFit.add(aItem)
                                        } else {
                                            //too large for upload
                                            itemsTooLarge.add(aItem.fileName)
                                            tooLargeForUpload = true
                                        }
                                    }
                                }
                            }
                            // All video paths gathered in the loop are sent to the media scanner
                            // in one call.
                            scanPendingVideos()
                            log.d(TAG, "user is logged mulbtin, try to do a backup")
                            // Items that fit are uploaded even when others were rejected, and even
                            // if the list is empty.
                            startFileUpload2(itemsFit)
                            // Worked case with the feature on: three streams with one too large.
                            // Two items are uploaded, isLaunched becomes false, and the dialog
                            // lists the one name. With the feature off this is always true.
                            isLaunched = !(tooLargeForUpload
                                    && featureManagerProvider.get().isFileSizeCheckOneTouchUploadEnabled)

                            if (!isLaunched) {
                                //does not start upload - in this case we show dialog for too large files
                                showTooLargeDialog(itemsTooLarge)
                            }
                        }
                    }
                }
            }
            // Runs on every path that reaches the end of the intent handling, whatever the upload
            // outcome.
            appFeedbackManager?.setMessage("CLOUD_APP_INTERACTIONS")

            if (isLaunched) finish()
        } else {
            log.v(TAG, "oh no! intent == null")
        }
    }

    /*
     * Builds a DescriptionItem for file://, http(s):// and content:// uris.
     */
    protected fun createDescriptionItem(uri: Uri, type: String?, action: String?): DescriptionItem? {
        // Starts as the intent's type and is replaced by an extension-derived type for generic
        // types or multiple shares.
        var recognizedType = type
        var baseItem: DescriptionItem = DescriptionItem()
        when (uri.scheme) {
            "file" -> {
                val path = uri.path

                // For file uris all metadata comes from the file itself, and its last-modified
                // time stands in as the creation date.
                baseItem.localFilePath = path
                val modifiedDate = Date(File(path).lastModified())
                baseItem.creationDate = modifiedDate
                baseItem.fileName = File(path).name
                baseItem.setContentType(ContentType(type, File(path).length()))
                // The size the upload's quota check asks for, as a media store item has it.
                baseItem.setSize(File(path).length())
                baseItem.title = Path.retrieveFileNameFromPath(path)
            }
            "http", "https" -> {
                // Web uris are only answered with a toast. localFilePath stays null, so the method
                // returns null below.
                toastHelper!!.makeToastFromText(
                        getString(R.string.cant_upload_from_cloud_toast),
                        Toast.LENGTH_SHORT)!!.show()
            }
            else -> {
                if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                    log.d(TAG, "getDescriptionItemFromURI() : media store content uri")
                    // The cursor is always closed in finally, even when the factory throws. A
                    // failure only leaves loadedFromCursor false.
                    val cursor = queryMediaStoreMetadata(uri)
                    var loadedFromCursor = false
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            baseItem = descriptionItemFactory!!.createItemFromCursor(cursor,
                                    uri)
                            loadedFromCursor = true
                        }
                    } catch (e: Exception) {
                        log.e(TAG, "Exception getting file information from MediaStore: ", e)
                    } finally {
                        cursor?.close()
                    }

                    // without media store data the uri string itself is tried as a local path
                    if (!loadedFromCursor) {
                        // Without media store data, the uri string is tried as a path. If no file
                        // exists at it, localFilePath stays null and the method returns null.
                        val path = uri.toString()
                        if (!TextUtils.isEmpty(path)) {
                            if (!File(path).exists()) {
                                baseItem.localFilePath = null
                            } else {
                                baseItem.localFilePath = path
                            }
                        }
                    }
                } else {
                    log.d(TAG,
                            "getDescriptionItemFromURI: non media store content uri(%s)", uri)
                }
            }
        }

        // No local path means no item. forceDocument is still reset, so the next stream starts
        // with the flag cleared.
        val localPath = baseItem.localFilePath ?: run { forceDocument = false; return null }
        // Extension is the text after the last dot. For example, "/sdcard/DCIM/photo.jpg" gives
        // "jpg". No dot, or a dot at index 0, leaves "Unknown".
        val localExtIndex = localPath.lastIndexOf('.')

        var extension = "Unknown"
        if (localExtIndex > 0) {
            extension = localPath.substring(localExtIndex + 1)
        }

        log.d(TAG, "ext=%s", extension)

        if ("*/*" == type
                || "application/octet-stream" == type
                || Intent.ACTION_SEND_MULTIPLE.equals(action, ignoreCase = true)) {
            recognizedType = mApiConfigManager.resolveMimeType(
                    extension, uri)
            baseItem.contentType.setType(recognizedType)
        }

        log.d(TAG, "Uploading:  type=%s, recognizedType=%s, uri=%s, path=%s", type, recognizedType, uri,
                localPath)

        val item: DescriptionItem
        // The choice uses substring checks on the type. "image/png" gives a picture item,
        // "video/mp4" a movie, "audio/mpeg" a song, and anything else or a null type a document.
        if (!forceDocument) {
            if (recognizedType != null && recognizedType.contains("image")) {
                fromGallery = true
                val imgItem = PictureDescriptionItem()
                item = imgItem
                item.idPathFile = uri.toString()

                lorneTroManager!!.classify(localPath, imgItem)

                val proj = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.ORIENTATION)

                // For file uris, openCursor is called with true first and retried with false if
                // that gives null. Other uris are queried directly on the content resolver.
                val cur: Cursor? =
                        if (ContentResolver.SCHEME_FILE == uri.scheme) {
                            var _cur = this.mediaContentResolver.openCursor(uri, applicationContext, proj, true)

                            if (_cur == null) {
                                _cur = this.mediaContentResolver.openCursor(uri, applicationContext, proj, false)
                            }
                            _cur
                        } else {
                            this.contentResolver.query(uri, proj, null, null, null)
                        }
                try {
                    // Id and orientation are taken only when exactly one row matches; otherwise
                    // the picture item keeps its defaults.
                    if (cur != null && 1 == cur.count) {
                        cur.moveToFirst()

                        imgItem.id = cur.getLong(cur.getColumnIndex(MediaStore.Images.Media._ID))

                        val orientationIndex = cur.getColumnIndex(MediaStore.Images.Media.ORIENTATION)

                        var orientation = "0"
                        // With the projection above, ORIENTATION is the third column, so its index
                        // is 2 when present; -1 keeps the default "0".
                        if (orientationIndex > 0) {
                            orientation = cur.getString(orientationIndex)
                        }

                        if (!TextUtils.isEmpty(orientation)) {
                            imgItem.orientation = orientation
                        }
                    }
                } finally {
                    closeableUtils.closeCursor(cur)
                }
                mediaInfoLoader!!.tagScanPathSource(localPath, imgItem)
            } else if (recognizedType != null && recognizedType.contains("video")) {
                fromGallery = true
                // The path is queued under lock for the media scan that processIncomingIntent
                // triggers after building items.
                synchronized(lock) {
                    pendingVideoPaths!!.add(uri.path)
                }
                val movieItem = MovieDescriptionItem()
                item = movieItem
                item.idPathFile = uri.toString()

                mediaInfoLoader!!.tagScanPathSource(localPath, movieItem)
            } else if (recognizedType != null && recognizedType.contains("audio")) {
                val musicItem = SongDescriptionItem()
                item = musicItem
                item.idPathFile = uri.toString()
            } else {
                val documentItem = DocumentDescriptionItem()
                item = documentItem
                item.extension = extension
                item.idPathFile = uri.toString()
            }
        } else {
            // Forced documents skip the mime-type branches entirely, so an image that could not be
            // resolved to a file is still uploaded, as a document.
            val documentItem = DocumentDescriptionItem()
            item = documentItem
            item.extension = extension
            item.idPathFile = uri.toString()
        }
        // Shared metadata is copied from baseItem onto the typed item; the local path is the one
        // checked above.
        item.creationDate = baseItem.creationDate
        item.fileName = baseItem.fileName
        item.setContentType(baseItem.getContentType())
        item.title = baseItem.title
        item.setSize(baseItem.size)
        item.localFilePath = localPath

        // Cleared on the success path as well, so the flag never carries over to the next item.
        forceDocument = false
        return item
    }

    /**
     * Takes a content URI and copy file to temp location creating
     * internal file uri.
     */
    fun copyContentUriToTempFile(uri: Uri?): Uri? {
        try {
            val `is` = contentResolver.openInputStream(uri!!)
            log.v(TAG, "is: %s", `is`)
            if (`is` != null) `is`.use {
                val dirPath = storagePathProvider.getPublicFilesRoot() + "Cache/.Temp"
                log.v(TAG, "full dir path=%s", dirPath)
                val cacheDir = File(dirPath)
                // mkdirs result is ignored; if the folder cannot be made, createNewFile throws and
                // the method returns null.
                cacheDir.mkdirs()

                var fileName = uri.lastPathSegment
                val cur = managedQuery(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
                try {
                    if (cur != null && 1 == cur.count) {
                        cur.moveToFirst()
                        fileName = cur.getString(0)
                    }
                } finally {
                    closeableUtils.closeCursor(cur)
                }

                // A name that resolves outside cacheDir, such as "../x", makes fileInDirectory
                // throw, and the method returns null.
                val file = fileInDirectory(cacheDir, fileName)
                // A previous temp file with the same name is replaced, and the new one is marked
                // for deletion when the VM exits.
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                file.deleteOnExit()
                val out = FileOutputStream(file)
                try {
                    val buf = ByteArray(1024)
                    var len: Int
                    // Copies in 1024-byte chunks until read returns -1 at end of stream; the input
                    // stream is closed by use.
                    while ((`is`.read(buf).also { len = it }) != -1) {
                        out.write(buf, 0, len)
                    }
                    out.flush()
                } catch (e: Exception) {
                    // Rethrown so the outer catch logs it and the method returns null; the finally
                    // block still runs for out.
                    throw e
                } finally {
                    g_2.o(out)
                }
                return Uri.fromFile(file)
            }
        } catch (e: Exception) {
            log.e(TAG, "Can't save file from content Uri", e)
        }

        return null
    }

    /**
     * Returns without processing the intent when canShowUpgrade is true. Otherwise both callbacks
     * go on to processIncomingIntent, and success also starts syncStatusHolder first.
     */
    fun makeNabServiceCall() {
        if (userSessionChecker!!.canShowUpgrade()) {
            return
        }
        val nabInfo: MutableMap<String, Any> = HashMap()
        nabInfo["appInForeground"] = true
        // The request is marked "config" only while the NAB state is not provisioned.
        if (!mNabUtil.isStateProvisioned()) {
            nabInfo["type"] = "config"
        }

        val nabCallback: NabCallback = object : NabCallback {
            override fun onNabCallSuccess(requestId: Int, response: Map<String, Any>) {
                syncStatusHolder!!.start()
                processIncomingIntent()
            }

            override fun onNabCallFail(nabException: NabException) {
                processIncomingIntent()
            }
        }
        nabSyncServiceHandlerFactory!!.create(nabCallback).makeServiceCall(
                26, nabInfo)
    }

    /**
     * If we have android media store content Uri, we have to convert to a path and create file Uri.
     */
    protected fun resolveFileUri(inputUri: Uri?, mimeType: String?): Uri? {
        log.v(TAG, "starting uri=%s", inputUri)

        var path: String? = null
        var cur: Cursor? = null
        if (inputUri == null) {
            return null
        }
        if (inputUri.toString().contains("content://")) {
            val uri = inputUri

            // The projection is _ID and DATA whatever the mime type.
            var proj = arrayOf<String?>()
            if (mimeType != null) {
                proj = if (mimeType.contains("image")) {
                    arrayOf(MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATA)
                } else if (mimeType.contains("video")) {
                    arrayOf(MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATA)
                } else if (mimeType.contains("audio")) {
                    arrayOf(MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATA)
                } else {
                    arrayOf(MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATA)
                }
            } else {
                proj = arrayOf(MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA)
            }

            try {
                cur = contentResolver.query(uri, proj, null, null, null)

                // Only a single-row result is used; zero or several rows leave path null and the
                // method returns null.
                if (cur != null && 1 == cur.count) {

                    cur.moveToFirst()
                    if (MediaFileHelper.isScopedStorageEnabled) {
                        mediaStoreUriHelper!!.validateMimeTypeCopy(mimeType)
                        val idIndex = cur.getColumnIndex(MediaStore.MediaColumns._ID)
                        if (idIndex != -1) {
                            val id = cur.getLong(idIndex)
                            val contentUri: Uri = mediaStoreUriHelper!!.resolveExternalContentUri(inputUri, mimeType)
                            val typedUri: Uri? = mediaStoreUriHelper!!.resolveTypedUri(inputUri, mimeType)
                            // Identity comparison: only when both helper results are the very same
                            // object as inputUri is inputUri returned as is.
                            if (contentUri !== inputUri || typedUri !== inputUri) {
                                val candidateUri: Uri? = mediaStoreUriHelper!!.buildMediaUri(contentUri, typedUri, id, true)
                                if (candidateUri != null) {
                                    val cursor = queryMediaStoreMetadata(candidateUri)
                                    // The candidate is accepted only if its metadata query yields
                                    // a row. The cursor is closed by use, and a null cursor counts
                                    // as no metadata.
                                    val hasMetadata = cursor?.use { it.moveToFirst() } ?: false
                                    if (hasMetadata) {
                                        return candidateUri
                                    } else {
                                        mediaStoreUriHelper!!.validateMimeType(mimeType)
                                        path = cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.DATA))
                                    }
                                } else {
                                    mediaStoreUriHelper!!.validateMimeType(mimeType)
                                    path = cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.DATA))
                                }
                            } else {
                                return inputUri
                            }
                        } else {
                            mediaStoreUriHelper!!.validateMimeType(mimeType)
                            path = cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.DATA))
                        }
                    } else {
                        mediaStoreUriHelper!!.validateMimeType(mimeType)
                        path = cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.DATA))
                    }
                }
            } catch (e: Exception) {
                log.e(TAG, "ERROR in prepareContentUriAsFileUri()", e)
            } finally {
                if (cur != null) {
                    closeableUtils.closeCursor(cur)
                }
            }

            // The DATA path is used only if the file exists at it, so stale media store rows give
            // null.
            if (path != null) {
                val pictureFile = File(path)
                if (pictureFile.exists()) {
                    return Uri.fromFile(pictureFile)
                }
                return null
            }
            return null
        } else {
            return inputUri
        }
    }

    /**
     * The file name is made from up to the first ten characters, lowercased, trimmed, with spaces
     * as underscores, plus ".txt". For example, "Hello World again" gives "hello_worl.txt". Text
     * such as "../../abc" makes fileInDirectory throw an IOException, and the method returns null.
     */
    fun createUriFromPlainText(text: String): Uri? {
        var uri: Uri? = null
        log.v(TAG, "createUriFromPlainText text=%s", text)
        try {
            val textBeginningEndIndex = if (text.length <= 10) text.length else 10
            var fileName = text.substring(0, textBeginningEndIndex)
            fileName = fileName.lowercase(Locale.getDefault())
                    .trim { it <= ' ' }
                    .replace(" ", "_") + ".txt"
            log.v(TAG, "filename=%s", fileName)
            val dirPath = storagePathProvider.getPublicFilesRoot() + "Cache/.Temp"
            log.v(TAG, "full dir path=%s", dirPath)
            val cacheDir = File(dirPath)
            cacheDir.mkdirs()
            val file = fileInDirectory(cacheDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            file.deleteOnExit()
            val out = BufferedWriter(FileWriter(file))
            out.use { it.write(text) }
            uri = Uri.fromFile(file)
        } catch (e: IOException) {
            log.e(TAG, "Failed to createUriFromPlainText", e)
        }
        return uri
    }

    /**
     * Resolves name inside dir and throws IOException unless the canonical parent is exactly dir.
     * A null name becomes the literal "null" through the template.
     */
    private fun fileInDirectory(dir: File, name: String?): File {
        val file = File(dir, "$name")
        if (file.canonicalFile.parentFile != dir.canonicalFile) {
            throw IOException("Invalid file name: $name")
        }
        return file
    }

    /**
     * Copies the queued paths under lock and passes them to MediaScannerConnection.scanFile with
     * no mime types and no callback, then clears the queue. An empty or null queue does nothing.
     */
    fun scanPendingVideos() {
        synchronized(lock) {
            if (pendingVideoPaths == null || pendingVideoPaths!!.isEmpty()) {
                return
            }
            val newPathsList = pendingVideoPaths!!.toTypedArray<String?>()
            MediaScannerConnection.scanFile(applicationContext, newPathsList,
                    null as Array<String?>?,
                    null as MediaScannerConnection.OnScanCompletedListener?)
            pendingVideoPaths!!.clear()
        }
    }

    /**
     * Message is the heading, a newline, then the names joined by ", ". For example, ["a.mp4",
     * "b.mov"] gives heading + "\n" + "a.mp4, b.mov". The dialog cannot be cancelled, so only its
     * OK button closes it.
     */
    fun showTooLargeDialog(tooLargeList: ArrayList<String>) {
        val title = getString(R.string.warning)

        val msgBuilder = StringBuilder()
        msgBuilder.append(getString(R.string.warning_too_large_upload_head))
        msgBuilder.append("\n")

        for (i in tooLargeList.indices) {
            msgBuilder.append(tooLargeList[i])

            if (i < tooLargeList.size - 1) {
                msgBuilder.append(", ")
            }
        }

        val alertDialog = dialogFactory!!.createAlertDialog(
                this,
                title,
                msgBuilder.toString(),
                getString(R.string.ok),
                DialogClickHandler(this, 0))
        alertDialog!!.ownerActivity = this
        alertDialog.setCancelable(false)

        dialogFactory!!.showOnUiThread(this, alertDialog)
    }

    fun startSingleFileUpload(item: DescriptionItem) {
        log.d(TAG, "startFileUpload(DescriptionItem)")
        val itemListToUpload = ArrayList<DescriptionItem>()
        itemListToUpload.add(item)
        startFileUpload2(itemListToUpload)
    }

    /**
     * Resets the upload-canceled flag before posting, so an earlier cancel does not stop this
     * batch.
     */
    fun startFileUpload2(itemsToUpload: ArrayList<DescriptionItem>) {
        log.d(TAG, "startFileUpload(ArrayList<DescriptionItem>)")
        mApiConfigManager.setUploadCanceled(false)
        runOnUiThread(OneTouchUploadRunnable(this, itemsToUpload))
    }

    /**
     * This activity accepts every application state.
     */
    override fun isApplicationStateValidForActivity(applicationState: ApplicationState): Boolean {
        return true
    }

    /**
     * Stops at once if exited is set. Otherwise it either shows a Wi-Fi warning, runs the MDN and
     * NAB path, or handles the intent directly.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (exited) {
            return
        }

        val isWifiOn = networkStateProvider.get().isSettingEnabled(
                "is.wifi.on")
        val isWifi = networkChecker.accepts("WiFi")
        // Warning case: networkChecker accepts "Any", the "is.wifi.on" setting is on, and
        // networkChecker does not accept "WiFi".
        if (networkChecker.accepts("Any")
                && isWifiOn && !isWifi) {
            // Listeners are stored under the same id that the intent carries in its "id" extra.
            AlertActivity.putClickListeners("oneTouchUploadNetworkError",
                    DialogClickListener(this, 0),
                    DialogButtonClickListener(this, 0))
            val i = Intent(this, AlertActivity::class.java)
            i.putExtra("id", "oneTouchUploadNetworkError")
            i.putExtra("ismsgstringreceived", true)
            i.putExtra("title", R.string.wifi_dialog_title)
            i.putExtra("message",
                    getString(R.string.autosync_switching_message1)
                            + "\n"
                            + getString(R.string.autosync_switching_message2))
            i.putExtra("actionbuttontext",
                    R.string.yes)
            i.putExtra("cancelbuttontext",
                    R.string.no)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            startActivity(i)
        } else {
            if (featureManagerProvider.get().isFeatureEnabled(
                            "checkMDNChange")) {
                // If checkMDNChange(true) returns true, nothing further runs from here and the
                // intent is not processed in this call.
                if (!mNabUtil.checkMDNChange(true)) {
                    makeNabServiceCall()
                }
            } else {
                processIncomingIntent()
            }
        }
    }

    /**
     * Only progress is logged; the other DownloadListener callbacks do nothing.
     */
    override fun onProgress(contextId: Int) {
        log.w(TAG, "actionPause(0x%x): ignored", contextId)
    }

    override fun onResult(result: DownloadResult) {}
    override fun onFinished() {}
    override fun onFailure(contextId: Int) {}

    override fun onDestroy() {
        // Cleared only when it is still this instance, so a newer instance stays published.
        if (currentInstance === this) currentInstance = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The listener is registered only while the activity is resumed, matching onResume.
        nabUiUtils.nabPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        nabUiUtils.nabPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Triggers when the login-status key changes and NAB is authenticated, or when the NAB auth
     * key changes while authenticated. If the user is then logged in, pendingItems is posted for
     * upload and cleared, and currentInstance is unregistered from the injected preferences.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        var result = false
        if ("user_login_status_key" == key) {
            result = loginState.isNabAuthenticated()
        } else if ("nab_auth_status_key" == key
                && loginState.isNabAuthenticated()) {
            result = true
        }
        if (result) {
            val loggedIn = loginState.isUserLoggedIn()
            log.d(TAG, "onSharedPreferenceChanged, login status: %b", loggedIn)
            if (loggedIn) {
                val aIDs = pendingItems
                mApiConfigManager.setUploadCanceled(false)
                runOnUiThread(OneTouchUploadRunnable(this, aIDs))
                pendingItems = null
                if (currentInstance != null) {
                    if (preferences != null) {
                        preferences!!.unregisterOnSharedPreferenceChangeListener(
                                currentInstance)
                    }
                }
            }
        }
    }

    /**
     * Orders items by ascending fileSize, treating a null item as size 0; for example, null
     * against an item of size 5 gives -1.
     */
    internal class FileSizeComparator : Comparator<DescriptionItem?> {
        override fun compare(lhs: DescriptionItem?, rhs: DescriptionItem?): Int {
            val ls = if (lhs == null) 0L else lhs.fileSize
            val rs = rhs?.fileSize ?: 0L

            if (ls > rs) {
                return 1
            } else if (ls < rs) {
                return -1
            } else {
                return 0
            }
        }
    }

    companion object {
        private const val TAG = "OneTouchUploadActivity"

        @JvmStatic
        var currentInstance: OneTouchUploadActivity? = null
        const val defaultFlags: Int = 0x00000
    }
}
