/*
 * Represents the favourites Section. It supplies the resource ids AlbumHeaderView displays and
 * loads its content by querying the single newest favourite item. setLoader sends the query
 * through a DeleteFileProvider. The inner callback wraps the first result, or null, in a
 * FavoriteHeaderContent and delivers it on the main dispatcher. While a listener is held, each
 * successful vault sync tells that listener the section changed, which in AlbumHeaderView starts
 * another load.
 */
package com.bridato.syncdrive.android.ui.gui.views.album

import app.model2.Section
import app.model2.SectionGroup
import app.model2.SectionListener
import app.analytics5.AnalyticsService
import android.content.Context
import callback.AlbumCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.syncdrive.android.image.util.FileContentMapper
import endpoints.DeleteFileProvider
import apiconfig.DeviceMemoryInfo
import app.concurrency.DispatcherProvider
import app.callback7.AbstractListGuiCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Provider
import app.query.VaultSyncManager

class FavoritesHeader(
    val context: Context,
    val log: Logger,
    private val dataProvider: Provider<DeleteFileProvider>,
    val thumbnailLoader: ThumbnailLoader,
    val util: GridSizeResolver,
    val fileContentMapper: FileContentMapper,
    private val vaultSyncManager: VaultSyncManager,
    val analyticsService: AnalyticsService,
    val deviceProperties: DeviceMemoryInfo
) : Section, VaultSyncManager.SyncListener {

    /**
     * Non-null only between a removeListener call and the next addListener call. It also records
     * whether this object is subscribed to vault sync.
     */
    var listener: SectionListener? = null
        private set
    /**
     * Supplies the main dispatcher that results are delivered on.
     */
    var pendingTask = DispatcherProvider()
        private set

    /**
     * The title is empty, but AlbumHeaderView uses the position string instead because position is
     * never -1 here.
     */
    override val title: String get() = ""
    /**
     * The size drawable is the empty-state placeholder; the index drawable is the icon shown when
     * an item exists.
     */
    override val size: Int get() = R.drawable.asset_photos_album_sticky_favorites
    /**
     * The same string also serves as the favourites key in FavoriteHeaderContent.attach.
     */
    override val position: Int get() = R.string.fragment_params_favorites
    override val index: Int get() = R.drawable.asset_thumbnail_favorite

    override fun addListener(listener: SectionListener) {
        // Ignores its argument: it clears whatever listener is held and unsubscribes from sync.
        this.listener = null
        vaultSyncManager.removeSyncListener(this)
    }

    override fun removeListener(listener: SectionListener) {
        // addSyncListener is called only when no listener is held yet; later calls just replace
        // the stored listener.
        if (this.listener == null) {
            vaultSyncManager.addSyncListener(this)
        }
        this.listener = listener
    }

    // Queries the most recent favorite item, used as the header thumbnail.
    override fun setLoader(callback: AlbumCallback<SectionGroup>) {
        val descriptionContainerCallback = DescriptionContainerCallback(log, callback)
        val sortinginfo = SortInfoDto()
        // Sorting by versionCreated in descending order, with the start and end item both set to
        // 1, requests exactly one item: the newest favourite.
        sortinginfo.field = "versionCreated"
        sortinginfo.sortType = "desc"
        val listQueryDto = ListQueryDto()
        listQueryDto.sorting = sortinginfo
        listQueryDto.typeOfItem = "GALLERY_FAVORITES"
        listQueryDto.startItem = 1
        listQueryDto.setEndItem(1)
        dataProvider.get().listQueryItems(listQueryDto, descriptionContainerCallback)
    }

    override fun onSyncStarted() {}
    override fun onSyncFailed() {}

    /**
     * Both partial and full syncs notify the listener; the message is not used.
     */
    override fun onSyncSucceed(isPartialSync: Boolean, message: String?) {
        listener?.onSectionChanged(this)
    }

	 /**
	  * Declared inner so it can pass the outer object's fields into FavoriteHeaderContent.
	  */
	 inner class DescriptionContainerCallback(log: Logger, val callback: AlbumCallback<SectionGroup>) : AbstractListGuiCallback<DescriptionContainer<DescriptionItem>>(log) {
        override fun onSuccess(o: DescriptionContainer<DescriptionItem>?) {
            val container = o
            // A null container or an empty result list gives a null item, which produces an empty
            // content.
            val descriptionItem = container?.resultList?.firstOrNull()
			// AlbumHeaderView.onSuccess changes views, so the result is handed over on the main
			// dispatcher.
			GlobalScope.launch(pendingTask.getMainDispatcher()) {
				callback.onSuccess(FavoriteHeaderContent(
						log, context, thumbnailLoader, util,
						fileContentMapper, analyticsService, this@FavoritesHeader,
						descriptionItem, deviceProperties))
			}
        }
    }
}
