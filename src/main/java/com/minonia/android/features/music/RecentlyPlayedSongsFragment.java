/*
 * Shows the play-now list of songs as a selectable list, binds to MusicService and mirrors its
 * playback position in the list. The service connection registers this fragment as a player
 * listener; position callbacks arrive through onPlayNowItemPositionChanged and are applied on the
 * UI thread by one reusable PlayNowUpdater. Taps play or resume songs, while long presses start an
 * action mode whose callback filters the selection and runs remove, favorite, play, open,
 * download, share or info actions. Scroll position is saved to preferences in onPause, read back
 * in onCreateView and applied once the adapter reports non-empty data. Favorite and details tasks
 * report back through canExecute and containsTask, which refresh the adapter.
 */
package com.minonia.android.features.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.adapters.PlayNowAdapter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityListener;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener;
import com.bridato.syncdrive.android.ui.gui.widget.MusicControlsView;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import app.actions2.DescriptionItemLoaderFactory;
import app.actions2.FavoriteFileAction;
import app.actions2.FavoriteFileActionFactory;
import app.flashback2.AdapterFactory2;
import app.analytics5.AnalyticsService;
import app.share.ShareProvider;
import auth2.AuthSession;
import app.callback7.AbstractTaskCallback;
import config.MusicConfig;
import app.bundle.DescriptionBundleBuilder;
import app.content.DetailsDialogFactory;
import app.content.TagInfoDialog;
import sync.download.batch.DownloadController;
import host.ActivityHost;
import javax.inject.Provider;
import preferences.PreferenceStore;
import request.RequestBuilder;
import app.download.task.BundleTask;
import app.download.task.TaskHandler;
import app.query.VaultSyncManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Acts as click and long-click listener for the list, as player listener for the service, and as
 * the TaskHandler passed to every accept(bundle, this) call made here, so finished tasks return to
 * canExecute or containsTask.
 */
public class RecentlyPlayedSongsFragment extends BaseFragment2 implements AdapterView.OnItemClickListener, MusicPlayerListener, TaskHandler, AdapterView.OnItemLongClickListener, ActivityListener {

    public static final int INITIAL_POSITION = 0;

    /**
     * Defaults to true and can be overridden by the "show_music_controls" argument in onCreate;
     * when false, onCreateView hides the controls view.
     */
    protected boolean showMusicControls = true;
    protected Dialog dialog;
    protected ListView listView;
    protected MusicControlsView musicControlsView;
    /**
     * Set only between onServiceConnected and onServiceDisconnected; every use below is
     * null-checked because the binding can be absent.
     */
    protected MusicService musicService;
    /**
     * Non-null exactly while the selection action mode is running; onItemClick uses it to turn
     * taps into selection toggles.
     */
    protected ActionMode actionMode;
    protected PlayNowAdapter adapter;
    protected SelectionListener nowPlayingListener;
    /**
     * Last item reported by the service, compared by reference to detect a song change and checked
     * when removing items from the queue.
     */
    protected PlayNowDescriptionItem selectedItem;
    /**
     * Holds the favorite action or details dialog most recently started from the action mode.
     */
    protected BundleTask activeTask;
    /**
     * A value of -1 means there is nothing to restore; it is read from preferences in
     * onCreateView, written there again in onPause and reset after a restore.
     */
    protected int savedPosition;
    /**
     * Pixel offset of the first visible row from the list top, paired with savedPosition for
     * setSelectionFromTop.
     */
    protected int savedTop;
    /**
     * Holds the play-now item whose favorite action was started most recently; canExecute reloads
     * its first element when a task reports back.
     */
    protected ArrayList pendingItems = new ArrayList();
    /**
     * At most one reload task is kept; canExecute cancels the previous one before starting
     * another.
     */
    protected PlayNowBackgroundTask pendingTask;
    protected PermissionController permissionController;
    /**
     * Read from the "is_public_share" argument; when true, onPrepareActionMode hides the menu
     * helper's excluded items.
     */
    protected boolean isPublicShare;

    @Inject
    FavoriteFileActionFactory favoriteActionFactory;
    @Inject
    Provider<DescriptionBundleBuilder> itemInfoProvider;
    @Inject
    AuthSession sessionContext;
    @Inject
    DataConverter dataUtils;
    @Inject
    RequestBuilder networkState;
    @Inject
    DescriptionItemLoaderFactory openItemHelper;
    @Inject
    LayoutInflater layoutInflater;
    @Inject
    CopyrightWarningDialog itemActionHelper;
    @Inject
    ContextMenuManager menuHelper;
    @Inject
    DialogFactory dialogFactory;
    @Inject
    VaultSyncManager sessionManager;
    @Inject
    AnalyticsService analyticsTracker;
    @Inject
    PreferenceStore preferenceStore;
    @Inject
    DownloadController downloadManager;
    @Inject
    PlayNowTaskFactory loaderFactory;
    /**
     * A second PreferenceStore injection, used here only to store the favorite change timestamp in
     * canExecute.
     */
    @Inject
    PreferenceStore timestampStore;
    @Inject
    MusicConfig musicConfig;

    @Inject
    AdapterFactory2 adapterFactory;

    @Inject
    CastSessionController castController;

    @Inject
    ShareProvider analyticsHelper;

    /**
     * Created on service connection before the listener is registered, so position callbacks from
     * the service find it non-null.
     */
    private PlayNowUpdater playNowUpdater;

    /**
     * Bound to the thread that creates the fragment and used only to delay the scroll restore.
     */
    private final Handler handler = new Handler();

    private TextView emptyMessageView;
    @Inject
    DetailsDialogFactory infoDialogFactory;

    /**
     * Wires the bound service into the fragment: on connect it stores the service, subscribes to
     * playback events and hands the service to the controls view; on disconnect it undoes each of
     * these.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            RecentlyPlayedSongsFragment.this.mLog.v("RecentlyPlayedSongsFragment", "MusicService Connected");
            // Built before addMusicPlayerListener so an immediate position callback from the
            // service has a runnable to fill.
            RecentlyPlayedSongsFragment.this.playNowUpdater =
                    RecentlyPlayedSongsFragment.this.new PlayNowUpdater();
            RecentlyPlayedSongsFragment.this.musicService =
                    ((MusicService.MusicBinder) iBinder).getService();
            RecentlyPlayedSongsFragment.this.musicService.addMusicPlayerListener(
                    RecentlyPlayedSongsFragment.this);
            // The controls view exists only after onCreateView, so a connection that arrives
            // without a view skips this step; onResume covers a later view.
            if (RecentlyPlayedSongsFragment.this.musicControlsView != null) {
                RecentlyPlayedSongsFragment.this.musicControlsView.setMusicService(
                        RecentlyPlayedSongsFragment.this.musicService);
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            RecentlyPlayedSongsFragment.this.mLog.v("RecentlyPlayedSongsFragment", "MusicService Disconnected");
            // Unsubscribing before clearing the field stops the service from calling into a
            // fragment that no longer holds it.
            if (RecentlyPlayedSongsFragment.this.musicService != null) {
                RecentlyPlayedSongsFragment.this.musicService.removeMusicPlayerListener(
                        RecentlyPlayedSongsFragment.this);
            }
            RecentlyPlayedSongsFragment.this.musicService = null;
            if (RecentlyPlayedSongsFragment.this.musicControlsView != null) {
                RecentlyPlayedSongsFragment.this.musicControlsView.setMusicService(null);
            }
        }
    };

    protected SelectionActionModeCallback actionModeCallback = new SelectionActionModeCallback();

    /**
     * Places the empty message over the list: any view with the empty_view id is first removed
     * from the main layout parent so repeated calls never stack copies, then the message view is
     * added with match-parent (-1, -1) margins converted by the activity helper to the parent's
     * layout params type. Returns early when the message view was never inflated or was dropped in
     * onDestroyView.
     */
    public final void showEmptyView(final String str) {
        this.mLog.d("RecentlyPlayedSongsFragment", "showEmptyView()");
        if (this.emptyMessageView == null) {
            this.mLog.d("RecentlyPlayedSongsFragment", "showEmptyView, mEmptyMessageView is null");
            return;
        }
        ViewParent parent = this.mBaseActivityUtils.findMainLayoutParent(this.listView);
        if (parent != null) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
            ActivityHelper baseActivityUtils = this.mBaseActivityUtils;
            ViewGroup viewGroup = (ViewGroup) parent;
            ViewGroup.LayoutParams wrapLayoutParams = baseActivityUtils.wrapLayoutParams(viewGroup.getLayoutParams(), layoutParams);
            View findViewById = viewGroup.findViewById(R.id.empty_view);
            if (findViewById != null) {
                viewGroup.removeView(findViewById);
            }
            this.emptyMessageView.setText(str);
            viewGroup.addView(this.emptyMessageView, wrapLayoutParams);
            // Registering it as the list's empty view lets ListView switch between list and
            // message as the adapter's count changes.
            this.listView.setEmptyView(this.emptyMessageView);
        }
    }

    /**
     * Returns true when the caller must not play the item itself. NOT_PERMITTED stops silently;
     * NOT_TRANSCODED opens the item through the loader helper with a details bundle, passing this
     * fragment as task handler. Any other permission result returns false, and the caller plays
     * the song. The controller is created lazily and released in onDestroy.
     */
    protected final boolean handleNonPlayableItem(DescriptionItem descriptionItem, int actionId) {
        if (this.permissionController == null) {
            this.permissionController = new PermissionController(getActivity(), this.mLog);
        }
        PermissionController.PermissionType openItemPermissions = this.permissionController.getOpenItemPermissions(descriptionItem);
        if (PermissionController.PermissionType.NOT_PERMITTED == openItemPermissions) {
            return true;
        }
        if (PermissionController.PermissionType.NOT_TRANSCODED == openItemPermissions) {
            this.openItemHelper.create(getActivity(), descriptionItem, R.id.context_open).accept(this.itemInfoProvider.get().createDetailsBundle(descriptionItem, descriptionItem instanceof FolderDescriptionItem, descriptionItem.getFileType()), this);
            return true;
        }
        return false;
    }

    /**
     * Task-finished callback: dismisses a delayed dialog when the task's bundle carries
     * "delayed_dismiss_dialog", reloads the list and returns false.
     */
    @Override
    public final boolean containsTask(BundleTask bundleTask) {
        if (bundleTask.getBundle().getBoolean("delayed_dismiss_dialog", false)) {
            this.dialogFactory.clearDelayedDialog(true);
        }
        refreshAdapter();
        return false;
    }

    /**
     * Null-safe, because lifecycle methods and task callbacks can run before the adapter is
     * created in onCreateView.
     */
    public final void refreshAdapter() {
        PlayNowAdapter playNowAdapter = this.adapter;
        if (playNowAdapter != null) {
            playNowAdapter.refreshPagingMechanism();
        }
    }

    /**
     * Posts the restore 250 ms later so the list can lay out the new data first. After one restore
     * the position resets to -1, so later data changes don't jump the list again. Example: saved
     * position 12 with top -30 puts row 12 thirty pixels above the list's top edge.
     */
    public final void restoreScrollPosition() {
        if (-1 != this.savedPosition) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The view may be destroyed during the delay; the saved values are kept so a
                    // later data change can still restore them.
                    if (RecentlyPlayedSongsFragment.this.listView != null) {
                        RecentlyPlayedSongsFragment.this.mLog.d("RecentlyPlayedSongsFragment", "restoreScrollPosition(), position: %d, top: %d", Integer.valueOf(RecentlyPlayedSongsFragment.this.savedPosition), Integer.valueOf(RecentlyPlayedSongsFragment.this.savedTop));
                        RecentlyPlayedSongsFragment.this.listView.setSelectionFromTop(RecentlyPlayedSongsFragment.this.savedPosition, RecentlyPlayedSongsFragment.this.savedTop);
                        RecentlyPlayedSongsFragment.this.savedPosition = -1;
                        RecentlyPlayedSongsFragment.this.savedTop = 0;
                    }
                }
            }, 250);
        }
    }

    public final void showDialog() {
        this.dialogFactory.dismissOnUiThread(getActivity(), this.dialog);
    }

    public final boolean isActionModeActive() {
        return this.actionMode != null;
    }

    /**
     * Reads the fragment arguments before any view exists, so onCreateView can already honour
     * showMusicControls.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        this.mLog.d("RecentlyPlayedSongsFragment", "onCreate()[0x%h]", this);
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // Without arguments the defaults stay: controls shown and isPublicShare false.
        if (getArguments() != null) {
            this.showMusicControls = getArguments().getBoolean("show_music_controls", this.showMusicControls);
            this.isPublicShare = getArguments().getBoolean("is_public_share");
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ShowDialogRunnable(this, activity));
        }
    }

    /**
     * Returns no view when there is no container. The adapter is created only once and kept across
     * view recreation, while the list, controls and empty message are rebuilt each time. Reading
     * the saved scroll values last means the observer restores them on the first non-empty data
     * change.
     */
    @Override
    @SuppressLint({"InflateParams"})
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (viewGroup == null) {
            return null;
        }
        View inflate = layoutInflater.inflate(R.layout.recently_played, null);
        this.listView = (ListView) inflate.findViewById(R.id.myList);
        this.listView.setOnItemLongClickListener(this);
        registerForContextMenu(this.listView);
        this.musicControlsView = (MusicControlsView) inflate.findViewById(R.id.music_controls);
        this.musicControlsView.setCastController(this.castController);
        if (!this.showMusicControls) {
            this.musicControlsView.setVisibility(View.GONE);
        }
        // Runs even when the controls are hidden, so the view's cast state is current if it
        // becomes visible later.
        this.musicControlsView.updateControlsForCast();
        if (getActivity() != null) {
            this.emptyMessageView = (TextView) this.layoutInflater.inflate(R.layout.empty_view, null);
        }
        FragmentActivity activity = getActivity();
        if (this.adapter == null && activity != null) {
            this.adapter = this.adapterFactory.create((ActivityHost) getActivity(), this);
        }
        this.adapter.registerDataSetObserver(new EmptyStateObserver());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        registerForContextMenu(this.listView);
        refreshAdapter();
        // The -1 default marks that no scroll position was stored, which restoreScrollPosition
        // treats as nothing to do.
        this.savedPosition = this.preferenceStore.getInt("recently_played_selected_position", -1);
        this.savedTop = this.preferenceStore.getInt("recently_played_top_position", 0);
        return inflate;
    }

    /**
     * Releases the permission controller's context and unsubscribes from the service before the
     * fragment goes away, so neither keeps a reference to it.
     */
    @Override
    public final void onDestroy() {
        PermissionController permissionController2 = this.permissionController;
        if (permissionController2 != null) {
            permissionController2.clearContext();
            this.permissionController = null;
        }
        MusicService musicService2 = this.musicService;
        if (musicService2 != null) {
            musicService2.removeMusicPlayerListener(this);
        }
        PlayNowAdapter playNowAdapter = this.adapter;
        if (playNowAdapter != null) {
            playNowAdapter.unregisterObserver();
        }
        this.nowPlayingListener = null;
        this.mLog.d("RecentlyPlayedSongsFragment", "onDestroy()[0x%h]", this);
        super.onDestroy();
    }

    /**
     * Detaches the adapter from the list because the adapter outlives the view; a null message
     * view turns showEmptyView and hideEmptyView into no-ops until the next onCreateView.
     */
    @Override
    public final void onDestroyView() {
        ListView listView2 = this.listView;
        if (listView2 != null) {
            unregisterForContextMenu(listView2);
            this.listView.setAdapter(null);
            this.listView = null;
        }
        this.emptyMessageView = null;
        super.onDestroyView();
    }

    /**
     * During action mode a tap toggles selection just as a long press does. Otherwise the tapped
     * song is checked by handleNonPlayableItem and, if playable, played. Tapping the same paused
     * item, compared by reference, resumes it, and any other item replaces playback. Example:
     * paused on song A, tapping A resumes it; tapping B starts B.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.actionMode != null) {
            onItemLongClick(adapterView, view, position, id);
        } else if (this.adapter != null) {
            PlayNowDescriptionItem playNowDescriptionItem = (PlayNowDescriptionItem) this.adapter.getItem(position);
            // Rows without an item or without a song are ignored rather than sent to the service.
            if (playNowDescriptionItem == null) {
                return;
            }
            SongDescriptionItem songDescriptionItem = playNowDescriptionItem.getSongDescriptionItem();
            if (songDescriptionItem == null) {
                return;
            }
            if (!handleNonPlayableItem(songDescriptionItem, R.id.context_open)) {
                MusicService musicService2 = this.musicService;
                if (musicService2 != null) {
                    if (State.Paused == musicService2.playerState) {
                        if (playNowDescriptionItem == this.musicService.currentItem) {
                            this.musicService.togglePlayback();
                            return;
                        }
                    }
                    this.musicService.replaceAndPlay(playNowDescriptionItem);
                }
            }
        }
    }

    /**
     * Toggles the row, switches the adapter to selection mode and starts the action mode only
     * once; later long presses just toggle rows. Returning true consumes the event so no click
     * fires as well.
     */
    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        PlayNowAdapter playNowAdapter = this.adapter;
        if (playNowAdapter != null) {
            playNowAdapter.toggleSelection(position);
            this.adapter.setSelectionMode(true);
        }
        if (this.actionMode == null) {
            this.actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this.actionModeCallback);
        }
        SelectionListener selectionListener = this.nowPlayingListener;
        if (selectionListener != null) {
            selectionListener.setSelectionMode(true);
        }
        return true;
    }

    /**
     * Unsubscribes from the service and detaches the controls, then stores the first visible row
     * and its child's top offset. Example: row 12 scrolled 30 px up stores position 12 and top
     * -30. With no child the offset is 0.
     */
    @Override
    public final void onPause() {
        super.onPause();
        MusicService musicService2 = this.musicService;
        if (musicService2 != null) {
            musicService2.removeMusicPlayerListener(this);
            this.musicControlsView.setMusicService(null);
        }
        if (this.adapter != null && this.listView != null) {
            int firstVisiblePosition = this.listView.getFirstVisiblePosition();
            View childAt = this.listView.getChildAt(0);
            int top = childAt == null ? 0 : childAt.getTop();
            this.preferenceStore.putInt("recently_played_selected_position", firstVisiblePosition);
            this.preferenceStore.putInt("recently_played_top_position", top);
            this.mLog.d("RecentlyPlayedSongsFragment", "saveScrollPosition(), position: %d, top: %d", Integer.valueOf(firstVisiblePosition), Integer.valueOf(top));
        }
    }

    /**
     * startService keeps the service running apart from this binding; flag 1 is
     * Context.BIND_AUTO_CREATE, which creates the service if needed. The listener itself is
     * re-added in onServiceConnected.
     */
    @Override
    @SuppressLint({"MissingSuperCall"})
    public final void onResume() {
        super.onResume();
        Context activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity.getApplicationContext(), MusicService.class);
            activity.startService(intent);
            activity.bindService(new Intent(activity.getApplicationContext(), MusicService.class), this.serviceConnection, 1);
        }
        // When the service reference survived a pause, the controls are reattached at once instead
        // of waiting for a new connection callback.
        if (this.musicService != null) {
            this.mLog.d("RecentlyPlayedSongsFragment", "onResume : MusicControlsView.setMusicService");
            this.musicControlsView.setMusicService(this.musicService);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        refreshAdapter();
    }

    /**
     * Unbinds only while a service reference is held, and any exception thrown by unbinding is
     * swallowed so onStop never fails.
     */
    @Override
    public final void onStop() {
        super.onStop();
        Context activity = getActivity();
        if (activity != null && this.musicService != null) {
            try {
                activity.unbindService(this.serviceConnection);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Player state changes need no handling here; the position and selection callbacks below drive
     * the list.
     */
    @Override
    public final void onStateChanged(State state) {
    }

    @Override
    public final void onTaskEnded(BundleTask bundleTask) {
    }

    /**
     * Task callback used by the favorite action. It dismisses a delayed dialog if flagged, then
     * reloads the first pending item through a new task and refreshes the adapter when that
     * succeeds; errors are reported as handled. Tasks with priority 14 also mark the local
     * database dirty, store the current time under the favorite timestamp key and refresh the
     * list. Always returns false.
     */
    @Override
    public final boolean canExecute(BundleTask bundleTask) {
        if (bundleTask.getBundle().getBoolean("delayed_dismiss_dialog", false)) {
            this.dialogFactory.clearDelayedDialog(true);
        }
        if (!this.pendingItems.isEmpty()) {
            PlayNowDescriptionItem playNowDescriptionItem = (PlayNowDescriptionItem) this.pendingItems.get(0);
            AbstractTaskCallback callback = new AbstractTaskCallback<Object>() {
                @Override
                public final void onSuccess(Object obj) {
                    RecentlyPlayedSongsFragment.this.refreshAdapter();
                }

                @Override
                public final boolean handleError(Exception exc) {
                    return true;
                }
            };
            // Cancelling the earlier reload first keeps just one reload task alive, so an older
            // result can't refresh after a newer one starts.
            BackgroundTask backgroundTask = this.pendingTask;
            if (backgroundTask != null) {
                backgroundTask.cancel();
                this.pendingTask = null;
            }
            this.pendingTask = this.loaderFactory.create(callback, 6);
            this.pendingTask.executeWith(playNowDescriptionItem, playNowDescriptionItem.getSongDescriptionItem());
        }
        if (14 == bundleTask.getPriority()) {
            this.sessionManager.markLocalDbDirty();
            this.timestampStore.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis());
            refreshAdapter();
        }
        return false;
    }

    /**
     * Clears the adapter's selection; the action mode is finished only when a selection listener
     * is also set.
     */
    public final void finishSelection() {
        PlayNowAdapter playNowAdapter = this.adapter;
        if (playNowAdapter != null) {
            playNowAdapter.clearSelection();
        }
        if (this.actionMode != null && this.nowPlayingListener != null) {
            this.nowPlayingListener.setSelectionMode(false);
            this.actionMode.finish();
        }
    }

    public final void setNowPlayingListener(SelectionListener selectionListener) {
        this.nowPlayingListener = selectionListener;
    }

    /**
     * Removes the message view by its id from the main layout parent; nothing happens before the
     * view exists or after onDestroyView.
     */
    public final void hideEmptyView() {
        this.mLog.d("RecentlyPlayedSongsFragment", "hideEmptyView()");
        if (this.emptyMessageView == null) {
            this.mLog.d("RecentlyPlayedSongsFragment", "hideEmptyView, mEmptyMessageView is null");
            return;
        }
        ViewParent parent = this.mBaseActivityUtils.findMainLayoutParent(this.listView);
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            View findViewById = viewGroup.findViewById(R.id.empty_view);
            if (findViewById != null) {
                viewGroup.removeView(findViewById);
            }
        }
    }

    public final void dismissDialog() {
        this.dialogFactory.showOnUiThread(getActivity(), this.dialog);
    }

    /**
     * Service callback that may come from a non-UI thread. A change of item, compared by
     * reference, marks a new song and updates selectedItem. The values are stored in the shared
     * updater and run on the UI thread. Rapid calls overwrite the pending fields, so the runnable
     * applies the latest position.
     */
    @Override
    public final void onPlayNowItemPositionChanged(PlayNowDescriptionItem playNowDescriptionItem, int position, int top) {
        boolean z = false;
        if (this.selectedItem != playNowDescriptionItem) {
            z = true;
        }
        if (z) {
            this.selectedItem = playNowDescriptionItem;
        }
        this.playNowUpdater.setPendingUpdate(playNowDescriptionItem, position, top, z);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this.playNowUpdater);
        }
    }

    /**
     * Scrolls to the item only when the adapter contains it; indexOfItem returns -1 otherwise.
     * selectedItem is still updated.
     */
    @Override
    public final void onPlayNowItemSelected(PlayNowDescriptionItem playNowDescriptionItem) {
        if (playNowDescriptionItem != null && this.adapter != null) {
            int indexOfItem = this.adapter.indexOfItem(playNowDescriptionItem);
            this.selectedItem = playNowDescriptionItem;
            ListView listView2 = this.listView;
            if (listView2 != null && -1 != indexOfItem) {
                listView2.setSelection(indexOfItem);
            }
        }
    }

    /**
     * One runnable reused for all position updates. A new song resets the adapter's current item
     * with no row view; otherwise the visible row showing the item is updated in place. An item
     * scrolled out of view only gets its label updated.
     */
    private final class PlayNowUpdater implements Runnable {
        private PlayNowDescriptionItem pendingItem;
        private int position;
        private int top;
        /**
         * Volatile because setPendingUpdate writes it on the callback thread while run reads and
         * clears it on the UI thread.
         */
        private volatile boolean newSong;

        @Override
        public final void run() {
            if (RecentlyPlayedSongsFragment.this.adapter != null) {
                if (this.newSong) {
                    RecentlyPlayedSongsFragment.this.adapter.setCurrentItem(null, this.pendingItem, this.position, this.top);
                    if (this.pendingItem != null) {
                        RecentlyPlayedSongsFragment.this.mLog.d("RecentlyPlayedSongsFragment", "new song? %s", this.pendingItem.getSongDescriptionItem().getTitle());
                    } else {
                        RecentlyPlayedSongsFragment.this.mLog.d("RecentlyPlayedSongsFragment", "new song == null ");
                    }
                    this.newSong = false;
                } else if (RecentlyPlayedSongsFragment.this.listView != null && this.pendingItem != null) {
                    int indexOfItem = RecentlyPlayedSongsFragment.this.adapter.indexOfItem(this.pendingItem);
                    int firstVisiblePosition = RecentlyPlayedSongsFragment.this.listView.getFirstVisiblePosition();
                    int lastVisiblePosition = RecentlyPlayedSongsFragment.this.listView.getLastVisiblePosition();
                    if (indexOfItem < firstVisiblePosition || indexOfItem > lastVisiblePosition) {
                        RecentlyPlayedSongsFragment.this.adapter.updateCurrentLabel(this.pendingItem, this.position, this.top);
                        return;
                    }
                    // Child views are indexed from the first visible row: item 15 with first
                    // visible row 12 is child 3.
                    View childAt = RecentlyPlayedSongsFragment.this.listView.getChildAt(indexOfItem - firstVisiblePosition);
                    if (childAt != null) {
                        RecentlyPlayedSongsFragment.this.adapter.setCurrentItem(childAt, this.pendingItem, this.position, this.top);
                    }
                }
            }
        }

        /**
         * Replaces the pending item, position and top with the latest values.
         */
        public final void setPendingUpdate(PlayNowDescriptionItem playNowDescriptionItem, int position, int top, boolean z) {
            this.pendingItem = playNowDescriptionItem;
            this.position = position;
            this.top = top;
            // A pending new-song flag stays set until run() has handled it
            if (!this.newSong || z) {
                this.newSong = z;
            }
        }
    }

    /**
     * Runs on every adapter change: an empty or missing adapter shows the empty play-now warning,
     * and otherwise the warning is removed and any saved scroll position restored. Changes after
     * the activity is gone are ignored.
     */
    final class EmptyStateObserver extends DataSetObserver {
        EmptyStateObserver() {
        }

        @Override
        public final void onChanged() {
            if (RecentlyPlayedSongsFragment.this.getActivity() != null) {
                if (RecentlyPlayedSongsFragment.this.adapter == null || RecentlyPlayedSongsFragment.this.adapter.isEmpty()) {
                    RecentlyPlayedSongsFragment recentlyPlayedSongsFragment = RecentlyPlayedSongsFragment.this;
                    recentlyPlayedSongsFragment.showEmptyView(recentlyPlayedSongsFragment.getString(R.string.warning_empty_play_now));
                    return;
                }
                RecentlyPlayedSongsFragment.this.hideEmptyView();
                RecentlyPlayedSongsFragment.this.restoreScrollPosition();
            }
        }
    }

    /**
     * Manages the multi-select action mode: builds and filters its menu, runs the chosen action on
     * the selected songs, and clears the selection state when the mode ends.
     */
    protected final class SelectionActionModeCallback implements ActionMode.Callback {
        @Override
        public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            RecentlyPlayedSongsFragment.this.menuHelper.updateShare(menu);
            HashSet<Integer> selectedPositions = (HashSet) RecentlyPlayedSongsFragment.this.adapter.getSelectedPositions();
            boolean z = false;
            boolean z2 = false;
            for (Integer intValue : selectedPositions) {
                int intValue2 = intValue.intValue();
                PlayNowDescriptionItem playNowDescriptionItem = (PlayNowDescriptionItem) RecentlyPlayedSongsFragment.this.adapter.getItem(intValue2);
                if (playNowDescriptionItem != null) {
                    DescriptionItem songDescriptionItem = playNowDescriptionItem.getSongDescriptionItem();
                    if (RecentlyPlayedSongsFragment.this.menuHelper.canShare(songDescriptionItem) && !z) {
                        z = true;
                    }
                    if (!songDescriptionItem.isFavorite() && !z2) {
                        z2 = true;
                    }
                }
            }
            if (!z) {
                RecentlyPlayedSongsFragment.this.menuHelper.setItemVisible(menu, R.id.context_share, false, false);
            }
            if (!z2) {
                RecentlyPlayedSongsFragment.this.menuHelper.setItemVisible(menu, R.id.context_favorite, false, false);
            }
            if (RecentlyPlayedSongsFragment.this.isPublicShare) {
                RecentlyPlayedSongsFragment.this.menuHelper.hideExcludedItems(menu);
            }
            if (!RecentlyPlayedSongsFragment.this.featureManagerProvider.get().isFeatureEnabled("musicSharing")) {
                RecentlyPlayedSongsFragment.this.menuHelper.setItemVisible(menu, R.id.context_share, false, false);
                RecentlyPlayedSongsFragment.this.menuHelper.setItemVisible(menu, R.id.context_copy_share_link, false, false);
            }
            if (selectedPositions.size() < 2) {
                RecentlyPlayedSongsFragment.this.menuHelper.setItemVisible(menu, R.id.context_open, true, false);
                RecentlyPlayedSongsFragment.this.menuHelper.setItemVisible(menu, R.id.context_play_from_this, true, false);
                RecentlyPlayedSongsFragment.this.menuHelper.setItemVisible(menu, R.id.context_info, true, false);
            } else {
                RecentlyPlayedSongsFragment.this.menuHelper.setItemVisible(menu, R.id.context_open, false, false);
                RecentlyPlayedSongsFragment.this.menuHelper.setItemVisible(menu, R.id.context_play_from_this, false, false);
                RecentlyPlayedSongsFragment.this.menuHelper.setItemVisible(menu, R.id.context_info, false, false);
            }
            return false;
        }

        @Override
        public final void onDestroyActionMode(ActionMode mode) {
            if (mode == RecentlyPlayedSongsFragment.this.actionMode) {
                RecentlyPlayedSongsFragment.this.actionMode = null;
                if (RecentlyPlayedSongsFragment.this.adapter != null) {
                    RecentlyPlayedSongsFragment.this.adapter.setSelectionMode(false);
                    RecentlyPlayedSongsFragment.this.adapter.clearSelection();
                    RecentlyPlayedSongsFragment.this.adapter.notifyDataSetChanged();
                }
                if (RecentlyPlayedSongsFragment.this.nowPlayingListener != null) {
                    RecentlyPlayedSongsFragment.this.nowPlayingListener.setSelectionMode(false);
                }
            }
        }

        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
            RecentlyPlayedSongsFragment.this.getActivity().getMenuInflater().inflate(R.menu.playnow_context_menu, menu);
            if (RecentlyPlayedSongsFragment.this.featureManagerProvider.get().isShareSheetEnabled()) {
                RecentlyPlayedSongsFragment.this.menuHelper.setItemVisible(menu, R.id.context_copy_share_link, false, false);
            }
            return true;
        }

        @Override
        public final boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            if (RecentlyPlayedSongsFragment.this.adapter != null) {
                ArrayList arrayList = new ArrayList(RecentlyPlayedSongsFragment.this.adapter.getSelectedPositions());
                int itemId = menuItem.getItemId();
                RecentlyPlayedSongsFragment.this.mLog.d("RecentlyPlayedSongsFragment", "context MenuItem title=%s, id=%d", menuItem.getTitle(), Integer.valueOf(itemId));
                if (RecentlyPlayedSongsFragment.this.adapter != null) {
                    HashMap hashMap = new HashMap();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        SongDescriptionItem playableItem = null;
                        PlayNowDescriptionItem playNowDescriptionItem = (PlayNowDescriptionItem) RecentlyPlayedSongsFragment.this.adapter.getItem(((Integer) it.next()).intValue());
                        if (playNowDescriptionItem != null) {
                            SongDescriptionItem songDescriptionItem = playNowDescriptionItem.getSongDescriptionItem();
                            if (!RecentlyPlayedSongsFragment.this.handleNonPlayableItem(songDescriptionItem, R.id.context_open)) {
                                playableItem = songDescriptionItem;
                            }
                            if (playableItem != null) {
                                hashMap.put(playNowDescriptionItem, playableItem);
                            }
                        }
                    }
                    if (itemId == R.id.context_remove_from_play_now) {
                        // The collected items go to the service's updateQueue when the playing
                        // item is among them; loadItems on the adapter runs when the service
                        // returns false or when the playing item isn't selected.
                        ArrayList arrayList2 = new ArrayList(hashMap.keySet());
                        if (hashMap.containsKey(RecentlyPlayedSongsFragment.this.selectedItem)) {
                            if (!(RecentlyPlayedSongsFragment.this.musicService == null || RecentlyPlayedSongsFragment.this.musicService.updateQueue(arrayList2, null))) {
                                RecentlyPlayedSongsFragment.this.adapter.loadItems(arrayList2);
                            }
                        } else {
                            RecentlyPlayedSongsFragment.this.adapter.loadItems(arrayList2);
                        }
                    } else {
                        // HashMap iteration order is unspecified, so with several selections the
                        // order of the per-song actions isn't fixed.
                        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                            PlayNowDescriptionItem playNowDescriptionItem2 = (PlayNowDescriptionItem) entry.getKey();
                            DescriptionItem descriptionItem = (DescriptionItem) entry.getValue();
                            if (itemId == R.id.context_favorite) {
                                // Each favorite run replaces the pending list with its own item,
                                // so canExecute reloads whichever item the loop handled last.
                                RecentlyPlayedSongsFragment.this.pendingItems.clear();
                                RecentlyPlayedSongsFragment.this.pendingItems.add(playNowDescriptionItem2);
                                ArrayList<DescriptionItem> arrayList3 = new ArrayList<>();
                                arrayList3.add(descriptionItem);
                                FavoriteFileAction favoriteAction = RecentlyPlayedSongsFragment.this.favoriteActionFactory.create(RecentlyPlayedSongsFragment.this.getActivity(), arrayList3, true, RecentlyPlayedSongsFragment.this.sessionContext, RecentlyPlayedSongsFragment.this.dataUtils, RecentlyPlayedSongsFragment.this.networkState, RecentlyPlayedSongsFragment.this.mApiConfigManager);
                                RecentlyPlayedSongsFragment.this.activeTask = favoriteAction;
                                // The dismiss bundle and this fragment as handler send the result
                                // to canExecute, which reloads the pending item.
                                favoriteAction.accept(RecentlyPlayedSongsFragment.this.itemInfoProvider.get().createDismissBundle(true), RecentlyPlayedSongsFragment.this);
                            } else if (itemId == R.id.context_play_from_this) {
                                if (RecentlyPlayedSongsFragment.this.musicService != null) {
                                    // Play from here enables the queue before replacing playback,
                                    // while open disables it; otherwise the two branches are
                                    // alike.
                                    RecentlyPlayedSongsFragment.this.musicService.queueEnabled = true;
                                    RecentlyPlayedSongsFragment.this.musicService.replaceAndPlay(playNowDescriptionItem2);
                                }
                            } else if (itemId == R.id.context_open) {
                                if (RecentlyPlayedSongsFragment.this.musicService != null) {
                                    RecentlyPlayedSongsFragment.this.musicService.queueEnabled = false;
                                    RecentlyPlayedSongsFragment.this.musicService.replaceAndPlay(playNowDescriptionItem2);
                                }
                            } else if (itemId == R.id.context_download) {
                                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                                // One analytics event is logged per song, each with count "1",
                                // before the download starts.
                                arrayMap.put("Media Type", "Song");
                                arrayMap.put("Count", "1");
                                RecentlyPlayedSongsFragment.this.analyticsTracker.logEvent(R.string.event_media_download, arrayMap);
                                RecentlyPlayedSongsFragment.this.downloadManager.downloadItem(descriptionItem);
                            } else if (itemId == R.id.context_share || itemId == R.id.context_copy_share_link) {
                                RecentlyPlayedSongsFragment recentlyPlayedSongsFragment = RecentlyPlayedSongsFragment.this;
                                recentlyPlayedSongsFragment.itemActionHelper.showCopyrightWarning(recentlyPlayedSongsFragment.getActivity(), new PlayNowAction(RecentlyPlayedSongsFragment.this, descriptionItem, itemId == R.id.context_copy_share_link));
                            } else if (itemId == R.id.context_info) {
                                Bundle createDetailsBundle = RecentlyPlayedSongsFragment.this.itemInfoProvider.get().createDetailsBundle(descriptionItem, false, descriptionItem.getFileType());
                                TagInfoDialog createDetailsDialog = RecentlyPlayedSongsFragment.this.infoDialogFactory.createDetailsDialog(RecentlyPlayedSongsFragment.this.getActivity());
                                // The details dialog is kept as the active task and reports back
                                // through this fragment as handler.
                                RecentlyPlayedSongsFragment.this.activeTask = createDetailsDialog;
                                createDetailsDialog.accept(createDetailsBundle, RecentlyPlayedSongsFragment.this);
                            }
                        }
                    }
                }
            } else {
                // Reached only when there is no adapter, so no action runs.
                RecentlyPlayedSongsFragment.this.mLog.d("RecentlyPlayedSongsFragment", "onActionItemClicked, mSelectedPosition == -1");
            }
            // Finishing the mode triggers onDestroyActionMode, which clears the selection for
            // every action, even when nothing ran.
            mode.finish();
            return true;
        }
    }
}
