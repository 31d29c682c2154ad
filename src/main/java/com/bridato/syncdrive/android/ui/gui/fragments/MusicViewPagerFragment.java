/*
 * Hosts the music library as a tab pager of five DataViewFragments (songs, albums, artists,
 * playlists and genres), plus an optional favorites DataViewFragment when the layout has a slot
 * for it. MusicPagerAdapter builds each page's fragment and tracks the primary one.
 * setPrimaryItem, onResume, onAuthResponse and refreshData all send refresh requests to that
 * primary page. Picker flags are read from the launch intent in onViewCreated, and the starting
 * page comes from intent extras or the stored "lastVisitedPage". The current page is written back
 * to preferences on page change and in onDestroy.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.adapters.DescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.minonia.pcloud.android.syncdrive.R;

import host.ActivityHost;
import preferences.PreferenceStore;
import clock.TextComparator;

public class MusicViewPagerFragment extends TabPagerFragment
        implements ActivityHost, SelectionListener {

    /**
     * Pager order of the tabs, fixed in onViewCreated. The adapter, onTabSelected and the page
     * index logic all index into this array.
     */
    protected TabItem[] tabs;

    /**
     * Its type "SONG_FAVORITES" configures the separate favorites fragment, not a pager page.
     */
    TabItem favoritesTab;

    /**
     * -1 until setPrimaryItem first runs. After that it holds the pager index last made primary,
     * which is what isItemSelectable compares against.
     */
    private int currentPage = -1;

    protected boolean isPicker;

    protected boolean isPickerForSharing;

    protected boolean isPickerForGetContent;

    /**
     * The favorites fragment placed in favorite_layout. It stays null when the layout has no such
     * view, so callers check it first.
     */
    public DataViewFragment dataViewFragment;

    PreferenceStore preferences;

    protected MusicPagerAdapter pagerAdapter;

    TextComparator tracker;

    /** Set once the pager adapter is attached; onAuthResponse then refreshes existing data. */
    private boolean adapterReady;

    /** Set by the first data-ready auth response, so the reload it triggers runs only once. */
    private boolean authRequested;

    /**
     * isDelayed is not used. Both the favorites fragment and the current pager page get
     * RELOAD_IF_REQUIRED.
     */
    public final void refreshData(boolean isDelayed) {
        if (dataViewFragment != null) {
            dataViewFragment.refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
        refreshChild(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final boolean canSwipe() {
        return true;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    /**
     * Linear scan in pager order that selects the first tab whose type matches. If type is not
     * found, or the adapter is not built yet, nothing changes. type must be non-null.
     */
    public final void selectTabByType(String type) {
        if (pagerAdapter != null) {
            int adapterCount = pagerAdapter.getCount();
            for (int adapterIndex = 0; adapterIndex < adapterCount; adapterIndex++) {
                if (type.equals(pagerAdapter.getTabType(adapterIndex))) {
                    viewPager.setCurrentItem(adapterIndex);
                    break;
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshAdapter(boolean isDataChanged) {
        // Both adapters must exist: the current page's, which gets rebound, and the favorites one,
        // which is told to scroll.
        if (pagerAdapter == null || pagerAdapter.getCurrentFragment() == null || dataViewFragment == null) {
            return;
        }
        if (dataViewFragment.descriptionItemAdapter == null) {
            return;
        }
        AbstractDescriptionItemAdapter<?, ?> adapter = pagerAdapter.getCurrentFragment().descriptionItemAdapter;
        if (adapter != null) {
            // Binds the current page's list adapter to the favorites fragment. When data changed,
            // the favorites list is asked to scroll and the current page's list is fully redrawn.
            adapter.setDataFragment(dataViewFragment);
            if (isDataChanged) {
                dataViewFragment.descriptionItemAdapter.requestScrollToPosition();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * After the pager is attached, an ALL_PASS stage refreshes the current page's existing data
     * and stops there. Otherwise the first data-ready response triggers one RELOAD_IF_REQUIRED,
     * and later ones are ignored because authRequested stays true.
     */
    public final void onAuthResponse(Constants.AuthResponseStage stage, boolean dataReady) {
        if (adapterReady && Constants.AuthResponseStage.ALL_PASS == stage) {
            refreshChild(AbstractDataFragment.FragmentRefreshRequest.REFRESH_EXISTING);
            return;
        }

        if (dataReady && !authRequested) {
            authRequested = true;
            refreshChild(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }

    @Override
    public final QueryDto getQuery() {
        return null;
    }

    @Override
    public final String getContentType() {
        return null;
    }

    @Override
    public final Bundle getExtras() {
        return null;
    }

    @Override
    public final void onBackPressedAction() {
        finishActivity();
    }

    @Override
    public final void onRefreshRequested(boolean isDelayed) {
        if (dataViewFragment != null) {
            dataViewFragment.refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }

    @Override
    public final void setSelectionMode(boolean selectionMode) {
        // While selecting items, swiping between pages is disabled and the tabs are hidden, so the
        // selection stays on one page.
        viewPager.setTouchDisabled(selectionMode);
        if (selectionMode) {
            hideTabs();
        } else {
            showTabs();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Indexes tabs by the tab's pager position, so tabs must stay in the same order as the
        // adapter.
        analyticsService.trackScreen(tabs[tab.getPosition()].getScreenResId());
        // If the "favorite_updated" flag is set, the playlist page is sent a back press. The flag
        // is cleared only when such a fragment is found, so otherwise it carries over to the next
        // tab selection.
        if (preferences.getBoolean2("favorite_updated")) {
            DataViewFragment playlistFragment = pagerAdapter.findPlaylistFragment();
            if (playlistFragment != null) {
                playlistFragment.onBackPressed();
                preferences.remove("favorite_updated");
            }
        }
        super.onTabSelected(tab);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_pager, container, false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requests 3 and 2 reach the current page only when resultCode is 10. Requests 4, 5 and 21
        // are always forwarded, and 8888 only on RESULT_OK. Any other request is handled only by
        // super.
        if (3 == requestCode || 2 == requestCode) {
            if (resultCode == 10) {
                DataViewFragment currentFragment = pagerAdapter.getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (4 == requestCode || 5 == requestCode || 21 == requestCode
                || (8888 == requestCode && Activity.RESULT_OK == resultCode)) {
            DataViewFragment currentFragment = pagerAdapter.getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        removeActionbarUnderline(false);

        // The TabItem position argument is the fragment item type passed as "fragment_item_type",
        // not a pager index. For example, albums has 0 but sits at pager index 1 in the default
        // order.
        favoritesTab = new TabItem(getString(R.string.fragment_params_favorites),
                "SONG_FAVORITES", 4,
                R.menu.music_favorites_options_menu, true, R.string.screen_music_favorites);

        // Reads the launch intent separately for each of the three picker flags, each defaulting
        // to false.
        isPicker = createLaunchIntent().getBooleanExtra("is_picker", false);
        isPickerForSharing =
                createLaunchIntent().getBooleanExtra("is_picker_for_sharing", false);
        isPickerForGetContent =
                createLaunchIntent().getBooleanExtra("is_picker_for_get_content", false);

        TabItem allSongsTab = new TabItem(getString(R.string.fragment_params_songs),
                "SONG", -1, R.menu.songs_options_menu, true, R.string.screen_music_songs);

        TabItem albumsTab = new TabItem(getString(R.string.fragment_params_albums),
                "ALBUMS", 0, R.menu.albums_list_options_menu, true, R.string.screen_music_albums);

        TabItem artistsTab = new TabItem(getString(R.string.fragment_params_artists),
                "ARTISTS", 1, R.menu.artists_list_options_menu, true, R.string.screen_music_artists);

        TabItem playlistsTab = new TabItem(getString(R.string.fragment_params_playlists),
                "PLAYLISTS", 3,
                R.menu.playlists_list_options_menu, false, R.string.screen_music_playlists);

        TabItem genresTab = new TabItem(getString(R.string.fragment_params_genres),
                "GENRES", 2,
                R.menu.genres_list_options_menu, true, R.string.screen_music_genres);

        setActionBarTitleRes(R.string.library_audio);
        // The resource flag chooses between two tab orders. The songs tab is at pager index 0 in
        // one and index 2 in the other.
        if (getResources().getBoolean(R.bool.music_view_pager_tabs_order_change)) {
            tabs = new TabItem[] { allSongsTab, artistsTab, albumsTab, playlistsTab,
                    genresTab };
        } else {
            tabs = new TabItem[] { artistsTab, albumsTab, allSongsTab, genresTab,
                    playlistsTab };
        }
        pagerAdapter = new MusicPagerAdapter(getChildFragmentManager(), tabs);

        View favoritesLayout = findViewByIdSafe(R.id.favorite_layout);
        if (favoritesLayout != null) {
            // Pending transactions are flushed before the favorites fragment is added in a new
            // transaction.
            getChildFragmentManager().executePendingTransactions();
            FragmentTransaction ft_fav = getChildFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putBoolean("is_picker_for_get_content", isPickerForGetContent);
            args.putString("adapter_type", favoritesTab.getType());
            args.putByte("fragment_item_type",
                    (byte) favoritesTab.getPosition());
            args.putString("playlist_name", null);
            args.putString("collection_name", "");
            String specificAdapterType = favoritesTab.getType();
            // The favorites type is "SONG_FAVORITES", so this condition is false and the view mode
            // is always 0.
            if (showTabletUI() && !"SONG".equals(
                    specificAdapterType) && !("SONG_FAVORITES".equals(
                    specificAdapterType))) {
                args.putByte("adapter_view_mode",
                        (byte) 2);
            } else {
                args.putByte("adapter_view_mode",
                        (byte) 0);
            }
            args.putBoolean("show_header_view", false);
            // Unlike pager pages, favorites get no options menu (-1), load on creation and are
            // flagged as the favorites type.
            args.putInt("options_menu_res_id", -1);
            args.putBoolean("auto_init_data_on_create", true);
            args.putBoolean("is_Fav_type", true);
            args.putInt("sort_by", -1);

            dataViewFragment = new DataViewFragment();
            // The type is never "PLAYLISTS" here, so favorites always watch the delete, upload and
            // favorite timestamps.
            if ("PLAYLISTS".equals(favoritesTab.getType())) {
                args.putStringArray("data_change_type_key",
                        new String[] {
                                "data_change_type_album_timestamp",
                                "data_change_type_delete_timestamp",
                                "data_change_type_favorite_timestamp" });
            } else {
                args.putStringArray("data_change_type_key",
                        new String[] {
                                "data_change_type_delete_timestamp",
                                "data_change_type_upload_timestamp",
                                "data_change_type_favorite_timestamp" });
            }
            dataViewFragment.parent = this;
            dataViewFragment.actionModeHost = this;
            dataViewFragment.setArguments(args);
            ft_fav.add(R.id.favorite_layout, dataViewFragment);
            ft_fav.commit();
        }

        initViewPager();
        viewPager.setAdapter(pagerAdapter);
        // For five tabs the limit is 4, so every page stays alive offscreen once created.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        // Set before attachAdapter, so any auth response after this point takes the
        // REFRESH_EXISTING path in onAuthResponse.
        adapterReady = true;
        attachAdapter(pagerAdapter);

        Intent receivedIntent = createLaunchIntent();
        int pageIndex = -1;
        if (receivedIntent != null) {
            int tabName = receivedIntent.getIntExtra("tab_name", -1);
            pageIndex = receivedIntent.getIntExtra("page_index", -1);
            if (-1 != tabName) {
                // These codes map to fixed pager indexes whichever tab order is in use. For
                // example, tab_name 201 selects index 2. Unknown codes fall back to the stored
                // page.
                switch (tabName) {
                    case 200:
                    case 203:
                        pageIndex = 1;
                        break;
                    case 201:
                        pageIndex = 2;
                        break;
                    case 202:
                        pageIndex = 0;
                        break;
                    case 204:
                        pageIndex = 4;
                        break;
                    case 205:
                        pageIndex = 3;
                        break;
                    default:
                        pageIndex = getLastVisitedPage();
                        break;
                }
                // Removing the consumed extra keeps the same intent from forcing this tab again
                // the next time the view is created.
                receivedIntent.removeExtra("tab_name");
            } else if (-1 == pageIndex) {
                pageIndex = getLastVisitedPage();
            }
        } else {
            pageIndex = getLastVisitedPage();
        }
        // Only values at or past the end are clamped. For example, a stored page of 7 with five
        // tabs becomes 0.
        pageIndex = pageIndex < tabs.length ? pageIndex : 0;
        viewPager.setCurrentItem(pageIndex, true);
        // Page 0 is reported to analytics here explicitly. Other pages are not tracked at this
        // point.
        if (pageIndex == 0) {
            analyticsService.trackScreen(tabs[pageIndex].getScreenResId());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Activity activityParent = getActivity();
        boolean appExited = false;
        // Only a RootActivity host can report an app exit. In that case the current page is not
        // saved.
        if (activityParent instanceof RootActivity) {
            appExited = ((RootActivity) activityParent).getExited();
        }

        if (appExited) {
            return;
        }
        if (preferences != null)  {
            if (viewPager != null)  {
                int n = viewPager.getCurrentItem();
                preferences.putInt("lastVisitedPage", n);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        stopAnalyticsSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        setupTabLayout();
        invalidateOptionsMenu();
        startAnalyticsSession();
        // The current page is reloaded on resume unless authentication is still pending.
        if (pagerAdapter != null && !isAwaitingAuth()) {
            DataViewFragment currentFragment = pagerAdapter.getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
            }
        }
    }

    /**
     * Does nothing until setPrimaryItem has chosen a current fragment.
     */
    final void refreshChild(AbstractDataFragment.FragmentRefreshRequest request) {
        if (pagerAdapter != null && pagerAdapter.currentFragment != null) {
            pagerAdapter.currentFragment.refreshFragment(request);
        }
    }

    protected static final class TabItem {
        private String title;
        private String type;
        private int position;
        private int menuResId;
        private boolean selectable;
        /**
         * Starts as NOT_INITIALISED, so setPrimaryItem refreshes a tab the first time it becomes
         * primary even if currentPage already matches.
         */
        private AbstractDataFragment.FragmentRefreshResult refreshResult =
                AbstractDataFragment.FragmentRefreshResult.NOT_INITIALISED;
        private int screenResId;

        public TabItem(String title, String type, int position, int menuResId,
                boolean isMenuVisible, int screenResId) {
            this.title = title;
            this.type = type;
            this.position = position;
            this.menuResId = menuResId;
            // Stored as selectable. setPrimaryItem checks it to decide whether a TO_REFRESH result
            // while online is logged as an error, which only applies to the playlists tab.
            this.selectable = isMenuVisible;
            this.screenResId = screenResId;
        }

        public final int getPosition() {
            return position;
        }

        public final int getMenuResId() {
            return menuResId;
        }

        public final int getScreenResId() {
            return screenResId;
        }

        public final String getType() {
            return type;
        }

        @Override
        public final String toString() {
            return title;
        }
    }

    @Override
    public final boolean isItemSelectable(int position) {
        return currentPage == position;
    }

    final int getLastVisitedPage() {
        // With nothing stored, the default is page 1.
        return preferences.getInt2("lastVisitedPage", 1);
    }

    public final boolean isPickerMode() {
        return isPicker;
    }

    public final boolean isPickerForGetContent() {
        return isPickerForGetContent;
    }

    public final boolean isPickerForSharingMode() {
        return isPickerForSharing;
    }

    public final class MusicPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private TabItem[] tabs;

        /**
         * Keyed by pager position as each page is created in getItem.
         */
        protected SparseArray<DataViewFragment> fragments =
                new SparseArray<DataViewFragment>();

        private DataViewFragment currentFragment;

        public MusicPagerAdapter(FragmentManager fm, TabItem[] tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.tabs[position].title;
        }

        public final String getTabType(int tabIndex) {
            return tabs[tabIndex].type;
        }

        /**
         * Builds a fresh DataViewFragment for a pager position. The page type drives view mode and
         * watched data-change keys, as for favorites.
         */
        @Override
        public final Fragment getItem(int position) {
            DataViewFragment fragment;

            Bundle args = new Bundle();
            args.putBoolean("is_picker_for_get_content", isPickerForGetContent);
            args.putString("adapter_type", tabs[position].getType());
            args.putByte("fragment_item_type",
                    (byte) tabs[position].getPosition());
            args.putString("playlist_name", null);
            args.putString("collection_name", "");
            String specificAdapterType = tabs[position].getType();

            if (showTabletUI() && !"SONG".equals(
                    specificAdapterType) && !("SONG_FAVORITES".equals(
                    specificAdapterType))) {
                args.putByte("adapter_view_mode",
                        (byte) 2);
            } else {
                args.putByte("adapter_view_mode",
                        (byte) 0);
            }
            args.putBoolean("show_header_view", false);
            args.putInt("options_menu_res_id", tabs[position].getMenuResId());
            // Pages do not load on creation. Their data is loaded by the refresh that
            // setPrimaryItem requests when the page becomes primary.
            args.putBoolean("auto_init_data_on_create", false);
            args.putInt("sort_by", -1);
            fragment = new DataViewFragment();

            if ("PLAYLISTS".equals(tabs[position].getType())) {
                args.putStringArray("data_change_type_key",
                        new String[] {
                                "data_change_type_album_timestamp",
                                "data_change_type_delete_timestamp",
                                "data_change_type_favorite_timestamp" });
            } else {
                args.putStringArray("data_change_type_key",
                        new String[] {
                                "data_change_type_delete_timestamp",
                                "data_change_type_upload_timestamp",
                                "data_change_type_favorite_timestamp" });
            }
            fragment.parent = MusicViewPagerFragment.this;
            fragment.actionModeHost = MusicViewPagerFragment.this;
            fragment.setArguments(args);

            fragments.append(position, fragment);
            return fragment;
        }

        @Override
        public final int getCount() {
            return this.tabs.length;
        }

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (object instanceof DataViewFragment) {
                currentFragment = (DataViewFragment) object;
                currentFragment.parent = MusicViewPagerFragment.this;
                // A refresh runs when the primary page changes or the tab has never been
                // refreshed. While auth is pending a dialog is shown and refreshResult stays
                // unchanged, so the refresh is retried on a later call.
                if (currentPage != position
                        || AbstractDataFragment.FragmentRefreshResult.NOT_INITIALISED == tabs[position].refreshResult) {
                    if (isAwaitingAuth()) {
                        showDialog();
                    } else {
                        tabs[position].refreshResult =
                                currentFragment.refreshFragment(
                                        AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
                        if (!tabs[position].selectable) {
                            if (AbstractDataFragment.FragmentRefreshResult.TO_REFRESH
                                    == tabs[position].refreshResult) {
                                if (offlineModeManager.isAppInOnlineMode()) {
                                    mLog.e("MusicViewPager", "setPrimaryItem - error");
                                }
                            }
                        }
                    }
                }
            }
            super.setPrimaryItem(container, position, object);

            // The stored page comes from viewPager.getCurrentItem(), and currentPage is updated
            // only after the refresh check above has used the old value.
            if (currentPage != position) {
                if (preferences != null) {
                    if (viewPager != null) {
                        int n = viewPager.getCurrentItem();
                        preferences.putInt("lastVisitedPage", n);
                    }
                }
                currentPage = position;
            }
        }

        public final DataViewFragment getCurrentFragment() {
            return currentFragment;
        }

        /**
         * Looks up keys 0 up to size−1 for a page whose query type is "PLAYLISTS". If none is
         * found it returns the current fragment, which may be null.
         */
        public final DataViewFragment findPlaylistFragment() {
            for (int i = 0, len = fragments.size(); i < len; i++) {
                DataViewFragment fragment = fragments.get(i);
                String queryType = fragment.getQueryType();

                if (TextUtils.equals(queryType, "PLAYLISTS")) {
                    return fragment;
                }
            }
            return currentFragment;
        }
    }
}
