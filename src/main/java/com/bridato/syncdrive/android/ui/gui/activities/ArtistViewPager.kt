/*
 * Two-tab screen that lists one artist's albums and songs, each tab a DataViewFragment built by
 * the inner TabsPagerAdapter from a TabInfo. onCreate reads the artist name and picker flag from
 * the intent, builds the tabs and reopens the page index saved in PreferenceStore under
 * PREF_AVP_1_START_AT. The adapter's setPrimaryItem tracks the visible fragment, triggers its
 * refresh on a tab switch or on first display, and records selectedTab. Lifecycle, auth and
 * selection callbacks act only on that current fragment. The saved page index is rewritten on
 * every primary-item change and again in onDestroy.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.bridato.syncdrive.android.model.Constants
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment.FragmentRefreshRequest
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment.FragmentRefreshResult
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager
import com.minonia.pcloud.android.syncdrive.R
import host.ActivityHost
import javax.inject.Inject
import preferences.PreferenceStore

open class ArtistViewPager : BaseTabActivity(), ActivityHost, SelectionListener {

    /**
     * Null until onCreate builds it; refreshFragment quietly does nothing while it is null.
     */
    protected var pagerAdapter: TabsPagerAdapter? = null

    @JvmField
    @Inject
    var viewStateStore: PreferenceStore? = null

    protected lateinit var tabs: Array<TabInfo>
    protected var artistName: String? = null
    /**
     * Starts at -1, so the first page the adapter makes primary always counts as a tab change.
     */
    protected var selectedTab = -1
    /**
     * Taken from the intent and copied into every tab fragment's arguments.
     */
    private var isPickerForGetContent = false

    /**
     * Per-tab description: adapterType and viewMode go into the fragment arguments, the menu
     * resource into the fragment, the screen name into analytics, and refreshResult records
     * whether the tab's fragment has been refreshed yet.
     */
    protected inner class TabInfo(
        titleRes: Int,
        private val adapterType: String,
        private val viewMode: Int,
        private val optionsMenuResId: Int,
        private val screenNameResId: Int
    ) {
        /**
         * Resolved once at construction, so a TabInfo can only be created once the activity has
         * resources, as in onCreate.
         */
        val title: String = getString(titleRes)
        private var showHeaderView = false
        /**
         * setPrimaryItem replaces this with the fragment's refresh result; while it stays
         * NOT_INITIALISED, a refresh is forced even when the page index is unchanged.
         */
        var refreshResult:FragmentRefreshResult = FragmentRefreshResult.NOT_INITIALISED

        fun getViewMode(): Int {
            return viewMode
        }

        fun getOptionsMenuResId(): Int {
            return optionsMenuResId
        }

        fun getScreenNameResId(): Int {
            return screenNameResId
        }

        fun getAdapterType(): String {
            return adapterType
        }


        fun hasHeaderView(): Boolean {
            return showHeaderView
        }

        fun setHeaderViewShown(isShown: Boolean) {
            showHeaderView = isShown
        }

        override fun toString(): String {
            return title
        }
    }

    protected fun refreshFragment(reloadIfRequired: FragmentRefreshRequest?) {
        pagerAdapter?.let {pagerAdapter ->
            pagerAdapter.getCurrentFragment()?.let {
                it.refreshFragment(reloadIfRequired)
            }
        }
    }

    /**
     * While selecting, the pager ignores touch and the tab bar is hidden; leaving selection mode
     * restores both.
     */
    override fun setSelectionMode(selectionMode: Boolean) {
        viewPager.setTouchDisabled(selectionMode)
        if (selectionMode) {
            hideTabLayout()
        } else {
            showTabLayout()
        }
    }

    override fun onPageChangeFinished() {
        // atm used as dummy
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab position indexes tabs directly, matching the adapter's page order.
        analytics.trackScreen(tabs[tab.position].getScreenNameResId())
        super.onTabSelected(tab)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 2 and 3 are forwarded only with result code 10, and codes 4 and 5 with any result
        // code; every other code stops at the superclass.
        if ((3 == requestCode ||
            2 == requestCode) && resultCode == 10
        ) {
            // Needs the adapter built in onCreate; if there is no current fragment, the result is
            // dropped.
            pagerAdapter!!.getCurrentFragment()?.let {
                it.onActivityResult(requestCode, resultCode, data)
            }
            return
        }

        if ((4 == requestCode ||
            5 == requestCode)
        ) {
            pagerAdapter!!.getCurrentFragment()?.let {
                it.onActivityResult(requestCode, resultCode, data)
            }
            return
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Fixed answers to the host queries: auto refresh is always on, and subtitle, query and
     * content type are always null.
     */
    override fun isAutoRefreshEnabled(): Boolean {
        return true
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getQuery(): QueryDto? {
        return null
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun getContentType(): String? {
        return null
    }

    override fun closeScreen() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops setup when the base class has already exited this screen.
        if (getExited()) {
            return
        }
        setContentView(R.layout.tabs_view_pager)

        artistName = intent.getStringExtra("artist_name")
        isPickerForGetContent =
            intent.getBooleanExtra("is_picker_for_get_content", false)
        removeActionbarUnderLine(false)
        setActionBarTitle(artistName)
        if (hasActionBar()) {
            supportActionBar!!.setBackgroundDrawable(getDrawable(R.drawable.asset_action_bar_back_ground))
        }
        // Songs uses view mode -1 and albums 0; each value becomes the fragment's item-type byte.
        val songsTab = TabInfo(
            R.string.fragment_params_songs,
            "SONG_WITH_SPECIFIC_ARTIST",
            -1,
            R.menu.songs_options_menu,
            R.string.screen_artist_songs
        )
        val albumsTab =
            TabInfo(
                R.string.fragment_params_albums,
                "ALBUMS",
                0,
                R.menu.albums_list_options_menu,
                R.string.screen_artist_albums
            )
        // Only the songs tab gets a header view, and only in tablet UI.
        songsTab.setHeaderViewShown(showTabletUI())
        // Albums is page 0 and songs page 1; saved indices and tab positions both refer to this
        // order.
        tabs = arrayOf(albumsTab, songsTab)
        viewPager = findViewById<View>(R.id.pager) as AutoScrollViewPager
        pagerAdapter = TabsPagerAdapter(supportFragmentManager, tabs)
        viewPager.setAdapter(pagerAdapter)
        // Lets setUpViews refresh the current fragment once auth has fully passed.
        mUIInitialised = true
        setupTabLayout(pagerAdapter!!)
        // Defaults to 1, the songs tab; any stored value indexes tabs, so it must be 0 or 1.
        val showPos = viewStateStore!!.getInt(PREF_AVP_1_START_AT, 1)
        viewPager.setCurrentItem(showPos, true)
        analytics.trackScreen(tabs[showPos].getScreenNameResId())
    }

    override fun onDestroy() {
        // Saves the visible page so the next launch reopens it.
        viewStateStore?.let { store ->
            viewPager?.let { store.putInt(PREF_AVP_1_START_AT, it.currentItem) }
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        analyticsSessionStop()
    }

    override fun onResume() {
        super.onResume()
        analyticsSessionStart()
        // Refresh the current fragment unless waiting for auth
        pagerAdapter?.let {
            if (!mWaitForAuth && it.getCurrentFragment() != null) {
                it.getCurrentFragment()!!.refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED)
            }
        }
    }

    override fun setUpViews(authResetStage: Constants.AuthResponseStage?, isCachingMode: Boolean) {
        // Once the UI exists, a fully passed auth only refreshes existing data and returns,
        // skipping the caching-mode branch.
        if (mUIInitialised) {
            if (Constants.AuthResponseStage.ALL_PASS == authResetStage) {
                refreshFragment(FragmentRefreshRequest.REFRESH_EXISTING)
                return
            }
        }
        // The flag guards this branch, so repeated caching-mode calls trigger only one reload.
        if (isCachingMode && !mOfflineModeRefreshed) {
            mOfflineModeRefreshed = true
            refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED)
        }
    }

    /**
     * The flag is ignored; every call requests a reload if required.
     */
    override fun refreshViews(reloadIfRequired: Boolean) {
        refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED)
    }

    override fun isItemSelectable(position: Int) : Boolean{
        // Only the page the adapter last made primary accepts item selection.
        return selectedTab == position
    }

    protected inner class TabsPagerAdapter(
        fragmentManager: FragmentManager?,
        private val tabs: Array<TabInfo>
    ) :
        FragmentPagerAdapter(requireNotNull(fragmentManager)) {
        /**
         * The fragment last passed to setPrimaryItem; it is null before any page is shown.
         */
        private var currentFragment: DataViewFragment? = null
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is DataViewFragment) {
                currentFragment = `object`
                currentFragment?.setStoryListener(this@ArtistViewPager)
                // Refreshes on a page switch or when the tab has no result yet. On first display
                // of page 1, for example, selectedTab is -1, which differs from 1, so a refresh
                // runs. During the auth wait, a progress dialog is shown and refreshResult is left
                // as it is, so a later call retries.
                if (selectedTab != position || tabs[position].refreshResult == FragmentRefreshResult.NOT_INITIALISED) {
                    if (mWaitForAuth) {
                        displayProgressDialog()
                    } else {
                        tabs[position].refreshResult =
                            currentFragment!!.refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED)
                    }
                }
            }

            super.setPrimaryItem(container, position, `object`)
            // Set after the refresh check, so that check compares against the previous page.
            selectedTab = position
            viewStateStore?.let { store ->
                viewPager?.let { store.putInt(PREF_AVP_1_START_AT, it.currentItem) }
            }
        }

        /**
         * Builds a new fragment whose arguments carry the tab's type, modes, menu and artist;
         * auto_init_data_on_create is false, so the fragment does not load data on creation.
         */
        override fun getItem(position: Int): Fragment {
            val fragmentArguments = Bundle()
            fragmentArguments.putString(
                "adapter_type", tabs[position].getAdapterType()
            )
            fragmentArguments.putByte(
                "fragment_item_type", tabs[position].getViewMode().toByte()
            )
            fragmentArguments.putString("playlist_name", null)
            fragmentArguments.putString("collection_name", "")
            fragmentArguments.putBoolean(
                "is_picker_for_get_content",
                isPickerForGetContent
            )
            // The album tab in tablet UI gets adapter view mode 2; every other case gets 0.
            if (showTabletUI() && "ALBUMS" == tabs[position].getAdapterType()) {
                fragmentArguments.putByte(
                    "adapter_view_mode",
                    2.toByte()
                )
            } else {
                fragmentArguments.putByte(
                    "adapter_view_mode",
                    0.toByte()
                )
            }
            fragmentArguments.putBoolean(
                "show_header_view",
                tabs[position].hasHeaderView()
            )
            fragmentArguments.putInt(
                "options_menu_res_id",
                tabs[position].getOptionsMenuResId()
            )
            fragmentArguments.putString("artist_name", artistName)
            fragmentArguments.putBoolean("auto_init_data_on_create", false)
            fragmentArguments.putBoolean("show_header_view", tabs[position].hasHeaderView())
            fragmentArguments.putInt("sort_by", -1)
            val dataViewFragment = DataViewFragment()
            // Chooses which data-change timestamp keys the fragment watches; the albums and songs
            // tabs take the second set.
            if ("PLAYLISTS" == tabs[position].getAdapterType()) {
                fragmentArguments.putStringArray(
                    "data_change_type_key", arrayOf(
                        "data_change_type_album_timestamp",
                        "data_change_type_delete_timestamp",
                        "data_change_type_favorite_timestamp"
                    )
                )
            } else {
                fragmentArguments.putStringArray(
                    "data_change_type_key", arrayOf(
                        "data_change_type_delete_timestamp",
                        "data_change_type_upload_timestamp",
                        "data_change_type_favorite_timestamp"
                    )
                )
            }
            // The listener and host are set on each new instance, and setPrimaryItem sets the
            // listener again when the page is shown.
            dataViewFragment.setStoryListener(this@ArtistViewPager)
            dataViewFragment.setActionModeHost(this@ArtistViewPager)
            dataViewFragment.setArguments(fragmentArguments)
            return dataViewFragment
        }

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].title
        }

        fun getCurrentFragment(): DataViewFragment? {
            return currentFragment
        }
    }

    companion object {
        const val PREF_AVP_1_START_AT = "avp_1"
    }


}
