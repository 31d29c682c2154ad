/*
 * Feeds an album header that shows the newest print-folder gallery item. bindList queries one item
 * sorted by print folder date descending and keeps it as currentItem. It then posts the saved
 * section group to the callback on the main dispatcher, and loadThumbnail and isEmpty read that
 * item. bindSection registers with vault sync so that a successful sync asks the bound listener to
 * refresh the header section, and bindItem unregisters. showMessage opens the print-folder grid
 * built by resolveIcon.
 */
package com.bridato.syncdrive.android.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import apiconfig.ApiConfigManager
import callback.AlbumCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity
import com.minonia.android.features.privatefolder.PrivateFolderDataChecker
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.FileSelveTroTable
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.Thumbnail
import com.minonia.syncdrive.android.image.util.FileContentMapper
import app.concurrency.DispatcherProvider
import endpoints.DeleteFileProvider
import app.producers.IntentFactory
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import selvetro.SelveTroIntentProvider
import app.auth5.SearchResultActions
import app.callback7.AbstractListGuiCallback
import app.model2.Section
import app.model2.SectionGroup
import app.model2.SectionListener
import app.query.VaultSyncManager
import app.query.VaultSyncManager.SyncListener

class SelveTroAlbumLauncher(
    private val selveTroDao: PrivateFolderDataChecker,
    private val vaultSyncManager: VaultSyncManager,
    private val log: Logger,
    private val provider: Provider<DeleteFileProvider>,
    private val context: Context,
    private val thumbnailLoader: ThumbnailLoader,
    private val util: GridSizeResolver,
    fileContentMapper: FileContentMapper,
    private val selveTroIntentGetter: SelveTroIntentProvider,
    private val selveTro: FileSelveTroTable,
    private val deviceProperties: ApiConfigManager,
    private val intentFactory: IntentFactory
) : SearchResultActions, SyncListener {

    /**
     * This provider is used only to post the album callback onto the main dispatcher.
     */
    private var contextProvider = DispatcherProvider()

    /**
     * bindList sets albumHeaderContent before issuing its query. bindSection sets albumHeader.
     * Reading either before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var albumHeaderContent: SectionGroup
    lateinit var albumHeader: Section
    private var currentItem: DescriptionItem? = null
    /**
     * A non-null listener marks that this object is registered with vaultSyncManager, so repeated
     * bindSection calls add it only once.
     */
    private var listener: SectionListener? = null

    override fun bindItem(sectionListener: SectionListener) {
        // Unregisters and clears listener so that the next bindSection registers again. The passed
        // listener is ignored.
        vaultSyncManager.removeSyncListener(this)
        listener = null
    }

    override fun bindList(albumCallback: AlbumCallback<SectionGroup>, sectionGroup: SectionGroup) {
        val queryDto = ListQueryDto()
        val sortInfoDto = SortInfoDto()
        sortInfoDto.setField("b.print_folder_date")
        sortInfoDto.setSortType("desc")
        queryDto.setSorting(sortInfoDto)
        queryDto.setTypeOfItem("GALLERY_PRINT_FOLDER")
        // Start and end item both 1 limit the result to the first row, the newest by print folder
        // date.
        queryDto.setStartItem(1)
        queryDto.setEndItem(1)
        albumHeaderContent = sectionGroup
        provider.get()
            .listMyGallerySelveTro(queryDto, DescriptionContainerCallback(log, albumCallback))
    }

    override fun loadThumbnail(imageView: ImageView) {
        // Without an item nothing is loaded, and the view keeps its current content.
        if (currentItem != null) {
            val gridSize = util.resolveGridSize(
                context,
                deviceProperties.thumbnailSize
            )
            // The thumbnail is a square whose side is the grid size resolved from the configured
            // thumbnail size.
            val size = Thumbnail(gridSize, gridSize)
            thumbnailLoader.loadWithCallbackAndView(
                currentItem!!,
                R.drawable.asset_placeholder_photo,
                imageView,
                size
            )
        }
    }

    override fun bindSection(sectionListener: SectionListener, section: Section) {
        if (listener == null) {
            vaultSyncManager.addSyncListener(this)
        }
        listener = sectionListener
        albumHeader = section
    }

    /**
     * Builds a non-picker grid intent for the print folder: view mode 2, fragment item type 17,
     * adapter type GALLERY_PRINT_FOLDER and print_folder true.
     */
    override fun resolveIcon(context: Context, title: String): Pair<Intent, Boolean> {
        val intentToStart = Intent(context, GridActivity::class.java)
        intentToStart.putExtra("adapter_view_mode", 2.toByte())
        intentToStart.putExtra("is_picker_for_get_content", false)
        intentToStart.putExtra("is_picker", false)
        intentToStart.putExtra("is_picker_for_sharing", false)
        intentToStart.putExtra("name", title)
        intentToStart.putExtra("fragment_item_type", 17.toByte())
        intentToStart.putExtra("adapter_type", "GALLERY_PRINT_FOLDER")
        intentToStart.putExtra("print_folder", true)
        intentToStart.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        return Pair(intentToStart, false)
    }

    override fun showMessage(activity: Activity, titleId: Int) {
        val activityName = activity.getString(titleId)
        // resolveIcon here always returns false, so this method always starts the grid with
        // startActivity.
        val (intent, isPicker) = resolveIcon(activity, activityName)
        if (isPicker) {
            activity.startActivityForResult(intent, REQUEST_CODE_COPY_TO_HOME_FOLDER)
        } else {
            activity.startActivity(intent)
        }
    }

    override fun onSyncSucceed(newFilesWereDownloaded: Boolean, folderPath: String?) {
        // Nothing happens when no listener is bound. The header is reported changed whether or not
        // new files were downloaded.
        listener?.onSectionChanged(albumHeader)
    }

    override fun onSyncStarted() {}

    override fun onSyncFailed() {
        log.w(TAG, "Sync failed. Can't update album header.")
    }

    override fun createShareIntent(context: Context): Intent {
        return selveTroIntentGetter.createIntent(context)
    }

    override val isOffline get() = selveTroDao.hasSelveTroData()

    /**
     * True until a query returns at least one item, and true again after a query returns none.
     */
    override val isEmpty get() = currentItem == null

    inner class DescriptionContainerCallback(
        aLogger: Logger,
        private val callback: AlbumCallback<SectionGroup>
    ) : AbstractListGuiCallback<DescriptionContainer<DescriptionItem>>(aLogger) {
        override fun onSuccess(result: DescriptionContainer<DescriptionItem>) {
            val container = result
            // resultList is asserted non-null, and an empty list clears currentItem.
            if (container.resultList!!.size > 0) {
                currentItem = container.resultList!![0]
            } else {
                currentItem = null
            }
            // The callback always runs on the main dispatcher, in a GlobalScope coroutine that no
            // lifecycle cancels.
            GlobalScope.launch(contextProvider.mainDispatcher) {
                callback.onResult(albumHeaderContent)
            }
        }
    }

    companion object {
        private const val TAG = "SelveTroAlbumLauncher"
        /**
         * Same value as REQUEST_CODE_COPY_TO_HOME_FOLDER in FavoritesIntents.
         */
        private const val REQUEST_CODE_COPY_TO_HOME_FOLDER = 49379
    }
}
