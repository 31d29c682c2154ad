/*
 * Turns description items into shareable records, expands album and playlist groups into their
 * member items, builds authorized content URLs per resource, and rewrites HEIC images as JPEG
 * cache files. When groups are shared, convertItemsFromGroups separates them and hands them to
 * preparePlaylists2, which queries each group's contents. It then calls getLocalFilePath for every
 * collected item. toShareItems maps the resulting items into ShareableFolderItem records. The
 * class is its own coroutine scope, running its async work on the provider's default dispatcher.
 */
package com.minonia.android.share.sdk.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils

import app.cloud2.MediaToken
import app.concurrency.DispatcherProvider
import app.query2.FileControllerImpl
import app.query2.PlaylistQuery
import app.share2.ShareableFolderItem
import app.sharing.Resource

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.model.util.FileUriHelper
import com.minonia.android.quaroza.ShareItemType
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Tag passed to every log call in this class.
 */
private const val TAG = "ShareUtil"

/**
 * util class for sharing nab files/playlist/url.
 */
class ShareUtil(private val log: Logger, context: Context,
    private val playlistQueryController: PlaylistQuery,
    private val fileControllerImpl:FileControllerImpl,
    private val localFileDao: LocalThumbnailSource,
    private val converter: DataConverter,
    private val fileProviderHandler: FileUriHelper,
    contextPool: DispatcherProvider
) : CoroutineScope {

    /**
     * Context for this scope, so the async block in convertItemsFromGroups runs on the default
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext = contextPool.defaultDispatcher

    /**
     * function builds additional data for nabweb creation/update to pass authorize token to every DV resource, which file is being shared
     */
    @Throws(UnsupportedEncodingException::class)
    fun buildAuthorizedUrls(resources: List<Resource>?, shareToken: String): HashMap<String, MediaToken>? {
        // A null list yields a null map, not an empty one.
        if (resources == null)
            return null

        val result = HashMap<String, MediaToken>()
        for (resource in resources) {
            // The URL prefix comes from links whose rel is "dv": each such link appends its href
            // plus "/file/content?uri=".
            val dvUrl = StringBuilder()
            // links must be non-null; a null list throws NullPointerException here.
            for (link in resource.links!!) {
                if ("dv" == link.rel) {
                    dvUrl.append(link.href).append("/file/content?uri=")
                }
            }
            // Every resource gets the same header-style token built from shareToken, with
            // authVersion fixed at 1.0.
            val authToken =  """NWB token="$shareToken" authVersion="1.0""""

            // Keyed by contentToken, which must be non-null; a repeated token overwrites the
            // earlier entry. The location is form-encoded as UTF-8, so with href H, "/a b.jpg"
            // becomes "H/file/content?uri=%2Fa+b.jpg".
            result[resource.contentToken!!] = MediaToken(authToken, dvUrl.append(URLEncoder.encode(resource.location,
                    "UTF-8")).toString())
        }
        return result
    }

    /**
     * Builds one ShareableFolderItem per non-folder item, keeping input order; any element that is
     * not a DescriptionItem fails the cast with ClassCastException.
     */
    fun toShareItems(descItems: List<*>): List<ShareableFolderItem> {
        val result: MutableList<ShareableFolderItem> = mutableListOf()
        for (descItem in descItems) {
            val descriptionItem = descItem as DescriptionItem
            if (descriptionItem is FolderDescriptionItem) {
                continue
            }
            // NOTE: if this is a GroupDescription, it will be a pointer to a playlist that contains multiple items.
            val fileUri = descriptionItem.getUri(converter)
            val fileSize = descriptionItem.size
            val mimeType = descriptionItem.mimeType
            // A missing content token becomes an empty checksum string.
            val checksum = descriptionItem.contentToken ?: ""

            var fileName = descriptionItem.title
            val isVideoItem = descriptionItem is MovieDescriptionItem
            // Movies carrying the "Unknown Title" placeholder are named by their file name
            // instead.
            if (isVideoItem && "Unknown Title" == descriptionItem.title) {
                fileName = (descriptionItem as MovieDescriptionItem).getFileName()
            }

            // Tested on the title itself and run after the movie check, so any item with a null or
            // empty title ends up named by its collectionName.
            if (TextUtils.isEmpty(descriptionItem.title)) {
                fileName = descriptionItem.collectionName
            }

            // Groups are shared as playlists, since each one points to a set of items; all other
            // items are shared as files.
            val fileType = when (descriptionItem) {
                is FolderDescriptionItem -> {
                    ShareItemType.folder
                }
                is GroupDescriptionItem -> {
                    ShareItemType.playlist
                }
                else -> {
                    ShareItemType.file
                }
            }
            // Branches are tested in order: picture, song, video, then document, whose media type
            // is left null. Groups take their media type from the group kind, and any other group
            // kind or item type gives null.
            val mediaType = when {
                descriptionItem is PictureDescriptionItem -> {
                    "image"
                }
                descriptionItem is SongDescriptionItem -> {
                    "audio"
                }
                isVideoItem -> {
                    "video"
                }
                descriptionItem is DocumentDescriptionItem -> {
                    null
                }
                descriptionItem is GroupDescriptionItem -> {
                    when (descriptionItem.groupDescriptionItemType) {
                        GroupDescriptionItem.GroupDescriptionItemType.PICTURE_ALBUM -> "image"
                        GroupDescriptionItem.GroupDescriptionItemType.VIDEO_PLAYLIST -> "video"
                        GroupDescriptionItem.GroupDescriptionItemType.MUSIC_PLAYLIST -> "audio"
                        else -> null
                    }
                }
                else -> {
                    null
                }
            }

            result.add(ShareableFolderItem(fileUri, fileSize, mimeType, checksum, fileName, fileType, mediaType))
        }
        return result
    }

    /**
     * Reads the image from path.uri if set, otherwise from path.path, and decodes it with
     * BitmapFactory. It writes it as JPEG at quality 60 into imageCacheFilePath and returns a Path
     * with a provider URI, size and modification time. If there is no stream or any exception
     * occurs, it returns an empty Path().
     */
    fun convertHeicToJpeg(path: Path, fileName: String,contentResolver: ContentResolver?,imageCacheFilePath:String?): Path {
        log.d(TAG, "convertHEICtoJPEG() for $path")
        try {
            var imageStream: InputStream? = null
            if (null != path.uri) {
                // With a null contentResolver there is no stream, and the method logs and returns
                // an empty Path.
                imageStream = contentResolver?.openInputStream(path.uri)
            } else if (null != path.path) {
                imageStream = FileInputStream(File(path.path))
            }

            if (null != imageStream) {
                // use closes the source stream once decoding finishes.
                val bitmap = imageStream.use { BitmapFactory.decodeStream(it) }
                //Now, writing same bitmap into jpeg file.
                var fileName = fileName
                // Strips the last extension only when a dot appears after the first character.
                // "IMG_1.HEIC" becomes "IMG_1" and "a.b.heic" becomes "a.b", while ".hidden" is
                // kept whole.
                if (fileName.indexOf(".", 0) > 0) {
                    fileName = fileName.substring(0, fileName.lastIndexOf("."))
                }

                // FileOutputStream replaces any existing file of the same name in the cache
                // directory.
                val jpegFile = File(imageCacheFilePath, "$fileName.jpeg")
                FileOutputStream(jpegFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos)
                    fos.flush()
                }
                // Provider URI for the new JPEG, which the returned Path carries alongside its
                // file path.
                val provider = fileProviderHandler.getUriForFile(jpegFile)

                return Path(jpegFile.path, provider, jpegFile.length(),
                        jpegFile.lastModified())
            } else {
                log.e(TAG, "convertHEICtoJPEG(), imageStream is empty")
            }
        } catch (e: Exception) {
            log.e(TAG, "exception in convertHEICtoJPEG", e)
        }
        return Path()
    }

    /**
     * Non-group items keep their input order and come first, followed by the members of every
     * group. For example, [song A, album G, doc B] becomes [A, B, members of G].
     */
    suspend fun convertItemsFromGroups(descriptionItems: List<DescriptionItem>): List<DescriptionItem> {
        val defaultDesc = mutableListOf<DescriptionItem>()
        val groupsToPrepare = mutableListOf<GroupDescriptionItem>()
        for (desc in descriptionItems) {
            if (desc is GroupDescriptionItem) {
                groupsToPrepare.add(desc)
            } else {
                defaultDesc.add(desc)
            }
        }
        if (groupsToPrepare.isNotEmpty()) {
            // runs in this class's own scope
            val getItemsAsync = async {
                val playlistItems = preparePlaylists2(groupsToPrepare)
                defaultDesc.addAll(playlistItems)
            }
            getItemsAsync.await()
        }
        return defaultDesc
    }

    /**
     * Picks a thumbnail cache index prefix from the item's concrete type, then looks the item up
     * in localFileDao by that prefix and its checksum.
     */
    fun getLocalFilePath(item: DescriptionItem): Path {
        val type = if (item is PictureDescriptionItem) {
            ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE)
        } else if (item is MovieDescriptionItem) {
            ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO)
        } else if (item is SongDescriptionItem) {
            ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG)
        } else if (item is DocumentDescriptionItem) {
            ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.DOCS)
        } else {
            ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.OTHER)
        }

        log.d(TAG, "retrieving localFilePath of type : $type")

        val checksum = item.checksum

        // Items without a checksum cannot be looked up and get an empty Path.
        if (checksum == null) {
            return Path()
        }
        return localFileDao.getPath2(type, checksum, false)
    }

    /**
     * True only for a SongGroupsDescriptionItem whose typeOfItem is exactly "PLAYLISTS"; null and
     * every other item give false.
     */
    fun isPlaylistItem(item: DescriptionItem?): Boolean {
        var isPlaylist = false
        if (item is SongGroupsDescriptionItem) {
            val songGroupsItem = item as SongGroupsDescriptionItem
            if ("PLAYLISTS" == songGroupsItem.typeOfItem) {
                isPlaylist = true
            }
        }
        return isPlaylist
    }

   /**
    * Builds one query per group, sorted by name ascending from item 1, with the group UID as
    * collectionName and its collectionName as albumName. It sets typeOfItem from the group subtype
    * and runs the query. A ModelException stops the remaining groups but returns the items
    * collected so far.
    */
   fun preparePlaylists2(groupDescItems: List<GroupDescriptionItem>): List<DescriptionItem> {
        log.d(TAG, "preparePlaylists()")
        val allItems = mutableListOf<DescriptionItem>()

        try {
            for (item in groupDescItems) {

                var dto: ListQueryDto
                // Song groups need the subtype so they can carry song-group names.
                if (item is SongGroupsDescriptionItem) {
                    dto = SongGroupsQueryDto()
                } else {
                    dto = ListQueryDto()
                }

                val sortInfo = SortInfoDto()
                sortInfo.field = "name"
                sortInfo.sortType = "asc"

                dto.sorting = sortInfo
                dto.startItem = 1
                dto.collectionName = item.groupUID
                dto.albumName = item.collectionName

                // Song groups add their collection name as a song-group name and use their own
                // typeOfItem, falling back to "SONG_WITH_SPECIFIC_PLAYLIST" when it is null.
                if (item is SongGroupsDescriptionItem) {
                    (dto as SongGroupsQueryDto).addSongGroupName(item.getCollectionName())
                    (dto as SongGroupsQueryDto).typeOfItem = item.getTypeOfItem() ?: "SONG_WITH_SPECIFIC_PLAYLIST"
                } else if (item is VideoCollectionsDescriptionItem) {
                    dto.typeOfItem = "MOVIES_WITH_SPECIFIC_COLLECTION"
                } else if (item is PictureAlbumsDescriptionItem) {
                    dto.typeOfItem = "PICTURES_WITH_SPECIFIC_ALBUM"
                } else if (item is GalleryAlbumsDescriptionItem) {
                    dto.typeOfItem = "GALLERY_WITH_SPECIFIC_ALBUM"
                }

                // Groups left with a null or empty typeOfItem are skipped without a query.
                if (!TextUtils.isEmpty(dto.typeOfItem)) {
                    val items: Collection<DescriptionItem>
                    // Gallery albums and song playlists are fetched through queryAllPages; the
                    // playlist branch replaces a "PLAYLISTS" type with
                    // "SONG_WITH_SPECIFIC_PLAYLIST". All other groups go through
                    // fileControllerImpl.getAllItems.
                    if (item is GalleryAlbumsDescriptionItem) {
                        dto.typeOfItem = "GALLERY_WITH_SPECIFIC_ALBUM"
                        dto.albumName = item.collectionName
                        items = playlistQueryController.queryAllPages(dto)
                    } else if (isPlaylistItem(item)) {
                        dto.typeOfItem = "SONG_WITH_SPECIFIC_PLAYLIST"
                        dto.albumName = item.collectionName
                        items = playlistQueryController.queryAllPages(dto)
                    } else {
                        items = fileControllerImpl.getAllItems(dto)
                    }
                    if (!items.isEmpty()) {
                        allItems.addAll(items)
                    }
                }
            }

           allItems.forEach {
               getLocalFilePath(it)
           }

        } catch (exception: ModelException) {
            log.e(TAG, "ERROR in preparePlaylists()", exception)
        }

        return allItems
    }

    /**
     * Delegates to fileProviderHandler, the same helper that gives converted JPEGs their URI.
     */
    fun getFileUri(file: File?): Uri {
        return fileProviderHandler.getUriForFile(file)
    }
}
