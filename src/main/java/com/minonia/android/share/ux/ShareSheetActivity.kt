/*
 * Builds a share sheet for the selected items and reports download progress for them. onCreate
 * shows or hides each share option by feature flag, writes the item count, picks a background
 * graphic, and loads a thumbnail for the last item, either directly or through a background
 * playlist query. The ItemProgressView callbacks drive two dialogs: a non-cancelable spinner and a
 * download dialog whose texts and bar updateProgress rewrites. Both dialogs live in lateinit
 * fields, so every method that closes them first checks that they were created. onStop and
 * showError cancel the download and close both dialogs, and onDestroy cancels the thumbnail job.
 */
package com.minonia.android.share.ux

import app.analytics5.AnalyticsService
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import apiconfig.DeviceMemoryInfo
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.bridato.syncdrive.android.ui.application.BaseApplication
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.bridato.syncdrive.android.ui.gui.activities.ViewClickHandler
import com.bridato.syncdrive.android.ui.util.UiUtils
import com.minonia.android.search.ui.fragments.ActionClickListener as ShareViaLinkClickHandler
import com.minonia.android.share.sdk.presenter.ShareFilesView
import com.minonia.android.share.sdk.presenter.ShareLinkView
import com.minonia.android.share.sdk.util.ShareUtil
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.Thumbnail
import app.concurrency.DispatcherProvider
import app.content.ContentPermissionItem
import ui.share.ActivityShareSheetBinding
import ui.share.ShareDownloadDialogBinding
import app.gallery.AlbumArtCache
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.storage2.ActionClickListener
import progress.view.ItemProgressView
import progress.view.ShareLinkHost
import share2.ShareOptionsHelper
import app.thumbnails.PlaylistItemState

/**
 * Shows the selected items and the available share options.
 */
class ShareSheetActivity : 
    BaseActivity(),
    ItemProgressView, 
    ShareLinkHost{

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate; later
     * accesses in onCreate reuse the same binding.
     */
    private val binding: ActivityShareSheetBinding by lazy {
        ActivityShareSheetBinding.inflate(layoutInflater)
    }

    lateinit var spinner: Dialog
    lateinit var downloadProgress: AlertDialog
    /**
     * Binding of the dialog built by showItemProgress; it is null until then, and updateProgress
     * skips its text updates while it is null.
     */
    private var downloadDialogBinding: ShareDownloadDialogBinding? = null
    /**
     * Kept so onDestroy can cancel it, because the job runs on GlobalScope and nothing else ties
     * it to this activity's lifecycle.
     */
    private var playlistThumbnailJob: Job? = null

    private val coroutineScopeHolder = DispatcherProvider()

    lateinit var shareOptionsHelper: ShareOptionsHelper

    lateinit var shareLinkView: ShareLinkView

    /**
     * onCreate, onStop, showError and the cancel button all call this presenter, so it must be
     * assigned before onCreate runs; reading an unassigned lateinit throws.
     */
    lateinit var shareFilesPresentable: ShareFilesView

    lateinit var deviceProperties: DeviceMemoryInfo

    lateinit var gridSizeResolver: GridSizeResolver

    lateinit var analyticsService: AnalyticsService

    /**
     * Queried twice in onCreate through get(), once for each share option flag.
     */
    lateinit var featureFlagsProvider: javax.inject.Provider<FeatureChecker>

    lateinit var shareUtil: ShareUtil

    lateinit var remoteDescriptionObserver: AlbumArtCache

    lateinit var thumbnailLoader: ThumbnailLoader

    lateinit var alertDialogBuilderFactory: UiUtils

    /**
     * Passing 0 for both animations closes the sheet without a transition, matching the launcher,
     * which opens it without one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.overridePendingTransition(0, 0)
    }

    @SuppressLint("MissingSuperCall")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportActionBar?.let { actionBar ->
            actionBar.hide()
        }

        log.d("ShareSheetActivity", "onCreate()")
        // The two flags are independent: each share row is visible only when its flag is enabled
        // and is removed from the layout with GONE otherwise.
        if (featureFlagsProvider.get().isFeatureEnabled(
                "shareToEnabled")) {
            binding.apply {
                shareToLayout.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                shareToLayout.visibility = View.GONE
            }
        }
        if (featureFlagsProvider.get().isFeatureEnabled(
                "shareViaLinkEnabled")) {
            binding.apply {
                shareViaLinkLayout.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                shareViaLinkLayout.visibility = View.GONE
            }
        }

        binding.apply {

            thumbnail.setClipToOutline(true)
            val totalItems = shareFilesPresentable.getNumberOfItems()
            // The quantity drives the plural form and is also the format argument, so 3 selected
            // items pass 3 twice.
            itemCountText.text = resources
                .getQuantityString(R.plurals.share_item_selected, totalItems, totalItems)

            val selectedItem = shareFilesPresentable.getLastDescriptionItem()

            // Two choices pick the graphic: more than one item versus one, and whether the last
            // item is a document. For example, 3 items ending in a DocumentDescriptionItem give
            // sharing_files, and 1 song gives sharing_item. With no item, the layout's background
            // stays.
            if (selectedItem != null) {
                if (totalItems > 1) {
                    if (selectedItem is DocumentDescriptionItem) {
                        thumbnailFrame.background =
                            resources.getDrawable(R.drawable.asset_graphic_sharing_files, theme)
                    } else {
                        thumbnailFrame.background =
                            resources.getDrawable(R.drawable.asset_graphic_sharing_items, theme)
                    }
                } else {
                    if (selectedItem is DocumentDescriptionItem) {
                        thumbnailFrame.background =
                            resources.getDrawable(R.drawable.asset_graphic_sharing_file, theme)
                    } else {
                        thumbnailFrame.background =
                            resources.getDrawable(R.drawable.asset_graphic_sharing_item, theme)
                    }
                }
            }

            val imgView = thumbnail
            log.d("ShareSheetActivity", "loadThumbnail")
            // Computed once; it is used for both thumbnail dimensions and stored as the playlist
            // state's position.
            val thumbnailSize = gridSizeResolver.resolveGridSize(
                this@ShareSheetActivity, deviceProperties.thumbnailSize)
            shareFilesPresentable.getLastDescriptionItem()?.let { descriptionItem ->
                val isAlbum = descriptionItem is GalleryAlbumsDescriptionItem
                // Albums are looked up as jpeg and other items by their own extension, falling
                // back to the default file-type icon. Song and permission items then override the
                // result with the song placeholder.
                var drawableId = BaseApplication.getFileTypeIcon(
                    if (isAlbum) "jpeg" else descriptionItem.getExtension(),
                    R.drawable.asset_filetype_default
                )
                if (descriptionItem is SongGroupsDescriptionItem ||
                    descriptionItem is SongDescriptionItem ||
                    descriptionItem is ContentPermissionItem) {
                    drawableId = R.drawable.asset_placeholder_song
                }

                // With a zero count only the icon is shown and no thumbnail load starts.
                if (shareFilesPresentable.getNumberOfItems() == 0) {
                    imgView.setImageResource(drawableId)
                } else {
                    // Albums and playlist items show the icon at once. A background job then asks
                    // for one entry of the group (start 1, count 1), newest versionCreated first
                    // and limited to images and videos, to replace it.
                    if (isAlbum || shareUtil.isPlaylistItem(descriptionItem)) {
                        imgView.setImageResource(drawableId)

                        val parameters = PlaylistDefinitionParameters()
                        parameters.setSpecificPlaylistUID(descriptionItem.getGroupUID())
                        parameters.setCount(1)
                        parameters.setStart(1)
                        val sort = SortInfoDto()
                        sort.setField("versionCreated")
                        sort.setSortType("desc")
                        parameters.setSort(sort)
                        parameters.setType("image-video")

                        // The state carries everything the playlist call uses: the query, the
                        // size, the fallback drawable stored in count, and the target view.
                        val playlistItemState = PlaylistItemState()
                        playlistItemState.playlistParameters = parameters
                        playlistItemState.position = thumbnailSize
                        playlistItemState.count = drawableId
                        playlistItemState.imageView = imgView

                        // Runs on the default dispatcher, not the main thread; the job reference
                        // is kept so onDestroy can cancel it.
                        playlistThumbnailJob = GlobalScope
                            .launch(coroutineScopeHolder.getDefaultDispatcher()) {
                                    remoteDescriptionObserver.setThumbnailForPlaylist(
                                        playlistItemState,
                                        descriptionItem, thumbnailLoader,
                                        R.id.tag_none)
                            }
                    } else {
                        log.d("ShareSheetActivity", "loadRemoteThumbnail")
                        try {
                            // If clearing the path or loading throws, the catch shows the icon
                            // instead, so a failed load still leaves a visible image.
                            descriptionItem.setLocalFilePath(null)
                            thumbnailLoader.loadWithCallbackAndView(
                                descriptionItem, drawableId, imgView, Thumbnail(thumbnailSize, thumbnailSize))
                        } catch (e: Exception) {
                            log.e("ShareSheetActivity", "The DescriptionItem could not be parsed to MediaImage.", e)
                            imgView.setImageResource(drawableId)
                        }
                    }
                }
            }


            // The close button and both share rows get handlers that hold this activity and an
            // integer argument; both share rows pass 2.
            closeButton.setOnClickListener(
                ActionClickListener(
                    this@ShareSheetActivity, 1))
            shareToLayout.setOnClickListener(
                ViewClickHandler(
                    this@ShareSheetActivity, 2))
            shareViaLinkLayout.setOnClickListener(
                ShareViaLinkClickHandler(
                    this@ShareSheetActivity, 2))
        }
    }


    /**
     * Leaving the screen stops any running download and closes both the spinner and the download
     * dialog, so neither remains after the sheet is hidden.
     */
    override fun onStop() {
        super.onStop()
        shareFilesPresentable.cancelDownload()
        dismissProgressDialog()
        onCancel()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops a pending playlist thumbnail job; clearing the
        // field drops the reference.
        playlistThumbnailJob?.cancel()
        playlistThumbnailJob = null
        super.onDestroy()
    }

    /**
     * downloadProgress exists only after showItemProgress, so the isInitialized check avoids the
     * exception an unassigned lateinit read throws. Nothing is done once the activity is
     * destroyed.
     */
    override fun onCancel() {
        if (!isDestroyed) {
            if (this::downloadProgress.isInitialized) {
                if (downloadProgress.isShowing()) {
                    downloadProgress.dismiss()
                }
            }
        }
    }

    fun trackShareAction(action: String) {
        // Sends one event with a single Action entry holding the given string.
        val bundle = androidx.collection.ArrayMap<String, String>()
        bundle.put("Action", action)
        analyticsService.trackEvent(R.string.event_share_sheet_action, bundle)
    }

    /**
     * Each call inflates a fresh binding and builds a new dialog, replacing downloadProgress. The
     * initial texts use DEFAULT_INDEX, so for total 5 the status is formatted with (0, 5) and the
     * completion text with 0. Nothing happens once the activity is finishing or destroyed.
     */
    override fun showItemProgress(total: Int) {
        if (!isFinishing && !isDestroyed) {
            downloadDialogBinding = ShareDownloadDialogBinding.inflate(layoutInflater).apply {
                this.titleText.setText(R.string.share_download_dialog_title)
                this.messageText.setText(R.string.share_download_dialog_message)
                this.downloadStatusText.text = this@ShareSheetActivity.getString(R.string.share_download_status)
                    .format(DEFAULT_INDEX,
                        total)
                this.completionStatusText.text = this@ShareSheetActivity.getString(R.string.share_download_complete_status)
                    .format(DEFAULT_INDEX)
                this.cancelButton.setOnClickListener(CancelDownloadClickListener(this@ShareSheetActivity))
            }

            // the dialog builder factory has to be injected before a dialog is built
            alertDialogBuilderFactory
            val builder = AlertDialog.Builder(this,R.style.shareDownloadDialog)
            builder.setView(downloadDialogBinding!!.root)
            // Being cancelable lets the back key dismiss the dialog. The dismiss listener runs on
            // every dismissal, including the cancel button and onCancel.
            builder.setCancelable(true)

            builder.setOnDismissListener(ShareSheetDismissListener(this))
            downloadProgress = builder.create()

            downloadProgress.show()
        }
    }

    /**
     * Only a created, showing dialog is updated. Multiplying before dividing keeps integer
     * precision: current 3 of total 8 gives 300/8 = 37, where 3/8*100 would give 0.
     */
    override fun updateProgress(current: Int, total: Int) {
        if (!isFinishing && !isDestroyed) {
            if (this::downloadProgress.isInitialized) {

                if (downloadProgress.isShowing()) {
                    downloadDialogBinding?.apply {
                        this.downloadStatusText.text = this@ShareSheetActivity.getString(R.string.share_download_status)
                            .format(current, total)
                        val p = 100 * current / total
                        this.progressBar.progress = p
                        this.completionStatusText.text = this@ShareSheetActivity.getString(R.string.share_download_complete_status)
                            .format(p)
                    }
                }
            }
        }
    }

    /**
     * Closes only the spinner; the download dialog is closed by onCancel.
     */
    override fun dismissProgressDialog() {
        if (!isFinishing && !isDestroyed) {
            if (this::spinner.isInitialized) {
                if (spinner.isShowing) {
                    spinner.dismiss()
                }
            }
        }
    }

    /**
     * The spinner cannot be cancelled by the back key or an outside touch, so it stays until
     * dismissProgressDialog closes it.
     */
    override fun displayProgressDialog() {
        if (!isFinishing && !isDestroyed) {
            spinner = dialogFactory.createProgressDialog(this, false, null, null)
            spinner.setCanceledOnTouchOutside(false)
            spinner.setCancelable(false)
            dialogFactory.showOnUiThread(this, spinner)
        }
    }

    /**
     * The download is cancelled and both progress dialogs are closed before the error dialog is
     * shown, so no progress dialog remains alongside it.
     */
    override fun showError(e: ModelException) {
        if (!isFinishing && !isDestroyed) {
            shareFilesPresentable.cancelDownload()
            dismissProgressDialog()
            onCancel()
            shareOptionsHelper.showErrorDialog(this, e)
        }
    }

    companion object {
        /**
         * Starting value shown in the download texts before the first updateProgress call.
         */
        private const val DEFAULT_INDEX = 0

        /**
         * JvmStatic exposes this as a static method to Java callers, and it lets code outside the
         * class reset the private binding field.
         */
        @JvmStatic
        fun clearDownloadDialogBinding(mSelf: ShareSheetActivity) {
            mSelf.downloadDialogBinding = null
        }
    }
}
