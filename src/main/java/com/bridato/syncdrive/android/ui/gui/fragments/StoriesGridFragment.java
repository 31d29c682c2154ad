/*
 * Shows stories in a RecyclerView, either the stories overview ("GALLERY_STORIES") or the scenes
 * of one story ("TYPE_STORY_WITH_SPECIFIC_SCENES"), and runs the menu and selection actions on
 * them. onCreate turns the fragment arguments into queryDto and the picker flags. onCreateView
 * picks a layout manager from adapterViewMode, builds the adapter once through initData and
 * registers a local broadcast receiver that refreshes the list. Paging starts when the list is
 * scrolled to its end: a StoryCountTask reports the story count to onCountLoaded, which calls
 * loadNextPage while more stories exist than are loaded; loadingMore and lastLoadTime hold the
 * state between these steps. Selected stories are expanded into their media items by
 * getSelectedItems before they are shared, downloaded, favorited, deleted or printed.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.task.BundleTask;
import adapterfactory.StoriesAdapterFactory;
import app.picker.PickerEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.analytics5.AnalyticsService;
import app.feature.BundleFactory;
import app.ixdarix.IxdaRixListener;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.adapters.StoriesGridAdapter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRefreshCallback;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.widget.SquareGridLayoutManager;
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams;
import com.bridato.syncdrive.android.ui.util.ActionCallback;
import com.bridato.syncdrive.android.ui.util.GroupPickerHelper;
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.minonia.android.di.UiInjector;
import com.minonia.android.features.welbevik.model.payload.AlbumType;
import com.minonia.android.features.welbevik.view.WelbeVikActivity;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.android.features.stories.tasks.StoryCountTask;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.pcloud.android.syncdrive.R;
import content.DisplaySettings;
import app.gallery.StoryDescriptionHelper;
import decoration.SpacingItemDecoration;
import extras.ExtrasComponent;
import app.query.VaultSyncManager;
import app.actions2.FavoriteFileActionFactory;
import app.actions2.DeleteFileDialog;
import app.actions2.RefreshAction;
import auth2.AuthSession;
import gallery.GalleryComponent;
import groupstore.GroupItemStoreFactory;
import app.producers.IntentFactory;
import app.producers.ProducedObject;
import app.share.ui.ItemOpener;
import app.share.ui.ThumbnailPresenterFactory;
import app.stories.StoryItemMapper;
import app.playlist2.DescriptionSelectionListener;
import request.RequestBuilder;
import gallery.section.SectionNotifier;
import app.notification.NabSyncNotificationCallback;
import app.gallery.DescriptionIntents;
import app.flashback2.GridAdapterFactory;
import app.di3.PuzzleHost;
import app.thumbnails.DescriptionFilesVisitor;
import app.thumbnails.ThumbnailTaskFactory;
import calveno.PatternLayout;
import features.StoryDescriptionCache;
import storyrequest.AddToStoryRequest;
import storyrequest.AddToStoryRequestFactory;
import support.SupportComponent;
import widgets.SearchViewHelper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class StoriesGridFragment<T extends AbstractCursorDescriptionItem> extends AbstractDataFragment<T> implements View.OnTouchListener, StoriesGridAdapter.OnLoadingListener, DataViewListener, StoryCountTask.StoryCountCallback {
    /**
     * Log tag that each log call of this fragment passes through getLogTag.
     */
    static final String TAG = StoriesGridFragment.class.getSimpleName();

    public DialogFactory dialogFactory2;
    StoriesAdapterFactory adapterFactory;
    GroupItemStoreFactory groupItemStoreFactory;
    ThumbnailPresenterFactory itemHelperFactory;
    SupportComponent supportComponent;
    FileUtils2 handlerProvider;
    public StoryDescriptionCache storyCache;
    GroupPickerHelper addToHelper;
    NabUiUtils nabUiUtils;
    public BundleFactory bundleFactory;
    public IntentFactory intentFactory;
    FavoriteFileActionFactory favoriteHelper;
    VaultSyncManager favoriteManager;
    DisplaySettings displaySettings;
    FileUriHelper pickerIntentFactory;
    NabUtil nabUtil;
    ExtrasComponent extrasComponent;
    public StoryDescriptionHelper titleFormatter;
    AuthSession favoriteTaskHelper;
    DataConverter dataHelper;
    RequestBuilder mediaProvider;
    ProducedObject intentFilterFactory;
    PrivateFolderActions privateFolderManager;
    AlbumIntentFactoryProvider albumPickerFactory;
    ObtaZoActionHandler obtaZoManager;
    AppInfoProvider appInfoProvider;
    SectionNotifier bottomBarHelper;
    NabSyncNotificationCallback dpHelper;
    DescriptionIntents itemSource;
    GridAdapterFactory listAdapterFactory;
    ThumbnailTaskFactory presenterFactory;
    LocalBroadcastManager broadcastManager;
    GalleryComponent galleryComponent;
    AnalyticsService analyticsTracker;
    SearchViewHelper networkHelper;
    /** Starts the puzzle of a selected item and takes its result back. */
    PuzzleHost cleanupHelper;
    /** Binds the thumbnails of the story items and opens them; built with the adapter. */
    DescriptionFilesVisitor groupItemStore;
    /** Whether the stories search is switched off; built in onCreate. */
    StorySearchFeature searchFeature;
    /** Drives the paging from the scrolling of the list; attached in onResume. */
    StoryListScrollHelper scrollHelper;
    /**
     * Key under which the listener told of a finished delete (message 240) is registered: the
     * query type of the list the items were deleted from. Set when a delete starts.
     */
    String pendingItems;
    /** Builds the request of the add-to-story action. */
    final AddToStoryRequestFactory addToStoryRequestFactory = new AddToStoryRequestFactory();
    ProgressBar progressBar;

    /** From the "is_action_mode_activated" argument: the action mode opens when the view is ready. */
    boolean isSelectable;

    /** Set while a delayed dialog is shown; the next content change or empty view clears it. */
    boolean delayedDialogPending;

    /** Position to scroll to after the next content change, or -1 for none. */
    int pendingScrollPosition = -1;

    /** Set once the empty view has been shown. */
    boolean emptyViewShown;

    /** Set by inactivate and cleared by activate; while set, a new adapter keeps its list hidden. */
    boolean inactive;

    /** Whether the app was in offline mode when the list was last set up. */
    boolean offlineOnInit;

    /** Data change types whose timestamps this fragment watches. */
    String[] dataChangeTypeKeys;
    GridLayoutManager gridLayoutManager;
    /**
     * True while a next page is loading and the bottom progress bar is shown; onLoadingFinished,
     * onDataContentChanged and a scroll upward clear it, and onInternalScroll starts no new load
     * while it is set.
     */
    private boolean loadingMore;
    /**
     * Time in milliseconds of the last page load start or finish; onInternalScroll starts no new
     * load until more than 1000 ms have passed since it.
     */
    private long lastLoadTime;
    /**
     * Story id taken from the "group_description_item_key" argument in the scene view; initData
     * uses it as the filter uid, open passes it on as the group key, and getStoryItems looks the
     * story up in storyCache under it.
     */
    public String groupKey;
    /**
     * Picker flags read from the arguments in onCreate; onStoryClick2 copies each one that is set
     * into the bundle of the story it opens.
     */
    private boolean isPicker;
    private boolean isPickerForSharing;
    /**
     * The one receiver registered for the story broadcasts; onCreateView replaces it and onDestroy
     * unregisters it.
     */
    private StoryCompletionReceiver storyReceiver;
    SearchView searchView;
    private MenuItem searchMenuItem;
    /**
     * Story whose save-album request (request code 1) is pending; onActivityResult renames it with
     * the name the album picker returns.
     */
    StoryDescriptionItem pendingStoryItem;
    /**
     * Count task now in flight, if any; runStoriesTask cancels it before starting the next one, so
     * at most one count result is awaited at a time.
     */
    private StoryCountTask storiesTask;
    /**
     * Offline dialog built by showEmptyView3; showDialogForActivity dismisses it.
     */
    private androidx.appcompat.app.AlertDialog noInternetDialog;
    protected ItemOpener openHandler;
    /**
     * Set when the fragment picks content for another app: long clicks are then ignored, items are
     * viewed instead of opened, and on the overview the options menu is hidden.
     */
    protected boolean isPickerForGetContent;
    /**
     * Last list handed to the favorite action; it is replaced by the selection each time favorite
     * is chosen, and is null when the query type is unknown.
     */
    protected ArrayList favoriteList = new ArrayList<>();
    /**
     * Defaults to true, but onCreate overwrites it from "auto_init_data_on_create" with false as
     * the default whenever arguments exist.
     */
    private boolean autoInitDataOnCreate = true;
    /**
     * Story templates of the current story or of the selected stories; getSelectedItems rebuilds
     * it for the overview, and print shop and share requests pass it on.
     */
    private ArrayList storyTemplates = new ArrayList<>();

    /**
     * Called when a picked item has been fetched to a local path: dismisses the progress dialog,
     * then on the UI thread returns a share intent for the path as RESULT_OK and finishes the host
     * activity. With no activity attached only the dialog is dismissed.
     */
    @Override
    public final void onPathUpdated(final Path path) {
        mLog.d(getLogTag(TAG), "onPickedItemAvailable(%s)", path.getPath());
        openHandler.dismissDialog();
        final Activity activity = getActivity();
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    final Intent shareIntent = StoriesGridFragment.this.pickerIntentFactory.createShareIntent(path);
                    activity.setResult(Activity.RESULT_OK, shareIntent);
                    activity.finish();
                }
            });
        }
    }

    /**
     * Called when fetching a picked item failed: the dialog is dismissed in every case, and a
     * failure toast is shown only when the user did not cancel the dialog and an activity is
     * attached.
     */
    @Override
    public final void onLoadingChanged(final boolean isDialogCanceledByUser) {
        mLog.d(getLogTag(TAG), "onPickedItemRetrievalFailed(isDialogCanceledByUser==%b)", isDialogCanceledByUser);
        openHandler.dismissDialog();
        if (!isDialogCanceledByUser) {
            final Activity activity = getActivity();
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        StoriesGridFragment.this.toastFactory.makeToastFromResource(R.string.warning_retrieval_fail_head, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Only logs the item; nothing else happens when a picked item starts downloading.
     */
    @Override
    public final void onDescriptionSelected(DescriptionItem descriptionItem) {
        mLog.d(getLogTag(TAG), "onPickedItemStartedDownloading(%s)", descriptionItem);
    }

    /**
     * Marks the fragment inactive so that initData keeps a new adapter's list hidden; the current
     * list is hidden only when the "photosAndVideosLowMemoryCheck" feature is on. activate undoes
     * both.
     */
    @Override
    public final void inactivate() {
        if (mLog != null) {
            this.mLog.d(getLogTag(TAG), "inactivate", new Object[0]);
        }
        this.inactive = true;
        if (this.descriptionItemAdapter != null && featureManagerProvider.get().isFeatureEnabled("photosAndVideosLowMemoryCheck")) {
            this.descriptionItemAdapter.hideList();
        }
    }

    /**
     * True when no action mode host is set; otherwise the host decides from itemPosition whether
     * the item may be selected.
     */
    @Override
    public final boolean isPagingActivityForeground() {
        mLog.d(getLogTag(TAG), "isPagingActivityForeground", new Object[0]);
        SelectionListener selectionListener = this.actionModeHost;
        return selectionListener == null || selectionListener.isItemSelectable(this.itemPosition);
    }

    /**
     * Clears the inactive flag and shows the list again if an adapter exists; activate does not
     * check the feature flag that inactivate checks.
     */
    @Override
    public final void activate() {
        if (mLog != null) {
            this.mLog.d(getLogTag(TAG), "activate", new Object[0]);
        }
        this.inactive = false;
        AbstractDescriptionItemAdapter<T, ?> adapter = this.descriptionItemAdapter;
        if (adapter != null) {
            adapter.showList();
        }
    }

    /**
     * Lets a host activity that implements ActivityRefreshCallback refresh its content as soon as
     * this fragment attaches to it.
     */
    @Override
    public final void onAttach(Activity activity) {
        if (mLog != null) {
            this.mLog.d(getLogTag(TAG), "onAttach", new Object[0]);
        }
        super.onAttach(activity);
        if (activity instanceof ActivityRefreshCallback) {
            ((ActivityRefreshCallback) activity).refreshContent();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onConfigurationChanged(Configuration configuration) {
        mLog.d(getLogTag(TAG), "onConfigurationChanged", new Object[0]);
        super.onConfigurationChanged(configuration);
        // Only one branch runs. Grid mode refreshes the items, and mosaic scene mode refreshes and
        // rebuilds the mosaic layout. The stories overview shows the empty view again when it holds
        // no story.
        if (this.descriptionItemAdapter != null) {
            if (this.gridLayoutManager != null) {
                this.descriptionItemAdapter.notifyDataSetChanged();
            } else if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(getQueryType())) {
                this.descriptionItemAdapter.notifyDataSetChanged();
                setupMosaicLayout();
            } else if ("GALLERY_STORIES".equals(getQueryType())) {
                if (this.descriptionItemAdapter.getItemCount() == 0) {
                    showEmptyView3(this.descriptionItemAdapter.getEmptyTitle());
                }
            }
        }
        // Column counts are read again from resources, so a rotation or size change can pick a new
        // count; only the column grid of view mode 3 sets gridLayoutManager, so other modes skip
        // this.
        if (this.gridLayoutManager != null) {
            if (this.mApiConfigManager.isTabletLayout()) {
                this.gridLayoutManager.setSpanCount(getActivity().getResources().getInteger(R.integer.story_item_column_tablet_ux));
            } else {
                this.gridLayoutManager.setSpanCount(getActivity().getResources().getInteger(R.integer.story_item_column_ux));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        mLog.d(getLogTag(TAG), "onCreate", new Object[0]);
        super.onCreate(bundle);
        // Both helpers are built before the arguments are read, so they exist even when the
        // fragment has no arguments.
        this.searchFeature = new StorySearchFeature(this.featureManagerProvider);
        this.scrollHelper = new StoryListScrollHelper(this);
        if (getArguments() != null) {
            String string = getArguments().getString("adapter_type");
            this.mediaTypeCode = getArguments().getByte("fragment_item_type", (byte) 0);
            this.adapterViewMode = getArguments().getByte("adapter_view_mode");
            // A new ListQueryDto replaces any earlier query each time onCreate runs; the type of
            // item comes from "adapter_type".
            this.queryDto = new ListQueryDto();
            this.optionsMenuResId = getArguments().getInt("options_menu_res_id", -1);
            this.queryDto.setTypeOfItem(string);
            // The stories overview loads 10 stories per page; every other type loads 40 items per
            // page.
            if ("GALLERY_STORIES".equals(string)) {
                this.queryDto.setPageSize(10);
            } else {
                this.queryDto.setPageSize(40);
            }
            // This filter uid is only kept until initData, which replaces it with groupKey (null
            // outside the scene view).
            if (getArguments().containsKey("filter_uid")) {
                this.queryDto.setFilterUid(getArguments().getString("filter_uid"));
            }
            // The scene view remembers its story key and uses the "Story Template" argument as its
            // only template, which getStoryTemplates, print shop and share requests then return;
            // it also logs the story detail screen.
            if (string.equals("TYPE_STORY_WITH_SPECIFIC_SCENES")) {
                this.groupKey = getArguments().getString("group_description_item_key");
                this.storyTemplates.clear();
                this.storyTemplates.add(getArguments().getString("Story Template"));
                this.analyticsTracker.logScreen(R.string.screen_story_detail);
            }
            this.autoInitDataOnCreate = getArguments().getBoolean("auto_init_data_on_create", false);
            // When set, onCreateView starts the action mode through openActionModeIfNeeded once
            // the list is ready.
            this.isSelectable = getArguments().getBoolean("is_action_mode_activated");
        }
        // Only the share data change timestamp is watched by this fragment.
        this.dataChangeTypeKeys = new String[]{"data_change_type_share_timestamp"};
        // The observer is created before onCreateView so that initData can register it on the
        // adapter before the adapter is set on the list.
        this.adapterDataObserver = new FragmentDataObserver(this);
        // The opener is created with this fragment as its listener, so onPathUpdated,
        // onLoadingChanged and onDescriptionSelected receive the results of picked items.
        this.openHandler = this.itemHelperFactory.create(this, this.localFileDao);
        this.isPicker = getArguments().getBoolean("is_picker");
        this.isPickerForSharing = getArguments().getBoolean("is_picker_for_sharing");
        this.isPickerForGetContent = getArguments().getBoolean("is_picker_for_get_content");
    }

    /**
     * Sets up the search item only when the stories search is not switched off, and removes the
     * items that are not available at the end, after the search setup.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        mLog.d(getLogTag(TAG), "onCreateOptionsMenu", new Object[0]);
        super.onCreateOptionsMenu(menu, menuInflater);
        hideSearchIfNeeded(menu);
        if (isSearchVisible()) {
            this.searchMenuItem = menu.findItem(R.id.search);
            MenuItem menuItem = this.searchMenuItem;
            if (menuItem != null) {
                this.searchView = (SearchView) menuItem.getActionView();
                SearchView searchView = this.searchView;
                if (searchView != null) {
                    ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.asset_action_clear);
                    // The search view may grow to the full screen width in pixels, so when
                    // expanded it is not cut to its default maximum width.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    this.searchView.setMaxWidth(displayMetrics.widthPixels);
                    this.searchView.setQueryHint(getActivity().getString(R.string.search_story_hint));
                    // The query listener gets the menu as well, so it can act on other items while
                    // text is typed.
                    this.searchView.setOnQueryTextListener(new SearchQueryListener(this, menu));
                }
                MenuItem menuItem2 = this.searchMenuItem;
                this.mLog.d(getLogTag(TAG), "setupMenuCompat", new Object[0]);
                // The expand listener is set through MenuItemCompat on the same item whose action
                // view was configured above.
                androidx.core.view.MenuItemCompat.setOnActionExpandListener(menuItem2, new SearchMenuActionListener(this, menuItem2));
            }
        }
        this.menuHelper.removeUnavailableItems(menu);
    }

    /**
     * Returns no view when there is no container. The view mode picks the layout: 1 a square grid,
     * 2 a mosaic, 3 a column grid whose column count depends on the tablet layout, anything else a
     * vertical list.
     */
    @Override
    @SuppressLint("InflateParams")
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mLog.d(getLogTag(TAG), "onCreateView", new Object[0]);
        if (viewGroup == null) {
            return null;
        }
        View inflate = layoutInflater.inflate(R.layout.share_list, (ViewGroup) null);
        // The list's layout is the content view: the empty title is shown in it, and scrolls are posted to it.
        this.contentView = inflate;
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        byte viewMode = this.adapterViewMode;
        if (1 == viewMode) {
            this.recyclerView.setLayoutManager(new SquareGridLayoutManager(getActivity(), (int) getResources().getDimension(R.dimen.grid_size), (int) getResources().getDimension(R.dimen.flashback_tile_spacing)));
        } else if (2 == viewMode) {
            setupMosaicLayout();
        } else if (3 == viewMode) {
            if (this.mApiConfigManager.isTabletLayout()) {
                this.gridLayoutManager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.story_item_column_tablet_ux));
            } else {
                this.gridLayoutManager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.story_item_column_ux));
            }
            // The same spacing is used for all three sides that SpacingItemDecoration takes, so
            // the story tiles are spaced evenly.
            int dimension = (int) getResources().getDimension(R.dimen.tile_spacing_stories);
            SpacingItemDecoration itemDecoration = new SpacingItemDecoration(dimension, dimension, dimension);
            this.recyclerView.setLayoutManager(this.gridLayoutManager);
            this.recyclerView.addItemDecoration(itemDecoration, -1);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // Orientation 1 is the vertical orientation of LinearLayoutManager.
            linearLayoutManager.setOrientation(1);
            this.recyclerView.setLayoutManager(linearLayoutManager);
        }
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.share_bottom_progress_bar);
        // initData only builds an adapter when none exists yet, so with auto init off and no
        // adapter the list stays without adapter after this view is created.
        if (this.autoInitDataOnCreate) {
            initData(inflate);
        } else if (this.descriptionItemAdapter != null) {
            initData(inflate);
        }
        // The empty title view is inflated for each new view and dropped again in onDestroyView.
        this.secondaryTitleView = (TextView) this.layoutInflater.inflate(R.layout.empty_view, (ViewGroup) null);
        this.secondaryTitleView.setTypeface(this.menuController.getTypeface("RobotoRegular.ttf"));
        // A receiver from an earlier view is unregistered before the new one is made, so
        // recreating the view does not leave two receivers that refresh twice.
        if (this.storyReceiver != null) {
            this.broadcastManager.unregisterReceiver(this.storyReceiver);
        }
        this.storyReceiver = new StoryCompletionReceiver();
        Objects.requireNonNull(this.intentFilterFactory);
        IntentFilter intentFilter = new IntentFilter();
        // Both actions are built from the package name, so only story broadcasts carrying this
        // app's prefix reach the receiver.
        intentFilter.addAction(this.appInfoProvider.appendToPackageName(".INTENT_ACTION_STORY_COMPLETION"));
        intentFilter.addAction(this.appInfoProvider.appendToPackageName(".INTENT_ACTION_STORIES_CHANGED"));
        this.broadcastManager.registerReceiver(this.storyReceiver, intentFilter);
        // Runs last, when the adapter and list are in place, so an action mode started from the
        // arguments finds them.
        openActionModeIfNeeded();
        return inflate;
    }

    @Override
    public void inject() {
        ((UiInjector) getActivity().getApplicationContext()).injectCursorFragment(this);
    }

    /**
     * Unregisters the story receiver; an IllegalArgumentException whose message says the receiver
     * is not registered is only logged, and any other one is thrown again.
     */
    @Override
    public void onDestroy() {
        mLog.d(getLogTag(TAG), "onDestroy", new Object[0]);
        super.onDestroy();
        try {
            if (this.storyReceiver != null) {
                this.broadcastManager.unregisterReceiver(this.storyReceiver);
                this.storyReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                this.mLog.d(getLogTag(TAG), "Tried to unregister the reciver when it's not registered", new Object[0]);
            } else {
                throw e;
            }
        }
    }

    /**
     * Drops the empty title view so no reference to the destroyed view hierarchy stays in the
     * fragment.
     */
    @Override
    public final void onDestroyView() {
        mLog.d(getLogTag(TAG), "onDestroyView", new Object[0]);
        this.secondaryTitleView = null;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        mLog.d(getLogTag(TAG), "onDetach", new Object[0]);
        super.onDetach();
    }

    /**
     * Taps act by state: in action mode with the data set disabled a tap acts as a long click; a
     * tap that toggled a selection updates the action mode; otherwise a story opens its scene view
     * and a scene opens its media item.
     */
    @Override
    public final void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        mLog.d(getLogTag(TAG), "onItemClick", new Object[0]);
        if (getActivity() == null || this.descriptionItemAdapter == null) {
            return;
        }
        if (this.actionMode != null && !this.descriptionItemAdapter.isDataSetEnabled()) {
            onItemLongClick(recyclerView, view, position, id);
            return;
        }
        AbstractCursorDescriptionItem abstractCursorDescriptionItem = this.descriptionItemAdapter.getItem(position);
        if (abstractCursorDescriptionItem == null) {
            return;
        }
        if (toggleSelection(view, (T) abstractCursorDescriptionItem, position)) {
            updateSelectedPosition(position, (T) abstractCursorDescriptionItem);
            recyclerView.invalidate();
            finishActionMode();
            updateActionModeTitle(this.actionMode);
        } else if (abstractCursorDescriptionItem instanceof StoryDescriptionItem) {
            onStoryClick2((T) abstractCursorDescriptionItem);
        } else if (abstractCursorDescriptionItem instanceof StoryItemDescription) {
            // A scene refers to its media by id; the id is mapped to a DescriptionItem that gets
            // the tapped position as its content number before it is opened. A missing id or no
            // mapped item leaves the tap without effect.
            String mediaId = ((StoryItemDescription) abstractCursorDescriptionItem).getMediaId();
            if (mediaId != null) {
                DescriptionItem descriptionItemById = getItemStore().mapToDescriptionItem(mediaId);
                if (descriptionItemById != null) {
                    descriptionItemById.setContentNumber(position);
                    open(descriptionItemById);
                }
            }
        }
    }

    /**
     * Returns true for select items and play story; the other handled items still fall through to
     * the base class, which also gets every unhandled item.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        mLog.d(getLogTag(TAG), "onOptionsItemSelected", new Object[0]);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        int itemId = menuItem.getItemId();
        if (itemId == R.id.select_items) {
            startActionMode();
            finishActionMode();
            SearchView searchView = this.searchView;
            if (searchView != null) {
                searchView.clearFocus();
            }
            return true;
        } else if (itemId == R.id.print_shop) {
            // Print shop from the menu starts with an empty header and tag and -1 as the maximum
            // count.
            launchPrintShop("", "", -1);
        } else if (itemId == R.id.context_share) {
            this.confirmationDialogHelper.showCopyrightWarning(activity, new ActionCallback() {
                @Override
                public final void onAction() {
                    StoriesGridFragment.this.shareSelectedItems();
                }
            });
        } else if (itemId == R.id.context_copy_share_link) {
            this.confirmationDialogHelper.showCopyrightWarning(activity, new ActionCallback() {
                @Override
                public final void onAction() {
                    StoriesGridFragment<T> shareFragment = StoriesGridFragment.this;
                    // Copies a link for every item of the current story; getStoryItems needs the
                    // story cached under groupKey.
                    shareFragment.copyShareLink(shareFragment.getStoryItems());
                }
            });
        } else if (R.id.context_edit_photo == itemId) {
            launchImageEditorFirst(getSelectedItems());
        } else if (R.id.context_play_puzzle == itemId) {
            // The puzzle starts for the first selected item and uses request code 26, which
            // onActivityResult matches to hand the result back to the puzzle helper.
            this.cleanupHelper.launch((DescriptionItem) ((ArrayList) getSelectedItems()).get(0), getActivity(), this.printShopDataHelper.getAnalyticsLabel(this.queryDto.getTypeOfItem()), 26);
            hasSelectedItems();
            clearActionMode();
        } else if (R.id.context_collage == itemId) {
            launchCollage(getSelectedItems());
        } else if (menuItem.getItemId() == R.id.context_play_story) {
            playStory();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Prepares the options menu: all items are hidden for a get-content picker on the overview,
     * and with nothing selected the cast, select and (unless search is switched off) search items
     * are hidden.
     */
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        mLog.d(getLogTag(TAG), "onPrepareOptionsMenu", new Object[0]);
        if (this.queryDto.getTypeOfItem().equals("GALLERY_STORIES") && this.isPickerForGetContent) {
            this.menuHelper.hideAllItems(menu);
        }
        if (getSelectedCount() == 0) {
            this.menuHelper.setItemVisible(menu, R.id.context_cast_slideshow, false, false);
            if (!this.searchFeature.isDisabled()) {
                this.menuHelper.setItemVisible(menu, R.id.search, false, false);
            }
            this.menuHelper.setItemVisible(menu, R.id.select_items, false, false);
        }
        hidePrintShopOption(menu);
        disallowSlideShowMenu(menu);
        // Orientation defaults to 1 (portrait) when no configuration is present; 2 is landscape.
        // Play story is shown only in landscape, with the feature on and at least one item loaded;
        // for example 12 stories in portrait leave it hidden.
        int orientation = this.resources.getConfiguration() == null ? 1 : this.resources.getConfiguration().orientation;
        AbstractDescriptionItemAdapter<T, ?> abstractDescriptionItemAdapter = this.descriptionItemAdapter;
        int itemcount = abstractDescriptionItemAdapter == null ? 0 : abstractDescriptionItemAdapter.getTotalItems();
        if (this.featureManagerProvider.get().isPlayStoryEnabled() && 2 == orientation && itemcount != 0) {
            this.menuHelper.setItemVisible(menu, R.id.context_play_story, true, false);
        } else {
            this.menuHelper.setItemVisible(menu, R.id.context_play_story, false, false);
        }
        // With the share sheet on, copying a share link is left to the share sheet and its menu
        // item is hidden.
        if (this.featureManagerProvider.get().isShareSheetEnabled()) {
            this.menuHelper.setItemVisible(menu, R.id.context_copy_share_link, false, false);
        }
    }

    /**
     * Attaches the scroll helper on each resume, may show the location reminder, and leaves
     * selection mode when the adapter has paging items.
     */
    @Override
    public void onResume() {
        mLog.d(getLogTag(TAG), "onResume", new Object[0]);
        super.onResume();
        this.scrollHelper.attach(this.recyclerView);
        if (this.featureManagerProvider.get().isLocationReminderEnabled()) {
            showLocationReminderIfNeeded();
        }
        if (this.descriptionItemAdapter != null && this.descriptionItemAdapter.hasPagingItems() && this.actionModeHost != null) {
            this.descriptionItemAdapter.setSelectAll(false);
            this.actionModeHost.setSelectionMode(false);
        }
    }

    /**
     * A single-story notification plays the story once; the key is removed from the arguments so
     * the story does not play again when the view is created anew.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        mLog.d(getLogTag(TAG), "onViewCreated", new Object[0]);
        super.onViewCreated(view, bundle);
        if (getArguments() != null && getArguments().getBoolean("IS_SINGLE_STORY_NOTIFICATION", false)) {
            playStory();
            getArguments().remove("IS_SINGLE_STORY_NOTIFICATION");
        }
    }

    /**
     * Handles an action mode item. Each branch that returns early keeps the action mode; the
     * others end it at the end unless the add-to picker was started. position is the adapter
     * position of the story that add-to-story targets.
     */
    @Override
    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem menuItem, int position) {
        mLog.d(getLogTag(TAG), "onActionItemClickedSherlock", new Object[0]);
        FragmentActivity activity = getActivity();
        int itemId = menuItem.getItemId();
        boolean result = false;
        boolean shouldClearActionMode = true;
        if (itemId == R.id.context_add_to_story) {
            // A position of -1 names no target story, so nothing is added.
            if (position != -1) {
                StoryDescriptionItem item = (StoryDescriptionItem) this.descriptionItemAdapter.getItem(position);
                // The request carries the selected media items plus the type, generated type and
                // template of the story at position.
                AddToStoryRequest request = this.addToStoryRequestFactory.create(getSelectedItems(), item.getStoryType(), item.getGeneratedType(), item.getStoryTemplate());
                this.descriptionItemHandler.addToStory(request, getActivity(), getQueryType(), this);
            }
        } else if (itemId == R.id.context_play_story) {
            ArrayList arrayList2 = new ArrayList<>();
            Iterator it = getSelectedItems().iterator();
            while (it.hasNext()) {
                DescriptionItem descriptionItem = (DescriptionItem) it.next();
                arrayList2.add(descriptionItem);
            }
            this.descriptionItemHandler.handleDescriptionItems(arrayList2, getActivity(), getQueryType(), getArguments(), this);
        } else if (itemId == R.id.context_add_to) {
            this.addToHelper.startGridPicker(menuItem.getTitle().toString(), this);
            shouldClearActionMode = false;
        } else if (itemId == R.id.context_rename_story) {
            // Renames the first item getAdapterItems returns, cast to a story item.
            renameStory((StoryDescriptionItem) getAdapterItems().get(0), getActivity());
            return true;
        } else if (itemId == R.id.context_save_album) {
            List<T> adapterItems = getAdapterItems();
            if (!adapterItems.isEmpty()) {
                this.pendingStoryItem = (StoryDescriptionItem) adapterItems.get(0);
                // Opens the album name picker with the story's display title as the default name
                // and an upper-case "save" label; request code 1 brings the chosen name back to
                // onActivityResult.
                startActivityForResult(this.albumPickerFactory.create(getActivity()).createAlbumNameIntent(this.titleFormatter.getDisplayTitle(this.pendingStoryItem), getString(R.string.save).toUpperCase(), AlbumType.IMAGES), 1);
            }
            return true;
        } else if (itemId == R.id.context_open) {
            openSelectedStory();
            return true;
        } else if (itemId == R.id.context_share) {
            this.confirmationDialogHelper.showCopyrightWarning(activity, new ActionCallback() {
                @Override
                public final void onAction() {
                    StoriesGridFragment.this.shareItems(null);
                }
            });
            return true;
        } else if (itemId == R.id.context_cast_slideshow) {
            FragmentActivity castActivity = getActivity();
            if (castActivity instanceof IxdaRixListener) {
                List<DescriptionItem> selectedItems = getSelectedItems();
                ((IxdaRixListener) castActivity).ixdaRixDataItemsLoaded(selectedItems, castActivity);
            }
            return true;
        } else if (itemId == R.id.context_copy_share_link) {
            this.confirmationDialogHelper.showCopyrightWarning(activity, new ActionCallback() {
                @Override
                public final void onAction() {
                    StoriesGridFragment.this.copyShareLink(null);
                }
            });
            return true;
        } else if (menuItem.getItemId() == R.id.print_shop) {
            ArrayList arrayList3 = new ArrayList<>(getSelectedItems());
            PrintShopParams.Builder builder = new PrintShopParams.Builder();
            builder.setActivity(activity);
            builder.setFragment(this);
            builder.setListQuery(this.queryDto);
            builder.setItems(arrayList3);
            builder.setSubtitle(this.printShopDataHelper.getCategoryTitle(this.queryDto.getTypeOfItem()));
            builder.setSelectedItems(this.storyTemplates);
            this.printShopLauncher.startPrintShop(builder.build());
        } else if (itemId == R.id.context_download) {
            if (this.descriptionItemAdapter == null) {
                mLog.d(getLogTag(TAG), "performDownload, mDescriptionItemAdapter is null!", new Object[0]);
            } else {
                List<DescriptionItem> list;
                // Only known query types yield items; otherwise nothing is downloaded. More than
                // one item starts a batch download, exactly one downloads that item, and an empty
                // list only reaches hasSelectedItems; the action mode ends in each case.
                if (mFragmentQueryLogicHelper.isKnownQueryType(this.queryDto.getTypeOfItem())) {
                    list = getSelectedItems();
                } else {
                    list = null;
                }
                if (list != null) {
                    if (1 < list.size()) {
                        recordDownloadAnalytics(list, new androidx.collection.ArrayMap<>());
                        downloadController.startDownloads(list, false, false);
                    } else if (1 == list.size()) {
                        recordDownloadAnalytics(list, new androidx.collection.ArrayMap<>());
                        downloadController.downloadItem(list.get(0));
                    } else {
                        hasSelectedItems();
                    }
                }
                clearActionMode();
            }
            return true;
        } else if (itemId == R.id.context_favorite) {
            if (this.descriptionItemAdapter == null) {
                mLog.d(getLogTag(TAG), "performFavorite, mDescriptionItemAdapter is null!", new Object[0]);
            } else {
                // Only items that are not yet favorites are sent: with 3 selected of which 1 is
                // already a favorite, the request carries 2. If all are favorites, only a toast is
                // shown.
                List<DescriptionItem> selectedItems = mFragmentQueryLogicHelper.isKnownQueryType(this.queryDto.getTypeOfItem()) ? getSelectedItems() : null;
                this.favoriteList = (ArrayList) selectedItems;
                if (selectedItems != null) {
                    ArrayList<DescriptionItem> arrayList4 = new ArrayList<>();
                    Iterator it2 = this.favoriteList.iterator();
                    while (it2.hasNext()) {
                        DescriptionItem descriptionItem2 = (DescriptionItem) it2.next();
                        if (!descriptionItem2.isFavorite()) {
                            arrayList4.add(descriptionItem2);
                        }
                    }
                    if (!arrayList4.isEmpty()) {
                        this.downloadController.setCurrentRequest(this.favoriteHelper.create(getActivity(), arrayList4, true, this.favoriteTaskHelper, this.dataHelper, this.mediaProvider, this.mApiConfigManager));
                        // The request is stored on the download controller first, so this fragment
                        // is called back through onFavoriteActionPerformed when it completes.
                        this.downloadController.getCurrentRequest().accept(this.mBundleHelperProvider.get().createDismissBundle(true), this);
                    } else {
                        this.toastFactory.makeToastFromResource(R.string.file_action_favorited, Toast.LENGTH_LONG).show();
                    }
                }
                hasSelectedItems();
                clearActionMode();
            }
            return true;
        } else if (itemId == R.id.context_delete && mFragmentQueryLogicHelper.isKnownQueryType(this.queryDto.getTypeOfItem())) {
            if (this.descriptionItemAdapter == null) {
                mLog.d(getLogTag(TAG), "performDelete, mDescriptionItemAdapter is null!", new Object[0]);
            } else {
                ArrayList<DescriptionItem> selectedItems2 = (ArrayList) getSelectedItems();
                if (1 < selectedItems2.size()) {
                    performDelete(selectedItems2, itemId == R.id.context_remove, this.descriptionItemAdapter.getItemCount(), this.queryDto.getTypeOfItem());
                } else if (1 == selectedItems2.size()) {
                    if (itemId == R.id.context_remove) {
                        removeItem(selectedItems2.get(0), this.descriptionItemAdapter.getTotalItems());
                    } else {
                        deleteItem(selectedItems2.get(0), this.descriptionItemAdapter.getTotalItems());
                    }
                } else {
                    hasSelectedItems();
                }
            }
            return true;
        } else if (R.id.context_edit_photo == itemId) {
            launchImageEditorFirst(getSelectedItems());
            return true;
        } else if (R.id.context_play_puzzle == itemId) {
            this.cleanupHelper.launch((DescriptionItem) ((ArrayList) getSelectedItems()).get(0), getActivity(), this.printShopDataHelper.getAnalyticsLabel(getQueryType()), 26);
            hasSelectedItems();
        } else if (R.id.context_collage == itemId) {
            launchCollage(getSelectedItems());
            return true;
        } else if (R.id.context_make_private == itemId) {
            if (this.descriptionItemAdapter == null) {
                mLog.d(getLogTag(TAG), "performMakePrivate, mDescriptionItemAdapter is null!", new Object[0]);
            } else {
                ArrayList<DescriptionItem> selectedItems3 = (ArrayList) getSelectedItems();
                hasSelectedItems();
                this.privateFolderManager.showCopyDialog(selectedItems3, getActivity());
            }
        } else if (R.id.context_print_folder == itemId) {
            performAddToSelveTro(true);
        } else if (R.id.context_shared_folder == itemId) {
            // The listener is cast to Activity here; the selected items are sent together with the
            // keys of the adapter items.
            this.obtaZoManager.addToObtaZo((Activity) this.listener, getSelectedItems(), getAdapterKeys());
        } else if (R.id.context_copy_to_cloud == itemId) {
            this.obtaZoManager.moveItems((Activity) this.listener, getSelectedItems(), getAdapterKeys());
        }
        if (shouldClearActionMode) {
            clearActionMode();
        }
        return result;
    }

    /**
     * Declines the action mode when selection mode is already on, or when there is no selected
     * item and the query type is unknown. Otherwise inflates the menu for the query type (-1 means
     * none) and hides print shop, delete story and remove.
     */
    @Override
    public final boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu, MenuInflater menuInflater) {
        mLog.d(getLogTag(TAG), "onCreateActionModeSherlock", new Object[0]);
        updateGridActivityIfNeeded();
        if (isSelectionMode() || (this.selectedPosition >= 0 ? this.descriptionItemAdapter.getItem(this.selectedPosition) : null) == null && !mFragmentQueryLogicHelper.isKnownQueryType(this.queryDto.getTypeOfItem())) {
            return false;
        }
        int menuResId = this.menuHelper.getMenuResId(this.queryDto.getTypeOfItem(), false, this.slideshowMode);
        if (-1 != menuResId) {
            menuInflater.inflate(menuResId, menu);
        }
        if (mFragmentQueryLogicHelper.isKnownQueryType(this.queryDto.getTypeOfItem())) {
            showSelection(true);
            updateActionModeTitle(mode);
        }
        hidePrintShopOption(menu);
        setupPrintShopMenuItem(menu, true);
        hideDeleteStoryOption(menu);
        hideRemoveOption(menu);
        return true;
    }

    /**
     * Leaves slideshow and selection mode, and on a paging adapter collapses the search view when
     * the action mode ends.
     */
    @Override
    public final void onActionItemDestroyed() {
        mLog.d(getLogTag(TAG), "onActionItemDestroyedSherlock", new Object[0]);
        this.slideshowMode = false;
        if (isSelectionMode()) {
            showSelection(false);
        }
        updateActionBarMenuState();
        AbstractDescriptionItemAdapter<T, ?> abstractDescriptionItemAdapter = this.descriptionItemAdapter;
        if (abstractDescriptionItemAdapter != null && abstractDescriptionItemAdapter.hasPagingItems()) {
            MenuItem menuItem = this.searchMenuItem;
            if (menuItem != null) {
                menuItem.collapseActionView();
            }
        }
    }

    /**
     * After a delete the local database is marked dirty and the favorite timestamp is updated;
     * message 240 then goes with pendingItems (the query type the delete started from) to the
     * handler, whose dispatchMessage runs it on this thread before the list is refreshed.
     */
    @Override
    public boolean onDeleteActionPerformed(BundleTask bundleTask) {
        this.mLog.d(getLogTag(TAG), "onDeleteActionPerformed", new Object[0]);
        this.favoriteManager.markLocalDbDirty();
        this.preferenceStore.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis());
        Message obtain = Message.obtain();
        obtain.what = 240;
        obtain.obj = this.pendingItems;
        this.handlerProvider.getHandler().dispatchMessage(obtain);
        refreshAction();
        return true;
    }

    /**
     * Marks the local database dirty and stamps the favorite data change time so watchers of that
     * timestamp reload, then refreshes.
     */
    @Override
    protected final void onFavoriteActionPerformed(BundleTask bundleTask) {
        this.mLog.d(getLogTag(TAG), "onFavoriteActionPerformed", new Object[0]);
        this.favoriteManager.markLocalDbDirty();
        this.preferenceStore.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis());
        refreshAction();
    }

    /**
     * Long clicks start a selection, except in a get-content picker. The item is resolved by
     * layout: GridLayoutManager is checked before LinearLayoutManager because it extends it, and
     * only the plain list subtracts the header count; grid and mosaic use the position as it is.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        AbstractDescriptionItem abstractDescriptionItem = null;
        mLog.d(getLogTag(TAG), "onItemLongClick", new Object[0]);
        SearchView searchView = this.searchView;
        if (searchView != null) {
            searchView.clearFocus();
        }
        if (this.descriptionItemAdapter == null) {
            return;
        }
        if (!this.isPickerForGetContent) {
            closeActionMode();
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null && (recyclerView2.getAdapter() instanceof AbstractDescriptionItemAdapter)) {
                AbstractDescriptionItemAdapter abstractDescriptionItemAdapter = (AbstractDescriptionItemAdapter) this.recyclerView.getAdapter();
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    abstractDescriptionItem = (AbstractDescriptionItem) this.descriptionItemAdapter.getItem(position);
                } else if (layoutManager instanceof LinearLayoutManager) {
                    abstractDescriptionItem = (AbstractDescriptionItem) this.descriptionItemAdapter.getItem(position - abstractDescriptionItemAdapter.getHeaderCount());
                } else if (layoutManager instanceof MosaicLayoutManager) {
                    abstractDescriptionItem = (AbstractDescriptionItem) this.descriptionItemAdapter.getItem(position);
                }
            }
            // The item is marked selected and its position kept as selectedPosition before the
            // base class handles the long click, so onCreateActionMode finds a selected item.
            if (abstractDescriptionItem != null) {
                ((AbstractDescriptionItemAdapter) this.descriptionItemAdapter).setItemSelected(abstractDescriptionItem, true);
                abstractDescriptionItem.setContentNumber(position);
                this.selectedPosition = position;
                this.descriptionItemAdapter.notifyDataSetChanged();
                super.onItemLongClick(recyclerView, view, position, id);
            }
        }
    }

    /**
     * Marks the local database dirty and stamps the print folder data change time before
     * refreshing.
     */
    @Override
    protected final void onSelveTroActionPerformed(BundleTask bundleTask) {
        this.mLog.d(getLogTag(TAG), "onSelveTroActionPerformed", new Object[0]);
        this.favoriteManager.markLocalDbDirty();
        this.preferenceStore.putLong("data_change_type_print_folder_timestamp", System.currentTimeMillis());
        refreshAction();
    }

    @Override
    public final void onRangeSelectionChanged(int start, int end, boolean selected) {
    }

    /**
     * This action kind is not supported by this fragment; any call throws
     * UnsupportedOperationException.
     */
    @Override
    protected final boolean onUnsupportedActionPerformed(BundleTask bundleTask) {
        throw new UnsupportedOperationException();
    }

    /**
     * Stamps the album data change time; returns false.
     */
    @Override
    protected final boolean onNewPlaylistAlbumActionPerformed() {
        this.mLog.d(getLogTag(TAG), "onNewPlaylistAlbumActionPerformed", new Object[0]);
        this.preferenceStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
        return false;
    }

    @Override
    protected final boolean onUpdatePlaylistAlbumsActionPerformed(BundleTask bundleTask) {
        mLog.d(getLogTag(TAG), "onUpdatePlaylistAlbumsActionPerformed", new Object[0]);
        this.preferenceStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
        return false;
    }

    /**
     * Two tasks run on the UI thread: the first, only when a next page was loading, hides the
     * progress bar, restarts the 1000 ms wait and clears loadingMore; the second shows the empty
     * view with the adapter's title when the adapter holds no items, or hides it otherwise.
     */
    @Override
    public void onLoadingFinished() {
        mLog.d(getLogTag(TAG), "onLoadingFinished.called", new Object[0]);
        Activity activity = getActivity();
        if (this.loadingMore && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    StoriesGridFragment.this.progressBar.setVisibility(View.GONE);
                    StoriesGridFragment.this.lastLoadTime = System.currentTimeMillis();
                    StoriesGridFragment.this.loadingMore = false;
                }
            });
        }
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AbstractDataFragment<T> photoAndVideoFragment = StoriesGridFragment.this;
                    // The empty view stands in for a list that loaded no item.
                    if (photoAndVideoFragment.descriptionItemAdapter == null || photoAndVideoFragment.descriptionItemAdapter.getItemCount() != 0) {
                        StoriesGridFragment.this.hideEmptyView();
                    } else {
                        StoriesGridFragment<T> photoAndVideoFragment2 = StoriesGridFragment.this;
                        photoAndVideoFragment2.showEmptyView3(photoAndVideoFragment2.descriptionItemAdapter.getEmptyTitle());
                    }
                }
            });
        }
    }

    /**
     * A changed content ends the loading indicator. A pending delayed dialog is cleared, and a
     * pending scroll position is posted 100 ms later on the content view and then reset to -1 so
     * it runs once.
     */
    @Override
    public final void onDataContentChanged(boolean contentChanged) {
        mLog.d(getLogTag(TAG), "onDataContentChanged", new Object[0]);
        if (contentChanged && this.progressBar != null) {
            mLog.d(getLogTag(TAG), "onDataContentChanged, setinvisible", new Object[0]);
            this.loadingMore = false;
            this.progressBar.setVisibility(View.GONE);
        }
        if (this.delayedDialogPending) {
            this.dialogFactory2.clearDelayedDialog(true);
            this.delayedDialogPending = false;
        }
        int scrollPosition = this.pendingScrollPosition;
        if (-1 != scrollPosition) {
            this.contentView.postDelayed(new AbstractDataFragment.ScrollToPositionRunnable(scrollPosition, true), 100L);
            this.pendingScrollPosition = -1;
        }
    }

    /**
     * With result -1 (RESULT_OK) the selected items are added to the group named by the result
     * intent; with no selection or no group nothing is added. The action mode ends for every
     * result, including cancel.
     */
    @Override
    public final void onAlbumPlaylistPicked(int requestCode, int resultCode, Intent intent) {
        ArrayList<DescriptionItem> collection;
        if (-1 == resultCode) {
            mLog.d(getLogTag(TAG), "onAlbumPlaylistPicked, requestCode: %d, resultCode: %d, data: %s", Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent.getType());
            if (mFragmentQueryLogicHelper.isKnownQueryType(this.queryDto.getTypeOfItem())) {
                collection = (ArrayList) getSelectedItems();
            } else {
                collection = null;
            }
            if (collection != null && !collection.isEmpty()) {
                GroupDescriptionItem groupItem = this.mFragmentQueryLogicHelper.groupFromIntent(intent);
                if (groupItem != null) {
                    this.addToHelper.openGroupsFromGrid(this.queryDto, collection, groupItem, this);
                }
            }
        }
        clearActionMode();
    }

    /**
     * Results without an intent are only passed on. With RESULT_OK, code 26 goes to the puzzle
     * helper, and code 1 renames pendingStoryItem with the name the picker returned. The base
     * class gets every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            mLog.d(getLogTag(TAG), "onActivityResult, requestCode: %d, resultCode: %d, data: %s", Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent.getType());
            if (resultCode == -1) {
                if (26 == requestCode) {
                    this.cleanupHelper.onPuzzleResponse(intent);
                } else if (requestCode == 1 && this.pendingStoryItem != null) {
                    PickerEvent.SelectedItem selectedItem = (PickerEvent.SelectedItem) WelbeVikActivity.getWelbeVikResult(intent);
                    renameStoryTask(this.pendingStoryItem, selectedItem.getName());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Runs the base scroll handling first, then the paging check of handleScroll with the same
     * distance.
     */
    @Override
    public final void onScroll2(float f) {
        mLog.d(getLogTag(TAG), "onScroll", new Object[0]);
        super.onScroll2(f);
        handleScroll(f);
    }

    /**
     * Returns false, so touches are not consumed and reach the view as usual.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    protected final boolean onHandleBack() {
        return false;
    }

    /**
     * Refreshes after any result; request code 12 also stops the slideshow, and result code 8
     * hands the intent to the slideshow result handling.
     */
    @Override
    protected final void onRefreshActivity(int requestCode, int resultCode, Intent intent) {
        mLog.d(getLogTag(TAG), "onRefreshActivity", new Object[0]);
        refreshAction();
        if (12 == requestCode) {
            this.slideshowController.stopSlideshow();
            if (8 == resultCode) {
                handleSlideshowResult(intent);
            }
        }
    }

    /**
     * Returns the field itself, so a caller sees the templates that getSelectedItems rebuilds
     * later.
     */
    @Override
    protected final List<String> getStoryTemplates() {
        return this.storyTemplates;
    }

    public void hideDeleteStoryOption(Menu menu) {
        this.menuHelper.setItemVisible(menu, R.id.context_delete_story, false, false);
    }

    public void hideRemoveOption(Menu menu) {
        this.menuHelper.setItemVisible(menu, R.id.context_remove, false, false);
    }

    /**
     * Shows the progress bar, lets the adapter select the last loaded position (with 40 items that
     * is 39) and marks a load as running from now, so onInternalScroll starts no further load
     * meanwhile.
     */
    public final void loadNextPage(int totalItemCount) {
        mLog.d(getLogTag(TAG), "loadNextPage, totalItemCount: %d", Integer.valueOf(totalItemCount));
        this.progressBar.setVisibility(View.VISIBLE);
        this.descriptionItemAdapter.selectItemAt(totalItemCount - 1);
        this.loadingMore = true;
        this.lastLoadTime = System.currentTimeMillis();
    }

    /**
     * Builds the print shop request from a copy of the selected items, the query and its category
     * title, the header, tag and maximum count given, and the story templates.
     */
    @Override
    public void launchPrintShopMultiSelect(String header, String tag, int maxCount) {
        mLog.d(getLogTag(TAG), "launchPrintShopMultiSelect", new Object[0]);
        ArrayList arrayList = new ArrayList<>(getSelectedItems());
        PrintShopParams.Builder builder = new PrintShopParams.Builder();
        builder.setActivity(getActivity());
        builder.setFragment(this);
        builder.setListQuery(this.queryDto);
        builder.setItems(arrayList);
        builder.setSubtitle(this.printShopDataHelper.getCategoryTitle(this.queryDto.getTypeOfItem()));
        builder.setHeader(header);
        builder.setTag(tag);
        builder.setMaxCount(maxCount);
        builder.setSelectedItems(this.storyTemplates);
        this.printShopLauncher.startPrintShop(builder.build());
    }

    /**
     * Opens one item. Does nothing for null. The group key is reset before it is set, so a key
     * from an earlier story does not carry over; an empty author falls back to the query's artist
     * name. A get-content picker views the item, and a ModelException is only logged.
     */
    @Override
    public void open(DescriptionItem descriptionItem) {
        this.mLog.d(getLogTag(TAG), "open", new Object[0]);
        if (descriptionItem == null) {
            this.mLog.w(getLogTag(TAG), "item is null!!", new Object[0]);
            return;
        }
        this.mLog.d(getLogTag(TAG), "updateStoryDescriptionItem", new Object[0]);
        this.groupItemStore.setGroupKey((String) null);
        String str = this.groupKey;
        if (str != null) {
            this.groupItemStore.setGroupKey(str);
        }
        descriptionItem.setAdapterType(getQueryType());
        String author = descriptionItem.getAuthor();
        Objects.requireNonNull(this.textComparator);
        if (TextUtils.isEmpty(author)) {
            descriptionItem.setAuthor(this.queryDto.getArtistName());
        }
        // The display mode comes from the number of selected items.
        this.groupItemStore.setDisplayMode(getSelectedCount());
        if (this.isPickerForGetContent) {
            try {
                this.openHandler.viewItem(descriptionItem);
            } catch (ModelException e) {
                this.mLog.e(TAG, "Failed to open generic item", e, new Object[0]);
            }
        } else {
            this.openHandler.openItem(descriptionItem, this.groupItemStore);
        }
        clearActionMode();
    }

    @Override
    protected final void openActionModeIfNeeded() {
        mLog.d(getLogTag(TAG), "openActionModeIfNeeded", new Object[0]);
        if (this.isSelectable) {
            startActionMode();
        }
    }

    /**
     * Sets the repository month from the first three letters of a name: "March 2021" gives "Mar",
     * parsed as MMM to month field 2 (Calendar.MONTH, counted from 0). A parse failure leaves the
     * current month. Names shorter than 3 give -1; other names leave the month unchanged.
     */
    @SuppressLint({"DefaultLocale"})
    final void setMonthFromName(String str) {
        Date date;
        if (3 <= str.length()) {
            String substring = str.substring(0, 3);
            // Only these three-letter prefixes are matched, lower-cased, so a name such as
            // "Summer" sets no month.
            if (substring.toLowerCase().matches("((jan(uary)?)|(feb(ruary)?)|(mar(ch)?)|(apr(il)?)|(may)|(jun(e)?)|(jul(y)?)|(aug(ust)?)|(sep(t(ember)?)?)|(oct(ober)?)|(nov(ember)?)|(dec(ember)?))")) {
                try {
                    date = new SimpleDateFormat("MMM").parse(substring);
                } catch (ParseException e) {
                    mLog.d(TAG, "ERROR in getMonthInNumber(%s)", e, substring);
                    date = null;
                }
                Calendar instance = Calendar.getInstance();
                if (date != null) {
                    instance.setTime(date);
                }
                int month = instance.get(2);
                this.descriptionItemRepository.setMonth(month);
            }
        } else {
            DescriptionSelectionListener repository = this.descriptionItemRepository;
            int noMonth = DescriptionSelectionListener.NO_MONTH;
            repository.setMonth(-1);
        }
    }

    /**
     * Hands the selected items to a host activity that implements IxdaRixListener; other hosts
     * ignore the call.
     */
    @Override
    public final void handleCastSlideShow() {
        mLog.d(getLogTag(TAG), "handleCastSlideShow", new Object[0]);
        FragmentActivity activity = getActivity();
        if (activity instanceof IxdaRixListener) {
            List<DescriptionItem> selectedItems = getSelectedItems();
            ((IxdaRixListener) activity).ixdaRixDataItemsLoaded(selectedItems, activity);
        }
    }

    /**
     * Opens a story: logs a media open event, then starts GridActivity with the picker flags, the
     * adapter type "TYPE_GALLERY_WITH_SPECIFIC_STORY", the display title, the options menu, the
     * story id and its template.
     */
    public void onStoryClick2(T s) {
        mLog.d(getLogTag(TAG), "onStoryClick", new Object[0]);
        androidx.collection.ArrayMap<String, String> eventAttributes = new androidx.collection.ArrayMap<>();
        eventAttributes.put("Media Type", "Story");
        eventAttributes.put("Page", getString(R.string.screen_photos_and_videos_stories));
        this.analyticsTracker.logEvent(R.string.event_media_open, eventAttributes);
        StoryDescriptionItem storyDescriptionItem = (StoryDescriptionItem) s;
        ComponentActivity activity = getActivity();
        Bundle bundle = com.google.android.gms.cast.b_2.a(this.bundleFactory);
        if (this.isPicker) {
            bundle.putBoolean("is_picker", true);
        }
        if (this.isPickerForGetContent) {
            bundle.putBoolean("is_picker_for_get_content", true);
        }
        if (this.isPickerForSharing) {
            bundle.putBoolean("is_picker_for_sharing", true);
        }
        bundle.putString("adapter_type", "TYPE_GALLERY_WITH_SPECIFIC_STORY");
        bundle.putString("name", this.titleFormatter.getDisplayTitle(storyDescriptionItem));
        bundle.putInt("options_menu_res_id", R.menu.gallery_with_specific_story_options_menu);
        // The story is cached under the same id that is passed as "group_description_item_key", so
        // the opened view can look it up by that key.
        this.storyCache.put(storyDescriptionItem.getStoryId(), storyDescriptionItem);
        bundle.putString("group_description_item_key", storyDescriptionItem.getStoryId());
        bundle.putString("Story Template", storyDescriptionItem.getStoryTemplate());
        Objects.requireNonNull(this.intentFactory);
        Intent intent = new Intent(activity, GridActivity.class);
        HashMap storyAnalytics = android.support.v4.media.session.d_2.c("Source", "Stories Section");
        storyAnalytics.put("Type", storyDescriptionItem.getStoryTemplate());
        intent.putExtra("Story Analytics", storyAnalytics);
        intent.putExtras(bundle);
        // A get-content picker starts the story view for a result with request code 49379 on the
        // activity; otherwise it starts in a new task.
        if (this.isPickerForGetContent) {
            activity.startActivityForResult(intent, 49379);
        } else {
            startActivityNewTask(intent);
        }
    }

    public Boolean isSearchVisible() {
        return !this.searchFeature.isDisabled();
    }

    /**
     * Copies a share link. A null list falls back to the selection for known query types. If any
     * item cannot be shared, nothing is sent; a null or empty list skips the check. When
     * sendWithTargets returns false, the selection is cleared and the list refreshed.
     */
    protected final void copyShareLink(List<DescriptionItem> list) {
        if (list == null) {
            if (mFragmentQueryLogicHelper.isKnownQueryType(this.queryDto.getTypeOfItem())) {
                list = getSelectedItems();
            } else {
                list = null;
            }
        }
        List<DescriptionItem> items = list;
        // Every item has to be shareable before a link is copied
        boolean allShareable = true;
        if (items != null && !items.isEmpty()) {
            Iterator<DescriptionItem> it = items.iterator();
            while (it.hasNext()) {
                if (!this.menuHelper.canShare(it.next())) {
                    allShareable = false;
                    break;
                }
            }
        }
        if (allShareable && !this.shareProvider.sendWithTargets(getActivity(), items, this.queryDto, true, false, null, this.storyTemplates)) {
            hasSelectedItems();
            refreshAction();
        }
    }

    /**
     * Shares items, a null list meaning the selection. For the "ALL" type a list with any movie
     * goes through shareWithQuery with a new "ALL" query, for example two photos and one movie;
     * lists without a movie go to sendWithTargets. Other types share with the current query.
     */
    final void shareItems(List list) {
        if (list == null) {
            if (mFragmentQueryLogicHelper.isKnownQueryType(this.queryDto.getTypeOfItem())) {
                list = getSelectedItems();
            } else {
                list = null;
            }
        }
        List items = list;
        if (items != null && !items.isEmpty()) {
            if ("ALL".equals(this.queryDto.getTypeOfItem())) {
                int size = items.size();
                boolean hasMovie = false;
                if (1 == size) {
                    if ((DescriptionItem) items.get(0) instanceof MovieDescriptionItem) {
                        shareWithQuery(items, new ListQueryDto("ALL"));
                    } else if (!this.shareProvider.sendWithTargets(getActivity(), items, this.queryDto, false, true, null, this.storyTemplates)) {
                        hasSelectedItems();
                        refreshAction();
                    }
                } else {
                    for (DescriptionItem item : (List<DescriptionItem>) items) {
                        if (item instanceof MovieDescriptionItem) {
                            hasMovie = true;
                        }
                    }
                    if (hasMovie) {
                        shareWithQuery(items, new ListQueryDto("ALL"));
                    } else if (!this.shareProvider.sendWithTargets(getActivity(), items, this.queryDto, false, true, null, this.storyTemplates)) {
                        hasSelectedItems();
                        refreshAction();
                    }
                }
            } else {
                shareWithQuery(items, this.queryDto);
            }
        }
    }

    /**
     * Hides print shop whenever the print service feature is off.
     */
    final void hidePrintShopOption(Menu menu) {
        if (!this.featureManagerProvider.get().isPrintServiceEnabled()) {
            this.menuHelper.setItemVisible(menu, R.id.print_shop, false, false);
        }
    }

    /**
     * Reads the child count and the first and last visible positions from the layout manager, cast
     * to LinearLayoutManager, and passes them to the paging check.
     */
    public void handleScroll(float f) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            onInternalScroll(f, linearLayoutManager.getChildCount(), linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
        }
    }

    /**
     * A negative distance means scrolling up, which stops the loading indicator. Scrolling down
     * starts a count when more than 1000 ms passed since the last load, the last visible position
     * is the last item (39 of 40 items) and the last child's bottom fits the list height.
     */
    public final void onInternalScroll(float distance, int childCount, int firstVisibleItem, int lastVisibleItem) {
        mLog.d(getLogTag(TAG), "onInternalScroll, distance: %f, childCount: %d, firstVisibleIte: %d, lastVisibleItem: %d", Float.valueOf(distance), Integer.valueOf(childCount), Integer.valueOf(firstVisibleItem), Integer.valueOf(lastVisibleItem));
        boolean scrollingUp = 0.0f > distance;
        if (scrollingUp && this.loadingMore) {
            this.progressBar.setVisibility(View.GONE);
            this.loadingMore = false;
        }
        if (childCount <= 0) {
            return;
        }
        int itemCount = this.recyclerView.getAdapter().getItemCount();
        // firstVisibleItem plus (lastVisibleItem minus firstVisibleItem) equals lastVisibleItem,
        // so this compares the last visible position with the last adapter position.
        if (1000L < System.currentTimeMillis() - this.lastLoadTime && !scrollingUp && itemCount > 0 && firstVisibleItem + (lastVisibleItem - firstVisibleItem) == itemCount - 1) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            boolean lastChildVisible = layoutManager != null && layoutManager.getChildAt(layoutManager.getChildCount() - 1).getBottom() <= layoutManager.getHeight();
            if (lastChildVisible && !this.loadingMore) {
                runStoriesTask();
            }
        }
    }

    /**
     * After the base refresh, an open action mode is invalidated so its menu is prepared again for
     * the new data.
     */
    @Override
    public final void refreshAction() {
        mLog.d(getLogTag(TAG), "refreshAction", new Object[0]);
        super.refreshAction();
        androidx.appcompat.view.ActionMode mode = this.actionMode;
        if (mode != null) {
            mode.invalidate();
        }
    }

    @Override
    public final void onStoriesRefreshFooterClicked() {
    }

    /**
     * A failed story count is only logged; no page is loaded.
     */
    @Override
    public final void onCountError(Exception exc) {
        mLog.e(getLogTag(TAG), "StoriesCountTask.Callback.onError()", exc, new Object[0]);
    }

    /**
     * Removes the location reminder only if one is present; commitAllowingStateLoss allows this
     * after the activity saved its state.
     */
    protected final void removeLocationReminderFragment() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("StoriesLocationReminderFragment");
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Cancels any count task still running before starting a new one, so onCountLoaded only gets
     * the result of the latest task.
     */
    public void runStoriesTask() {
        BackgroundTask backgroundTask = this.storiesTask;
        if (backgroundTask != null) {
            backgroundTask.cancel();
            this.storiesTask = null;
        }
        this.storiesTask = new StoryCountTask(this.mLog, this.storiesManagerProvider, this.backgroundExecutor, this);
        this.storiesTask.execute();
    }

    /**
     * Fills the action mode menu for the query type and items, then hides slideshow, delete story
     * and remove.
     */
    @Override
    public final void changeActionModeMenuItemsVisibility(Menu menu) {
        mLog.d(getLogTag(TAG), "changeActionModeMenuItemsVisibility", new Object[0]);
        this.menuHelper.populateContextMenu(menu, this.queryDto.getTypeOfItem(), getAdapterItems(), null, null, null, null);
        disallowSlideShowMenu(menu);
        hideDeleteStoryOption(menu);
        hideRemoveOption(menu);
    }

    /**
     * Shows the empty view and clears a pending delayed dialog. On the overview the location
     * reminder is removed and the empty-state image set for a search or for no stories. In offline
     * mode a dialog that only its OK button can close is shown as well.
     */
    @Override
    public final void showEmptyView3(String title) {
        mLog.d(getLogTag(TAG), "showEmptyView()", new Object[0]);
        if (this.delayedDialogPending) {
            this.dialogFactory2.clearDelayedDialog(true);
            this.delayedDialogPending = false;
        }
        this.emptyViewShown = true;
        super.showEmptyView3(title);
        if (this.queryDto.getTypeOfItem().equals("GALLERY_STORIES")) {
            mLog.d(getLogTag(TAG), "showEmptyStories()", new Object[0]);
            removeLocationReminderFragment();
            // The empty-state image sits in the list's layout, beside the empty title.
            ImageView imageView = (ImageView) (getView() != null ? getView() : this.emptyView).findViewById(R.id.empty_view_image);
            if (this.queryDto.isStoriesSearch()) {
                imageView.setImageResource(R.drawable.asset_emptystate_search);
            } else {
                imageView.setImageResource(R.drawable.asset_emptystate_stories);
            }
        }
        if (this.connectivityChecker.isAppInOfflineMode()) {
            String string = getString(R.string.no_internet_connectivity_title);
            String string2 = getString(R.string.no_internet_connectivity_body);
            FragmentActivity activity = getActivity();
            this.noInternetDialog = this.dialogFactory2.createAlertDialog(activity, string, string2, getString(R.string.ok), new ConfirmDialogClickListener(this, activity));
            this.noInternetDialog.setOnDismissListener(DialogInterface::dismiss);
            this.noInternetDialog.setCanceledOnTouchOutside(false);
            this.noInternetDialog.setOwnerActivity(getActivity());
            this.dialogFactory2.showOnUiThread(getActivity(), this.noInternetDialog);
        }
    }

    /**
     * Loads the next page when the task counts more stories than the list holds: a count of 25
     * with 10 loaded calls loadNextPage(10); equal or smaller counts load nothing.
     */
    @Override
    public final void onCountLoaded(int count) {
        mLog.d(getLogTag(TAG), "StoriesCountTask.Callback.onCountLoaded(%d)", Integer.valueOf(count));
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null && recyclerView2.getAdapter() != null) {
            int itemCount = this.recyclerView.getAdapter().getItemCount();
            if (count > itemCount) {
                loadNextPage(itemCount);
            }
        }
    }

    /**
     * Dismisses the fragment's offline dialog on the UI thread of the given activity.
     */
    public static void showDialogForActivity(StoriesGridFragment fragment, Activity activity) {
        fragment.dialogFactory2.dismissOnUiThread(activity, fragment.noInternetDialog);
    }

    /**
     * Asks for confirmation, then deletes the one item; itemCount is the list's item count the
     * dialog is told about.
     */
    protected final void deleteItem(DescriptionItem item, int itemCount) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The query type is kept before the dialog opens, so the message sent from
        // onDeleteActionPerformed names the list the items came from.
        this.pendingItems = getQueryType();
        DeleteFileDialog dialog = this.progressHelper.create(activity);
        dialog.accept(this.mBundleHelperProvider.get().createItemBundle(item, getQueryType(), itemCount, false), this);
    }

    /**
     * With remove set, takes the items out of the group (story or album) this list shows, leaving
     * the files; otherwise asks for confirmation and deletes them. itemCount is the list's item
     * count, queryType the type of the list.
     */
    protected final void performDelete(ArrayList<DescriptionItem> items, boolean remove, int itemCount, String queryType) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (remove) {
            if (this.groupDescriptionItem == null) {
                mLog.d(getLogTag(TAG), "performDelete, no group to remove from", new Object[0]);
                return;
            }
            // Each item is marked deleted before the merge bundle is built, so the bundle carries
            // items already marked deleted.
            for (DescriptionItem item : items) {
                item.setDeleted(true);
            }
            Bundle args = this.mBundleHelperProvider.get().createGroupMergeBundle(queryType, items, this.groupDescriptionItem, itemCount, true);
            RefreshAction task = this.playlistAlbumUpdaterFactory.create(activity, this.groupDescriptionItem, true);
            task.accept(args, this);
            return;
        }
        // Deleting (not removing) keeps the query type for the message sent after the delete, and
        // passes the list's item count under "list item count".
        this.pendingItems = queryType;
        Bundle args = this.mBundleHelperProvider.get().createMultiItemBundle(items, queryType, true);
        args.putInt("list item count", itemCount);
        DeleteFileDialog dialog = this.progressHelper.create(activity);
        dialog.accept(args, this);
    }

    /**
     * Takes the one item out of the group (story or album) this list shows, leaving the file;
     * totalItems is the list's item count.
     */
    protected final void removeItem(DescriptionItem item, int totalItems) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (this.groupDescriptionItem == null) {
            mLog.d(getLogTag(TAG), "removeItem, no group to remove from", new Object[0]);
            return;
        }
        item.setDeleted(true);
        // The item's index among the adapter items goes into the bundle; List.indexOf gives -1 if
        // the item is not among them.
        Bundle args = this.mBundleHelperProvider.get().createGroupUpdateBundle(getQueryType(), item, this.groupDescriptionItem, getAdapterItems().indexOf(item), totalItems, true);
        RefreshAction task = this.playlistAlbumUpdaterFactory.create(activity, this.groupDescriptionItem, true);
        task.accept(args, this);
    }

    /**
     * Shares every media item of the current story, not the selection.
     */
    public void shareSelectedItems() {
        shareItems(getStoryItems());
    }

    protected StoryItemMapper getItemStore() {
        return this.descriptionItemRepository;
    }

    @Override
    protected final void onPostRefresh() {
    }

    /**
     * Expands the items getAdapterItems returns. On the overview each story adds its media items
     * and its template; stories A [1,2,3] and B [4,5] with hero 4 give 1,2,3,5,4, as only the last
     * story's hero moves to the end. Scenes map one item each; other types give an empty list.
     */
    @Override
    protected final List<DescriptionItem> getSelectedItems() {
        mLog.d(getLogTag(TAG), "getSelectedItems", new Object[0]);
        List<T> adapterItems = getAdapterItems();
        ArrayList<DescriptionItem> arrayList = new ArrayList<>();
        if ("GALLERY_STORIES".equals(this.queryDto.getTypeOfItem())) {
            // The templates are rebuilt on every call, so the print shop and share requests made
            // after it carry the templates of these stories.
            this.storyTemplates.clear();
            for (int i = 0; i < adapterItems.size(); i++) {
                StoryDescriptionItem storyDescriptionItem = (StoryDescriptionItem) adapterItems.get(i);
                List<String> mediaIds = storyDescriptionItem.getStoryMediaIdList();
                arrayList.addAll(this.descriptionItemRepository.toDescriptionItems(mediaIds));
                if (i == adapterItems.size() - 1) {
                    // The hero item of the last story is moved to the end of the list
                    DescriptionItem heroItem = storyDescriptionItem.getHeroItem();
                    if (arrayList.contains(heroItem)) {
                        arrayList.remove(heroItem);
                        arrayList.add(heroItem);
                    }
                }
                this.storyTemplates.add(storyDescriptionItem.getStoryTemplate());
            }
            this.mLog.d(TAG, "Selected stories title - %s", this.storyTemplates);
        } else if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(this.queryDto.getTypeOfItem())) {
            for (T storyItemDescription : adapterItems) {
                arrayList.add(getItemStore().mapToDescriptionItem((StoryItemDescription) storyItemDescription));
            }
        }
        return arrayList;
    }

    /**
     * Maps the current story, cached under groupKey, to its media items and moves the hero item to
     * the end when present; the story must be in the cache.
     */
    protected final List<DescriptionItem> getStoryItems() {
        StoryDescriptionItem storyDescriptionItem = this.storyCache.get(this.groupKey);
        List<String> mediaIds = storyDescriptionItem.getStoryMediaIdList();
        List<DescriptionItem> items = getItemStore().mapToDescriptionItems(mediaIds);
        DescriptionItem heroItem = storyDescriptionItem.getHeroItem();
        if (items.contains(heroItem)) {
            items.remove(heroItem);
            items.add(heroItem);
        }
        return items;
    }

    /**
     * Plays the story only in a GridActivity, and only when checkMDNChange(true) returns false; an
     * IOException is logged and nothing plays.
     */
    protected final void playStory() {
        FragmentActivity activity = getActivity();
        if (activity instanceof GridActivity) {
            try {
                if (!this.nabUtil.checkMDNChange(true)) {
                    ((GridActivity) activity).playStory();
                }
            } catch (IOException e) {
                this.mLog.e(TAG, "Failed to play story", e, new Object[0]);
            }
        }
    }

    /**
     * Lays the list out as a mosaic from the pattern in the album picker XML, with the tile
     * spacing between tiles; onConfigurationChanged calls it again in the scene view.
     */
    protected final void setupMosaicLayout() {
        PatternLayout patternLayout = new PatternLayout(getActivity().getResources(), R.xml.album_picker_pattern);
        MosaicLayoutManager manager = new MosaicLayoutManager(getActivity(), patternLayout, getResources().getDimensionPixelSize(R.dimen.tile_spacing));
        this.recyclerView.setLayoutManager(manager);
    }

    /**
     * On the overview the reminder is shown when location service status is on, the 15-day check
     * is true and the tap check is false; in every other case it is removed. Other types leave it
     * as it is.
     */
    protected final void showLocationReminderIfNeeded() {
        if (this.queryDto.getTypeOfItem().equals("GALLERY_STORIES")) {
            boolean locationReminderNotificationTapCount = this.nabUiUtils.locationReminderNotificationTapCount();
            boolean checkIf15DaysLimitCrossed = this.nabUiUtils.checkIf15DaysLimitCrossed();
            if (this.nabUtil.getLocationServiceStatus() && checkIf15DaysLimitCrossed && !locationReminderNotificationTapCount) {
                StoriesLocationReminderFragment storiesLocationReminderFragment = new StoriesLocationReminderFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.stories_location_reminder_container, storiesLocationReminderFragment, "StoriesLocationReminderFragment");
                transaction.commitAllowingStateLoss();
                return;
            }
            removeLocationReminderFragment();
        }
    }

    /**
     * Starts the activity in a new task; any flags already on the intent are replaced.
     */
    public void startActivityNewTask(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    /**
     * Opens the story only when exactly one item is present for a known query type; the action
     * mode ends in every case.
     */
    public final void openSelectedStory() {
        List list;
        if (mFragmentQueryLogicHelper.isKnownQueryType(this.queryDto.getTypeOfItem())) {
            list = getAdapterItems();
        } else {
            list = null;
        }
        if (list != null && 1 == list.size()) {
            onStoryClick2((T) (AbstractCursorDescriptionItem) list.get(0));
        }
        clearActionMode();
    }

    /**
     * On the overview, hiding the empty view may show the location reminder again before the base
     * class hides the view.
     */
    @Override
    protected final void hideEmptyView() {
        mLog.d(getLogTag(TAG), "hideEmptyView", new Object[0]);
        if (this.queryDto.getTypeOfItem().equals("GALLERY_STORIES")) {
            showLocationReminderIfNeeded();
        }
        super.hideEmptyView();
    }

    /**
     * Builds the adapter once: only when a query exists and no adapter is set. Only the overview,
     * scenes and flashbacks types get an adapter; others are logged and leave the list without
     * one. The filter uid is set to groupKey first, replacing any earlier one.
     */
    @Override
    protected final void initData(View view) {
        mLog.d(getLogTag(TAG), "initData", new Object[0]);
        QueryDto queryDto = this.queryDto;
        if (queryDto != null && this.descriptionItemAdapter == null) {
            StoriesGridAdapter adapter;
            if (!queryDto.getTypeOfItem().equals("GALLERY_STORIES")
                    && !this.queryDto.getTypeOfItem().equals("TYPE_STORY_WITH_SPECIFIC_SCENES")
                    && !this.queryDto.getTypeOfItem().equals("GALLERY_FLASHBACKS")) {
                mLog.e(getLogTag(TAG), "not supported adapter type: %s", this.queryDto.getTypeOfItem());
                adapter = null;
            } else {
                this.queryDto.setFilterUid(this.groupKey);
                adapter = this.listAdapterFactory.create(this, this.recyclerView, this.queryDto, this.adapterViewMode);
            }
            if (adapter != null) {
                // The thumbnail helper is built with the new adapter and reset, so open uses a
                // store tied to this adapter.
                this.groupItemStore = this.presenterFactory.create(this, -1, adapter, this.itemSource, this.localFileDao);
                this.groupItemStore.reset();
            }
            registerForContextMenu(this.recyclerView);
            if (adapter != null) {
                adapter.setOnLoadingListener(this);
                this.descriptionItemAdapter = (AbstractDescriptionItemAdapter) adapter;
                // The observer is registered before the adapter is set on the list, so it sees the
                // first data change.
                RecyclerView.AdapterDataObserver observer = this.adapterDataObserver;
                if (observer != null) {
                    adapter.registerAdapterDataObserver(observer);
                }
                this.recyclerView.setAdapter(this.descriptionItemAdapter);
                // An inactive fragment keeps the list hidden until activate shows it.
                if (!this.inactive) {
                    this.descriptionItemAdapter.showList();
                }
            }
            // The offline state is stored even when no adapter was built.
            this.offlineOnInit = this.connectivityChecker.isAppInOfflineMode();
        }
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final QueryDto getQueryDto() {
        return this.queryDto;
    }

    @Override
    public final String getContentType() {
        return null;
    }

    @Override
    protected final boolean shouldShowHeader() {
        return false;
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final String getFragmentName() {
        return StoriesGridFragment.class.getSimpleName();
    }

    @Override
    protected final void onShareActionPerformed() {
    }

    /**
     * Refreshes the list when a story completes or the stories change, but only if an adapter
     * exists and it holds no paging items.
     */
    private final class StoryCompletionReceiver extends BroadcastReceiver {

        StoryCompletionReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            StoriesGridFragment<T> fragment = StoriesGridFragment.this;
            fragment.mLog.d(fragment.getLogTag(TAG), "StoryCompletionReceiver.onReceive", new Object[0]);
            AbstractDescriptionItemAdapter<T, ?> adapter = StoriesGridFragment.this.descriptionItemAdapter;
            if (adapter != null && !adapter.hasPagingItems()) {
                StoriesGridFragment.this.refreshAction();
            }
        }
    }
}
