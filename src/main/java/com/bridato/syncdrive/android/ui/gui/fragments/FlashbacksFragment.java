/*
 * Shows the flashback story items in a RecyclerView and runs actions on the items the user
 * selects. StoryDescriptionTask loads the list through fetchFlashbacks, both in onActivityCreated
 * and on every completion broadcast. The result goes to setupAdapter2, which either builds a new
 * adapter into storyRepository or shows the empty view. Taps and long presses on rows reach
 * onItemSelectionToggled, which keeps the selection in selectionManager; the action-mode and
 * options-menu handlers then act on it. onCreate must run before onCreateView and
 * onActivityCreated because it builds queryDto, which every menu and share path reads. The network
 * callbacks post notifyRunnable to the UI thread to redraw the list.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.flashback2.AdapterFactory;
import app.flashback2.FlashbackAdapterFactory;
import auth2.AuthSession;
import app.bundle.DescriptionBundleBuilder;
import app.actions2.FavoriteFileActionFactory;
import app.actions2.SelveTroFileAction;
import app.flashback3.DescriptionList;
import app.flashback3.FlashbackDateFormatter;
import app.gallery.DescriptionIntents;
import offlinemode.auth.OfflineModeManager;
import javax.inject.Provider;
import request.RequestBuilder;
import gallery.section.SectionNotifier;
import sharing.ShareCallback;
import sharing.ShareLinkCallback;
import app.ixdarix.IxdaRixListener;
import app.stories4.StoryDescriptionSource;
import app.stories2.StoryItemListener;
import app.stories5.StoryDescriptionTask;
import app.query.VaultSyncManager;
import app.query.VaultSyncRequestFactory;
import app.download.task.BundleTask;
import app.di3.PuzzleHost;
import app.thumbnails.DescriptionFilesVisitor;
import app.thumbnails.ThumbnailTaskFactory;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.nab.util.LinkClickableSpan;
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.bridato.syncdrive.android.ui.util.GroupPickerHelper;
import com.minonia.android.di.UiInjector;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Registered with connectivityChecker as an OfflineModeListener in onCreateView and removed in
 * onDestroy, so the network callbacks below only arrive between those two points.
 */
public class FlashbacksFragment<T extends AbstractCursorDescriptionItem> extends AbstractDataFragment implements OfflineModeManager.OfflineModeListener {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Scratch list that performFavorite clears and refills on every call with the items whose
     * favorite state would change; it is not kept between calls.
     */
    private final ArrayList favoriteItems = new ArrayList<>();
    AdapterFactory queryAdapterFactory;
    /**
     * Set by showEmptyView and cleared by showTitleView; onConfigurationChanged reads it to decide
     * whether the empty view must be built again.
     */
    protected boolean emptyStateShown;
    /**
     * Set to true just before a download, favorite or unfavorite action from action mode. While it
     * is true, onActionItemDestroyedSherlock keeps selectionManager's description items so the
     * running action can still use them. onDownloadActionPerformed and onFavoriteActionPerformed
     * set it back to false.
     */
    private boolean downloadPending;
    /**
     * One shared instance, posted by both notifyNetworkConnected and notifyAppOnline, so both only
     * cause a refreshAdapter call.
     */
    private final Runnable notifyRunnable = new NotifyRunnable();
    /**
     * Null until the first onCreateView; onDestroy sets it back to null only after a successful
     * unregister.
     */
    private FlashbackCompletionReceiver completionReceiver;
    public ThumbnailTaskFactory contentLoaderFactory;
    /** Binds the thumbnails of the flashback items; built in onCreate. */
    DescriptionFilesVisitor groupItemStore;
    /** Starts the puzzle of a flashback item and takes its result back. */
    PuzzleHost cleanupHelper;
    VaultSyncManager dataRefresher;
    public DescriptionIntents queryDataSource;
    FavoriteFileActionFactory favoriteFileActionFactory;
    Provider<DescriptionBundleBuilder> infoBundleProvider;
    public CopyrightWarningDialog shareHandler2;
    AppLabelReplacer stringResolver;
    RequestBuilder cacheManager;
    AuthSession featureProvider;
    SectionNotifier settingsStore;
    VaultSyncRequestFactory delayedTaskScheduler;
    public GroupPickerHelper albumHelper;
    ObtaZoActionHandler obtaZoHelper;
    public LinearLayout titleContainer;
    TextView weekTextView;
    FlashbackDateFormatter dateFormatter;
    public DescriptionList selectionManager;
    PrivateFolderActions privateFolderHandler;
    public FlashbackAdapterFactory listAdapterFactory;
    StoryDescriptionSource flashbackDataSource;
    public LinearLayout emptyContainer;
    View emptyView2;
    public RecyclerView recyclerView2;
    public StoryItemListener storyStore;
    AppInfoProvider actionNamer;

    /**
     * Each broadcast starts a new fetchFlashbacks, which replaces the whole adapter when the load
     * succeeds; it does not patch the current list in place.
     */
    private final class FlashbackCompletionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            mLog.d(getLogTag("AbstractDataFragment"), "FlashBackCompletionReceiver.onReceive");
            fetchFlashbacks();
        }
    }

    /**
     * Runs on the UI thread because the network callbacks post it with runOnUiThread; it only
     * redraws the current adapter and does not reload data.
     */
    final class NotifyRunnable implements Runnable {
        @Override
        public final void run() {
            mLog.d(getLogTag("AbstractDataFragment"), "NotifyRunnable.run, refresh called!");
            refreshAdapter();
        }
    }

    /**
     * Static twin of updateItemsAndRefresh that takes the fragment as a parameter. A null or empty
     * list skips the share step, but the action mode is cleared in every case.
     */
    public static void refreshItems(FlashbacksFragment fragment, List list) {
        if (list != null && !list.isEmpty()) {
            fragment.shareWithQuery(list, fragment.queryDto);
        }
        fragment.clearActionMode();
    }

    @Override
    public final boolean hasMoreItems() {
        return false;
    }

    @Override
    public final String getContentType() {
        return null;
    }

    @Override
    public final String getFragmentTitle() {
        return null;
    }

    @Override
    protected final boolean onNewPlaylistAlbumActionPerformed() {
        mLog.d(getLogTag("AbstractDataFragment"), "onNewPlaylistAlbumActionPerformed");
        preferenceStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
        return false;
    }

    @Override
    protected final void onDownloadActionPerformed() {
        mLog.d(getLogTag("AbstractDataFragment"), "onDownloadActionPerformed");
        downloadPending = false;
    }

    @Override
    protected final void onFavoriteActionPerformed(BundleTask task) {
        mLog.d(getLogTag("AbstractDataFragment"), "onFavoriteActionPerformed");
        dataRefresher.markLocalDbDirty();
        preferenceStore.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis());
        refreshAfterChange();
        downloadPending = false;
        selectionManager.clearDescriptionItems();
        refreshAdapter();
    }

    @Override
    protected final void onSelveTroActionPerformed(BundleTask bundle) {
        mLog.d(getLogTag("AbstractDataFragment"), "onSelveTroActionPerformed");
        // Only SelveTroFileAction bundles start the 300 ms delayed sync with this fragment as
        // listener; other bundle types do nothing here.
        if (bundle instanceof SelveTroFileAction) {
            delayedTaskScheduler.create(new AbstractDataVaultSyncListener(this), 300L).start();
        }
    }

    @Override
    public final void onDataContentChanged(boolean success) {
        mLog.d(getLogTag("AbstractDataFragment"), "onDataContentChanged");
        // The success flag is ignored; both outcomes request RELOAD_IF_REQUIRED.
        refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    @Override
    public final void onAlbumPlaylistPicked(int requestCode, int resultCode, Intent data) {
        mLog.d(getLogTag("AbstractDataFragment"), "onAlbumPlaylistPicked");
        List selectedItems;
        // -1 is Activity.RESULT_OK. Each later source overrides the one before it: first all story
        // items, then the action-mode selection, then the adapter's selected media when albumAdded
        // is set. The flag is reset so that last override applies only once.
        if (-1 == resultCode) {
            selectedItems = getStoryDescriptionItems();
            if (isActionModeActive()) {
                selectedItems = selectionManager.getDescriptionItems();
            }
            if (storyRepository.albumAdded) {
                selectedItems = storyRepository.getMediaItemsForSelected();
                storyRepository.albumAdded = false;
            }
            GroupDescriptionItem groupItem = mFragmentQueryLogicHelper.groupFromIntent(data);
            // With no items selected, the album is opened from the repos_path string array in the
            // result Intent; a missing or empty array does nothing. With items, groupItem must be
            // non-null. clearActionMode runs whatever the result code was.
            if (selectedItems == null || selectedItems.isEmpty()) {
                String[] reposIds = data.getStringArrayExtra("repos_path");
                if (reposIds != null && reposIds.length != 0) {
                    albumHelper.openSongGroupsByName(queryDto, reposIds, groupItem, this);
                }
            } else if (groupItem != null) {
                albumHelper.openGroupsFromList(queryDto, (ArrayList) selectedItems, groupItem, this);
            }
        }
        clearActionMode();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLog.d(getLogTag("AbstractDataFragment"), "onCreateView");
        // Every view this fragment looks up lives in flashback_list's layout; the list gets a
        // LinearLayoutManager, so rows stack one after another.
        View view = inflater.inflate(R.layout.flashback_listview, container, false);
        recyclerView2 = view.findViewById(R.id.flashback_list);
        emptyContainer = view.findViewById(R.id.falshback_empty_main);
        titleContainer = view.findViewById(R.id.falshback_title_view);
        weekTextView = view.findViewById(R.id.flashback_week_value);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        recyclerView2.setLayoutManager(linearLayoutManager2);
        // The listener is removed before it is added again, so a view built a second time does not
        // leave this fragment registered twice with connectivityChecker.
        if (completionReceiver != null) {
            connectivityChecker.removeListener(this);
            shareHandler.unregisterReceiver(completionReceiver);
        }
        connectivityChecker.addListener(this);
        completionReceiver = new FlashbackCompletionReceiver();
        // A new receiver is created and registered on every onCreateView after the previous one is
        // unregistered, and onDestroy unregisters the last one stored. The action string is built through
        // actionNamer.appendToPackageName, so senders must build it the same way.
        shareHandler.registerReceiver(completionReceiver, new IntentFilter(actionNamer.appendToPackageName(".INTENT_ACTION_FLASHBACK_COMPLETION")));
        return view;
    }

    @Override
    public final boolean onActionItemClickedSherlock(ActionMode actionMode, MenuItem menuItem, int position) {
        mLog.d(getLogTag("AbstractDataFragment"), "onActionItemClickedSherlock");
        boolean consumed = true;
        boolean finish = false;
        FragmentActivity activity = getActivity();
        List<DescriptionItem> selectedItems = selectionManager.getDescriptionItems();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.context_add_to_story) {
            performSelectedAction(selectedItems);
            finish = true;
        } else if (itemId == R.id.context_cast_slideshow) {
            FragmentActivity castActivity = getActivity();
            if (castActivity instanceof IxdaRixListener) {
                ((IxdaRixListener) castActivity).ixdaRixDataItemsLoaded(selectedItems, castActivity);
            }
            return true;
        } else if (itemId == R.id.print_shop) {
            PrintShopParams.Builder builder = new PrintShopParams.Builder();
            builder.setActivity(getActivity());
            builder.setFragment(this);
            builder.setListQuery(queryDto);
            builder.setItems(selectedItems);
            builder.setSubtitle(printShopDataHelper.getCategoryTitle(queryDto.getTypeOfItem()));
            printShopLauncher.startPrintShop(builder.build());
            finish = true;
        } else if (itemId == R.id.context_share) {
            shareHandler2.showCopyrightWarning(activity, new AbstractDataCallback(this, selectedItems));
        } else if (itemId == R.id.context_copy_share_link) {
            shareHandler2.showCopyrightWarning(activity, new ShareLinkCallback(this, selectedItems));
        } else if (itemId == R.id.add_to_album) {
            albumHelper.startPicker(queryDto, selectedItems.get(0), menuItem.getTitle().toString(), this);
            consumed = false;
        } else if (itemId == R.id.context_download) {
            downloadPending = true;
            performDownload(selectedItems);
            finish = true;
        } else if (itemId == R.id.context_favorite) {
            downloadPending = true;
            performFavorite(true, selectedItems);
            finish = true;
        } else if (itemId == R.id.context_unfavorite) {
            downloadPending = true;
            performFavorite(false, selectedItems);
            finish = true;
        } else if (itemId == R.id.context_info) {
            // The details are built for the first selected item only; the folder flag comes from
            // whether it is a FolderDescriptionItem.
            DescriptionBundleBuilder builder = infoBundleProvider.get();
            Bundle infoBundle = builder.createDetailsBundle(selectedItems.get(0),
                    selectedItems.get(0) instanceof FolderDescriptionItem,
                    selectedItems.get(0).getFileType());
            downloadController.setCurrentRequest(detailsRequestFactory.createDetailsDialog(getActivity()));
            downloadController.getCurrentRequest().accept(infoBundle, this);
            finish = true;
        } else if (itemId == R.id.context_open) {
            openItem(selectedItems.get(0));
            finish = true;
        }else if (R.id.context_edit_photo  == itemId) {
            launchImageEditorFirst(selectedItems);
            finish = true;
        } else if (R.id.context_play_puzzle  == itemId) {
            // Request code 26 must match the check in onActivityResult, or the puzzle result will
            // not reach cleanupHelper.onPuzzleResponse.
            cleanupHelper.launch(selectedItems.get(0), getActivity(), printShopDataHelper.getAnalyticsLabel("GALLERY_FLASHBACKS"), 26);
            hasSelectedItems();
            finish = true;
        } else if (R.id.context_collage  == itemId) {
            launchCollage(selectedItems);
            finish = true;
        } else if (itemId == R.id.context_make_private) {
            // Closes the action mode but reports the click as not consumed.
            privateFolderHandler.showCopyDialog(selectedItems, activity);
            finish = true;
            consumed = false;
        } else if (itemId == R.id.context_print_folder) {
            performAddToSelveTro(true);
            finish = true;
        } else if (R.id.context_shared_folder == itemId) {
            // Works on all adapter items and keys, not on the selection. Neither flag changes, so
            // the click counts as consumed and the action mode stays open.
            obtaZoHelper.removeItems(getActivity(), getAdapterItems(), getAdapterKeys());
        } else {
            // An unknown menu item is reported as not consumed, yet it still ends the action mode.
            consumed = false;
            finish = true;
        }
        if (finish) {
            clearActionMode();
        }
        return consumed;
    }

    public boolean isSelecting() {
        return isActionModeActive();
    }

    @Override
    public final void onActionItemDestroyedSherlock() {
        mLog.d(getLogTag("AbstractDataFragment"), "onActionItemDestroyedSherlock");
        slideshowMode = false;
        if (!downloadPending) {
            selectionManager.clearDescriptionItems();
        }
        selectionManager.clearStoryItemDescriptions();
        showSelection(false);
        refreshAdapter();
    }

    @Override
    protected final void onContentViewReady(View contentView) {
    }

    @Override
    public final boolean shouldHandleAction(BundleTask task) {
        return false;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        mLog.d(getLogTag("AbstractDataFragment"), "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        mLog.d(getLogTag("AbstractDataFragment"), "Activity is Created .Lets fetch flashbacks");
        fetchFlashbacks();
    }

    @Override
    public void onDestroy() {
        mLog.d(getLogTag("AbstractDataFragment"), "onDestroy");
        super.onDestroy();
        connectivityChecker.removeListener(this);
        try {
            if (completionReceiver != null) {
                shareHandler.unregisterReceiver(completionReceiver);
                completionReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            if (e.getMessage() == null || !e.getMessage().contains("Receiver not registered")) {
                throw e;
            }
            mLog.d(getLogTag("AbstractDataFragment"), "Tried to unregister the "
                    + "receiver when it's not registered");
        }
    }

    @Override
    public final void onResume() {
        mLog.d(getLogTag("AbstractDataFragment"), "onResume");
        super.onResume();
    }

    @Override
    public final void onDataLoaded() {
    }

    @Override
    protected final boolean onUnhandledAction(BundleTask bundleTask) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected final boolean shouldShowDefault() {
        return false;
    }

    @Override
    public final void onActivityResult( final int requestCode, final int resultCode, final Intent intent) {
       super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && 26 == requestCode) {
            cleanupHelper.onPuzzleResponse(intent);
        }
    }

    @Override
    public final void notifyNetworkConnected(Constants.AuthResponseStage authResponseStage) {
        mLog.d(getLogTag("AbstractDataFragment"), "notifyNetworkConnected");
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(notifyRunnable);
        }
    }

    @Override
    public final void notifyNetworkError(Exception exception) {
    }

    @Override
    public final void notifyAppOnline() {
        mLog.d(getLogTag("AbstractDataFragment"), "notifyAppOnline");
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(notifyRunnable);
        }
    }

    @Override
    public final void onRangeSelectionChanged(int rangeStart, int rangeEnd, boolean selected) {
    }

    @Override
    protected final boolean onUpdatePlaylistAlbumsActionPerformed(BundleTask bundle) {
        mLog.d(getLogTag("AbstractDataFragment"), "onUpdatePlaylistAlbumsActionPerformed");
        preferenceStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
        return false;
    }

    @Override
    public final void onItemClick(RecyclerView parent, View view, int position, long id) {
    }

    @Override
    protected final void openItem(DescriptionItem item) {
        mLog.d(getLogTag("AbstractDataFragment"), "open");
        storyRepository.refreshSwimLane(item);
    }

    @Override
    public final boolean isDownloadAllowed() {
        return false;
    }

    @Override
    public final QueryDto getQuery() {
        return queryDto;
    }

    @Override
    public final void changeActionModeMenuItemsVisibility(Menu menu) {
        mLog.d(getLogTag("AbstractDataFragment"), "changeActionModeMenuItemsVisibility");
        menuHelper.populateContextMenu(menu, queryDto.getTypeOfItem(), selectionManager.getDescriptionItems(), null,
                null, null, null);
        disallowSlideShowMenu(menu);
        hideCollageIfUnsupported(menu);
    }

    @Override
    protected final void getSelectedDescriptionItems() {
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final String getFragmentName() {
        return FlashbacksFragment.class.getSimpleName();
    }

    @Override
    protected final boolean isSearchAllowed() {
        return false;
    }

    @Override
    public final void onItemLongClick(RecyclerView parent, View view, int position, long id) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        mLog.e( getLogTag("AbstractDataFragment"), "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String fragmentType = getArguments().getString("adapter_type");
            mediaTypeCode = (byte) getArguments().getByte("fragment_item_type",(byte) 0);
            adapterViewMode = getArguments().getByte("adapter_view_mode");
            getArguments().getBoolean("is_picker_for_get_content");
            optionsMenuResId = getArguments().getInt("options_menu_res_id",-1);
            queryDto = new ListQueryDto();
            queryDto.setTypeOfItem(fragmentType);
        }
        groupItemStore = contentLoaderFactory.create(this, mediaTypeCode, descriptionItemAdapter, queryDataSource, localFileDao);
        descriptionItemAdapter = queryAdapterFactory.createAdapter(this, recyclerView, queryDto, false, adapterViewMode);
    }

    @Override
    public final boolean onCreateActionMenu(ActionMode mode, Menu menu,
            MenuInflater menuInflater) {
        mLog.d(getLogTag("AbstractDataFragment"), "onCreateActionModeSherlock");
        if (isSelectionMode()) {
            return false;
        }
        AbstractCursorDescriptionItem descriptionItem;
        if (selectedPosition < 0) {
            descriptionItem = null;
        } else {
            descriptionItem = (AbstractCursorDescriptionItem) descriptionItemAdapter.getItem(selectedPosition);
        }
        if (descriptionItem == null && !mFragmentQueryLogicHelper.isKnownQueryType(queryDto.getTypeOfItem())) {
            return false;
        }
        int resourceId = menuHelper.getMenuResId(queryDto.getTypeOfItem(), false, slideshowMode);
        if (-1 != resourceId) {
            menuInflater.inflate(resourceId, menu);
        }
        if (mFragmentQueryLogicHelper.isKnownQueryType(queryDto.getTypeOfItem())) {
            showSelection(true);
            updateActionModeTitle(mode);
        }
        hidePrintShopIfDisabled(menu);
        hideSelveTroIfDisabled(menu);
        setupPrintShopMenuItem(menu, true);
        return true;
    }

    @Override
    public final void inactivate() {
        if (this.mLog != null) {
            this.mLog.d(getLogTag("AbstractDataFragment"), "inactivate");
        }
        if (storyRepository != null) {
            storyRepository.disable();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        mLog.d(getLogTag("AbstractDataFragment"), "onOptionsItemSelected");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        List<DescriptionItem> selectedItems = getStoryDescriptionItems();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.select_items) {
            startActionMode();
            // Every row is redrawn so that the selection UI started by startActionMode shows on
            // items already on screen.
            if (recyclerView2.getAdapter() != null) {
                recyclerView2.getAdapter().notifyDataSetChanged();
            }
            return true;
        }else if (itemId == R.id.download) {
            if (descriptionItemAdapter == null) {
                mLog.d(getLogTag("AbstractDataFragment"), "performDownload, mDescriptionItemAdapter is null!");
            } else {
                selectedItems = getStoryDescriptionItems();
                // The size decides the path: three items go to startDownloads, one goes to
                // downloadItem, and zero goes to hasSelectedItems. In every case the action mode
                // is cleared afterwards.
                if (1 < selectedItems.size()) {
                    downloadController.startDownloads(selectedItems, false, false);
                } else {
                    if (1 == selectedItems.size()) {
                        downloadController.downloadItem(selectedItems.get(0));
                    } else {
                        hasSelectedItems();
                    }
                }
                clearActionMode();
            }
            return true;
        } else if (itemId == R.id.add_to_album) {
            // getStoryDescriptionItems must return at least one item here; only the first one
            // seeds the picker.
            albumHelper.startPicker(queryDto, selectedItems.get(0), menuItem.getTitle().toString(), this);
            return true;
        } else if (itemId == R.id.print_shop) {
            launchPrintShop(null, null, -1);
        } else if (itemId == R.id.share) {
            shareHandler2.showCopyrightWarning(activity, new ShareCallback(this, selectedItems));
        } else if (itemId == R.id.copy_share) {
            shareHandler2.showCopyrightWarning(activity, new CopyShareLinkCallback(this, selectedItems));
        } else if (itemId == R.id.create_story) {
            performSelectedAction(selectedItems);
        } else if (itemId == R.id.context_print_folder) {
            performAddToSelveTro(true);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void onItemSelectionToggled(int position, View view, DescriptionItem descriptionItem, StoryItemDescription storyItemDescription) {
        // The description list and the story description list are toggled on their own, each by
        // contains, so both lists change on every call. Only when toggleSelection returns true are
        // the selected position and the action-mode title updated.
        if (((ArrayList) selectionManager.getDescriptionItems()).contains(descriptionItem)) {
            selectionManager.removeDescriptionItem(descriptionItem);
        }
        else {
            selectionManager.addDescriptionItem(descriptionItem);
        }
        if (((ArrayList) selectionManager.getStoryItemDescriptions()).contains(storyItemDescription)) {
            selectionManager.removeStoryItemDescription(storyItemDescription);
        }
        else {
            selectionManager.addStoryItemDescription(storyItemDescription);
        }
        if (toggleSelection(view, descriptionItem, position)) {
            updateSelectedPosition(position, descriptionItem);
            finishActionMode();
            updateActionModeTitle(actionMode);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration paramConfiguration) {
        mLog.d(getLogTag("AbstractDataFragment"), "onConfigurationChanged");
        super.onConfigurationChanged(paramConfiguration);
        if (emptyStateShown) {
            showEmptyView();
        }
        refreshAdapter();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshAdapter() {
        if (storyRepository != null) {
            storyRepository.notifyDataSetChanged();
        }
    }

    public final void resetSelection() {
        // Only starts the action mode; selectionManager is not cleared here.
        startActionMode();
    }

    @Override
    public final void activate() {
        if (mLog != null) {
            mLog.d(getLogTag("AbstractDataFragment"), "activate");
        }
        if (storyRepository != null) {
            storyRepository.enable();
        }
    }

    @Override
    public final void handleCastSlideShow() {
        mLog.d(getLogTag("AbstractDataFragment"), "handleCastSlideShow");
        List flashBackItems = getStoryDescriptionItems();
        FragmentActivity activity = getActivity();
        if (activity instanceof IxdaRixListener) {
            ((IxdaRixListener) activity).ixdaRixDataItemsLoaded(flashBackItems, activity);
        }
    }

    @Override
    public final void onPause() {
        mLog.d(getLogTag("AbstractDataFragment"), "onPause");
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        mLog.d(getLogTag("AbstractDataFragment"), "onPrepareOptionsMenu");
        int cnt = storyRepository == null ? 0 : storyRepository.getItemCount();
        if (cnt == 0) {
            menuHelper.setItemVisible(menu, R.id.context_cast_slideshow, false, false);
            menuHelper.hideItems(menu, R.id.create_story, R.id.print_shop, R.id.select_items, R.id.share, R.id.copy_share, R.id.add_to_album, R.id.download, R.id.context_print_folder);
        }
        hidePrintShopIfDisabled(menu);
        hideSelveTroIfDisabled(menu);
        if (!featureManagerProvider.get().isStoriesEnabled()) {
            menuHelper.setItemVisible(menu, R.id.create_story, false, false);
        }
        if (!featureManagerProvider.get().isStoriesEnabled()) {
            menuHelper.setItemVisible(menu, R.id.context_add_to_story, false, false);
        }
        disallowSlideShowMenu(menu);
        hideCollageIfUnsupported(menu);
        if (featureManagerProvider.get().isShareSheetEnabled()) {
            menuHelper.setItemVisible(menu, R.id.copy_share, false, false);
        }
        if (!isSearchAllowed()) {
            menuHelper.setItemVisible(menu, R.id.search, false, false);
        }
    }

    @Override
    public void inject() {
        ((UiInjector) requireActivity().getApplicationContext()).injectCursorListFragment(this);
    }

    /**
     * Each call builds a new task. The result is used only while the fragment is still added and
     * has an activity; after detach it is dropped, so no view is touched.
     */
    public void fetchFlashbacks() {
        mLog.d(getLogTag("AbstractDataFragment"), "Fetching FlashBacks");
        new StoryDescriptionTask(mLog, mediaItemHelper, flashbackDataSource, descriptionItemRepository, new androidx.compose.animation.core.e_2() {
            @Override
            public final void onSuccess(Object flasbacksList) {
                List flashbackItems = (List) flasbacksList;
                if (getActivity() != null && isAdded()) {
                    setupAdapter2(flashbackItems);
                }
            }
        }).execute(new Void[0]);
    }

    /**
     * A detached fragment, a null list and an empty list all lead to the empty view. Items that an
     * older adapter still holds are cleared so stale flashbacks are not shown. For example, a
     * first load of five items builds a five-row adapter; a later empty load clears those five and
     * shows the empty view. Any non-empty load replaces the adapter with a new one.
     */
    public void setupAdapter2(List<StoryDescriptionItem> storyItems) {
        mLog.d(getLogTag("AbstractDataFragment"), "setupAdapter(%s)", storyItems);
        FragmentActivity activity = getActivity();

        if (activity == null || storyItems == null || storyItems.isEmpty()) {
            showEmptyView();
            if (storyRepository == null || storyRepository.getStoryItems().isEmpty()){
            } else {
                storyRepository.getStoryItems().clear();
                refreshAdapter();
            }
        } else {
            showTitleView();
            storyRepository = listAdapterFactory.create(this, activity, storyItems, descriptionItemRepository);
            recyclerView2.setAdapter(storyRepository);
            emptyContainer.setVisibility(View.GONE);
            refreshAdapter();
        }
        requestOptionsMenuInvalidate();
    }

    @SuppressLint("InflateParams")
    final void showEmptyView() {
        mLog.d(getLogTag("AbstractDataFragment"), "No Data Show EmptyView");
        // Old children are removed first, so repeated calls, for example from
        // onConfigurationChanged, do not stack several empty views.
        emptyContainer.removeAllViews();
        emptyStateShown = true;
        emptyView2 = layoutInflater.inflate(R.layout.flash_backs_empty_view, null);
        emptyContainer.addView(emptyView2);
        String label = stringResolver.getStringWithAllLabels(R.string.flashbacks_emptyview_text2);
        if (emptyView2 != null) {
            TextView textView = emptyView2.findViewById(R.id.falshback_emptytext2);
            textSpanHelper.enableLinks(textView);
            // The label text gets the hyperlink color and a clickable span that opens
            // application_download_url; enableLinks is called first so the span can receive taps.
            textView.setText(textSpanHelper.applySpans(label, new ForegroundColorSpan(getActivity().getResources().getColor(R.color.commonux_hyperlink, null)), new LinkClickableSpan(getString(R.string.application_download_url), getActivity())));
        }
        emptyContainer.setVisibility(View.VISIBLE);
    }

    public void showTitleView() {
        emptyStateShown = false;
        titleContainer.setVisibility(View.VISIBLE);
        // The week range is formatted from the current time with a Locale.US calendar, whatever
        // the device locale.
        weekTextView.setText(dateFormatter.formatFlashbackRange(Calendar.getInstance(Locale.US), false));
    }

    /**
     * favoriteItems holds the items whose state would change: an item is added when isFavorite()
     * differs from the target. It only decides whether a request is sent; the action itself is
     * built from the full items list. For example, favoriting A (already a favorite) and B gives
     * [B], so the request is sent. If every item already matches, a toast is shown instead. Both
     * paths end with hasSelectedItems and clearActionMode.
     */
    public final void performFavorite(boolean isFavorite, List<DescriptionItem> items) {
        if (storyRepository == null) {
            mLog.d(getLogTag("AbstractDataFragment"),
                    "performFavorite, flashbacksListAdapter is null!");
        } else {
            favoriteItems.clear();
            for (DescriptionItem item : items) {
                if (item.isFavorite() == !isFavorite) {
                    favoriteItems.add(item);
                }
            }
            if (!favoriteItems.isEmpty()) {
                downloadController.setCurrentRequest(favoriteFileActionFactory
                        .create(getActivity(), items,
                                isFavorite, featureProvider, dataUtil, cacheManager,
                                mApiConfigManager));
                downloadController.getCurrentRequest().accept(infoBundleProvider.get().createDismissBundle(false), this);
            } else {
                toastFactory.makeToastFromResource(isFavorite ? R.string.file_action_favorited : R.string.file_action_unfavorited, 1).show();
            }
            hasSelectedItems();
            clearActionMode();
        }
    }

    /**
     * A null or empty list skips the share; the action mode is cleared either way.
     */
    public final void updateItemsAndRefresh(List list) {
        if (list != null && !list.isEmpty()) {
            shareWithQuery(list, queryDto);
        }
        clearActionMode();
    }

    public final void ensureSelectionValid( List<DescriptionItem> list) {
        // The selection handler only runs when every item allows the action.
        boolean allAllowed = true;
        // A null or empty list counts as allowed, so launchShare still gets that list. For three
        // items where the second fails canShare, the loop stops at the second and no share starts.
        // If launchShare returns false, hasSelectedItems and refreshAfterChange run, and the
        // action mode is cleared in every case.
        if (list != null && !list.isEmpty()) {
            Iterator<DescriptionItem> itr = list.iterator();
            while (itr.hasNext()) {
                if (!menuHelper.canShare(itr.next())) {
                    allAllowed = false;
                    break;
                }
            }
        }
        if (allAllowed && !shareProvider.launchShare(requireActivity(), list, queryDto, true, false, null)) {
            hasSelectedItems();
            refreshAfterChange();
        }
        clearActionMode();
    }

    /**
     * The feature flag is read from a new featureManagerProvider.get() on each call, so every menu
     * pass sees the current value; the two helpers below work the same way.
     */
    public final void hidePrintShopIfDisabled(Menu menu) {
        if (!this.featureManagerProvider.get().isPrintServiceEnabled()) {
            menuHelper.setItemVisible(menu, R.id.print_shop, false, false);
        }
    }

    final void hideSelveTroIfDisabled(Menu menu) {
        if (!featureManagerProvider.get().isSelveTroEnabled()) {
            menuHelper.setItemVisible(menu, R.id.context_print_folder, false, false);
        }
    }

    final void hideCollageIfUnsupported(Menu menu) {
        if (!featureManagerProvider.get().isRealtimeCollageEnabled()) {
            menuHelper.setItemVisible(menu, R.id.context_collage, false, false);
        }
    }

    @Override
    protected final List<DescriptionItem> getSelectedItems() {
        mLog.d(getLogTag("AbstractDataFragment"), "getSelectedItems");
        if (isActionModeActive()) {
            return selectionManager.getDescriptionItems();
        }
        if (storyRepository.isContextSelveTroSet()) {
            storyRepository.clearContextSelveTroSet();
            return storyRepository.getMediaItemsForSelected();
        }
        return getStoryDescriptionItems();
    }

    @Override
    protected final void launchPrintShopMultiSelect(
            String shareId, String title, int requestCode) {
        mLog.d(getLogTag("AbstractDataFragment"), "launchPrintShopMultiSelect");
        ArrayList photoMediaItemDescription = new ArrayList(selectionManager.getDescriptionItems());
        PrintShopParams.Builder builder = new PrintShopParams.Builder();
        builder.setActivity(getActivity());
        builder.setFragment(this);
        builder.setListQuery(queryDto);
        builder.setItems(photoMediaItemDescription);
        builder.setSubtitle("Flashbacks");
        printShopLauncher.startPrintShop(builder.build());
    }

    @Override
    protected final void onRefreshActivity(
            int requestCode, int resultCode, Intent data) {
        mLog.d(getLogTag("AbstractDataFragment"), "onRefreshActivity");
        // Request 8888 with RESULT_OK (-1) adds all adapter items and keys through obtaZoHelper.
        // Request 2 with result code 30 only clears the action mode, and any other pair is
        // ignored.
        if (8888 == requestCode && -1 == resultCode) {
            obtaZoHelper.addToObtaZo(getActivity(), getAdapterItems(), getAdapterKeys());
            clearActionMode();
        } else if (30 == resultCode && 2 == requestCode) {
            clearActionMode();
        }
    }
}
