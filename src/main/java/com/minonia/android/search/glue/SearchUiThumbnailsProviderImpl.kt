/*
 * Loads thumbnails, avatars and file-type icons into search-result ImageViews, and opens the
 * screen or viewer behind a chosen result. Most image paths follow the same order: g_2.q is called
 * with the view, the result id and a placeholder; a description or playlist node is fetched
 * through a retriever with success and error callbacks; then a private handler checks g_2.n for
 * the same view and id before moving to the main dispatcher. From there the handler passes the
 * image to ImageLoader (local file or built link) or ThumbnailLoader (content token plus an
 * optional uid_key attribute). Navigation methods fetch a description or playlist definitions
 * first, then start a group, gallery or file-viewer activity. Failures go through handleError,
 * which logs and may restore a placeholder on the main thread.
 */
package com.minonia.android.search.glue

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.biometric.g_2
import app.concurrency.DispatcherProvider
import app.feature.BundleFactory
import app.gallery.DescriptionIntents
import app.image.ImageLoader
import app.share.ui.ThumbnailPresenterFactory
import app.tagging2.ThumbnailProvider
import app.thumbnails.ThumbnailTaskFactory
import apiconfig.DeviceMemoryInfo
import com.bridato.syncdrive.android.model.gui.description.dto.ContentMappedItem
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.model.salt.ImageLinkItem
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.bridato.syncdrive.android.ui.application.BaseApplication
import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity
import com.bridato.syncdrive.android.ui.util.FileFormatHelper
import com.minonia.android.quaroza.ShareItemType
import com.minonia.android.features.search.model.PictureDescriptionRetriever
import com.minonia.android.features.search.model.PlaylistDescriptionRetriever
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.enhanced.api.model.EnhancedSearchItem
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.LinkBuilder
import com.minonia.salt.Thumbnail
import com.minonia.syncdrive.android.image.util.FileContentMapper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Provider
import remote.description.GroupDescriptionItemManager
import remote.description.RemoteDescriptionFactory
import search.ui.SearchShareOptionsHelper
import java.io.File
import app.producers.IntentFactory
import playlistapi.model.ItemListResult

/**
 * Serves two roles, SearchShareOptionsHelper for navigation from a result and ThumbnailProvider
 * for binding result images. Its only state is the injected collaborators and the grid size
 * computed once at construction, so one instance can serve many views and requests at once. Each
 * request carries its view and id through the callbacks instead of storing them in fields.
 */
class SearchUiThumbnailsProviderImpl(
    log: Logger,
    context: Context,
    bundleFactory: BundleFactory,
    intentFactory: IntentFactory,
    imageManager: ImageLoader,
    util: GridSizeResolver,
    linkBuilder: LinkBuilder,
    fileContentMapper: FileContentMapper,
    pictureDescriptionRetriever: PictureDescriptionRetriever,
    utils: FileFormatHelper,
    localFileDao: LocalThumbnailSource,
    filesFactory: ThumbnailPresenterFactory,
    descriptionFilesVisitorFactory: ThumbnailTaskFactory,
    intentBuilder: DescriptionIntents,
    groupDescriptionItemManagerProvider: Provider<GroupDescriptionItemManager>,
    playlistDefinitionRetriever: PlaylistDescriptionRetriever,
    remoteDescriptionFactory: RemoteDescriptionFactory,
    contextPool: DispatcherProvider,
    thumbnailLoader: ThumbnailLoader,
    deviceProperties: DeviceMemoryInfo,
) : SearchShareOptionsHelper, ThumbnailProvider {

    private val intentFactory = intentFactory

    /**
     * Square edge in pixels, resolved once from the device memory profile. It is used for preview,
     * playlist, music and person thumbnails, which are all requested as thumbnailSize ×
     * thumbnailSize.
     */
    private val thumbnailSize = util.resolveGridSize(context, deviceProperties.thumbnailSize)

    private val imageManager = imageManager

    private val fileContentMapper = fileContentMapper

    private val log = log

    private val linkBuilder = linkBuilder

    private val pictureDescriptionRetriever = pictureDescriptionRetriever

    private val utils = utils

    private val context = context

    private val localFileDao = localFileDao

    private val bundleFactory = bundleFactory

    private val filesFactory = filesFactory

    private val descriptionFilesVisitorFactory = descriptionFilesVisitorFactory

    private val intentBuilder = intentBuilder

    private val groupDescriptionItemManagerProvider = groupDescriptionItemManagerProvider

    private val playlistDefinitionRetriever = playlistDefinitionRetriever

    private val remoteDescriptionFactory = remoteDescriptionFactory

    private val contextPool = contextPool

    private val thumbnailLoader = thumbnailLoader

    /**
     * Shared error sink for every retriever callback. The log call runs on whatever thread reports
     * the error, and only the image update is sent to the main dispatcher. Navigation paths pass
     * null and 0, so for them the error is only logged.
     */
    fun handleError(e: Throwable, view: ImageView?, defaultPicture: Int) {
        log.error("SearchUiThumbnailsProviderImpl", "handleError error: ", e)
        GlobalScope.launch(contextPool.mainDispatcher) {
            // 0 means "no placeholder", and a null view is skipped by the safe call, so either one
            // turns this into a log-only error.
            if (defaultPicture != 0) {
                view?.setImageResource(defaultPicture)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestAlbumPersonThumbnail2(
        uid: String,
        contentToken: String?,
        coordinates: Rect?,
        imageView: ImageView,
        circular: Boolean,
    ) {
        log.debug(
            "SearchUiThumbnailsProviderImpl",
            "requestAlbumPersonThumbnail(%s, %s, %b)",
            contentToken,
            imageView,
            circular,
        )
        // The round contact placeholder goes with circular avatars and the square one with
        // rectangular person tiles, so the placeholder shape matches the final image.
        val defaultPicture: Int =
            if (circular) R.drawable.asset_placeholder_contact_round else R.drawable.asset_placeholder_contact
        // Runs before the asynchronous fetch, so the g_2.n check in handlePersonItem is made
        // against the same view and uid given here.
        g_2.q(imageView, uid, defaultPicture)
        pictureDescriptionRetriever.constructPictureDescriptionItem(
            uid,
            { handlePersonItem(it, uid, contentToken, coordinates, circular, imageView) },
            { error -> handleError(error, imageView, defaultPicture) },
        )
    }

    @SuppressLint("CheckResult")
    fun requestThumbnail2(file: SearchFile, imageView: ImageView, width: Int, height: Int) {
        log.debug(
            "SearchUiThumbnailsProviderImpl",
            "requestThumbnail(%s, %s)",
            file.id,
            imageView,
        )
        g_2.q(imageView, file.id, R.drawable.asset_placeholder_photo)
        pictureDescriptionRetriever.constructDescriptionItem(
            file.id,
            { handleFileThumbnail(it, file, width, height, imageView) },
            { error -> handleError(error, imageView, R.drawable.asset_placeholder_photo) },
        )
    }

    /**
     * Opens the group screen for the first playlist definition. An empty list does nothing, and
     * any further entries are ignored. isSong picks between a playlists group and a gallery-albums
     * group, both built from the same description.
     */
    private fun openPlaylistItem(
        list: List<PlaylistDefinitionModel>,
        activity: Activity,
        isSong: Boolean,
    ) {
        if (list.isNotEmpty()) {
            val descriptionItem: DescriptionItem
            if (isSong) {
                descriptionItem = remoteDescriptionFactory.createPlaylistsItem(
                    playlistDefinitionRetriever.toDescription(list.get(0)),
                )
            } else {
                descriptionItem = remoteDescriptionFactory.createGalleryAlbumsItem(
                    playlistDefinitionRetriever.toDescription(list.get(0)),
                )
            }
            // Both factory calls are typed as DescriptionItem. If the result is not a group item,
            // no activity is started and no error is reported.
            if (descriptionItem is GroupDescriptionItem) {
                val groupDescriptionItem = descriptionItem as GroupDescriptionItem
                // A fresh manager comes from the Provider on each call. The item is stored under
                // keyFor before the activity starts, and the same key is placed in the intent.
                val groupDescriptionItemManager = groupDescriptionItemManagerProvider.get()
                val keyFor = groupDescriptionItemManager.keyFor(groupDescriptionItem)
                groupDescriptionItemManager.store(keyFor, groupDescriptionItem)
                activity.startActivity(
                    if (isSong) {
                        // The casts assume isSong produced a SongGroupsDescriptionItem and the
                        // other branch a GalleryAlbumsDescriptionItem. A different subtype from
                        // the factory would throw ClassCastException here. The numeric arguments
                        // are passed as they stand.
                        intentBuilder.songGroupsIntent(
                            groupDescriptionItem as SongGroupsDescriptionItem,
                            activity,
                            3,
                            keyFor,
                        )
                    } else {
                        intentBuilder.galleryAlbumsIntent(
                            activity,
                            groupDescriptionItem as GalleryAlbumsDescriptionItem,
                            keyFor,
                            15,
                        )
                    },
                )
            }
        }
    }

    override fun openShareOptions(
        activity: Activity,
        position: Int,
        files: ArrayList<*>,
        isSong: Boolean,
    ) {
        // The element at position is cast to SearchFile, so an element of any other type throws
        // ClassCastException. Only EnhancedSearchItem results go on to playlist lookup, and other
        // search files are left alone.
        val any: SearchBaseItem = files.get(position) as SearchFile
        if (any is EnhancedSearchItem) {
            // The lookup takes a single-element list with the result id. The resulting definition
            // list goes to openPlaylistItem, which uses only its first entry.
            playlistDefinitionRetriever.constructPlaylistDefinitions(
                listOf(any.id),
                { cloudNodeUrl -> openPlaylistItem(cloudNodeUrl, activity, isSong) },
                { error -> handleError(error, null, 0) },
            )
        }
    }

    /**
     * Success handler for showFileIcon. It takes the cover image from the playlist node's first
     * item, and only when the g_2.n check for this view and item id passes. Otherwise it logs and
     * leaves the placeholder.
     */
    private fun handlePlaylistNode(
        playlistNode: ItemListResult,
        item: SearchFile,
        imageView: ImageView,
    ) {
        if (!g_2.n(imageView, item.id)) {
            log.debug("SearchUiThumbnailsProviderImpl", "handlePlaylistNode bad tag")
        } else {
            GlobalScope.launch(contextPool.mainDispatcher) {
                // A null or empty items list, or a first item without a contentToken, leaves the
                // placeholder set by showFileIcon. Later items are not tried.
                if (!playlistNode.items.isNullOrEmpty()) {
                    val token = playlistNode.items.get(0).contentToken
                    if (token != null) {
                        log.debug(
                            "SearchUiThumbnailsProviderImpl",
                            "handlePlaylistNode(%s, %s), contentToken found %s",
                            ShareItemType.file,
                            imageView,
                            token,
                        )
                        // A blank DescriptionItem that carries only the token, plus the uid
                        // attribute for enhanced items, is enough for ThumbnailLoader to request
                        // the cover.
                        val descriptionItem = DescriptionItem()
                        descriptionItem.contentToken = token
                        // For enhanced items the playlist uid (the id the node was queried by) is
                        // attached as uid_key. The callback still compares against item.id.
                        if (item is EnhancedSearchItem) {
                            addUidAttribute(descriptionItem, item.id)
                        }
                        thumbnailLoader.loadByThumbnail(
                            descriptionItem,
                            Thumbnail(thumbnailSize, thumbnailSize),
                            createCallBack(imageView, item.id),
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun loadFileThumbnail(
        file: SearchFile,
        imageView: ImageView,
    ) {
        log.debug(
            "SearchUiThumbnailsProviderImpl",
            "requestGridItemThumbnail(%s, %s)",
            file,
            imageView,
        )
        val displayMetrics = context.getResources().getDisplayMetrics()
        // For example, on a 1080-pixel-wide screen with a header dimension of 400 px, a non-face
        // result is requested at 1080 × 400.
        val i = displayMetrics.widthPixels
        val dimensionPixelSize =
            context.getResources().getDimensionPixelSize(R.dimen.search_ui_grid_result_header_height)
        if (file !is SearchFace) {
            requestThumbnail2(file, imageView, i, dimensionPixelSize)
            return
        }
        val face = file
        log.debug(
            "SearchUiThumbnailsProviderImpl",
            "requestFaceCenterThumbnail(%s, %s)",
            face,
            imageView,
        )
        // Faces use the generic thumbnail placeholder, not the photo placeholder that
        // requestThumbnail2 would use.
        g_2.q(
            imageView,
            face.id,
            R.drawable.asset_thumbnail_placeholder,
        )
        // Face results ask for a picture description because handleFaceItem casts the result to
        // PictureDescriptionItem to read its dimensions and orientation.
        pictureDescriptionRetriever.constructPictureDescriptionItem(
            face.id,
            { handleFaceItem(it, face, imageView) },
            { error ->
                handleError(
                    error,
                    imageView,
                    R.drawable.asset_thumbnail_placeholder,
                )
            },
        )
    }

    override fun showFileIcon(
        file: SearchFile,
        imageView: ImageView,
        isSong: Boolean,
    ) {
        log.debug(
            "SearchUiThumbnailsProviderImpl",
            "requestPlayListThumbnail(%s, %s, %b)",
            file,
            imageView,
            isSong,
        )
        val defaultPicture: Int =
            if (isSong) R.drawable.asset_placeholder_song_overlay else R.drawable.asset_placeholder_photo
        g_2.q(imageView, file.id, defaultPicture)

        // The error lambda only evaluates the error, so a failed node lookup is neither logged nor
        // turned back into the placeholder, unlike the other request paths.
        playlistDefinitionRetriever.constructPlaylistNode(
            file.id,
            { playlistNode -> handlePlaylistNode(playlistNode, file, imageView) },
            { error ->
                error
            },
        )
    }

    override fun loadPersonAvatar(
        person: SearchPerson,
        imageView: ImageView,
    ) {
        log.debug(
            "SearchUiThumbnailsProviderImpl",
            "requestPersonAvatar(%s, %s)",
            person,
            imageView,
        )
        requestAlbumPersonThumbnail2(
            person.face.id,
            person.face.contentToken,
            person.face.coordinates,
            imageView,
            true,
        )
    }

    @SuppressLint("CheckResult")
    override fun loadFilePreview(
        file: SearchFile,
        imageView: ImageView,
    ) {
        log.debug(
            "SearchUiThumbnailsProviderImpl",
            "requestGridItemThumbnail(%s, %s)",
            file,
            imageView,
        )
        requestThumbnail2(
            file,
            imageView,
            thumbnailSize,
            thumbnailSize,
        )
    }

    override fun showFileOverlay(
        file: SearchFile,
        imageView: ImageView,
        rootView: View,
    ) {
        var extension: String? = null
        log.debug(
            "SearchUiThumbnailsProviderImpl",
            "requestOtherFileThumbnail(%s, %s)",
            file,
            imageView,
        )
        if (file is EnhancedSearchItem) {
            if ((file as EnhancedSearchItem).repoPaths.size != 0) {
                // A null first path leaves extension as null, and the null is passed to both icon
                // lookups below.
                val str: String? = (file as EnhancedSearchItem).repoPaths.get(0)
                // Extension of the first repository path; a dot inside a directory name does not count
                if (str != null) {
                    val lastIndexOf: Int
                    val i = str.lastIndexOf('.')
                    val lastIndexOf2 = str.lastIndexOf('\\')
                    val lastIndexOf3 = str.lastIndexOf('/')
                    // A dot before the last slash or backslash belongs to a directory. For
                    // "dir/photo.jpg" the dot is at 9 and the slash at 3, giving "jpg". For
                    // "/a.b/file" the slash at 4 comes after the dot at 2, giving "". A path with
                    // no dot also gives "".
                    if (Math.max(lastIndexOf2, lastIndexOf3) > i) {
                        lastIndexOf = -1
                    } else {
                        lastIndexOf = i
                    }
                    if (-1 == lastIndexOf) {
                        extension = ""
                    } else {
                        extension = str.substring(lastIndexOf + 1)
                    }
                }
                // getFileFormatIcon is used as a color resource id here and is resolved against
                // the context theme.
                rootView.setBackgroundColor(
                    rootView.getResources().getColor(utils.getFileFormatIcon(extension), context.getTheme()),
                )
                imageView.setImageResource(
                    BaseApplication.getFileTypeIcon(extension, R.drawable.asset_filetype_default),
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun bindFileView(
        file: SearchFile,
        imageView: ImageView,
    ) {
        log.debug(
            "SearchUiThumbnailsProviderImpl",
            "requestMusicThumbnail(%s, %s)",
            file,
            imageView,
        )
        if (file is EnhancedSearchItem) {
            g_2.q(
                imageView,
                (file as EnhancedSearchItem).id,
                R.drawable.asset_placeholder_song_overlay,
            )
            pictureDescriptionRetriever.constructDescriptionItem(
                (file as EnhancedSearchItem).id,
                { descriptionItem -> handleMusicItem(descriptionItem, file, imageView) },
                { error ->
                    handleError(
                        error,
                        imageView,
                        R.drawable.asset_placeholder_song_overlay,
                    )
                },
            )
        }
    }

    override fun bindPersonView(
        person: SearchPerson,
        imageView: ImageView,
    ) {
        log.debug(
            "SearchUiThumbnailsProviderImpl",
            "requestPersonThumbnail(%s, %s)",
            person,
            imageView,
        )
        // The photo placeholder is set directly before the non-circular person request starts,
        // which then runs g_2.q with the square contact placeholder.
        imageView.setImageResource(R.drawable.asset_placeholder_photo)
        requestAlbumPersonThumbnail2(
            person.face.id,
            person.face.contentToken,
            person.face.coordinates,
            imageView,
            false,
        )
    }

    /**
     * Wraps a content token and a target size so the handlers can build preview, thumbnail or
     * cropped-thumbnail links from one object.
     */
    fun createImageLink(
        token: String?,
        width: Int,
        height: Int,
    ): LinkItem {
        return ImageLinkItem(token, width, height, linkBuilder)
    }

    @SuppressLint("CheckResult")
    override fun shareFilesWithDetails(
        activity: Activity,
        position: Int,
        files: ArrayList<SearchFile>,
        nextPageToken: String?,
        queryKey: String?,
        name: String?,
    ) {
        pictureDescriptionRetriever.constructDescriptionItem(
            files.get(position).id,
            {
                // Only media descriptions can open the gallery. Anything else is reported as an
                // IllegalArgumentException through handleError with no view, so it is only logged.
                if (it is MediaDescriptionItem) {
                    openGalleryView(
                        it,
                        queryKey,
                        name,
                        nextPageToken,
                        files,
                        position,
                        activity,
                    )
                } else {
                    handleError(
                        IllegalArgumentException(
                            "Not a MediaDescriptionItem: " + it,
                        ),
                        null,
                        0,
                    )
                }
            },
            { error -> handleError(error, null, 0) },
        )
    }

    /**
     * Non-circular face or album thumbnail keyed by path, where a non-null token and rect are
     * required.
     */
    override fun loadThumbnail(
        path: String,
        contentToken: String,
        coordinates: Rect,
        imageView: ImageView,
    ) {
        requestAlbumPersonThumbnail2(path, contentToken, coordinates, imageView, false)
    }

    override fun isShareOptionEnabled(position: Int): Boolean {
        // Only positions 10 and 30 report the option as enabled, and every other value returns
        // false.
        return 10 == position || 30 == position
    }

    /**
     * Opens the selected result in a file viewer after its description is fetched. The element is
     * cast to SearchFile, like in openShareOptions.
     */
    override fun shareSelectedFiles(
        activity: Activity,
        position: Int,
        files: ArrayList<*>,
    ) {
        pictureDescriptionRetriever.constructDescriptionItem(
            (files.get(position) as SearchFile).id,
            { descriptionItem -> openFile(descriptionItem, activity) },
            { error -> handleError(error, null, 0) },
        )
    }

    /**
     * Success handler for faces in loadFileThumbnail. The cast to PictureDescriptionItem assumes
     * constructPictureDescriptionItem returned a picture. A local file is cropped straight from
     * disk, and otherwise a remote preview is cropped to the face coordinates.
     */
    private fun handleFaceItem(
        descriptionItem: DescriptionItem,
        file: SearchFace,
        imageView: ImageView,
    ) {
        if (!g_2.n(imageView, file.id)) {
            log.debug("SearchUiThumbnailsProviderImpl", "handleDescriptionItem bad tag")
        } else {
            GlobalScope.launch(contextPool.mainDispatcher) {
                val pictureDescriptionItem = descriptionItem as PictureDescriptionItem
                val exifOrientation = pictureDescriptionItem.exifOrientation
                val width: Int
                val height: Int
                // EXIF orientations 6 and 8 are rotated by 90 degrees, so width and height swap
                if (exifOrientation != 6 && exifOrientation != 8) {
                    width = pictureDescriptionItem.width
                    height = pictureDescriptionItem.height
                } else {
                    width = pictureDescriptionItem.height
                    height = pictureDescriptionItem.width
                }
                if (pictureDescriptionItem.localFilePath == null) {
                    val displayMetrics = context.getResources().getDisplayMetrics()
                    val i3 = displayMetrics.widthPixels
                    val dimensionPixelSize =
                        context.getResources().getDimensionPixelSize(
                            R.dimen.search_ui_grid_result_header_height,
                        )
                    // The preview link keeps the picture's aspect ratio at screen width: with a
                    // 1080-px screen and a 4000 × 3000 picture, the height is 1080 / 4000 × 3000 =
                    // 810. loadCropped then fits that into 1080 × header height using the face
                    // rect.
                    imageManager.loadCropped(
                        context,
                        ContentMappedItem<Any>(
                            file.id,
                            createImageLink(
                                file.contentToken,
                                i3,
                                (
                                    i3.toFloat() /
                                        width.toFloat() *
                                        height.toFloat()
                                ).toInt(),
                            )
                                .getPreviewLink(),
                            fileContentMapper,
                            false,
                            null,
                        ).apply { setUseThumbnail(true) },
                        i3,
                        dimensionPixelSize,
                        width,
                        height,
                        file.coordinates,
                        imageView,
                    )
                } else {
                    // The local branch reads the file at its oriented full size and crops with the
                    // same coordinates, without building a link.
                    imageManager.loadFileRegion(
                        context,
                        File(pictureDescriptionItem.localFilePath),
                        descriptionItem.uri,
                        width,
                        height,
                        file.coordinates,
                        imageView,
                    )
                }
            }
        }
    }

    /**
     * Success handler for requestThumbnail2. Remote items go through ThumbnailLoader at the
     * caller's width and height. Items with a local path are decoded from disk at that size, with
     * the photo placeholder.
     */
    private fun handleFileThumbnail(
        descriptionItem: DescriptionItem,
        file: SearchFile,
        width: Int,
        height: Int,
        imageView: ImageView,
    ) {
        if (!g_2.n(imageView, file.id)) {
            log.debug("SearchUiThumbnailsProviderImpl", "handleDescriptionItem bad tag")
        } else {
            GlobalScope.launch(contextPool.mainDispatcher) {
                if (descriptionItem.localFilePath == null) {
                    ContentMappedItem<Any>(
                        file.id,
                        createImageLink(
                            file.contentToken,
                            width,
                            height,
                        )
                            .getThumbnailLink(),
                        fileContentMapper,
                        false,
                        null,
                    ).setUseThumbnail(true)
                    // The token from the search result replaces the token in the fetched
                    // description before loading, and the result id is attached as uid_key.
                    descriptionItem.contentToken = file.contentToken
                    addUidAttribute(descriptionItem, file.id)
                    thumbnailLoader.loadByThumbnail(
                        descriptionItem,
                        Thumbnail(width, height),
                        createCallBack(imageView, file.id),
                    )
                } else {
                    log.debug(
                        "SearchUiThumbnailsProviderImpl",
                        "loading local image - Uri: %s",
                        descriptionItem.uri,
                    )
                    imageManager.loadFileSized(
                        context,
                        File(descriptionItem.localFilePath),
                        descriptionItem.uri,
                        width,
                        height,
                        R.drawable.asset_placeholder_photo,
                        imageView,
                    )
                }
            }
        }
    }

    /**
     * Builds a display context from the activity and the description's MIME type. That one context
     * is shared by the presenter, which opens the item, and by the task created for it, so both
     * work against the same activity and local source.
     */
    private fun openFile(
        descriptionItem: DescriptionItem,
        activity: Activity,
    ) {
        val mimeType = descriptionItem.mimeType
        val searchDisplayContext = SearchDisplayContext(activity, mimeType)
        filesFactory.create(
            searchDisplayContext,
            localFileDao,
        ).openItem(
            descriptionItem,
            descriptionFilesVisitorFactory.create(
                searchDisplayContext,
                -1,
                null,
                intentBuilder,
                localFileDao,
            ),
        )
    }

    /**
     * Success handler for requestAlbumPersonThumbnail2. A remote item is loaded either as a
     * circular preview through ImageLoader or as a rect-cropped thumbnail through ThumbnailLoader.
     * A local item is always loaded by ImageLoader with the crop and the circular flag.
     */
    private fun handlePersonItem(
        descriptionItem: DescriptionItem,
        path: String,
        contentToken: String?,
        coordinates: Rect?,
        circular: Boolean,
        imageView: ImageView,
    ) {
        if (!g_2.n(imageView, path)) {
            log.debug("SearchUiThumbnailsProviderImpl", "handleDescriptionItem bad tag")
        } else {
            GlobalScope.launch(contextPool.mainDispatcher) {
                if (descriptionItem.localFilePath == null) {
                    val size = thumbnailSize
                    // The cropped-thumbnail link is built from the token and coordinates passed
                    // in, not from the fetched description, and is requested at thumbnailSize in
                    // both directions.
                    val contentMappedItem =
                        ContentMappedItem<Any>(
                            path,
                            createImageLink(
                                contentToken,
                                size,
                                thumbnailSize,
                            )
                                .getCroppedThumbnailLink(coordinates),
                            fileContentMapper,
                            false,
                            null,
                        )
                    contentMappedItem.setUseThumbnail(true)
                    if (circular) {
                        imageManager.loadPreview(
                            context,
                            contentMappedItem,
                            thumbnailSize,
                            thumbnailSize,
                            imageView,
                        )
                    } else {
                        // Non-circular remote loads copy the token and crop rect onto the request,
                        // so ThumbnailLoader crops the same region that the circular branch asks
                        // for by link.
                        descriptionItem.contentToken = contentToken
                        val thumbnail = Thumbnail(thumbnailSize, thumbnailSize)
                        thumbnail.rect = coordinates
                        // An empty path adds no uid_key. The callback still compares against that
                        // path.
                        if (!path.isNullOrEmpty()) {
                            addUidAttribute(
                                descriptionItem,
                                path,
                            )
                        }
                        thumbnailLoader.loadByThumbnail(
                            descriptionItem,
                            thumbnail,
                            createCallBack(imageView, path),
                        )
                    }
                } else {
                    // This cast assumes any description with a local path is a picture, and a
                    // different type would throw ClassCastException inside the coroutine.
                    val pictureDescriptionItem = descriptionItem as PictureDescriptionItem
                    val exifOrientation = pictureDescriptionItem.exifOrientation
                    val width: Int
                    val height: Int
                    // EXIF orientations 6 and 8 are rotated by 90 degrees, so width and height swap
                    if (exifOrientation != 6 && exifOrientation != 8) {
                        width = pictureDescriptionItem.width
                        height = pictureDescriptionItem.height
                    } else {
                        width = pictureDescriptionItem.height
                        height = pictureDescriptionItem.width
                    }
                    log.debug(
                        "SearchUiThumbnailsProviderImpl",
                        "loading local image - Uri: %s",
                        descriptionItem.uri,
                    )
                    imageManager.loadFile(
                        context,
                        File(pictureDescriptionItem.localFilePath),
                        descriptionItem.uri,
                        width,
                        height,
                        coordinates,
                        circular,
                        imageView,
                    )
                }
            }
        }
    }

    /**
     * Success handler for bindFileView. After the g_2.n check it clears localFilePath on the
     * fetched description, so ThumbnailLoader receives the item without a local file path, and
     * requests a square cover at thumbnailSize.
     */
    private fun handleMusicItem(
        descriptionItem: DescriptionItem,
        file: SearchFile,
        imageView: ImageView,
    ) {
        if (!g_2.n(imageView, file.id)) {
            log.debug("SearchUiThumbnailsProviderImpl", "handlePlaylistNode bad tag")
        } else {
            GlobalScope.launch(contextPool.mainDispatcher) {
                descriptionItem.localFilePath = null
                thumbnailLoader.loadByThumbnail(
                    descriptionItem,
                    Thumbnail(thumbnailSize, thumbnailSize),
                    createCallBack(imageView, file.id),
                )
            }
        }
    }

    /**
     * Builds the extras for SearchGalleryViewActivity. The container holds only the tapped item,
     * while search_items_ids lists every result in order and position marks the tapped one. The
     * activity is started for result with request code 2.
     */
    private fun openGalleryView(
        mediaDescriptionItem: MediaDescriptionItem,
        queryKey: String?,
        name: String?,
        nextPageToken: String?,
        files: ArrayList<SearchFile>,
        position: Int,
        activity: Activity,
    ) {
        GlobalScope.launch(contextPool.mainDispatcher) {
            val galleryPictureItems = ArrayList<MediaDescriptionItem>()
            galleryPictureItems.add(mediaDescriptionItem)
            val descriptionContainer = DescriptionContainer<MediaDescriptionItem>()
            descriptionContainer.resultList = galleryPictureItems
            val bundle = Bundle()
            bundle.putSerializable("description_container", descriptionContainer)
            bundle.putString("search_person_query", queryKey)
            bundle.putString("search_person_name", name)
            bundle.putString("search_next_page", nextPageToken)
            bundle.putSerializable("search_item", mediaDescriptionItem)
            val itemIds = ArrayList<String>()
            files.forEach { item -> itemIds.add(item.id) }
            bundle.putStringArrayList("search_items_ids", itemIds)
            bundle.putString("path", mediaDescriptionItem.getIdPathFile())
            bundle.putInt("position", position)
            bundle.putInt("Width", mediaDescriptionItem.getWidth())
            bundle.putInt("Height", mediaDescriptionItem.getHeight())
            bundle.putString("title", mediaDescriptionItem.getTitle())
            bundle.putString("name", mediaDescriptionItem.getFileName())
            bundle.putLong("size", mediaDescriptionItem.getContentType().getSize())
            bundle.putString("mime_type", mediaDescriptionItem.getContentType().getType())
            val thumbNailFolderPath = mediaDescriptionItem.getThumbNailFolderPath()
            val renditionFileName = mediaDescriptionItem.getThumbNailFileName()
            // The folder and file name are joined with nothing added between them, so "thumbs/"
            // and "a.jpg" give "thumbs/a.jpg", but "thumbs" would give "thumbsa.jpg".
            val thumbnailPath = "$thumbNailFolderPath$renditionFileName"
            bundle.putString("thumbnail_path", thumbnailPath)
            bundle.putString("content_token", mediaDescriptionItem.getContentToken())
            bundle.putString("itemUid", mediaDescriptionItem.getItemUid())
            bundle.putString("parentView", mediaDescriptionItem.getParentView())
            bundle.putBoolean("content_permission", false)
            bundle.putBoolean("permission_detail", mediaDescriptionItem.getPending())
            bundle.putString("adapter_type", mediaDescriptionItem.getAdapterType())
            bundle.putString("share_uid", mediaDescriptionItem.getShareUid())
            bundle.putBoolean("is_public_share", mediaDescriptionItem.isPublicShare)
            bundle.putString("server", mediaDescriptionItem.getServer())
            bundle.putBoolean("is_favorite", mediaDescriptionItem.isFavorite)
            // The query type follows the item type: pictures are "PICTURE" and also carry their
            // orientation. Every other media description is sent as "MOVIE".
            val create: QueryDto = ItemQueryDto()
            if (mediaDescriptionItem is PictureDescriptionItem) {
                bundle.putString("orientation", mediaDescriptionItem.getOrientation())
                bundle.putString("item_type", "PICTURE")
                create.setTypeOfItem("PICTURE")
            } else {
                bundle.putString("item_type", "MOVIE")
                create.setTypeOfItem("MOVIE")
            }
            bundle.putSerializable("query_dto_key", create)
            val intent = Intent(activity, SearchGalleryViewActivity::class.java)
            intent.putExtras((bundle))
            activity.startActivityForResult(intent, 2)
        }
    }

    /**
     * Completion callback shared by every ThumbnailLoader request. The g_2.n check for the view
     * and path runs again when the bitmap arrives, not only before the load, so a late bitmap that
     * no longer passes is dropped. The error argument is ignored, so a failed load leaves the
     * current image.
     */
    private fun createCallBack(
        imageView: ImageView,
        path: String,
    ): (Bitmap?, Throwable?) -> Unit {
        return { bitmap, error ->
            if (bitmap != null && g_2.n(imageView, path)) {
                log.debug(
                    "SearchUiThumbnailsProviderImpl",
                    "Thumbnail bitmap loaded successfully",
                )
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Appends a uid_key attribute only when customAttributes is an ArrayList. Any other list type,
     * or null, is skipped without notice. Each call appends, so calling twice for one item adds
     * two uid_key entries.
     */
    fun addUidAttribute(
        descriptionItem: DescriptionItem,
        uid: String,
    ) {
        if (descriptionItem.customAttributes is ArrayList<*>) {
            val customAttributes =
                descriptionItem.customAttributes as ArrayList<Attribute>
            val attribute =
                Attribute()
            attribute.setName("uid_key")
            attribute.setValue(uid)
            customAttributes.add(attribute)
        }
    }
}
