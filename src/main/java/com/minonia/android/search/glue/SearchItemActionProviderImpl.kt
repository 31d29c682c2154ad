package com.minonia.android.search.glue

import actionlistener.FileAction
import actionlistener.FileActionListener
import albumconverter.AlbumConverter
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import auth2.AuthSession
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bundle.DescriptionBundleBuilder
import app.feature.BundleFactory
import callback.AlbumCallback
import app.collage.CollageDialogController
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.ui.cast.CastPresenter
import com.bridato.syncdrive.android.ui.cast.CastSessionController
import com.bridato.syncdrive.android.ui.cast.CastingTriggerSource
import com.bridato.syncdrive.android.ui.cast.SlideshowManager
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.bridato.syncdrive.android.ui.util.ContextMenuManager
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog
import com.bridato.syncdrive.android.ui.util.GroupPickerHelper
import com.minonia.android.features.appfeedback.AppFeedbackHandler
import com.minonia.android.features.music.MusicService
import com.minonia.android.features.music.PlayNowDescriptionItem
import com.minonia.android.features.music.PlayNowStore
import com.minonia.android.features.privatefolder.PrivateFolderActions
import com.minonia.android.features.search.model.PictureDescriptionRetriever
import com.minonia.android.features.search.model.PlaylistDescriptionRetriever
import com.minonia.android.features.stories.builder.StoryBuilder
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel
import com.minonia.pcloud.android.syncdrive.R
import castdialog.CastPlaceholderDialog
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import app.content.DetailsDialogFactory
import app.concurrency.DispatcherProvider
import sync.download.batch.DownloadController
import app.actions2.DeleteFileDialogFactory
import app.actions2.FavoriteFileActionFactory
import app.actions2.ListDialogFactory
import app.actions2.PlaylistDeleteDialogFactory
import app.gallery.DescriptionIntents
import app.producers.IntentFactory
import intentsbuilder.IntentsBuilder
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.addcollection.AddCollectionToPlayNowState
import app.addcollection.AddCollectionToPlayNowTaskFactory
import preferences.PreferenceStore
import app.print.gallery.SelveTroHelper
import app.query3.QueryLogicHelper
import remote.description.RemoteDescriptionFactory
import request.RequestBuilder
import searchactions.SearchItemActionProvider
import app.share.ShareProvider
import app.cast.slide.SlideCastHelper
import app.service2.IntentHandler
import app.service2.StoriesFeatureFlag
import storyitems.StoryItem
import storymanager.StoryManager
import app.dialogs2.StoryPlaybackController
import app.toast.ToastHelper
import app.query.VaultSyncManager
import app.query.VaultSyncRequestFactory

class SearchItemActionProviderImpl(

    val log: Logger,
    private val shareErrorDialogHelper: CopyrightWarningDialog,
    val apiConfigManager: SncConfigManager,
    private val featureManagerProvider: Provider<FeatureChecker>,
    val shareServiceApi: ShareProvider,
    val fragmentMenuHelper: ContextMenuManager,
    private val pictureDescriptionRetriever: PictureDescriptionRetriever,
    val downloadHelper: DownloadController,
    val bundleHelperProvider: Provider<DescriptionBundleBuilder>,
    val deleteFileActionFactory: DeleteFileDialogFactory,
    val favoriteFileActionFactory: FavoriteFileActionFactory,
    val authenticationManager: AuthSession,
    val toastFactory: ToastHelper,
    val converter: DataConverter,
    val requestBuilder: RequestBuilder,
    val fragmentQueryLogicHelper: QueryLogicHelper,
    fragmentAlbumHelper: GroupPickerHelper,
    val newAlbumHelperFactory: AlbumIntentFactoryProvider,
    private val intentFactory: IntentFactory,
    val vaultSyncManager: VaultSyncManager,
    val preferencesEndPoint: PreferenceStore,
    val storiesFeatureFlag: StoriesFeatureFlag,
    val storyPlayerBuilder: StoryBuilder,
    val dialogFactory: DialogFactory,
    private val storiesPlayerProvider: Provider<IntentHandler>,
    albumConverter: AlbumConverter,
    storyManager: StoryManager,
    intentsBuilder: IntentsBuilder,
    localBroadcastManager: LocalBroadcastManager,
    val appFeedbackManager: AppFeedbackHandler,
    val privateFolderManagerApi: PrivateFolderActions,
    val collageUtil: CollageDialogController,
    val searchPrintShopHandler: PrintSearchResults,
    val searchImageEditorHandler: PhotoEditorLauncher,
    val searchImagePuzzleHandler: PuzzleLauncher,
    private val playNowHandlerProvider: Provider<PlayNowStore>,
    private val retrieveDetailsFileActionFactory: DetailsDialogFactory,
    private val addCollectionToPlayNowState: AddCollectionToPlayNowState,
    private val deletePlaylistActionFactory: PlaylistDeleteDialogFactory,
    private val playlistDefinitionRetriever: PlaylistDescriptionRetriever,
    private val remoteDescriptionFactory: RemoteDescriptionFactory,
    private val storyPlayerHelper: StoryPlaybackController,
    private val addCollectionToPlayNowTaskFactory: AddCollectionToPlayNowTaskFactory,
    val castController: CastSessionController,
    private val castInteractionManager: CastPresenter,
    val slideShowDataContainer: SlideshowManager,
    val intentBuilder: DescriptionIntents,
    val slideshowDescriptionConverter: SlideCastHelper,
    private val selveTroFileActionFactory: ListDialogFactory,
    private val bundleFactory: BundleFactory,
    private val selveTroHelper: SelveTroHelper,
    private val vaultSyncRequestFactory: VaultSyncRequestFactory,
    val contextPool: DispatcherProvider,
    private val placeholderHelper: AppLabelReplacer

) : SearchItemActionProvider {

    override fun playPlaylist(activity: FragmentActivity, items: List<SearchFile>) {

        val listOfIds = items.map { it.id }
        // Playlist definitions are looked up by search item id. On success they are turned into
        // song groups and played.
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            { playPlaylistDefinitions(it, activity) },
            ::onRetrieveItemsError
        )
    }

    override fun showCastPlaceholder(activity: FragmentActivity) {

        val placeholderDialog = CastPlaceholderDialog(activity)
        dialogFactory.showDialog(activity, placeholderDialog)

        // The controller is given the dialog after it is shown, so it holds the instance that is
        // currently displayed.
        castController.setPlaceholderDialog(placeholderDialog)
    }

    override fun isStoriesEnabled(): Boolean {

        var slideShowAvailable = false

        // Stories are reported as enabled only when the feature checker says so. The stories flag
        // is refreshed only in that case, as a side effect of this query.
        if(featureManagerProvider.get().isStoriesEnabled()) {

            storiesFeatureFlag.refresh()
            slideShowAvailable = true
        }

        return slideShowAvailable
    }

    override fun openCastDialog(activity: FragmentActivity) {

        // Does nothing unless a cast session is connected.
        if(isCastConnected()) {

            castInteractionManager.openCastDialog(activity, CastingTriggerSource.APP)
        }
    }

    override fun slideShowClosed(activity: FragmentActivity, resultCode: Int, intent: Intent?) {

        log.d("SearchItemActionProviderImpl", "slideShowClosed, resultCode: $resultCode, data: $intent")
        // Closing the slideshow clears any pending file action, records both album feedback events
        // and stamps the album change time. This happens whatever resultCode is.
        downloadHelper.setFileAction(null)
        appFeedbackManager.registerEvent("NEW_ALBUM")
        appFeedbackManager.registerEvent("ADD_PICTURE_TO_ALBUM")
        preferencesEndPoint.putLong("data_change_type_album_timestamp", System.currentTimeMillis())

        storiesPlayerProvider.get().onSlideShowClosed(intent)
    }

    override fun playSlideShowPlaylist(activity: FragmentActivity, items: List<SearchFile>) {

        val listOfIds = items.map { it.id }
        // Same lookup, but the result feeds story creation instead of playback.
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            { handlePlaylistDefinitions(it, activity) },
            ::onRetrieveItemsError
        )
    }

    override fun addToAlbum(activity: FragmentActivity, items: List<SearchFile>, intent: Intent?) {

        val ids = getIds(items)
        // The second callback argument is ignored. Only the description items are used.
        pictureDescriptionRetriever.retrieveDescriptionItems(ids, { descItems, _ -> createAlbum(descItems, intent, activity) }, ::onRetrieveItemsError)
    }

    override fun fileInfo(activity: FragmentActivity, searchFile: SearchFile) {

        pictureDescriptionRetriever.retrieveFileDetails(searchFile.id,
            { GlobalScope.launch(contextPool.mainDispatcher) {
                showFileInfo(activity, it)
            } },
            ::onRetrieveItemsError)
    }

    override fun share(activity: FragmentActivity, items: List<SearchFile>) {

        shareItems(activity, items, false)
    }

    override fun shareAsLink(activity: FragmentActivity, items: List<SearchFile>) {

        shareItems(activity, items, true)
    }

    override fun delete(activity: FragmentActivity, items: List<SearchFile>, callback: AlbumCallback<Int>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.retrieveDescriptionItems(ids, { descItems, _ -> handleDescriptionItems(items, descItems, activity, callback) }, ::onRetrieveItemsError)
    }

    override fun download(items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.retrieveDescriptionItems(ids, { descItems, _ -> handleDescriptionItems(descItems) }, ::onRetrieveItemsError)
    }

    override fun playMusic(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.retrieveDescriptionItems(ids,
            { descItems, _ -> GlobalScope.launch(contextPool.mainDispatcher) {
                playMusicItems(activity, descItems)
            } },
            ::onRetrieveItemsError)
    }

    override fun addToFavorites(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.retrieveDescriptionItems(ids, { descItems, _ -> handleDescriptionItems(descItems, activity) }, ::onRetrieveItemsError)
    }

    override fun sharePlayList(activity: FragmentActivity, items: List<SearchFile>) {

        val listOfIds = items.map { it.id }
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            { sharePlaylistDefinitions(it, activity) },
            ::onRetrieveItemsError
        )
    }

    override fun downloadPlaylist(items: List<SearchFile>, isSong: Boolean) {

        val listOfIds = items.map { it.id }
        // Downloads go through the playlist definitions. isSong decides which item kind is built.
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            { handlePlayListDescriptionItems(it, isSong) },
            ::onRetrieveItemsError
        )
    }

    override fun printShopAlbum(activity: FragmentActivity, items: List<SearchFile>) {

        val listOfIds = items.map { it.id }
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            {
                handleAlbumDefinitions(it, activity) { albumActivity, descItems ->
                    searchPrintShopHandler.launch(albumActivity, descItems)
                }
            },
            ::onRetrieveItemsError
        )
    }

    override fun makePrivate(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.retrieveDescriptionItems(ids, { descItems, _ -> handleDescriptionItemsForPrivateFolder(descItems, activity) }, ::onRetrieveItemsError)
    }

    override fun deleteCollections(activity: FragmentActivity, items: List<SearchFile>, delete: Boolean, callback: AlbumCallback<Int>) {

        val bundle = bundleHelperProvider.get().createBundle()
        val ids = ArrayList(items.map { it.id })
        bundle.putStringArrayList(COLECTION_NAMES_BUNDLE_TAG, ids)
        // The count always equals the number of ids stored under COLECTION_NAMES_BUNDLE_TAG.
        bundle.putInt(BUNDLE_ITEM_COUNT_TAG, ids.size)
        // The item type is 1 when delete is true and 2 otherwise. The receiving action reads it
        // from BUNDLE_ITEM_TYPE_TAG.
        if (delete) {
            bundle.putInt(BUNDLE_ITEM_TYPE_TAG, 1)
        } else {
            bundle.putInt(BUNDLE_ITEM_TYPE_TAG, 2)
        }
        // The file action must be set on downloadHelper before getFileActionManager().execute is
        // called, because the manager runs whatever action is currently set.
        downloadHelper.setFileAction(deletePlaylistActionFactory.create(activity))
        downloadHelper.getFileActionManager().execute(bundle, object : FileActionListener {

            override fun onActionPerformed(action: FileAction): Boolean {

                // The shared file action is cleared only on success. The error and cancel branches
                // leave it set and never call the callback.
                downloadHelper.setFileAction(null)
                dialogFactory.dismissDialogs(true)
                preferencesEndPoint.putLong("data_change_type_album_timestamp", System.currentTimeMillis())
                // The callback only hears the value 5, and only when the action succeeds.
                callback.onResult(5)

                return true
            }

            override fun onActionError(action: FileAction): Boolean {

                return false
            }

            override fun onActionCancelled(action: FileAction) {
            }
        })
    }

    override fun onImageEditorResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, intent: Intent?) {

        searchImageEditorHandler.onActivityResult(activity, requestCode, resultCode, intent)
    }

    override fun onPuzzleResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, intent: Intent?) {

        // Only the intent is forwarded. requestCode and resultCode are not passed to the puzzle
        // handler.
        searchImagePuzzleHandler.onActivityResult(activity, intent)
    }

    override fun castAlbumSelection(activity: FragmentActivity, items: List<SearchFile>, requestCode: Int) {

        val listOfIds = items.map { it.id }
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            {
                handleAlbumDefinitions(it, activity) { albumActivity, descItems ->
                    slideShowDataContainer.setSlides(slideshowDescriptionConverter.convert(descItems))
                    albumActivity.startActivityForResult(intentBuilder.createCastIntent(albumActivity), requestCode)
                }
            },
            ::onRetrieveItemsError
        )
    }

    override fun chooseCastDevice(activity: FragmentActivity, listener: (Boolean) -> Unit) {

        castInteractionManager.chooseDevice(activity, { connected -> listener(connected) }, CastingTriggerSource.APP)
    }

    override fun isCastAvailable(): Boolean {

        return castInteractionManager.isCastAvailable()
    }

    override fun stopCasting(activity: FragmentActivity) {

        castInteractionManager.stopCasting(activity)
    }

    override fun isPuzzleAvailable(): Boolean = searchImagePuzzleHandler.isAvailable()

    override fun isPrintShopAvailable(): Boolean = searchPrintShopHandler.isAvailable()

    override fun editImage(activity: FragmentActivity, searchFile: SearchFile, requestCode: Int) {

        pictureDescriptionRetriever.retrieveDescriptionItem(searchFile.id,
            { GlobalScope.launch(contextPool.mainDispatcher) {
                searchImageEditorHandler.launch(activity, it, requestCode)
            } },
            ::onRetrieveItemsError)
    }

    override fun isImageEditorAvailable(): Boolean = searchImageEditorHandler.isAvailable()

    override fun playPuzzleImage(activity: FragmentActivity, searchFile: SearchFile, requestCode: Int) {

        pictureDescriptionRetriever.retrieveDescriptionItem(searchFile.id,
            { GlobalScope.launch(contextPool.mainDispatcher) {
                searchImagePuzzleHandler.launch(activity, it, requestCode)
            } },
            ::onRetrieveItemsError)
    }

    override fun isSelveTroEnabled(): Boolean {

        return featureManagerProvider.get().isSelveTroEnabled()
    }

    override fun isCollageEnabled(): Boolean {

        return featureManagerProvider.get().isCollageEnabled()
    }

    override fun createCollage(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.retrieveCollageItems(ids, { descItems, _ -> collageUtil.createCollage(activity, descItems) }, ::onRetrieveItemsError)
    }

    override fun isMusicEnabled(): Boolean {

        return featureManagerProvider.get().isMusicEnabled()
    }

    override fun isFavoritesEnabled(): Boolean {

        return featureManagerProvider.get().isFavoritesEnabled()
    }

    override fun isCastConnected(): Boolean = castController.isConnected()

    // name may be null and is passed to the picker unchanged. isMusic chooses the songs picker
    // over the grid picker.
    override fun openPicker(activity: FragmentActivity, name: String?, isMusic: Boolean) {

        if (isMusic) {
            PickerSongsActivity.launch(intentFactory, activity, name)
        } else {
            PickerGridActivity.launch(intentFactory, activity, name)
        }
    }

    override fun isSlideShowEnabled(): Boolean {

        return featureManagerProvider.get().isSlideShowEnabled()
    }

    override fun isPrivateFolderEnabled(): Boolean {

        return featureManagerProvider.get().isPrivateFolderEnabled()
    }

    override fun castSelection(activity: FragmentActivity, items: List<SearchFile>, requestCode: Int) {

        val ids = getIds(items)
        pictureDescriptionRetriever.retrieveDescriptionItems(ids,
            { descItems, _ -> GlobalScope.launch(contextPool.mainDispatcher) {
                slideShowDataContainer.setSlides(slideshowDescriptionConverter.convert(descItems))
                activity.startActivityForResult(intentBuilder.createCastIntent(activity), requestCode)
            } },
            ::onRetrieveItemsError)
    }

    override fun printShop(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.retrieveDescriptionItems(ids,
            { descItems, _ -> GlobalScope.launch(contextPool.mainDispatcher) {
                searchPrintShopHandler.launch(activity, descItems)
            } },
            ::onRetrieveItemsError)
    }

    override fun addToPrintAlbum(activity: FragmentActivity, items: List<SearchFile>, callback: AlbumCallback<Int>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.retrieveDescriptionItems(ids, { descItems, _ -> addToSelveTro(descItems, activity, callback) }, ::onRetrieveItemsError)
    }

    override fun playSlideShow(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.retrieveDescriptionItems(ids, { descItems, _ -> handleDescriptionItemsForStories(descItems, activity) }, ::onRetrieveItemsError)
    }

    // Keeps the order of the search files, so ids line up with their items.
    fun getIds(searchFiles: List<SearchFile>): List<String> = searchFiles.map { it.id }

    fun handleAlbumDefinitions(
        playlistDefinitions: List<PlaylistDefinitionModel>,
        activity: FragmentActivity,
        action: (FragmentActivity, List<DescriptionItem>) -> Unit
    ) {

        // Description items are built on the retrieval callback's thread. Only the action itself
        // runs on the main dispatcher.
        val descItems = playlistDefinitions.map {
            remoteDescriptionFactory.createDescriptionItem(playlistDefinitionRetriever.getPlaylistDescription(it))
        }
        GlobalScope.launch(contextPool.mainDispatcher) {
            action(activity, descItems)
        }
    }

    // Unsupported items are filtered out first. SelveTroItemsListener receives the outcome and
    // this provider.
    fun addToSelveTro(descItems: List<DescriptionItem>, activity: FragmentActivity, callback: AlbumCallback<Int>) {

        selveTroHelper.filterSupportedItems(activity,
            descItems,
            dialogFactory,
            SelveTroItemsListener(this, activity, callback))
    }

    // Returns the dialog already shown, so the caller can dismiss it.
    fun showProgressDialog(activity: Activity): Dialog {

        val dialog = dialogFactory.createProgressDialog(activity, false, null, null)
        dialogFactory.showDialog(activity, dialog)

        return dialog
    }

    // Retrieval failures are only logged. The user gets no message and the requested action is
    // dropped.
    fun onRetrieveItemsError(throwable: Throwable) {

        log.e("SearchItemActionProviderImpl", "retrieveItems error: ", throwable)
    }

    // The print-folder action is created and executed on the main dispatcher. The callback gets 5
    // only on success.
    fun performSelveTroFileAction(descItems: List<DescriptionItem>, activity: FragmentActivity, callback: AlbumCallback<Int>) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            val selveTroFileAction = selveTroFileActionFactory.create(activity, descItems, true,
                authenticationManager, converter, requestBuilder, apiConfigManager)
            selveTroFileAction.execute(Bundle(), object : FileActionListener {

                override fun onActionPerformed(action: FileAction): Boolean {

                    callback.onResult(5)
                    return true
                }

                override fun onActionError(action: FileAction): Boolean = false

                override fun onActionCancelled(action: FileAction) {}
            })
        }
    }

    fun shareItems(activity: FragmentActivity, searchFiles: List<SearchFile>, asLink: Boolean) {

        // Retrieval happens inside the block given to show. Nothing is fetched or shared unless
        // that block runs.
        shareErrorDialogHelper.show(activity) {
            pictureDescriptionRetriever.retrieveDescriptionItems(getIds(searchFiles),
                { descItems, _ -> sharePictures(descItems, activity, asLink) },
                ::onRetrieveItemsError)
        }
    }

    fun showStoryMessage(activity: FragmentActivity, titleResId: Int, messageResId: Int, story: StoryItem?) {

        // May be called off the main thread. Building and showing the dialog is posted to the UI
        // thread.
        activity.runOnUiThread {
            val dialog = dialogFactory.createAlertDialog(activity, placeholderHelper.getLabel(titleResId),
                activity.getString(messageResId), activity.getString(R.string.ok)) { openStory(activity, story) }
            dialog.setOwnerActivity(activity)
            dialogFactory.showDialog(activity, dialog)
        }
    }

    fun downloadItems(items: List<DescriptionItem>, dialog: Dialog, activity: Activity) {

        // The progress listener is given the dialog, this provider and the activity.
        downloadHelper.download(items, DownloadProgressListener(dialog, this, activity))
    }

    fun requestVaultSync() {

        // Each call creates and executes a new sync request.
        vaultSyncRequestFactory.create(VaultSyncRequestListener(), 300L).execute()
    }

    private fun openStory(activity: FragmentActivity, story: StoryItem?) {

        // A null story, for example when storyPlayerBuilder.build returns null, opens nothing.
        if (story == null) {
            return
        }
        storiesPlayerProvider.get().openStory(activity, story) {}
    }

    private fun playPlaylistDefinitions(playlistDefinitions: List<PlaylistDefinitionModel>, activity: FragmentActivity) {

        val songGroups = playlistDefinitions.map {
            remoteDescriptionFactory.createSongGroupsDescriptionItem(playlistDefinitionRetriever.getPlaylistDescription(it))
        }
        // An empty result starts no task and leaves the play-now state untouched.
        if (songGroups.isNotEmpty()) {
            val taskListener = PlayNowTaskListener(activity, "")
            // The play-now state is reset before the new task is created, so the task starts from
            // a clean state.
            addCollectionToPlayNowState.reset()
            // Only the first song group is handed to the play-now task, so when several playlists
            // are selected the rest are built but not queued. The cast assumes the description
            // factory returned a SongGroupsDescriptionItem.
            addCollectionToPlayNowTaskFactory.create(taskListener, songGroups.first() as SongGroupsDescriptionItem).execute(-1)
        }
    }

    private fun handlePlaylistDefinitions(playlistDefinitions: List<PlaylistDefinitionModel>, activity: FragmentActivity) {

        val descItems = playlistDefinitions.map {
            remoteDescriptionFactory.createDescriptionItem(playlistDefinitionRetriever.getPlaylistDescription(it))
        }
        // The total is summed on the callback thread before the switch to main. The story is only
        // created when the albums hold at least one element in total, for example albums of 0 and
        // 3 elements give 3, so a story is made.
        val numberOfElements = descItems.sumOf { it.numberOfElements }
        GlobalScope.launch(contextPool.mainDispatcher) {
            if (numberOfElements > 0) {
                createStory(descItems, activity)
            }
        }
    }

    private fun handlePlayListDescriptionItems(playlistDefinitions: List<PlaylistDefinitionModel>, isSong: Boolean) {

        // isSong chooses song-group items over plain description items. Both kinds are downloaded
        // with no progress listener.
        val descItems: List<DescriptionItem> = playlistDefinitions.map {
            if (isSong) {
                remoteDescriptionFactory.createSongGroupsDescriptionItem(playlistDefinitionRetriever.getPlaylistDescription(it))
            } else {
                remoteDescriptionFactory.createDescriptionItem(playlistDefinitionRetriever.getPlaylistDescription(it))
            }
        }
        GlobalScope.launch(contextPool.mainDispatcher) {
            downloadHelper.download(descItems, null)
        }
    }

    private fun sharePlaylistDefinitions(playlistDefinitions: List<PlaylistDefinitionModel>, activity: FragmentActivity) {

        val descItems = playlistDefinitions.map {
            remoteDescriptionFactory.createDescriptionItem(playlistDefinitionRetriever.getPlaylistDescription(it))
        }
        // Playlists are always shared as "GALLERY_ALBUMS" and never as a link.
        handleDescriptionItems(descItems, "GALLERY_ALBUMS", activity, false)
    }

    private fun createStory(items: List<DescriptionItem>, activity: Activity) {

        if (items.isNotEmpty()) {
            // Passes a fresh ArrayList copy rather than the caller's list.
            val storyItems = ArrayList<DescriptionItem>()
            for (item in items) {
                storyItems.add(item)
            }
            storyPlayerHelper.createStory(storyItems, activity, "GALLERY_ALBUMS", null, StoryCreationListener(this))
        }
    }

    private fun showFileInfo(activity: FragmentActivity, item: DescriptionItem) {

        val bundle = bundleHelperProvider.get().createBundle(item, false, item.fileType)
        downloadHelper.setFileAction(retrieveDetailsFileActionFactory.create(activity))
        // Same order rule as for collections: the details action is set before the manager
        // executes the bundle.
        downloadHelper.getFileActionManager().execute(bundle, FileInfoActionListener(this))
    }

    private fun playMusicItems(activity: FragmentActivity, items: List<DescriptionItem>) {

        addCollectionToPlayNowState.reset()
        val playNowHandler = playNowHandlerProvider.get()
        playNowHandler.clear()
        // The play-now store is cleared, then the items are added at index 0. When add returns
        // null, nothing is played and no service is started.
        val playNowItem: PlayNowDescriptionItem? = playNowHandler.add(items, 0)
        if (playNowItem != null) {
            val intent = Intent("com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_SONG_BY_HASHCODE")
                .setClass(activity, MusicService::class.java)
            // The service finds the item to play by this hash code, passed as a string extra. It
            // must match the hash code of the item now held in the play-now store.
            intent.putExtra("playNowHashCode", playNowItem.hashCode().toString())
            activity.startService(intent)
        }
    }

    private fun createAlbum(items: List<DescriptionItem>, intent: Intent?, activity: FragmentActivity) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            newAlbumHelperFactory.addToAlbum(activity, items, intent)
        }
    }

    // The handleDescriptionItems overloads differ only by parameters. This one adds to favorites,
    // the next deletes, the next downloads without a progress listener, and the one taking a type
    // shares.
    private fun handleDescriptionItems(items: List<DescriptionItem>, activity: FragmentActivity) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            favoriteFileActionFactory.addToFavorites(activity, items)
        }
    }

    private fun handleDescriptionItems(searchFiles: List<SearchFile>, descItems: List<DescriptionItem>,
                                       activity: FragmentActivity, callback: AlbumCallback<Int>) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            deleteFileActionFactory.delete(activity, searchFiles, descItems, callback)
        }
    }

    private fun handleDescriptionItems(items: List<DescriptionItem>) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            downloadHelper.download(items, null)
        }
    }

    private fun handleDescriptionItems(items: List<DescriptionItem>, type: String, activity: FragmentActivity, asLink: Boolean) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            shareServiceApi.share(activity, items, type, asLink)
        }
    }

    private fun sharePictures(items: List<DescriptionItem>, activity: FragmentActivity, asLink: Boolean) {

        // Pictures are shared with the type "PICTURE". Whether they go as a link follows asLink.
        handleDescriptionItems(items, "PICTURE", activity, asLink)
    }

    private fun handleDescriptionItemsForPrivateFolder(items: List<DescriptionItem>, activity: FragmentActivity) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            privateFolderManagerApi.moveToPrivateFolder(activity, items)
        }
    }

    private fun handleDescriptionItemsForStories(items: List<DescriptionItem>, activity: FragmentActivity) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            openStory(activity, storyPlayerBuilder.build(items))
        }
    }

    companion object {

        /**
         * Holds the ids of the selected search items, stored as a string list.
         */
        const val COLECTION_NAMES_BUNDLE_TAG = "collection_names"
        const val BUNDLE_ITEM_TYPE_TAG = "item_type"
        /**
         * The key contains spaces and must match the reader exactly.
         */
        const val BUNDLE_ITEM_COUNT_TAG = "list item count"
    }

    // Registers itself with the sync manager as soon as it is constructed. It is one-shot: on the
    // first success or failure it unregisters, then calls onSyncDone once. Sync start is ignored.
    class VaultSyncListener(
        private val vaultSyncManager: VaultSyncManager,
        private val onSyncDone: () -> Unit
    ) : VaultSyncManager.SyncListener {

        init {
            vaultSyncManager.addSyncListener(this)
        }

        override fun onSyncFailed() {

            // Unregistering comes before onSyncDone, so work started from the callback cannot get
            // a second notification from this listener.
            vaultSyncManager.removeSyncListener(this)
            onSyncDone()
        }

        override fun onSyncSucceed(vaultFilesToBeMoved: Boolean, sourceName: String?) {

            vaultSyncManager.removeSyncListener(this)
            onSyncDone()
        }

        override fun onSyncStarted() {}
    }
}
