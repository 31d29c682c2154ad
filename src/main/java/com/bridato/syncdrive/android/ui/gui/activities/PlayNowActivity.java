/*
 * Hosts the now-playing screen as a view pager with two pages: page 0 is the music player fragment
 * and page 1 is the recently played queue. It shows only the player page when a tablet is in
 * landscape or the privateFolder flag is set, and in landscape the queue goes into its own
 * container beside the player. The inner adapter tracks which fragment is primary and saves the
 * visible page under the "pna" preference key, which onCreate reads back to reopen the last page.
 * Menu handlers act on the song from getCurrentDescriptionItem and pass it in one-element lists to
 * the download, private folder and obtaZo helpers. onPrepareOptionsMenu sets item visibility from
 * the current page, the share state and the current song, and it runs again through
 * supportInvalidateOptionsMenu after resume, configuration changes and back navigation.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.Reloadable;
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener;
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.obtazo.ui.RemoveItemListener;
import com.minonia.android.features.music.MusicPlayerFragment;
import com.minonia.android.features.music.MusicService;
import com.minonia.android.features.music.PlayNowDescriptionItem;
import com.minonia.android.features.music.RecentlyPlayedSongsFragment;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.pcloud.android.syncdrive.R;
import host.ActivityHost;
import preferences.PreferenceStore;
import sync.download.batch.DownloadController;

import java.util.ArrayList;

/**
 * Acts as host, reload target and selection listener for the fragments. The queue fragment gets
 * this activity as its now-playing listener in getItem, and selection mode reported back through
 * setSelectionMode locks or unlocks pager swiping.
 */
public class PlayNowActivity extends AbstractLauncherActivity
        implements ActivityHost, Reloadable, SelectionListener {

    /**
     * Removes unavailable menu items and applies share, copy-link and shared-folder visibility;
     * both menu callbacks use it.
     */
    ContextMenuManager menuOptionsHelper;
    CastManager castManager;
    /**
     * Used only to start a download of the current song from the two download menu items.
     */
    DownloadController favoriteSongService;
    PrivateFolderActions privateFolderManager;
    ObtaZoActionHandler obtaZoManager;
    RemoveItemListener obtaZoUi;

    protected AutoScrollViewPager viewPager;
    protected PlayNowPagerAdapter pagerAdapter;
    /**
     * Set from the "family_share" intent extra. It selects the family share menu and makes
     * onPrepareOptionsMenu pass the song's lcid to updateSharedFolder.
     */
    boolean obtaZo;
    /**
     * Read from the "share_uid" extra and handed to the player fragment. When it is non-empty,
     * paging is locked and the player page offers only download and info items.
     */
    protected String shareUid;
    protected boolean isPublicShare;
    /**
     * True only for a tablet whose orientation is landscape; it is evaluated once in onCreate.
     */
    private boolean isLandscape;
    /**
     * Set from the "home_screen_recent_favorite" extra. Like a share uid, it stops onCreate from
     * restoring the saved page and locks paging.
     */
    protected boolean homeScreenRecentFavorite;
    PreferenceStore stateStore;
    /**
     * Created with the looper of the thread that constructs the activity, so the delayed page
     * switch posted in onOptionsItemSelected runs on that thread.
     */
    protected final Handler handler = new Handler();

    /**
     * Returning true consumes the event, so the pager cannot be swiped while the visible fragment
     * is in action mode; returning false lets the pager handle the touch normally.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            boolean actionModeActive = false;
            // A missing adapter or a primary fragment that is neither a data fragment nor the
            // queue fragment counts as no action mode.
            Fragment currentFragment = pagerAdapter == null ? null : pagerAdapter
                    .getCurrentFragment();
            if (currentFragment instanceof AbstractDataFragment) {
                actionModeActive = ((AbstractDataFragment) currentFragment).isActionModeActive();

            } else if (currentFragment instanceof RecentlyPlayedSongsFragment) {
                actionModeActive = ((RecentlyPlayedSongsFragment) currentFragment)
                        .isActionModeActive();
            }
            return actionModeActive;
        }
    };

    /**
     * The current page index of the pager. It indicates the last visited pager.
     */
    private int currentPageIndex = -1;

    /**
     * Internal helper to make a certain menu item visible. In case the given
     * menuItem is null nothing will happen.
     *
     * @param menu     the menu to work on
     * @param menuItem the id of the menu item to make visible
     * @param visible  true if the menu item should be visible
     */
    private void setMenuItemVisible(final Menu menu, final int menuItem, final boolean visible) {
        MenuItem menuItemTmp = menu.findItem(menuItem);
        if (menuItemTmp != null) {
            menuItemTmp.setVisible(visible);
        }
    }

    /**
     * Return the currently selected DescriptionItem
     */
    final DescriptionItem getCurrentDescriptionItem() {
        // Yields a song only on the player page. When the queue page is primary, or no fragment
        // has been made primary yet, the result is null, and the callers that wrap it in a list
        // skip their action on null.
        Fragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment instanceof MusicPlayerFragment) {
            PlayNowDescriptionItem playNowItem;
            playNowItem = ((MusicPlayerFragment) fragment).getCurrentPlayNowItem();
            if (playNowItem == null) {
                return null;
            }
            DescriptionItem descriptionItem = playNowItem.getSongDescriptionItem();
            return descriptionItem;
        }
        return null;
    }

    /**
     * Internal adapter implementation for the play-now view pager, containing
     * in the first pane the MusicPlayerFragment and in the second pane the
     * RecentlyPlayedSongsFragment.
     */
    public final class PlayNowPagerAdapter extends FragmentPagerAdapter {

        /**
         * The player fragment.
         */
        private MusicPlayerFragment musicFragment;
        /**
         * The fragment that shows the recently played songs playlist. The
         * fragment is created only once.
         */
        private RecentlyPlayedSongsFragment queueFragment;

        /** Whether only the player page is shown **/
        private boolean hasSingleTab;

        /**
         * Holds the current fragment.
         */
        private Fragment currentFragment;

        /**
         * Creates the view pager adapter that will show one or two panes.
         *
         * @param fragmentManager The fragment manager.
         * @param isLandscape     true if only the player page should be shown
         */
        public PlayNowPagerAdapter(FragmentManager fragmentManager, boolean isLandscape) {
            // hasSingleTab is fixed when the adapter is built; getCount combines it with the
            // privateFolder flag.
            super(fragmentManager);
            hasSingleTab = isLandscape;
        }

        /**
         * The pager calls this with the fragment being shown. The reference kept here is what
         * getCurrentFragment, the menu callbacks and the touch listener read.
         */
        @Override
        public final void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
            if (object instanceof Fragment) {
                currentFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);

            // either the queue list or the now playing fragment shown, save last used screen into preferences
            if (currentPageIndex != position) {
                // The save happens only when the position changes. For example, the first call
                // after creation sees currentPageIndex -1 and stores the pager's current item,
                // while later calls for the same position write nothing. The value stored is
                // viewPager.getCurrentItem(), not position.
                if (stateStore != null && viewPager != null) {
                    stateStore.putInt("pna", viewPager.getCurrentItem());
                }

                // isItemSelectable also reads this, so selections are accepted only for the page
                // last made primary.
                currentPageIndex = position;
            }
        }

        @Override
        public final Fragment getItem(final int position) {
            Fragment fragment = null;
            // Both fragments are created lazily and cached, so repeated calls for the same
            // position return the same instance; any position other than 0 and 1 yields null.
            if (0 == position) {
                if (null == musicFragment) {
                    musicFragment = new MusicPlayerFragment();
                    // The share arguments are captured only when the player fragment is first
                    // created, so later changes to shareUid or isPublicShare do not reach it.
                    Bundle args = new Bundle();
                    args.putString("share_uid", shareUid);
                    args.putBoolean("is_public_share", isPublicShare);
                    musicFragment.setArguments(args);
                }
                fragment = musicFragment;
            } else if (1 == position) {
                if (null == queueFragment) {
                    queueFragment = new RecentlyPlayedSongsFragment();
                }
                // The listener is set on every call, not only at creation, so a cached queue
                // fragment is pointed at this activity again.
                queueFragment.setNowPlayingListener(PlayNowActivity.this);
                fragment = queueFragment;
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            // For example, a tablet in landscape gives 1, so only the player page exists and
            // onCreate skips restoring the saved page. A phone outside a private folder gives 2.
            int count = 2;

            if (hasSingleTab || privateFolder) {
                count = 1;
            }
            return count;
        }

        /**
         * Return the music player fragment.
         */
        public MusicPlayerFragment getMusicFragment() {
            return musicFragment;
        }

        /**
         * Return the current fragment.
         */
        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        /**
         * Return the queue fragment, which can be null in case the fragment
         * was not yet created.
         */
        public RecentlyPlayedSongsFragment getQueueFragment() {
            return queueFragment;
        }
    }

    @Override
    public void onRefresh() {
        // Does nothing until the queue fragment has been created by getItem(1).
        RecentlyPlayedSongsFragment queueFragment = pagerAdapter.getQueueFragment();
        if (queueFragment != null) {
            queueFragment.refreshAdapter();
        }
    }

    @Override
    public void onSongsRefresh() {
    }

    @Override
    public void setSelectionMode(boolean isSelectionMode) {
        // Selection mode in a fragment locks pager swiping so the selection stays on its page, and
        // leaving selection mode unlocks it.
        if (isSelectionMode) {
            viewPager.setTouchDisabled(true);
        } else {
            viewPager.setTouchDisabled(false);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public boolean isPlayNowScreen() {
        return true;
    }

    @Override
    protected final boolean isApplicationStateValidForActivity(final ApplicationState appState) {
        // Sets mResetAppStateToRunning on every call before answering. Only the crashed state
        // makes the activity invalid.
        mResetAppStateToRunning = true;
        return ApplicationState.CRASHED != appState;
    }

    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 4 and 5 are forwarded to the player fragment if the adapter has created
        // it; results for other codes are not passed to it.
        if (4 == requestCode || 5 == requestCode) {
            MusicPlayerFragment musicPlayerFragment = pagerAdapter.getMusicFragment();
            if (null != musicPlayerFragment) {
                musicPlayerFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (21 == requestCode) {
            // Cancel move back from PN
            if (data != null) {
                // A returned intent with isPrivateActionCancel set to true leaves the screen open.
                // A null intent or a false flag goes on to close it.
                boolean restorePlayNow = data.getBooleanExtra("isPrivateActionCancel", false);
                if (restorePlayNow) {
                    return;
                }
            }

            // Reports result code 10 to the caller, sends the STOP action to MusicService, then
            // finishes. If starting the service throws, the error is logged and finish still runs.
            setResult(10);
            Intent intent = new Intent("com.bridato.syncdrive.android.ui.musicplayer.action.STOP");
            intent.setClass(this, MusicService.class);
            try {
                startService(intent);
            } catch (Exception e) {
                log.e("PlayNowActivity", "Exception while starting the service:", e);
            }
            finish();
        } else if (8888 == requestCode) {
            // Only a successful result adds the song now in the player to obtaZo, with its repo
            // path at the same index in the second list.
            if (RESULT_OK == resultCode) {
                DescriptionItem descriptionItem = getCurrentDescriptionItem();
                if (descriptionItem == null) return;
                final ArrayList<DescriptionItem> items = new ArrayList<DescriptionItem>();
                items.add(descriptionItem);
                ArrayList<String> itemList = new ArrayList<String>();
                itemList.add(descriptionItem.getSingleDescriptionItemRepoPath());
                obtaZoManager.addToObtaZo(this, items, itemList);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (viewPager != null) {
            /** Re-attach the adapter so the pages are updated for the new configuration **/
            viewPager.setAdapter(pagerAdapter);
            // After the adapter is reattached, the player fragment's onResume is called directly,
            // but only if the adapter created it. The menu is then rebuilt so onPrepareOptionsMenu
            // sees the new state.
            MusicPlayerFragment fragment =
                    ((PlayNowPagerAdapter) viewPager.getAdapter()).getMusicFragment();
            if (fragment != null) {
                fragment.onResume();
            }
        }

        supportInvalidateOptionsMenu();
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(null);
        if (getExited()) {
            return;
        }

        setContentView(R.layout.play_now_activity);
        setActionBarTitle(getString(R.string.play_now_title));
        // The extras must be read before setAdapter below, because getItem copies shareUid and
        // isPublicShare into the player fragment's arguments when it creates it.
        shareUid = getIntent().getStringExtra("share_uid");
        isPublicShare = getIntent().getBooleanExtra("is_public_share", false);
        obtaZo = getIntent().getBooleanExtra("family_share", false);
        homeScreenRecentFavorite = getIntent().getBooleanExtra("home_screen_recent_favorite",
                false);
        /** Tablets in landscape show the player and the queue side by side **/
        isLandscape = mBaseActivityUtils.isTablet() &&
                Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation;

        // Initializing view pager with Recents Songs and MusicPlayer Fragment
        pagerAdapter = new PlayNowPagerAdapter(getSupportFragmentManager(), isLandscape);
        // setAdapter leads the pager to request pages through getItem and setPrimaryItem. The
        // listener added next ignores every page event.
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PlayNowActivity$EmptyPageChangeListener());

        // Consume touches while a fragment is in action mode
        viewPager.setOnTouchListener(touchListener);

        // prevent paging in case of public/family share path
        if (TextUtils.isEmpty(shareUid) && !homeScreenRecentFavorite) {
            // Restoring needs two pages. The default of 1 opens the queue page when nothing has
            // been saved yet, and the true argument animates the move.
            if (1 < pagerAdapter.getCount()) {
                /** When going back to play now we need to show last screen shown, this can be music fragment or queue fragment **/
                int page = stateStore.getInt("pna", 1);
                viewPager.setCurrentItem(page, true);
            }
        } else {
            // Share and home-screen openings stay on the player page because swiping is locked.
            viewPager.setTouchDisabled(true);
        }

        /** In the two-pane layout the queue fragment is shown in its own container **/
        if (isLandscape) {
            Bundle args = new Bundle();
            //in this case music controls should not be visible
            args.putBoolean("show_music_controls", false);
            // A new queue fragment fills the side container rather than the adapter's cached one.
            // The adapter shows only the player page here, so getQueueFragment returns null unless
            // getItem(1) is called.
            Fragment queueFragment = new RecentlyPlayedSongsFragment();
            queueFragment.setArguments(args);
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.recently_played_fragment_container,
                    queueFragment, null);
            // commit schedules the replace on the fragment manager; it does not run immediately.
            ft.commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // obtaZo takes priority over the privateFolder flag. Inside a private folder, the
        // "newPrivateFolderEnabled" feature picks between two menus. Unavailable items are then
        // removed, and updateSharedFolder gets an empty lcid.
        if (obtaZo) {
            getSupportMenuInflater().inflate(R.menu.family_share_detail_view_options_menu, menu);
        } else if (privateFolder) {
            if (featureManagerProvider.get().isFeatureEnabled("newPrivateFolderEnabled")) {
                getSupportMenuInflater().inflate(
                        R.menu.private_folder_ux_refresh_item_detail_view_menu, menu);
            } else {
                getSupportMenuInflater().inflate(R.menu.private_folder_item_detail_view_menu,
                        menu);
            }
        } else {
            getSupportMenuInflater().inflate(R.menu.playnow_viewpager_options_menu, menu);
        }

        menuOptionsHelper.removeUnavailableItems(menu);
        menuOptionsHelper.updateSharedFolder(menu, obtaZo, "");
        return true;
    }

    @Override
    protected final void onDestroy() {
        // Saves the visible page before the superclass tears down, so onCreate can restore it from
        // the "pna" key on the next opening.
        if (stateStore != null && viewPager != null) {
            stateStore.putInt("pna", viewPager.getCurrentItem());
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        /** Back on the queue page returns to the now playing page **/
        if (KeyEvent.KEYCODE_BACK == keyCode && viewPager != null &&
                0 != viewPager.getCurrentItem()) {
            // Any selection on the queue page is ended and the menu rebuilt if the queue fragment
            // exists. The pager then moves to page 0, and the key is consumed so the activity
            // stays open.
            RecentlyPlayedSongsFragment fragment = pagerAdapter.getQueueFragment();
            if (fragment != null) {
                fragment.finishSelection();
                supportInvalidateOptionsMenu();
            }
            viewPager.setCurrentItem(0);
            return true;
        }
        // Other keys, and back on page 0, go to the cast manager first while a cast is connected,
        // and reach the superclass only if it does not handle them.
        if (castManager.isCastConnected()) {
            if (castManager.handleKeyCode(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.play_now_show_queue) {
            if (viewPager != null) {
                // switch to the queue page after a short delay
                final Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(1);
                    }
                };
                // The page switch runs 250 ms later on handler, while the analytics tag is
                // recorded at once. The item counts as handled even when viewPager is null.
                handler.postDelayed(action, 250L);

                analytics.tagScreen(R.string.screen_music_queue);
            }
            return true;
        } else if (R.id.context_download == item.getItemId()
                || R.id.context_download_private_item == item.getItemId()) {
            // Downloads only when the player page shows a song. Unlike the queue item, this branch
            // then falls through to the superclass handler.
            Fragment currentFragment = pagerAdapter.getCurrentFragment();
            if (currentFragment instanceof MusicPlayerFragment) {
                MusicPlayerFragment fragment = (MusicPlayerFragment) currentFragment;
                PlayNowDescriptionItem playNowDescriptionItem = fragment.getCurrentPlayNowItem();
                if (playNowDescriptionItem != null) {
                    favoriteSongService.downloadItem(playNowDescriptionItem.getSongDescriptionItem());
                }
            }
        } else if (R.id.move_back == item.getItemId()) {
            // The move, delete, shared-folder removal and copy branches each wrap the current song
            // in a one-element list and do nothing when no song is showing.
            final DescriptionItem descriptionItemFromList = getCurrentDescriptionItem();
            if (descriptionItemFromList != null) {
                final ArrayList<DescriptionItem> list;
                list = new ArrayList<DescriptionItem>();
                list.add(descriptionItemFromList);
                privateFolderManager.showMoveDialog(list, this);
            }
        } else if (R.id.private_folder_items_delete == item.getItemId()) {
            final DescriptionItem descriptionItemFromList = getCurrentDescriptionItem();
            if (descriptionItemFromList != null) {
                final ArrayList<DescriptionItem> list;
                list = new ArrayList<DescriptionItem>();
                list.add(descriptionItemFromList);
                privateFolderManager.showDeleteDialog(list, this);
            }
        } else if (R.id.context_shared_folder == item.getItemId()) {
            final DescriptionItem descriptionItemFromList = getCurrentDescriptionItem();
            if (descriptionItemFromList != null) {
                final ArrayList<DescriptionItem> list;
                list = new ArrayList<DescriptionItem>();
                list.add(descriptionItemFromList);
                ArrayList<String> itemList = new ArrayList<String>();
                itemList.add(descriptionItemFromList.getSingleDescriptionItemRepoPath());
                obtaZoManager.removeItems(this, list, itemList);
            }
        } else if (R.id.copy_to_cloud == item.getItemId()) {
            final DescriptionItem descriptionItem = getCurrentDescriptionItem();
            if (descriptionItem != null) {
                final ArrayList<DescriptionItem> items = new ArrayList<DescriptionItem>();
                items.add(descriptionItem);
                ArrayList<String> itemList = new ArrayList<String>();
                itemList.add(descriptionItem.getSingleDescriptionItemRepoPath());
                obtaZoManager.moveItems(this, items, itemList);
            }
        } else if (R.id.context_delete_from_shared_folder == item.getItemId()) {
            final DescriptionItem descriptionItem = getCurrentDescriptionItem();
            // Passes the item to obtaZoUi as it is and consumes the event; apart from the queue
            // item, the other branches fall through to the superclass instead.
            obtaZoUi.removeItemFromObtaZo(this, descriptionItem);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Ends the analytics session that onResume starts.
        analyticsSessionStop();
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        // With no adapter or no primary fragment yet, only the public-share rule at the end is
        // applied.
        if (null != pagerAdapter) {
            Fragment currentFragment = pagerAdapter.getCurrentFragment();
            if (currentFragment instanceof RecentlyPlayedSongsFragment) {
                // the queue page hides the item options
                setMenuItemVisible(menu, R.id.play_now_show_queue, false);
                setMenuItemVisible(menu, R.id.context_download, false);
                setMenuItemVisible(menu, R.id.context_add_to, false);
                setMenuItemVisible(menu, R.id.context_info, false);
                setMenuItemVisible(menu, R.id.context_remove_from_play_now, false);
                setMenuItemVisible(menu, R.id.context_favorite, false);
                setMenuItemVisible(menu, R.id.context_unfavorite, false);
                setMenuItemVisible(menu, R.id.context_share, false);
                setMenuItemVisible(menu, R.id.context_copy_share_link, false);
                setMenuItemVisible(menu, R.id.context_delete, false);
                setMenuItemVisible(menu, R.id.context_make_private, false);
            } else if (currentFragment instanceof MusicPlayerFragment) {
                if (!TextUtils.isEmpty(shareUid)) {
                    // for public/family shares only download and info options are visible
                    setMenuItemVisible(menu, R.id.context_download, true);
                    setMenuItemVisible(menu, R.id.context_info, true);
                    setMenuItemVisible(menu, R.id.play_now_show_queue, false);
                    setMenuItemVisible(menu, R.id.context_add_to, false);
                    setMenuItemVisible(menu, R.id.context_remove_from_play_now, false);
                    setMenuItemVisible(menu, R.id.context_favorite, false);
                    setMenuItemVisible(menu, R.id.context_unfavorite, false);
                    setMenuItemVisible(menu, R.id.context_share, false);
                    setMenuItemVisible(menu, R.id.context_copy_share_link, false);
                } else {
                    // The queue item is offered only when the queue is a separate page, which is
                    // not the case on a landscape tablet.
                    if (!isLandscape) {
                        setMenuItemVisible(menu, R.id.play_now_show_queue, true);
                    }
                    setMenuItemVisible(menu, R.id.context_download, true);
                    setMenuItemVisible(menu, R.id.context_add_to, true);
                    setMenuItemVisible(menu, R.id.context_info, true);
                    setMenuItemVisible(menu, R.id.context_remove_from_play_now, true);
                    MusicPlayerFragment musicPlayerFragment = (MusicPlayerFragment) currentFragment;
                    PlayNowDescriptionItem playNowItem =
                            musicPlayerFragment.getCurrentPlayNowItem();

                    // Preparing the menu on the player page also refreshes the queue list when the
                    // queue fragment exists.
                    RecentlyPlayedSongsFragment queueFragment = pagerAdapter.getQueueFragment();
                    if (queueFragment != null) {
                        queueFragment.refreshAdapter();
                    }

                    if (playNowItem != null) {
                        //Disable menu for public share playNow item
                        if (TextUtils.isEmpty(playNowItem.getSongDescriptionItem().getShareUid())) {
                            // Favorite and unfavorite are mutually exclusive, chosen from the
                            // song's favorite state. The helper then updates the share items, and
                            // they are hidden again if the song cannot be shared.
                            setMenuItemVisible(menu, R.id.context_favorite,
                                    !playNowItem.getSongDescriptionItem().isFavorite());
                            setMenuItemVisible(menu, R.id.context_unfavorite,
                                    playNowItem.getSongDescriptionItem().isFavorite());
                            menuOptionsHelper.updateShare(menu);
                            menuOptionsHelper.updateCopyShareLink(menu);

                            if (!menuOptionsHelper.canShare(playNowItem.getSongDescriptionItem())) {
                                final MenuItem shareItem = menu.findItem(R.id.context_share);
                                if (null != shareItem) {
                                    shareItem.setVisible(false);
                                }
                                final MenuItem sharePublicLinkItem = menu
                                        .findItem(R.id.context_copy_share_link);
                                if (null != sharePublicLinkItem) {
                                    sharePublicLinkItem.setVisible(false);
                                }
                            }
                            // The lcid comes from the song's user details only in obtaZo mode;
                            // otherwise an empty string is passed.
                            String lcid = obtaZo ? playNowItem.getSongDescriptionItem()
                                    .getUserDetails().getLcid() : "";
                            menuOptionsHelper.updateSharedFolder(menu, obtaZo, lcid);
                        } else {
                            // Songs that carry their own share uid lose the playlist, favorite and
                            // share items but keep download and info.
                            setMenuItemVisible(menu, R.id.context_add_to, false);
                            setMenuItemVisible(menu, R.id.context_remove_from_play_now,
                                    false);
                            setMenuItemVisible(menu, R.id.context_favorite, false);
                            setMenuItemVisible(menu, R.id.context_unfavorite, false);
                            setMenuItemVisible(menu, R.id.context_share, false);
                            setMenuItemVisible(menu, R.id.context_copy_share_link, false);
                        }
                    } else {
                        // With no song loaded, every item that acts on a song is hidden.
                        setMenuItemVisible(menu, R.id.context_favorite, false);
                        setMenuItemVisible(menu, R.id.context_unfavorite, false);
                        setMenuItemVisible(menu, R.id.context_share, false);
                        setMenuItemVisible(menu, R.id.context_copy_share_link, false);
                        setMenuItemVisible(menu, R.id.context_download, false);
                        setMenuItemVisible(menu, R.id.context_add_to, false);
                        setMenuItemVisible(menu, R.id.context_info, false);
                        setMenuItemVisible(menu, R.id.context_remove_from_play_now, false);
                        setMenuItemVisible(menu, R.id.context_delete, false);
                    }
                }
            }
        }
        //disable family sharing menu for public share opening
        if (isPublicShare) {
            menuOptionsHelper.hideObtaZoOptions(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // The action bar is set up only outside a private folder.
        if (!privateFolder) {
            setupActionBar();
        }
        // Notifying the adapter makes the pager query getCount again. Invalidating the menu makes
        // item visibility follow the page now shown.
        pagerAdapter.notifyDataSetChanged();
        analytics.tagScreen(R.string.screen_music_now_playing);
        supportInvalidateOptionsMenu();
        analyticsSessionStart();
    }

    @Override
    protected final void setUpViews(final Constants.AuthResponseStage stage, final boolean fUIRefresh) {
        // Once the UI is initialised and authentication has fully passed, nothing is redone.
        // Otherwise a UI refresh only sets mOfflineModeRefreshed, and only the first time.
        if (mUIInitialised && Constants.AuthResponseStage.ALL_PASS == stage) {
            return;
        }

        if (fUIRefresh) {
            if (!mOfflineModeRefreshed) {
                mOfflineModeRefreshed = true;
            }
        }
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    protected final void refreshViews(final boolean fAuthOrLangChange) {
    }

    @Override
    protected final void addMiniMusicPlayer() {
        /** The mini music player is not shown on this screen **/
    }

    @Override
    public QueryDto getQueryDto() {
        return null;
    }

    /**
     * For example, after the queue page at position 1 becomes primary, a selection reported for
     * position 1 is allowed and one for position 0 is refused. Before any page is primary,
     * currentPageIndex is -1, so no item is selectable.
     */
    @Override
    public boolean isItemSelectable(int itemPosition) {
        // check if selection is executed in the currently selected view pager item
        return currentPageIndex == itemPosition;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

}
