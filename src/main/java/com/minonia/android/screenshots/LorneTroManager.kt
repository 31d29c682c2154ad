/*
 * Supplies a header for the screenshots album and opens the screen that lists it. bindData asks
 * DeleteFileProvider for the newest item of the screenshot album, sorted by versionCreated in
 * descending order. The callback keeps the first result as albumItem and then reports the stored
 * SectionGroup back on the main dispatcher. setImageView draws that item's thumbnail, and isEmpty
 * reports whether an item was found. bindItemWithListener registers with VaultSyncManager, and
 * each successful sync then tells the listener to redraw albumHeader; bindItem unregisters the
 * manager again. showInActivity and createIntent both lead to LorneTroActivity.
 */
package com.minonia.android.screenshots

import app.slideshow.ui.SlideShowView
import app.analytics5.AnalyticsService
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.collection.ArrayMap
import callback.AlbumCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.bridato.syncdrive.android.model.util.AppPreferences
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.minonia.android.screenshots.view.LorneTroActivity
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.Thumbnail
import com.minonia.syncdrive.android.image.util.FileContentMapper
import apiconfig.DeviceMemoryInfo
import endpoints.DeleteFileProvider
import app.callback7.AbstractListGuiCallback
import app.producers.IntentFactory
import clientsync.CommonUtils
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model2.Section
import app.model2.SectionGroup
import app.model2.SectionListener
import app.query.VaultSyncManager

class LorneTroManager(
  private val log: Logger,
  private val intentFactory: IntentFactory,
  private val provider: Provider<DeleteFileProvider>,
  private val screenshot: VaultUris.ScreenshotsTable,
  private val vaultSyncManager: VaultSyncManager,
  private val context: Context,
  private val thumbnailLoader: ThumbnailLoader,
  preferenceManager: AppPreferences,
  private val util: GridSizeResolver,
  fileContentMapper: FileContentMapper,
  private val analyticsService: AnalyticsService,
  private val deviceProperties: DeviceMemoryInfo
) : VaultSyncManager.SyncListener, SlideShowView {

    /**
     * Set in bindData before the request starts and handed back unchanged to the caller's callback
     * when the request succeeds; reading it before bindData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var albumHeaderContent: SectionGroup

    /**
     * Set together with listener in bindItemWithListener; onSyncSucceed passes it to that
     * listener.
     */
    lateinit var albumHeader: Section

    /**
     * Gives DescriptionContainerCallback the context to launch the caller's callback on, which is
     * Dispatchers.Main here.
     */
    val coroutineContextHolder = CoroutineContextHolder()

    /**
     * Non-null while this manager is registered as a sync listener; the null check in
     * bindItemWithListener relies on it to avoid registering twice.
     */
    private var listener: SectionListener? = null

    /**
     * Newest album item from the last successful query, or null before any response and after an
     * empty one, which is what isEmpty reports.
     */
    private var albumItem: DescriptionItem? = null

    override fun bindData(callback: AlbumCallback<SectionGroup>, section: SectionGroup) {
        val dto = ListQueryDto().apply {
            sorting = SortInfoDto().apply {
                field = "a.versionCreated"
                sortType = SORT_DESC
            }
            typeOfItem = PICTURE_ALBUM
            startItem = DEFAULT_START
            endItem = DEFAULT_END
        }
        albumHeaderContent = section
        // The result arrives through DescriptionContainerCallback, which stores the first item and
        // then reports albumHeaderContent.
        provider.get().listMyGalleryScreenshots(
            dto,
            DescriptionContainerCallback(log, callback)
        )
    }

    override fun isEmpty(): Boolean {
        return albumItem == null
    }

    override fun setImageView(view: ImageView) {
        // The grid size is used for both thumbnail sides, so the thumbnail is square; when
        // albumItem is null nothing is loaded and the view is left unchanged.
        val size = util.resolveGridSize(context, deviceProperties.thumbnailSize)
        val thumbnail = Thumbnail(size, size)
        albumItem?.let {
            thumbnailLoader.loadWithCallbackAndView(
                it,
                R.drawable.asset_placeholder_photo,
                view,
                thumbnail
            )
        }
    }

    /**
     * The passed listener is not used; the manager stops receiving sync events and clears the
     * stored listener, so later syncs notify nobody.
     */
    override fun bindItem(listener: SectionListener) {
        vaultSyncManager.removeSyncListener(this)
        this.listener = null
    }

    override fun bindItemWithListener(listener: SectionListener, albumHeader: Section) {
        // Registers only when no listener is held, so binding again while bound just replaces the
        // listener and section.
        if (this.listener == null) {
            vaultSyncManager.addSyncListener(this)
        }
        this.listener = listener
        this.albumHeader = albumHeader
    }

    override fun showInActivity(activity: Activity) {
        // The usage event carries the Source property, and FLAG_ACTIVITY_SINGLE_TOP makes Android
        // reuse an existing LorneTroActivity at the top of the task instead of stacking another
        // one.
        val properties = ArrayMap<String, String>()
        if (SEARCH_SOURCE != "betaLorneTro") {
            properties.put("Source", SEARCH_SOURCE)
            analyticsService.trackEvent(R.string.event_screenshots_album_usage, properties)
        }
        val intent = Intent(activity, LorneTroActivity::class.java)
        intent.apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        activity.startActivity(intent)
    }

    override fun createIntent(context: Context): Intent {
        return CommonUtils.newIntent(intentFactory, context, LorneTroActivity::class.java)
    }

    override fun onSyncSucceed(fullSync: Boolean, detailMessage: String?) {
        // Runs after every successful sync, full or not; while unbound the safe call makes it a
        // no-op.
        listener?.onSectionChanged(albumHeader)
    }

    override fun onSyncFailed() {
        log.w(
            LorneTroManager::class.java.simpleName,
            "Sync failed. Can't update album header."
        )
    }

    override fun onSyncStarted() {}

    /**
     * An inner class, so onSuccess can write the enclosing manager's albumItem and read
     * albumHeaderContent and coroutineContextHolder.
     */
    inner class DescriptionContainerCallback(
        log: Logger,
        val callback: AlbumCallback<SectionGroup>
    ) : AbstractListGuiCallback<DescriptionContainer<DescriptionItem>>(log) {
        public override fun onSuccess(response: DescriptionContainer<DescriptionItem>) {
            // Only the first entry is kept: three results store the item at index 0, and an empty
            // list stores null, so isEmpty then returns true.
            setAlbumItem(if (response.resultList!!.size > 0) response.resultList!![0] as DescriptionItem else null)
            // The callback runs on the holder's context so the caller can touch views; GlobalScope
            // ties the launch to no lifecycle.
            GlobalScope.launch(coroutineContextHolder.coroutineContext) {
                callback.onSuccess(albumHeaderContent)
            }
        }

    }

    fun setAlbumItem(item: DescriptionItem?) {
        albumItem = item
    }

    class CoroutineContextHolder {
        public val coroutineContext: CoroutineContext = Dispatchers.Main
    }

    companion object {

        /**
         * Start and end are both 1, and onSuccess reads only index 0 of the result.
         */
        private const val DEFAULT_START = 1
        private const val DEFAULT_END = 1
        private const val SORT_DESC = "desc"
        private const val PICTURE_ALBUM = "PICTURE_SCREENSHOTS_ALBUM"
        private const val SEARCH_SOURCE = "Photos & Videos"
    }
}
