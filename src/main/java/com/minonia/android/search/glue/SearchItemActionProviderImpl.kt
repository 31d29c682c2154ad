/*
 * Runs the search screen's per-file actions: it turns selected search results into description
 * items or playlist definitions, then runs a menu action on them. Most public action methods map
 * SearchFile ids and ask PictureDescriptionRetriever or PlaylistDescriptionRetriever to build
 * items. Each passes a success callback and an error callback, onRetrieveItemsError, which only
 * logs. Most success callbacks switch to contextPool.mainDispatcher through GlobalScope and hand
 * this provider to a helper action or job. The details and collection-delete flows share
 * downloadHelper's current request: they set a file action, then call accept on currentRequest
 * with a bundle. The overrides at the end route each SearchFileActions member to one of these
 * methods or feature checks.
 */
package com.minonia.android.search.glue

import app.download.task.BundleTask as FileAction
import app.download.task.TaskHandler as FileActionListener
import app.playlist2.AlbumLauncher as AlbumConverter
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
import com.minonia.android.stories.api.dto.MediaStoryGenerationType
import result.ResultCallback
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
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel
import com.minonia.pcloud.android.syncdrive.R
import belnolor.CastDialogFragment
import belnolor.SlideShowControlDialog as CastPlaceholderDialog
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
import app.alarm.StorageUpgradeIntents as IntentsBuilder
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
import search.ui.SearchFileActions as SearchItemActionProvider
import app.share.ShareProvider
import app.cast.slide.SlideCastHelper
import app.service2.IntentHandler
import app.service2.StoriesFeatureFlag
import mt.MediaStory as StoryItem
import features.StoryDescriptionCache as StoryManager
import app.dialogs2.StoryPlaybackController
import app.toast.ToastHelper
import app.query.VaultSyncManager
import app.query.VaultSyncRequestFactory

/**
 * Receives every collaborator through its constructor. Members behind a Provider call get() on
 * each use, so each use gets whatever instance the provider returns at that moment. Public vals
 * can be reached by the helper actions and jobs that receive this provider.
 */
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

    // Looks up playlist definitions for the selected ids. On success, playPlaylistDefinitions
    // queues only the first resulting song group into play-now. If no definitions come back,
    // nothing is queued.
    fun playPlaylist(activity: FragmentActivity, items: List<SearchFile>) {

        val listOfIds = items.map { it.id }
        // The success lambda runs on whatever thread the retriever uses. playPlaylistDefinitions
        // does not switch to the main dispatcher before starting its task.
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            { playPlaylistDefinitions(it, activity) },
            ::onRetrieveItemsError
        )
    }

    // Creates a slideshow control dialog, shows it through the dialog factory, and then gives the
    // same instance to castController.
    fun showCastPlaceholder(activity: FragmentActivity) {

        val placeholderDialog = CastPlaceholderDialog(activity)
        DialogFactory.showDialog(dialogFactory, placeholderDialog)

        // The cast controller receives the dialog only after it has been shown.
        castController.setCastDialog(placeholderDialog)
    }

    // Returns the feature checker's stories answer. When that answer is true, it also refreshes
    // storiesFeatureFlag as a side effect. A false answer skips the refresh and returns false.
    fun isStoriesEnabled(): Boolean {

        var slideShowAvailable = false

        if(featureManagerProvider.get().isStoriesEnabled()) {

            storiesFeatureFlag.refresh()
            slideShowAvailable = true
        }

        return slideShowAvailable
    }

    // Does nothing unless the cast controller reports a connection. When connected, it asks the
    // cast presenter for the cast flow with trigger source APP.
    fun openCastDialog(activity: FragmentActivity) {

        if(isCastConnected()) {

            castInteractionManager.onCastRequested(activity, CastingTriggerSource.APP)
        }
    }

    // Runs when the slideshow screen returns. It clears downloadHelper's current request, posts
    // two feedback messages, records the album-change time, and passes the returned intent, which
    // may be null, to a fresh IntentHandler.
    fun slideShowClosed(activity: FragmentActivity, resultCode: Int, intent: Intent?) {

        log.d("SearchItemActionProviderImpl", "slideShowClosed, resultCode: $resultCode, data: $intent")
        downloadHelper.setCurrentRequest(null)
        // The two feedback messages are set one after the other in this order, NEW_ALBUM first.
        appFeedbackManager.setMessage("NEW_ALBUM")
        appFeedbackManager.setMessage("ADD_PICTURE_TO_ALBUM")
        // Uses the same preference key and wall-clock milliseconds as the completion path of
        // deleteCollections.
        preferencesEndPoint.putLong("data_change_type_album_timestamp", System.currentTimeMillis())

        storiesPlayerProvider.get().handleIntent(intent)
    }

    // Same lookup as playPlaylist. Here success and failure go to PlaySlideShowPlaylistAction and
    // PlaySlideShowPlaylistErrorHandler objects, each given this provider.
    fun playSlideShowPlaylist(activity: FragmentActivity, items: List<SearchFile>) {

        val listOfIds = items.map { it.id }
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            PlaySlideShowPlaylistAction(this, activity),
            PlaySlideShowPlaylistErrorHandler(this)
        )
    }

    // Builds description items for the selection and passes them, with the picker result intent,
    // to createAlbum. The callback's second argument is ignored.
    fun addToAlbum(activity: FragmentActivity, items: List<SearchFile>, intent: Intent?) {

        val ids = getIds(items)
        pictureDescriptionRetriever.constructDescriptionItems(ids, { descItems, _ -> createAlbum(descItems, intent, activity) }, ::onRetrieveItemsError)
    }

    // Builds a single description item for the clicked file, then runs fileInfoAction on the main
    // dispatcher with this provider, the activity and the item.
    fun fileInfo(activity: FragmentActivity, searchFile: SearchFile) {

        pictureDescriptionRetriever.constructDescriptionItem(searchFile.id,
            { GlobalScope.launch(contextPool.mainDispatcher) {
                fileInfoAction(this@SearchItemActionProviderImpl, activity, it)
            } },
            ::onRetrieveItemsError)
    }

    fun share(activity: FragmentActivity, items: List<SearchFile>) {

        shareItems(activity, items, false)
    }

    // Link share: the same path as share, but asLink is true.
    fun shareAsLink(activity: FragmentActivity, items: List<SearchFile>) {

        shareItems(activity, items, true)
    }

    // The job gets both the original SearchFiles and the built description items, along with the
    // caller's callback. Both lists therefore travel together to DeleteItemsJob.
    fun delete(activity: FragmentActivity, items: List<SearchFile>, callback: AlbumCallback<Int>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.constructDescriptionItems(ids, { descItems, _ -> handleDescriptionItems(items, descItems, activity, callback) }, ::onRetrieveItemsError)
    }

    // Needs no activity. The built items go to the one-argument handleDescriptionItems overload,
    // which runs SelectDescriptionItemsJob on the main dispatcher.
    fun download(items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.constructDescriptionItems(ids, { descItems, _ -> handleDescriptionItems(descItems) }, ::onRetrieveItemsError)
    }

    // The play-now action is built and run on the main dispatcher once the description items
    // exist.
    fun playMusic(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.constructDescriptionItems(ids,
            { descItems, _ -> GlobalScope.launch(contextPool.mainDispatcher) {
                PlayNowSongsAction(this@SearchItemActionProviderImpl, activity, descItems).run()
            } },
            ::onRetrieveItemsError)
    }

    // The two-argument handleDescriptionItems overload is the one that runs AddToFavoritesJob.
    fun addToFavorites(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.constructDescriptionItems(ids, { descItems, _ -> handleDescriptionItems(descItems, activity) }, ::onRetrieveItemsError)
    }

    // On success, each definition becomes a gallery-albums item. The items are shared as files,
    // not as a link, with type GALLERY_ALBUMS.
    fun sharePlayList(activity: FragmentActivity, items: List<SearchFile>) {

        val listOfIds = items.map { it.id }
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            { sharePlaylistDefinitions(it, activity) },
            ::onRetrieveItemsError
        )
    }

    // isSong decides, for every definition, whether a playlists item or a gallery-albums item is
    // built. The mixed-free list then goes to PlayListDescriptionItemsAction.
    fun downloadPlaylist(items: List<SearchFile>, isSong: Boolean) {

        val listOfIds = items.map { it.id }
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            { handlePlayListDescriptionItems(it, isSong) },
            ::onRetrieveItemsError
        )
    }

    // The definitions become gallery-albums items inside handleAlbumDefinitions.
    // PrintShopAlbumAction then runs on the main dispatcher.
    fun printShopAlbum(activity: FragmentActivity, items: List<SearchFile>) {

        val listOfIds = items.map { it.id }
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            {
                // The PrintShopAlbumAction instance is passed as the action function that
                // handleAlbumDefinitions invokes with the activity and the items.
                handleAlbumDefinitions(it, activity, PrintShopAlbumAction(this))
            },
            ::onRetrieveItemsError
        )
    }

    // Success and failure are handled by MakePrivateAction and MakePrivateErrorHandler objects
    // rather than lambdas.
    fun makePrivate(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.constructDescriptionItems(ids, MakePrivateAction(this, activity), MakePrivateErrorHandler(this))
    }

    // Builds an argument bundle and runs it through the playlist-delete action installed as
    // downloadHelper's current request. For three selected ids, collection_names holds those three
    // ids and the count key holds 3. The type key holds 1 when delete is true and 2 otherwise.
    fun deleteCollections(activity: FragmentActivity, items: List<SearchFile>, delete: Boolean, callback: AlbumCallback<Int>) {

        val bundle = bundleHelperProvider.get().createEmptyBundle()
        // The ids are copied into an ArrayList because putStringArrayList takes that type.
        val ids = ArrayList(items.map { it.id })
        bundle.putStringArrayList(COLECTION_NAMES_BUNDLE_TAG, ids)
        bundle.putInt(BUNDLE_ITEM_COUNT_TAG, ids.size)
        if (delete) {
            bundle.putInt(BUNDLE_ITEM_TYPE_TAG, 1)
        } else {
            bundle.putInt(BUNDLE_ITEM_TYPE_TAG, 2)
        }
        // The file action must be set on downloadHelper before its current request runs the
        // bundle, because whatever action is currently set is the one that runs.
        downloadHelper.setCurrentRequest(deletePlaylistActionFactory.create(activity))
        // The listener's canExecute does all completion work and answers true. containsTask always
        // answers false, and onTaskEnded does nothing.
        downloadHelper.currentRequest.accept(bundle, object : FileActionListener {

            override fun canExecute(action: FileAction): Boolean {

                // Clears the current request before notifying, so the next flow finds none set. It
                // also clears the delayed dialog, stamps the album-change time, and reports 5 to
                // the caller.
                downloadHelper.setCurrentRequest(null)
                dialogFactory.clearDelayedDialog(true)
                preferencesEndPoint.putLong("data_change_type_album_timestamp", System.currentTimeMillis())
                callback.onResult(5)

                return true
            }

            override fun containsTask(action: FileAction): Boolean {

                return false
            }

            override fun onTaskEnded(action: FileAction) {
            }
        })
    }

    // Passes every argument straight to the image editor handler.
    fun onImageEditorResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, intent: Intent?) {

        searchImageEditorHandler.onEditResult(activity, requestCode, resultCode, intent)
    }

    // Only the activity and the result intent reach the puzzle handler. requestCode and resultCode
    // are dropped here.
    fun onPuzzleResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, intent: Intent?) {

        searchImagePuzzleHandler.onPuzzleResult(activity, intent)
    }

    // Resolves playlist definitions for the selected albums and hands them to
    // handleAlbumDefinitions. The action is an AlbumSelectionHandler built with this provider and
    // the request code.
    fun castAlbumSelection(activity: FragmentActivity, items: List<SearchFile>, requestCode: Int) {

        val listOfIds = items.map { it.id }
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            listOfIds,
            {
                // Album contents are merged on a worker thread; AlbumSelectionCallback then hands
                // the slides over and starts the cast screen.
                handleAlbumDefinitions(it, activity, AlbumSelectionHandler(this, requestCode))
            },
            ::onRetrieveItemsError
        )
    }

    // Adapts the Kotlin lambda to the cast dialog's ConnectionListener. Every connection change is
    // forwarded to the caller as a Boolean.
    fun chooseCastDevice(activity: FragmentActivity, listener: (Boolean) -> Unit) {

        castInteractionManager.requestCast(activity, object : CastDialogFragment.ConnectionListener {
            override fun onConnectionChanged(connected: Boolean) = listener(connected)
        }, CastingTriggerSource.APP)
    }

    // True when the cast presenter reports a TV found. This can be true while no session is
    // connected.
    fun isCastAvailable(): Boolean {

        return castInteractionManager.isTvFound()
    }

    // Stops casting through the cast controller.
    fun stopCasting(activity: FragmentActivity) {

        castController.stopCasting()
    }

    // Read from the puzzle handler's property on every call.
    fun isPuzzleAvailable(): Boolean = searchImagePuzzleHandler.isPuzzleEnabled

    fun isPrintShopAvailable(): Boolean = searchPrintShopHandler.isPrintEnabled()

    // Uses constructPictureDescriptionItem, the picture-specific builder, instead of
    // constructDescriptionItem. The editor action then runs on the main dispatcher with the
    // request code.
    fun editImage(activity: FragmentActivity, searchFile: SearchFile, requestCode: Int) {

        pictureDescriptionRetriever.constructPictureDescriptionItem(searchFile.id,
            { GlobalScope.launch(contextPool.mainDispatcher) {
                editImageAction(this@SearchItemActionProviderImpl, activity, it, requestCode)
            } },
            ::onRetrieveItemsError)
    }

    fun isImageEditorAvailable(): Boolean = searchImageEditorHandler.isImageEditorEnabled()

    // Same picture lookup as editImage. The puzzle action is built and run on the main dispatcher.
    fun playPuzzleImage(activity: FragmentActivity, searchFile: SearchFile, requestCode: Int) {

        pictureDescriptionRetriever.constructPictureDescriptionItem(searchFile.id,
            { GlobalScope.launch(contextPool.mainDispatcher) {
                PuzzleImageAction(this@SearchItemActionProviderImpl, activity, it, requestCode).run()
            } },
            ::onRetrieveItemsError)
    }

    // Each of the following feature checks asks a freshly provided FeatureChecker on every call.
    // None of them cache an answer.
    fun isSelveTroEnabled(): Boolean {

        return featureManagerProvider.get().isSelveTroEnabled()
    }

    fun isCollageEnabled(): Boolean {

        return featureManagerProvider.get().isRealtimeCollageEnabled()
    }

    fun createCollage(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.constructPictureDescriptionItems(ids, CreateCollageHandler(this, activity), CreateCollageErrorHandler(this))
    }

    // Unlike the other checks, the music answer comes from apiConfigManager, not the feature
    // checker.
    fun isMusicEnabled(): Boolean {

        return apiConfigManager.isMusicEnabled()
    }

    fun isFavoritesEnabled(): Boolean {

        // Favorites is looked up by the string key favorites, not by a dedicated method.
        return featureManagerProvider.get().isFeatureEnabled("favorites")
    }

    fun isCastConnected(): Boolean = castController.isConnected()

    // isMusic picks the playlist picker over songs, or the album grid picker. Either way the name,
    // which may be null, is passed through unchanged.
    fun openPicker(activity: FragmentActivity, name: String?, isMusic: Boolean) {

        if (isMusic) {
            PickerSongsActivity.startPlaylistPicker(intentFactory, activity, name)
        } else {
            PickerGridActivity.startAlbumsPicker(intentFactory, activity, name)
        }
    }

    fun isSlideShowEnabled(): Boolean {

        return featureManagerProvider.get().isSlideshowEnabled()
    }

    fun isPrivateFolderEnabled(): Boolean {

        return featureManagerProvider.get().isPrivateFolderEnabled()
    }

    // The four-argument castSelection called inside the lambda is a different function from this
    // member. It takes the provider first, then the items, the activity and the request code.
    fun castSelection(activity: FragmentActivity, items: List<SearchFile>, requestCode: Int) {

        val ids = getIds(items)
        pictureDescriptionRetriever.constructDescriptionItems(ids,
            { descItems, _ -> GlobalScope.launch(contextPool.mainDispatcher) {
                castSelection(this@SearchItemActionProviderImpl, descItems, activity, requestCode)
            } },
            ::onRetrieveItemsError)
    }

    // The print-shop action is built and run on the main dispatcher.
    fun printShop(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.constructDescriptionItems(ids,
            { descItems, _ -> GlobalScope.launch(contextPool.mainDispatcher) {
                PrintShopAction(this@SearchItemActionProviderImpl, activity, descItems).run()
            } },
            ::onRetrieveItemsError)
    }

    // Description items are built first. addToSelveTro then filters them before anything reaches
    // the print album.
    fun addToPrintAlbum(activity: FragmentActivity, items: List<SearchFile>, callback: AlbumCallback<Int>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.constructDescriptionItems(ids, { descItems, _ -> addToSelveTro(descItems, activity, callback) }, ::onRetrieveItemsError)
    }

    // Success and failure go to PlaySlideShowAction and PlaySlideShowErrorHandler objects.
    fun playSlideShow(activity: FragmentActivity, items: List<SearchFile>) {

        val ids = getIds(items)
        pictureDescriptionRetriever.constructDescriptionItems(ids, PlaySlideShowAction(this, activity), PlaySlideShowErrorHandler(this))
    }

    // Keeps order and duplicates. An empty selection gives an empty list, which is still passed on
    // to the retriever.
    fun getIds(searchFiles: List<SearchFile>): List<String> = searchFiles.map { it.id }

    // Turns definitions into gallery-albums items on the calling thread. Only the action runs on
    // the main dispatcher. For two definitions, two items are built and passed together in one
    // call.
    fun handleAlbumDefinitions(
        playlistDefinitions: List<PlaylistDefinitionModel>,
        activity: FragmentActivity,
        action: (FragmentActivity, List<DescriptionItem>) -> Unit
    ) {

        val descItems = playlistDefinitions.map {
            remoteDescriptionFactory.createGalleryAlbumsItem(playlistDefinitionRetriever.toDescription(it))
        }
        GlobalScope.launch(contextPool.mainDispatcher) {
            action(activity, descItems)
        }
    }

    // Unsupported items are filtered out first. SelveTroItemsListener receives the outcome and
    // this provider.
    fun addToSelveTro(descItems: List<DescriptionItem>, activity: FragmentActivity, callback: AlbumCallback<Int>) {

        // SearchResultCallback is given this provider, the activity and the caller's callback.
        selveTroHelper.filterSupportedItems(activity,
            descItems,
            dialogFactory,
            SearchResultCallback(this, activity, callback))
    }

    // Creates a progress dialog, shows it, and returns it so the caller can dismiss it later, as
    // downloadItems does with the dialog it receives.
    fun showProgressDialog(activity: Activity): Dialog {

        val dialog = dialogFactory.createProgressDialog(activity, false, null, null)
        DialogFactory.showDialog(dialogFactory, dialog)

        return dialog
    }

    // Only logs the throwable. No dialog, toast or callback tells the user or the caller.
    fun onRetrieveItemsError(throwable: Throwable) {

        log.e("SearchItemActionProviderImpl", "retrieveItems error: ", throwable)
    }

    // Builds the print-album list action on the main dispatcher and runs it with an empty Bundle.
    // It does not use downloadHelper's current request.
    fun performSelveTroFileAction(descItems: List<DescriptionItem>, activity: FragmentActivity, callback: AlbumCallback<Int>) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            val selveTroFileAction = selveTroFileActionFactory.create(activity, descItems, true,
                authenticationManager, converter, requestBuilder, apiConfigManager)
            selveTroFileAction.accept(Bundle(), object : FileActionListener {

                // Reports 5 to the caller and answers true. Unlike the collection-delete path, it
                // clears no current request and stamps no timestamp.
                override fun canExecute(action: FileAction): Boolean {

                    callback.onResult(5)
                    return true
                }

                override fun containsTask(action: FileAction): Boolean = false

                override fun onTaskEnded(action: FileAction) {}
            })
        }
    }

    fun shareItems(activity: FragmentActivity, searchFiles: List<SearchFile>, asLink: Boolean) {

        shareErrorDialogHelper.showCopyrightWarning(activity) {
            pictureDescriptionRetriever.constructDescriptionItems(getIds(searchFiles),
                ShareAction(this@SearchItemActionProviderImpl, activity, asLink),
                ShareErrorHandler(this@SearchItemActionProviderImpl))
        }
    }

    // Posts to the UI thread so it can be called from any thread. The title goes through
    // placeholderHelper's label replacement, while the message is a plain resource string.
    fun showStoryMessage(activity: FragmentActivity, titleResId: Int, messageResId: Int, story: StoryItem?) {

        activity.runOnUiThread {
            // The positive button is the OK string. Its click listener gets this provider, the
            // activity and the story, which may be null.
            val dialog = dialogFactory.createAlertDialog(activity, placeholderHelper.getStringWithLabel(titleResId),
                activity.getString(messageResId), activity.getString(R.string.ok), ItemActionClickListener(this, activity, story))
            // The owner activity is set before the dialog is shown.
            dialog.setOwnerActivity(activity)
            DialogFactory.showDialog(dialogFactory, dialog)
        }
    }

    // Starts the download of the whole list through downloadHelper, then dismisses the given
    // dialog.
    fun downloadItems(items: List<DescriptionItem>, dialog: Dialog, activity: Activity) {

        // The batch is handed to the download controller, which reports progress itself; the
        // progress dialog is dismissed once the batch is started.
        downloadHelper.downloadList(items)
        DialogFactory.dismissDialog(dialogFactory, dialog)
    }

    // Creates a vault sync request with a NoOpListener and the value 300L, and starts it at once.
    fun requestVaultSync() {

        vaultSyncRequestFactory.create(NoOpListener(), 300L).start()
    }

    // A null story makes this return without doing anything. Otherwise a fresh IntentHandler opens
    // it, with an empty ResultCallback that relies on the interface's default members.
    fun openStory(activity: FragmentActivity, story: StoryItem?) {

        if (story == null) {
            return
        }
        storiesPlayerProvider.get().handle(activity, story, object : ResultCallback {})
    }

    // Builds a playlists item for every definition, but queues only the first. For three selected
    // playlists, three items are built and one is played.
    private fun playPlaylistDefinitions(playlistDefinitions: List<PlaylistDefinitionModel>, activity: FragmentActivity) {

        val songGroups = playlistDefinitions.map {
            remoteDescriptionFactory.createPlaylistsItem(playlistDefinitionRetriever.toDescription(it))
        }
        if (songGroups.isNotEmpty()) {
            val taskListener = SearchDisplayContext(activity, "")
            // Invalidates any running add-to-play-now task before the new one is created.
            addCollectionToPlayNowState.invalidateCurrentTask()
            // The first item is cast to SongGroupsDescriptionItem. The task is started with -1 and
            // a SearchDisplayContext carrying an empty string.
            addCollectionToPlayNowTaskFactory.createSongGroupTask(taskListener, songGroups.first() as SongGroupsDescriptionItem).start(-1)
        }
    }

    // Totals the elements across all albums before switching threads. The story is created only
    // when that total is positive. For albums holding 0 and 4 elements the total is 4, so a story
    // is made; for 0 and 0 nothing happens.
    internal fun handlePlaylistDefinitions(playlistDefinitions: List<PlaylistDefinitionModel>, activity: FragmentActivity) {

        val descItems = playlistDefinitions.map {
            remoteDescriptionFactory.createGalleryAlbumsItem(playlistDefinitionRetriever.toDescription(it))
        }
        val numberOfElements = descItems.sumOf { it.numberOfElements }
        GlobalScope.launch(contextPool.mainDispatcher) {
            if (numberOfElements > 0) {
                createStory(descItems, activity)
            }
        }
    }

    // Builds the items off the main dispatcher, then runs PlayListDescriptionItemsAction on it.
    private fun handlePlayListDescriptionItems(playlistDefinitions: List<PlaylistDefinitionModel>, isSong: Boolean) {

        val descItems: List<DescriptionItem> = playlistDefinitions.map {
            if (isSong) {
                remoteDescriptionFactory.createPlaylistsItem(playlistDefinitionRetriever.toDescription(it))
            } else {
                remoteDescriptionFactory.createGalleryAlbumsItem(playlistDefinitionRetriever.toDescription(it))
            }
        }
        GlobalScope.launch(contextPool.mainDispatcher) {
            PlayListDescriptionItemsAction(descItems, this@SearchItemActionProviderImpl).run()
        }
    }

    // Albums are always shared as files here: the share overload gets GALLERY_ALBUMS and asLink
    // false.
    private fun sharePlaylistDefinitions(playlistDefinitions: List<PlaylistDefinitionModel>, activity: FragmentActivity) {

        val descItems = playlistDefinitions.map {
            remoteDescriptionFactory.createGalleryAlbumsItem(playlistDefinitionRetriever.toDescription(it))
        }
        handleDescriptionItems(descItems, "GALLERY_ALBUMS", activity, false)
    }

    // An empty list does nothing. Otherwise the items are copied one by one into a new ArrayList
    // and passed to the story playback controller.
    private fun createStory(items: List<DescriptionItem>, activity: Activity) {

        if (items.isNotEmpty()) {
            val storyItems = ArrayList<DescriptionItem>()
            for (item in items) {
                storyItems.add(item)
            }
            // The controller gets the GALLERY_ALBUMS type, null in the fourth position, and a
            // StoryAlbumActionListener built with this provider.
            storyPlayerHelper.handleDescriptionItems(storyItems, activity, "GALLERY_ALBUMS", null, StoryAlbumActionListener(this))
        }
    }

    // Builds a details bundle from the item and its file type. It installs the details dialog as
    // downloadHelper's current request, which then accepts the bundle.
    internal fun showFileInfo(activity: FragmentActivity, item: DescriptionItem) {

        val bundle = bundleHelperProvider.get().createDetailsBundle(item, false, item.fileType)
        downloadHelper.setCurrentRequest(retrieveDetailsFileActionFactory.createDetailsDialog(activity))
        // Same order rule as for collections: the details action is set before the current
        // request runs the bundle.
        downloadHelper.currentRequest.accept(bundle, SearchItemActionCallbacks(this))
    }

    // Replaces the whole play-now list with the given songs, then asks MusicService to play the
    // new entry.
    internal fun playMusicItems(activity: FragmentActivity, items: List<DescriptionItem>) {

        // Any running add-to-play-now task is invalidated before the list is changed.
        addCollectionToPlayNowState.invalidateCurrentTask()
        val playNowHandler = playNowHandlerProvider.get()
        // Removes every current entry. If addSongs then returns null, the list stays emptied and
        // no service is started.
        playNowHandler.removeItems(playNowHandler.getPlayNowList())
        // The songs are added at position 0.
        val playNowItem: PlayNowDescriptionItem? = playNowHandler.addSongs(items, 0)
        if (playNowItem != null) {
            val intent = Intent("com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_SONG_BY_HASHCODE")
                .setClass(activity, MusicService::class.java)
            // The service finds the entry by the decimal string of its hashCode, sent as the
            // playNowHashCode extra.
            intent.putExtra("playNowHashCode", playNowItem.hashCode().toString())
            activity.startService(intent)
        }
    }

    // Switches to the main dispatcher before the album action runs.
    private fun createAlbum(items: List<DescriptionItem>, intent: Intent?, activity: FragmentActivity) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            // The picker's result names the album; without one nothing is added.
            intent?.let { createAlbumAction(this@SearchItemActionProviderImpl, items, it, activity) }
        }
    }

    // Four handleDescriptionItems overloads exist, and Kotlin picks one by parameter list. This
    // one, with items and an activity, runs the favorites job.
    private fun handleDescriptionItems(items: List<DescriptionItem>, activity: FragmentActivity) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            AddToFavoritesJob(items, this@SearchItemActionProviderImpl, activity).execute()
        }
    }

    // The delete overload forwards both lists and the callback to DeleteItemsJob on the main
    // dispatcher.
    private fun handleDescriptionItems(searchFiles: List<SearchFile>, descItems: List<DescriptionItem>,
                                       activity: FragmentActivity, callback: AlbumCallback<Int>) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            DeleteItemsJob(this@SearchItemActionProviderImpl, searchFiles, descItems, activity, callback).execute()
        }
    }

    // The single-parameter overload, used by download, runs SelectDescriptionItemsJob.
    private fun handleDescriptionItems(items: List<DescriptionItem>) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            SelectDescriptionItemsJob(items, this@SearchItemActionProviderImpl).execute()
        }
    }

    // The share overload carries a type string, either GALLERY_ALBUMS or PICTURE, and the asLink
    // flag into ShareDescriptionItemsJob.
    private fun handleDescriptionItems(items: List<DescriptionItem>, type: String, activity: FragmentActivity, asLink: Boolean) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            ShareDescriptionItemsJob(items, this@SearchItemActionProviderImpl, activity, type, asLink).execute()
        }
    }

    // Shares with the PICTURE type through the share overload.
    internal fun sharePictures(items: List<DescriptionItem>, activity: FragmentActivity, asLink: Boolean) {

        handleDescriptionItems(items, "PICTURE", activity, asLink)
    }

    // Runs PrivateFolderJob on the main dispatcher.
    internal fun handleDescriptionItemsForPrivateFolder(items: List<DescriptionItem>, activity: FragmentActivity) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            PrivateFolderJob(items, this@SearchItemActionProviderImpl, activity).execute()
        }
    }

    // Runs StoriesJob on the main dispatcher.
    internal fun handleDescriptionItemsForStories(items: List<DescriptionItem>, activity: FragmentActivity) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            StoriesJob(this@SearchItemActionProviderImpl, items, activity).execute()
        }
    }

    // The search screens reach the actions above through SearchFileActions. Each member below
    // hands its selection to the action that the result menus name (menu ids in SearchModel and
    // the result fragments); a call without a host activity has nothing to act on.

    private fun files(items: List<SearchBaseItem>): List<SearchFile> = items.filterIsInstance<SearchFile>()

    // A click opens file info for the file. With a null host nothing happens.
    override fun onFileClicked(host: FragmentActivity?, file: SearchFile) { host?.let { fileInfo(it, file) } }

    // The position argument is passed to editImage as its request code.
    override fun onFileLongPressed(host: FragmentActivity?, file: SearchFile, position: Int) { host?.let { editImage(it, file, position) } }

    // Only SearchFile entries of the selection are shared. Other SearchBaseItem kinds are dropped
    // by files().
    override fun onFilesSelected(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { share(it, files(files)) } }

    override fun onSelectionCleared(host: FragmentActivity?) { host?.let { showCastPlaceholder(it) } }

    // Answers with cast availability.
    override fun isSelectionMode(): Boolean = isCastAvailable()

    // The message becomes the picker's name, and isError chooses the music picker when true.
    override fun showStatusMessage(host: FragmentActivity?, message: String, isError: Boolean) { host?.let { openPicker(it, message, isError) } }

    // selected becomes downloadPlaylist's isSong flag.
    override fun setFilesSelected(files: List<SearchBaseItem>, selected: Boolean) = downloadPlaylist(files(files), selected)

    // The new position is used as the cast request code.
    override fun onFilesPositionChanged(host: FragmentActivity?, files: List<SearchBaseItem>, position: Int) { host?.let { castSelection(it, files(files), position) } }

    override fun onFilesRemoved(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { createCollage(it, files(files)) } }

    override fun onFileRemoved(host: FragmentActivity?, file: SearchFile, position: Int) { host?.let { playPuzzleImage(it, file, position) } }

    override fun addFilesToList(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { printShop(it, files(files)) } }

    override fun onFilesRefreshed(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { playSlideShowPlaylist(it, files(files)) } }

    override fun onFilesLoaded(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { printShopAlbum(it, files(files)) } }

    override fun onFilesOpened(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { sharePlayList(it, files(files)) } }

    override fun onFilesViewed(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { playPlaylist(it, files(files)) } }

    override fun onFilesMoved(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { addToFavorites(it, files(files)) } }

    override fun onFilesCopied(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { makePrivate(it, files(files)) } }

    override fun onFilesRenamed(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { shareAsLink(it, files(files)) } }

    override fun onFilesDownloaded(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { playSlideShow(it, files(files)) } }

    // reason is passed on as the album cast request code.
    override fun onFilesIndexed(host: FragmentActivity?, files: List<SearchBaseItem>, reason: Int) { host?.let { castAlbumSelection(it, files(files), reason) } }

    // Downloads need no host, so this call is never skipped for a missing activity.
    override fun onFilesPrepared(files: List<SearchBaseItem>) = download(files(files))

    // The permission callback receives cast connection changes from chooseCastDevice.
    override fun onPermissionResult(host: FragmentActivity?, callback: (Boolean) -> Unit) { host?.let { chooseCastDevice(it, callback) } }

    override fun onFilesShared(host: FragmentActivity?, files: List<SearchBaseItem>, shareIntent: Intent?) { host?.let { addToAlbum(it, files(files), shareIntent) } }

    override fun onContextResult(host: FragmentActivity?, requestCode: Int, resultCode: Int, data: Intent?) { host?.let { onImageEditorResult(it, requestCode, resultCode, data) } }

    override fun onActivityResultHandled(host: FragmentActivity?, resultCode: Int, data: Intent?) { host?.let { slideShowClosed(it, resultCode, data) } }

    override fun onActivityResult(host: FragmentActivity?, requestCode: Int, resultCode: Int, data: Intent?) { host?.let { onPuzzleResult(it, requestCode, resultCode, data) } }

    // isMove is passed as deleteCollections' delete flag: true writes item type 1 and false writes
    // 2.
    override fun processFiles(host: FragmentActivity?, files: List<SearchBaseItem>, isMove: Boolean, callback: AlbumCallback<Int>) { host?.let { deleteCollections(it, files(files), isMove, callback) } }

    override fun onFilesActionRequested(host: FragmentActivity?, files: List<SearchBaseItem>, action: AlbumCallback<Int>) { host?.let { addToPrintAlbum(it, files(files), action) } }

    override fun resolveFileConflicts(host: FragmentActivity?, files: List<SearchBaseItem>, callback: AlbumCallback<Int>) { host?.let { delete(it, files(files), callback) } }

    override fun confirmFileAction(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { playMusic(it, files(files)) } }

    // Answers true exactly when no cast session is connected.
    override fun isEmpty(): Boolean = !isCastConnected()

    override fun isLoading(): Boolean = isCastAvailable()

    override fun hasResults(): Boolean = isPrivateFolderEnabled()

    override fun isBusy(): Boolean = isCastConnected()

    override fun canShareFiles(): Boolean = isSelveTroEnabled()

    override fun canDeleteFiles(): Boolean = isPrintShopAvailable()

    override fun canCopyFiles(): Boolean = isImageEditorAvailable()

    override fun canRenameFiles(): Boolean = isSlideShowEnabled()

    override fun canMoveFiles(): Boolean = isCollageEnabled()

    override fun isSearchActive(): Boolean = isCastConnected()

    override fun isOfflineMode(): Boolean = isPuzzleAvailable()

    override fun onSearchStarted(host: FragmentActivity?) { host?.let { openCastDialog(it) } }

    override fun onSearchCleared(host: FragmentActivity?) { host?.let { stopCasting(it) } }

    // Same routing as onFileRemoved: the puzzle flow, with the request code passed through.
    override fun onFileOpenedForResult(host: FragmentActivity?, file: SearchFile, requestCode: Int) { host?.let { playPuzzleImage(it, file, requestCode) } }

    override fun onFilesFavorited(host: FragmentActivity?, files: List<SearchBaseItem>) { host?.let { printShop(it, files(files)) } }

    // Answers with puzzle availability.
    override fun isTallaVioEnabled(): Boolean = isPuzzleAvailable()

    override fun isChromeCastActive(): Boolean = isCastConnected()

    override fun isPrintShopEnabled(): Boolean = isPrintShopAvailable()

    override fun isSlideshowEnabled(): Boolean = isSlideShowEnabled()

    override fun isPrintAlbumEnabled(): Boolean = isSelveTroEnabled()

    override fun isEditPhotoEnabled(): Boolean = isImageEditorAvailable()

    override fun isCreateCollageEnabled(): Boolean = isCollageEnabled()

    // Keys of the bundle built in deleteCollections. The count key's value contains spaces and
    // must match exactly whatever reads it.
    companion object {

        const val COLECTION_NAMES_BUNDLE_TAG = "collection_names"
        const val BUNDLE_ITEM_TYPE_TAG = "item_type"
        const val BUNDLE_ITEM_COUNT_TAG = "list item count"
    }

    // Registers itself with the vault sync manager when constructed. On the first success or
    // failure it unregisters and then runs onSyncDone.
    class VaultSyncListener(
        private val vaultSyncManager: VaultSyncManager,
        private val onSyncDone: () -> Unit
    ) : VaultSyncManager.SyncListener {

        init {
            vaultSyncManager.addSyncListener(this)
        }

        override fun onSyncFailed() {

            // Unregisters before running the callback, so this listener no longer receives events
            // while onSyncDone runs.
            vaultSyncManager.removeSyncListener(this)
            onSyncDone()
        }

        /**
         * Both arguments are ignored. A success is handled the same way as a failure.
         */
        override fun onSyncSucceed(vaultFilesToBeMoved: Boolean, sourceName: String?) {

            vaultSyncManager.removeSyncListener(this)
            onSyncDone()
        }

        /**
         * A sync start changes nothing and keeps the listener registered.
         */
        override fun onSyncStarted() {}
    }
}
