/*
 * Adjusts the look of each item type after the parent DescriptionItemBinder has bound it:
 * documents get a padded frame with a themed border colour drawn as the image view's background,
 * and every other overridden type has that padding and background reset to zero and white. Each
 * override calls super first, then touches only the background image's padding and background
 * colour, so loading and data binding stay with the parent. The constructor forwards its
 * dependencies to the parent in the same order and adds no state.
 */
package app.thumbnails

import android.content.Context
import android.graphics.Color

import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem
import com.bridato.syncdrive.android.model.util.CoroutinesUtils
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper
import com.bridato.syncdrive.android.ui.util.ResourceHelper
import com.minonia.android.features.flashbacks.HeroImageLoader
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.syncdrive.android.image.util.FileContentMapper

import apiconfig.DeviceMemoryInfo
import apiconfig.SncConfigManager
import app.bitmap.AppContextHolder
import javax.inject.Provider
import app.gallery.AlbumArtCache
import app.holder.MediaViewHolder
import app.image.ImageLoader
import viewholder.ItemViewHolder

class ObtaZoDescriptionBinder(context: Context, log: Logger, apiConfigManager: SncConfigManager, thumbnailCacheManagerProvider: Provider<ThumbnailCacheManager>, util: GridSizeResolver, resourcesHelper: ResourceHelper, baseActivityUtils: ActivityHelper,
                                   converter: DataConverter, heroImageLoader: HeroImageLoader, imageManager: ImageLoader, remoteDescriptionObserver: AlbumArtCache, fileContentMapper: FileContentMapper, coroutinesUtils: CoroutinesUtils, thumbnailService: ThumbnailLoader, deviceProperties: DeviceMemoryInfo, drawableConverter: AppContextHolder) :
        DescriptionItemBinder(context, log, apiConfigManager, thumbnailCacheManagerProvider, util, resourcesHelper, baseActivityUtils, converter, heroImageLoader, imageManager, remoteDescriptionObserver, fileContentMapper, coroutinesUtils, thumbnailService, deviceProperties, drawableConverter) {

    fun resetHolderStyle(holder: ItemViewHolder) {
        // The cast throws ClassCastException for any holder that is not a MediaViewHolder; the
        // safe calls below do nothing when it has no background image.
        val mViewHolder = holder as MediaViewHolder
        val zero = 0
        mViewHolder.backgroundImage?.setPadding(zero, zero, zero, zero)
        // White replaces the document border colour in case this holder was earlier bound as a
        // document; padding goes back to zero for the same reason.
        mViewHolder.backgroundImage?.setBackgroundColor(Color.WHITE)
    }

    public override fun bindDocument(document: DocumentDescriptionItem, holder: ItemViewHolder) {
        // The parent binds first, so the padding and colour set below are the last styling this
        // method applies.
        super.bindDocument(document, holder)
        // getDimension returns pixels as a float; toInt drops the fraction, e.g. 12.75 becomes 12.
        val padding = context.resources.getDimension(R.dimen.family_share_grid_padding).toInt()
        val mViewHolder = holder as MediaViewHolder
        mViewHolder.backgroundImage?.setPadding(padding, padding, padding, padding)
        // The colour resolves against the context's theme, so it follows the active theme's
        // values.
        val color = context.resources.getColor(R.color.family_share_document_border_color, context.theme)
        // With the padding above, this background shows only as a border around the drawable,
        // giving the framed document look.
        mViewHolder.backgroundImage?.setBackgroundColor(color)
    }

    public override fun bindFolder(folder: FolderDescriptionItem, holder: ItemViewHolder) {
        super.bindFolder(folder, holder)
        // Folders, pictures, video collections, movies, unsupported items, songs, repositories and
        // both album kinds all follow this same super-then-reset order.
        resetHolderStyle(holder)
    }

    public override fun bindPicture(picture: PictureDescriptionItem, holder: ItemViewHolder) {
        super.bindPicture(picture, holder)
        resetHolderStyle(holder)
    }

    public override fun bindVideoCollections(collection: VideoCollectionsDescriptionItem, holder: ItemViewHolder) {
        super.bindVideoCollections(collection, holder)
        resetHolderStyle(holder)
    }

    public override fun bindMovie(movie: MovieDescriptionItem, holder: ItemViewHolder) {
        super.bindMovie(movie, holder)
        resetHolderStyle(holder)
    }

    public override fun bindNotSupported(item: NotSupportedDescriptionItem, holder: ItemViewHolder) {
        super.bindNotSupported(item, holder)
        resetHolderStyle(holder)
    }

    public override fun bindSong(song: SongDescriptionItem, holder: ItemViewHolder, isBundleFeatureEnabled: Boolean) {
        // isBundleFeatureEnabled is passed to the parent unchanged; this subclass does not read
        // it.
        super.bindSong(song, holder, isBundleFeatureEnabled)
        resetHolderStyle(holder)
    }

    public override fun bindRepository(item: RepositoryDescriptionItem, holder: ItemViewHolder) {
        super.bindRepository(item, holder)
        resetHolderStyle(holder)
    }

    public override fun bindGalleryAlbums(album: GalleryAlbumsDescriptionItem, holder: ItemViewHolder) {
        super.bindGalleryAlbums(album, holder)
        resetHolderStyle(holder)
    }

    public override fun bindPictureAlbums(album: PictureAlbumsDescriptionItem, holder: ItemViewHolder) {
        super.bindPictureAlbums(album, holder)
        // Album items end up with zero padding and a white background like the other non-document
        // types.
        resetHolderStyle(holder)
    }
}
