package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.minonia.android.features.welbevik.model.payload.AlbumType;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.ui.gui.views.album.AlbumHeaderView;
import com.bridato.syncdrive.android.ui.gui.views.album.FavoritesHeader;
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.bridato.syncdrive.android.ui.util.GroupPickerHelper;
import com.bridato.syncdrive.android.ui.util.ListHeaderHelper;
import com.minonia.android.features.localcontent.LocalContentManager;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.features.music.PlayNowTaskFactory;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import app.actions2.DeleteFileDialog;
import app.actions2.FavoriteFileAction;
import app.actions2.FavoriteFileActionFactory;
import app.actions2.PlaylistDeleteDialogFactory;
import app.addcollection.AddCollectionToPlayNowState;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import app.auth5.SearchResultActions;
import app.defaults.BetaLabFeatureConfiguration;
import app.dialog2.LocalContentWarningDialog;
import app.flashback2.AdapterFactory;
import app.gallery.DescriptionIntents;
import app.gallery.filter.FilterManager;
import app.image.ImageLoader;
import app.imagepreview.ImagePreviewContract;
import app.model2.AlbumHeaderListener;
import app.model2.Section;
import app.search.session.SearchSession;
import app.slideshow.ui.SlideShowView;
import app.share.ui.ItemOpener;
import app.thumbnails.DescriptionFilesVisitor;
import app.thumbnails.ThumbnailTaskFactory;
import auth2.AuthSession;
import clientsync.ActionListener;
import request.RequestBuilder;

/**
 * The data fragment of the gallery, music and file lists: AbstractDataFragment with the actions a
 * user runs on the items of such a list (favorite, delete, download, make private, print, album
 * picker) and the warnings that go with local-only items. Fields are filled by
 * DataViewFragmentMembersInjector.
 */
public class DataViewFragment extends AbstractDataFragment<DescriptionItem> implements DataViewListener,
        com.minonia.android.features.localcontent.AssetChangeObserver {

    static final String logTag = DataViewFragment.class.getSimpleName();

    public AlbumIntentFactoryProvider albumIntentFactoryProvider;
    public LocalContentWarningDialog localContentWarningDialog;
    public Provider<PlayNowStore> playNowProvider;
    public PlayNowTaskFactory playNowTaskFactory;
    public Section section;
    public Section secondarySection;
    public SearchResultActions searchResultActions;
    public PrivateFolderActions privateFolderActions;
    public SearchSession searchSession;
    public RequestBuilder requestBuilder;
    public ImagePreviewContract imagePreviewContract;
    public SlideShowView slideShowView;
    public FilterManager filterManager;
    public AddCollectionToPlayNowState addCollectionState;
    public AddCollectionToPlayNowTaskFactory addCollectionTaskFactory;
    public AlbumHeaderListener albumHeaderListener;
    public Provider<List<Section>> sectionsProvider;
    public BatteryState batteryState;
    public BetaLabFeatureConfiguration betaLabFeatureConfiguration;
    public PlaylistDeleteDialogFactory playlistDeleteDialogFactory;
    /** Makes the thumbnail visitor of the list. */
    public ThumbnailTaskFactory visitorFactory;
    /** Opens a tapped item where its kind is shown (a picture in the app's viewer, an album in its grid...); built with the adapter in initData. */
    DescriptionFilesVisitor itemVisitor;
    /** Opens the tapped item: documents in an app that views them, the rest through itemVisitor. */
    ItemOpener itemOpener;
    /** The album headers (favourites, screenshots...) above the albums list; built with its adapter. */
    AlbumHeaderView albumHeaderView;
    public AdapterFactory adapterFactory;
    public ObtaZoAnalyticsReporter obtaZoAnalyticsReporter;
    public ObtaZoActionHandler obtaZoActionHandler;
    public FavoritesHeader favoritesHeader;
    public FavoriteFileActionFactory favoriteFileActionFactory;
    public FileUriHelper fileUriHelper;
    public GroupPickerHelper groupPickerHelper;
    public ListHeaderHelper listHeaderHelper;
    public ImageLoader imageLoader;
    public DescriptionIntents descriptionIntents;
    public LocalContentManager localContentManager;
    public AuthSession authSession;
    public DataConverter dataConverter;
    public FileUtils2 fileUtils2;
    public NabUtil nabUtil;
    public app.album.rename.DialogPresenterFactory renameDialogPresenterFactory;
    public actions.ActionDialogPresenterFactory actionDialogPresenterFactory;
    public dataview.DataViewHelper dataViewHelper;
    public app.feature.settings.SettingsFeatureBinder settingsFeatureBinder;
    /**
     * A header the host hands over before the fragment is added (the family-share profile bar);
     * it becomes the first row of the list once the adapter exists.
     */
    public View loadingView;

    /**
     * True when this fragment shows the content of one collection (album, playlist) rather than a
     * list of collections or of all items.
     */
    public final boolean isShowingCollection() {
        Bundle args = getArguments();
        String collectionName = args == null ? null : args.getString("collection_name");
        return groupDescriptionItem != null || (collectionName != null && !collectionName.isEmpty());
    }

    /**
     * Back press from the hosting screen: a selection is cleared first. True when it was used.
     */
    public final boolean onBackPressed() {
        return onHandleBack();
    }

    /**
     * Back press forwarded by a list host: true when the fragment consumed it.
     */
    public final boolean onBackPressed2() {
        return clearSelectionIfPossible();
    }

    /**
     * A button of a dialog this fragment showed. "Cancel" drops the pending action and its
     * selection.
     */
    public final void onDialogAction(String action) {
        mLog.d(getLogTag(logTag), "onDialogAction(%s)", action);
        if ("Cancel".equals(action)) {
            clearActionMode();
        }
    }

    /**
     * After a vault (private folder) sync: with navigate, the calling screen gets an OK result and
     * closes; otherwise the list reloads.
     */
    public final void navigateAfterResult(boolean navigate) {
        Activity activity = getActivity();
        if (navigate && activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            refreshAction();
        }
    }

    @Override
    protected ActionListener createVaultSyncListener(boolean navigate) {
        return navigate ? new VaultSyncListener(this, true) : new DataViewVaultSyncListener(this);
    }

    /**
     * The user confirmed a menu action on items (some of them local): the action runs on them.
     */
    public static void onMenuItemContinue(DataViewFragment fragment, MenuItem menuItem, int position, List items) {
        fragment.mLog.d(fragment.getLogTag(logTag), "onMenuItemContinue, items:%d", items == null ? 0 : items.size());
        fragment.selectedPosition = position;
        fragment.onActionItemClickedSherlock(fragment.actionMode, menuItem, position);
    }

    /**
     * Opens the album picker for the selected items, so they can be added to an album.
     */
    public static void openAlbumPicker(DataViewFragment fragment) {
        List<DescriptionItem> items = fragment.getSelectedItems();
        if (fragment.groupPickerHelper == null || items.isEmpty()) {
            return;
        }
        // Gallery items go to gallery albums; other lists pick among groups of their own type.
        String type = fragment.getQueryType();
        String pickerType = fragment.mFragmentQueryLogicHelper != null && type != null
                && fragment.mFragmentQueryLogicHelper.isGalleryType(type) ? "GALLERY_ALBUMS" : type;
        fragment.groupPickerHelper.startAlbumsPickerForItems(items, pickerType, fragment);
    }

    /**
     * Opens the item at the selected position (a click on the item's view).
     */
    public static void openCurrentItem(DataViewFragment fragment) {
        if (fragment.descriptionItemAdapter == null || fragment.selectedPosition < 0) {
            return;
        }
        DescriptionItem item = fragment.descriptionItemAdapter.getItem(fragment.selectedPosition);
        if (item != null && fragment.canOpenItem(item)) {
            fragment.open(item);
        }
    }

    /**
     * Marks the items as favorites (or removes the mark) on the server; the list refreshes when the
     * task ends.
     */
    public final void performFavorite(boolean favorite, List<DescriptionItem> items) {
        Activity activity = getActivity();
        if (activity == null || favoriteFileActionFactory == null || items == null || items.isEmpty()) {
            return;
        }
        FavoriteFileAction action = favoriteFileActionFactory.create(activity, items, favorite, authSession,
                dataConverter, requestBuilder, mApiConfigManager);
        action.accept(new Bundle(), this);
    }

    /**
     * Asks for confirmation, then deletes the selected items the cloud holds.
     */
    public final void performDelete(int menuItemId) {
        Activity activity = getActivity();
        List<DescriptionItem> items = getSelectedCloudItems();
        if (activity == null || progressHelper == null || items.isEmpty()) {
            return;
        }
        mLog.d(getLogTag(logTag), "performDelete, menu item:%d, items:%d", menuItemId, items.size());
        Bundle args = mBundleHelperProvider.get().createMultiItemBundle(items, getQueryType(), false);
        args.putInt("list item count", items.size());
        DeleteFileDialog dialog = progressHelper.create(activity);
        dialog.accept(args, this);
    }

    /**
     * Downloads the items to the device, asking first when some of them are local already.
     */
    @Override
    public void performDownload(List<DescriptionItem> items) {
        FragmentActivity activity = getActivity();
        if (activity == null || items == null || items.isEmpty()) {
            return;
        }
        if (allItemsLocal(items)) {
            if (localContentWarningDialog != null) {
                localContentWarningDialog.show(activity);
            }
            return;
        }
        super.performDownload(items);
    }

    /**
     * Moves the selected items the cloud holds into the private folder.
     */
    public final void performMakePrivate() {
        Activity activity = getActivity();
        List<DescriptionItem> items = getSelectedCloudItems();
        if (activity == null || privateFolderActions == null || items.isEmpty()) {
            return;
        }
        privateFolderActions.showCopyDialog(items, activity);
        clearActionMode();
    }

    /**
     * Opens the print shop for the selected items; the anchor is the menu view it came from.
     */
    public final void openPrintShop(View anchor) {
        launchPrintShop(null, null, -1);
    }

    /**
     * On tablets a path list shows column titles above its rows; the header goes into the
     * headerPlaceholder of the content view. In picker lists the header's selection cell stays
     * blank so that the columns line up with the rows' checkboxes.
     */
    protected final void setupTabletView(View contentView, LayoutInflater inflater) {
        listHeaderHelper.addHeader(queryDto, contentView, inflater, selectionAllowed);
    }

    /**
     * Makes the list's adapter over the fragment's query on the first call (later calls reattach
     * it), starts loading its items when they are not loaded, and puts it on the recycler view.
     */
    @Override
    protected void initData(View contentView) {
        mLog.d(getLogTag(logTag), "initData");
        if (queryDto == null || getActivity() == null || recyclerView == null || adapterFactory == null) {
            return;
        }
        if (descriptionItemAdapter == null) {
            // The grid view modes (1, 2) lay the cells out in square columns, as the adapter's
            // grid cells expect.
            if (adapterViewMode == 1 || adapterViewMode == 2) {
                recyclerView.setLayoutManager(new com.bridato.syncdrive.android.ui.gui.widget.SquareGridLayoutManager(getActivity(),
                        (int) getResources().getDimension(R.dimen.grid_size), (int) getResources().getDimension(R.dimen.tile_spacing)));
            }
            descriptionItemAdapter = adapterFactory.createAdapter(this, recyclerView, queryDto, true, adapterViewMode);
            itemVisitor = visitorFactory.create(this, mediaTypeCode, descriptionItemAdapter, descriptionIntents, localFileDao);
            // A group's page (an album) hands its group's key to what its items open (the viewer's remove from album).
            itemVisitor.setGroupKey(getArguments() == null ? null : getArguments().getString("group_description_item_key"));
            if (adapterDataObserver == null) {
                createAdapterDataObserver();
            }
            descriptionItemAdapter.registerAdapterDataObserver(adapterDataObserver);
            onAdapterCreated();
        } else {
            descriptionItemAdapter.attach(this, recyclerView);
        }
        if (!dataLoaded) {
            descriptionItemAdapter.refreshList();
        }
        attachAdapter(descriptionItemAdapter);
    }

    /**
     * Runs the selection bar's action on the selected items (the ids of the context menus that
     * ContextMenuManager.getMenuResId names); other items go to the options menu.
     */
    @Override
    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem menuItem, int position) {
        List<DescriptionItem> items = getSelectedItems();
        int itemId = menuItem.getItemId();
        // The phone's own items among the selection: the pager's rule warns of them before an action of its bottom bar.
        if (getParentFragment() instanceof GridListViewPagerFragment && anyItemLocal(items) && (itemId == R.id.context_add_to
                || itemId == R.id.context_favorite || itemId == R.id.context_share || itemId == R.id.context_download
                || itemId == R.id.print_shop || itemId == R.id.context_make_private || itemId == R.id.context_delete)) {
            ((GridListViewPagerFragment) getParentFragment()).onMenuItemSelected(menuItem, items, this);
        } else if (itemId == R.id.context_favorite || itemId == R.id.context_unfavorite) {
            performFavorite(itemId == R.id.context_favorite, items);
        } else if (itemId == R.id.context_download) {
            performDownload(items);
        } else if (itemId == R.id.context_delete) {
            performDelete(itemId);
        } else if (itemId == R.id.context_add_to || itemId == R.id.add_to_album) {
            openAlbumPicker(this);
        } else if (itemId == R.id.context_share) {
            confirmationDialogHelper.showCopyrightWarning(getActivity(), new app.flashback2.FlashbackShareRunnable(this, items, 1));
        } else if (itemId == R.id.context_make_private) {
            performMakePrivate();
        } else if (itemId == R.id.context_move && !items.isEmpty()) {
            // Started by the list, whose onActivityResult hands the folder picked to the controller, as the viewer does.
            startActivityForResult(moveFilesController.createSelectionIntent(getActivity(), items.get(0).getRepoName(),
                    items.get(0).getRepoName(), items), 0);
        } else if (itemId == R.id.print_shop) {
            openPrintShop(null);
        } else if (itemId == R.id.context_cast_slideshow) {
            handleCastSlideShow();
        } else if (itemId == R.id.context_open) {
            openCurrentItem(this);
        } else {
            return super.onActionItemClicked(mode, menuItem, position);
        }
        return true;
    }

    /** A picker of albums offers a new album: its name screen, whose result (request 4) the picker hands back here. */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (getArguments() != null && getArguments().getBoolean("is_picker", false) && "GALLERY_ALBUMS".equals(getQueryType())) {
            menu.add(Menu.NONE, R.id.create_new_album, Menu.NONE, R.string.create_new_album);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.create_new_album && albumIntentFactoryProvider != null) {
            requireActivity().startActivityForResult(albumIntentFactoryProvider.create(requireActivity()).createAlbumIntent(AlbumType.IMAGES), 4);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The named new album of a picker goes back to the list that asked for it (GroupPickerHelper.handlePickerResult). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (0 == requestCode && 1 == resultCode) {
            moveFilesController.onActivityResult(data, getActivity(), this);
        }
        if (4 == requestCode && Activity.RESULT_OK == resultCode && data != null && groupPickerHelper != null) {
            groupPickerHelper.handlePickerResult(requestCode, resultCode, data,
                    getArguments() != null && getArguments().getBoolean("is_picker", false), getQueryType(), this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A picker's selection bar closed by its Done button: the selected items go back to the screen that asked for
     * them (their paths as "repos_path"), or, from the private folder, to its copy dialog, from the print folder, to it.
     */
    @Override
    public void onSelectionBarClosing() {
        if (selectionAllowed && groupPickerHelper != null && getArguments() != null) {
            groupPickerHelper.finishWithSelection(this, getArguments().getBoolean("is_from_private_folder", false),
                    getArguments().getBoolean("is_from_print_folder_empty_state", false),
                    getArguments().getBoolean("is_from_family_share", false),
                    com.minonia.android.obtazo.sdk.SelectionSource.values()[getArguments().getInt("selection_source", 1)]);
        }
    }

    /** The album picked (or named) for the selected items: those the cloud holds are added to it, and it opens. */
    @Override
    public void onAlbumPlaylistPicked(int requestCode, int resultCode, Intent data) {
        List<DescriptionItem> items = getSelectedCloudItems();
        if (Activity.RESULT_OK == resultCode && data != null && data.getStringExtra("item_type") != null && !items.isEmpty()
                && groupPickerHelper != null && queryDto != null) {
            GroupDescriptionItem group = mFragmentQueryLogicHelper.groupFromIntent(data);
            if (group != null) {
                groupPickerHelper.openGroupsFromList(queryDto, new ArrayList<>(items), group, this);
            }
        }
        super.onAlbumPlaylistPicked(requestCode, resultCode, data);
    }

    /** A picker's picked item started downloading. */
    @Override
    public void onDescriptionSelected(DescriptionItem descriptionItem) {
        mLog.d(getLogTag(logTag), "onPickedItemStartedDownloading(%s)", descriptionItem);
    }

    /**
     * A picker's picked item could not be fetched: its download dialog closes. The list's progress (ActivityHost's
     * showProgress) is told under the same name, before any item was opened.
     */
    @Override
    public void onLoadingChanged(final boolean isDialogCanceledByUser) {
        if (itemOpener != null) {
            mLog.d(getLogTag(logTag), "onPickedItemRetrievalFailed(isDialogCanceledByUser==%b)", isDialogCanceledByUser);
            itemOpener.dismissDialog();
        }
    }

    /** A picker's picked item is on the phone: the screen gives it back to the app that asked for it. */
    @Override
    public void onPathUpdated(final com.minonia.mobilecomponents.android.ixvavio.repo.Path path) {
        mLog.d(getLogTag(logTag), "onPickedItemAvailable(%s)", path.getPath());
        itemOpener.dismissDialog();
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                activity.setResult(Activity.RESULT_OK, fileUriHelper.createShareIntent(path));
                activity.finish();
            });
        }
    }

    @Override
    protected ItemOpener menuItemOpener() {
        if (itemOpener == null) {
            itemOpener = fileFragmentHelper.create(this, localFileDao);
        }
        return itemOpener;
    }

    /**
     * Opens the item as the tapped kind asks: the item opener settles its type, then a document
     * opens in a viewer app and any other item goes to the list's visitor (a picture to the app's
     * full-screen viewer); a picker for another app fetches the item and gives it back (onPathUpdated).
     */
    @Override
    protected void openItem(DescriptionItem item) {
        menuItemOpener();
        item.setAdapterType(getQueryType());
        if (item instanceof GroupDescriptionItem && getArguments() != null && getArguments().getBoolean("is_picker", false)
                && groupPickerHelper != null) {
            // A picker of albums: the album tapped is the one picked, handed back to the list that asked.
            groupPickerHelper.finishWithGroup((GroupDescriptionItem) item, getActivity());
        } else if (isPickerForGetContent) {
            try {
                itemOpener.viewItem(item);
            } catch (com.bridato.syncdrive.android.model.ModelException e) {
                mLog.e(getLogTag(logTag), "the picked item cannot be fetched", e);
                itemOpener.dismissDialog();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }
            }
        } else {
            itemOpener.openItem(item, itemVisitor);
        }
    }

    /**
     * Puts the adapter on the recycler view, unless it is already there; nothing happens without a
     * recycler view.
     */
    protected final void attachAdapter(AbstractDescriptionItemAdapter<?, ?> adapter) {
        if (recyclerView != null && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Loads the file items of the given albums behind the progress dialog the caller already shows;
     * once loaded, the dialog is dismissed and the items are dispatched (see
     * {@link AbstractDataFragment.DataLoadCallback}). Without a slide cast helper only the dialog
     * is dismissed.
     */
    public final void showDialogAndDispatch(List<DescriptionItem> items, android.app.Dialog progressDialog,
                                            Activity activity) {
        if (slideCastHelper != null) {
            slideCastHelper.loadItemsAsync(items,
                    (app.callback7.TaskCallback) new AbstractDataFragment.DataLoadCallback(this, progressDialog, activity));
        } else if (dialogFactory != null && progressDialog != null) {
            dialogFactory.dismissOnUiThread(activity, progressDialog);
        }
    }

    /**
     * Reloads the list of the given fragment, which shows the screenshots; DeferredRunnable (kind 0)
     * runs this once the screenshots have changed.
     */
    public static void refreshScreenshotsData(DataViewFragment fragment) {
        fragment.refreshAfterChange();
    }

    /**
     * The albums list gets the album headers of sectionsProvider as its first row: each shows its
     * newest item and opens its album (the favourites, the screenshots...).
     */
    @Override
    protected void onAdapterCreated() {
        super.onAdapterCreated();
        if (loadingView != null && descriptionItemAdapter != null) {
            descriptionItemAdapter.setHeaderView(loadingView);
        } else if ("GALLERY_ALBUMS".equals(getQueryType()) && sectionsProvider != null && descriptionItemAdapter != null) {
            albumHeaderView = new AlbumHeaderView(getActivity(), albumHeaderListener);
            albumHeaderView.setHeaders(sectionsProvider.get(), false);
            descriptionItemAdapter.setHeaderView(albumHeaderView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As the sectioned timeline: outside picker and selection modes the list holds the phone's own items
        // too, and reloads when the scan stores them.
        if (!isPickerForGetContent && !selectionAllowed && queryDto != null && localContentManager != null
                && featureManagerProvider.get().isDisplayLocalContentsEnabled()) {
            localContentManager.addObserver(this);
            queryDto.setLocalMediaIncluded(true);
        }
    }

    @Override
    public void onAssetsChanged() {
        refreshAfterChange();
    }

    @Override
    public void onDestroy() {
        if (localContentManager != null) {
            localContentManager.removeObserver(this);
        }
        if (albumHeaderView != null) {
            albumHeaderView.unbindHeaders();
        }
        super.onDestroy();
    }

    /** The selected items but the phone's own, which the cloud's actions leave out. */
    final List<DescriptionItem> getSelectedCloudItems() {
        return localContentManager == null ? getSelectedItems() : new LocalContentHelper(localContentManager).filterLocalContent(getSelectedItems());
    }

    public final boolean allItemsLocal(List<DescriptionItem> items) {
        if (localContentManager == null || items.isEmpty()) {
            return false;
        }
        for (DescriptionItem item : items) {
            if (!localContentManager.isLocalItem(item)) {
                return false;
            }
        }
        return true;
    }

    public final boolean anyItemLocal(List<DescriptionItem> items) {
        if (localContentManager == null) {
            return false;
        }
        for (DescriptionItem item : items) {
            if (localContentManager.isLocalItem(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Warns that some selected items exist on this device only; positive continues the action,
     * negative drops it.
     */
    public final void showLocalContentWarning(FragmentActivity activity,
                                              ContinueClickListener positive,
                                              app.dialog2.DialogClickListener negative) {
        if (activity == null || dialogFactory == null) {
            return;
        }
        DialogDetails details = new DialogDetails(activity, DialogDetails.MessageType.INFORMATION,
                activity.getString(R.string.warning_local_content_title), null,
                activity.getString(R.string.yes), positive, activity.getString(R.string.no), negative);
        android.app.Dialog dialog = dialogFactory.buildAlertDialog(details);
        dialog.setOwnerActivity(activity);
        dialogFactory.showOnUiThread(activity, dialog);
    }
}
