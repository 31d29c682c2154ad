/*
 * Shows search results with a selection action mode, a top options menu and a bottom action bar
 * whose items follow the selection. createModel builds an EnhancedSearchCategoriesModel from
 * injected services. onViewCreated adds a DateRangeHeaderFragment and gives the model a
 * DateRangePresenter bound to it. Selection changes arrive in notifyItemChanged, which swaps the
 * edit-photo, collage, add-to and play-puzzle entries in the bottom bar. isMenuActionEnabled
 * decides each action from search type, multi-select and feature flags, and setMenuItemVisible
 * toggles the cached options-menu items.
 */
package com.minonia.android.search.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.menu.MenuBuilder
import app.analytics.search.SearchAnalytics
import app.search3.SearchClient
import app.tallavio.SearchRefreshTask
import search.BaseItemAdapter
import search.SearchFilesAdapter
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.models.EnhancedSearchCategoriesModel
import com.minonia.android.search.ui.models.SearchModel
import com.minonia.android.search.ui.presenters.DateRangePresenter
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView

class SearchResultsFragment : FileSearchFragment() {

    /**
     * Options-menu items cached in onCreateOptionsMenu; they stay null until then, so toggling
     * them earlier does nothing.
     */
    private var playAllItem: MenuItem? = null

    private var printShopItem: MenuItem? = null

    private var connectTvItem: MenuItem? = null

    private var connectedTvItem: MenuItem? = null

    private var castTvItem: MenuItem? = null

    /**
     * Must be assigned before createModel runs, because it is passed into the model; reading it
     * unset throws UninitializedPropertyAccessException.
     */
    @Suppress("LateinitUsage")
    lateinit var enhancedSearchApi: SearchClient

    private var dateRangeItem: MenuItem? = null

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private val handler = Handler()

    /**
     * Also passed into the model by createModel, so it too must be set before that call.
     */
    @Suppress("LateinitUsage")
    lateinit var searchQueryAnalytics: SearchAnalytics

    /**
     * Matches the id against the cached items. An unknown id is ignored, and so is any item before
     * onCreateOptionsMenu has run. selectContentMenuItem comes from the superclass.
     */
    fun setMenuItemVisible(menuItemId: Int, visible: Boolean) {
        if (menuItemId == R.id.search_ui_play_all) {
            playAllItem?.setVisible(visible)
        } else if (menuItemId == R.id.search_ui_print_shop) {
            printShopItem?.setVisible(visible)
        } else if (menuItemId == R.id.search_ui_select_content) {
            selectContentMenuItem?.setVisible(visible)
        } else if (menuItemId == R.id.search_ui_connect_tv) {
            connectTvItem?.setVisible(visible)
        } else if (menuItemId == R.id.search_ui_connected_tv) {
            connectedTvItem?.setVisible(visible)
        } else if (menuItemId == R.id.search_ui_cast_tv) {
            castTvItem?.setVisible(visible)
        } else if (menuItemId == R.id.search_ui_date_range) {
            dateRangeItem?.setVisible(visible)
        }
    }

    /**
     * Each rule combines search type, multi-select and flags from searchItemActionProvider; ids
     * not listed fall back to the superclass. For example, search type 3 with two items selected
     * disables play, while type 1 enables it for any count.
     */
    override fun isMenuActionEnabled(id: Int, selectionCount: Int): Boolean {
        return when (id) {
            R.id.search_ui_play ->
                searchModel.getSearchType() == 1L ||
                    (searchModel.getSearchType() == 3L && selectionCount == 1)
            // Info needs exactly one selected item and search type 1 or 4.
            R.id.search_ui_info ->
                (searchModel.getSearchType() == 1L || searchModel.getSearchType() == 4L) &&
                    selectionCount == 1
            // Type 0 also needs the TallaVio flag; type 1 does not.
            R.id.search_ui_add_to ->
                searchModel.isMultiSelectEnabled() &&
                    (searchModel.getSearchType() == 1L ||
                        (searchModel.getSearchType() == 0L && searchItemActionProvider.isTallaVioEnabled()))
            R.id.search_ui_cast_tv ->
                searchModel.isMultiSelectEnabled() && searchItemActionProvider.isChromeCastActive() &&
                    (searchModel.getSearchType() == 0L || searchModel.getSearchType() == 2L)
            R.id.search_ui_share ->
                searchModel.isMultiSelectEnabled() &&
                    (searchModel.getSearchType() == 4L || searchModel.getSearchType() == 2L)
            // With multi-select, download is allowed for every search type except 0.
            R.id.search_ui_download ->
                searchModel.isMultiSelectEnabled() && searchModel.getSearchType() != 0L
            R.id.search_ui_print_shop ->
                searchItemActionProvider.isPrintShopEnabled() && searchModel.isMultiSelectEnabled() &&
                    (searchModel.getSearchType() == 0L || searchModel.getSearchType() == 2L)
            // Favorite excludes types 0, 2 and 3, so with multi-select it is on for 1, 4 and any
            // other type.
            R.id.search_ui_favorite ->
                searchModel.isMultiSelectEnabled() &&
                    searchModel.getSearchType() != 0L &&
                    searchModel.getSearchType() != 2L &&
                    searchModel.getSearchType() != 3L
            R.id.search_ui_create_slideshow ->
                searchItemActionProvider.isSlideshowEnabled() && searchModel.isMultiSelectEnabled() &&
                    (searchModel.getSearchType() == 0L || searchModel.getSearchType() == 2L)
            R.id.search_ui_add_to_print_album ->
                searchModel.isMultiSelectEnabled() && searchItemActionProvider.isPrintAlbumEnabled() &&
                    searchModel.getSearchType() == 0L
            else -> super.isMenuActionEnabled(id, selectionCount)
        }
    }

    /**
     * The superclass runs first. For nonzero counts the bottom bar is shown and rebuilt only under
     * multi-select with search type 0; other types leave it untouched.
     */
    override fun notifyItemChanged(count: Int) {
        super.notifyItemChanged(count)
        if (count == NO_SELECTION) {
            hideBottomActionBar()
        } else if (searchModel.isMultiSelectEnabled() && searchModel.getSearchType() == 0L) {
            view?.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)?.apply {
                show()
                visibility = View.VISIBLE
            }
            // With one selected item, collage is removed, edit photo goes to position 0 and add-to
            // to position 1. With two or more, edit photo is removed, and collage and add-to both
            // ask for position 0.
            if (count == 1) {
                showActionItem(
                    R.id.search_ui_create_collage,
                    R.id.search_ui_edit_photo,
                    R.string.search_ui_action_edit_photo,
                    R.drawable.search_ui_toolbar_edit_enabled,
                    count,
                    0
                )
                showAddToAction(count, 1)
                setPlayPuzzleEnabled(count)
            } else {
                showActionItem(
                    R.id.search_ui_edit_photo,
                    R.id.search_ui_create_collage,
                    R.string.search_ui_action_create_collage,
                    R.drawable.search_ui_toolbar_collage_enabled,
                    count,
                    0
                )
                showAddToAction(count, 0)
                setPlayPuzzleEnabled(count)
            }
        }
    }

    /**
     * Removes removeMenuId first, then removes or adds menuId at position according to the per-id
     * rule below. Ids without a rule count as disabled and are removed.
     */
    private fun showActionItem(removeMenuId: Int, menuId: Int, menuTitle: Int, menuIcon: Int, count: Int, position: Int) {
        removeMenuItem(removeMenuId)

        val enable = when (menuId) {
            R.id.search_ui_edit_photo ->
                searchItemActionProvider.isEditPhotoEnabled() && searchModel.isMultiSelectEnabled() &&
                    searchModel.getSearchType() == 0L && count == 1 &&
                    !searchModel.isSelectionMode()
            // showAddToAction calls this only when the TallaVio flag is off, so from there this is
            // true.
            R.id.search_ui_add_to -> !searchItemActionProvider.isTallaVioEnabled()
            R.id.search_ui_create_collage ->
                searchItemActionProvider.isCreateCollageEnabled() && searchModel.isMultiSelectEnabled() &&
                    searchModel.getSearchType() == 0L && count > 1 &&
                    !searchModel.isSelectionMode()
            else -> false
        }
        // A disabled item is removed, not greyed out, so it does not linger in the bar.
        if (!enable) {
            removeMenuItem(menuId)
        } else {
            val profileView = view?.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)
            val menu = profileView?.menu as MenuBuilder?
            // The bottom bar holds at most five items.
            if (menu?.findItem(menuId) == null && menu?.size() ?: 5 < 5) {
                // Adds only when the item is absent and fewer than five are present. Elvis binds
                // tighter than <, so a null menu counts as size 5 and nothing is added.
                menu?.add(0, menuId, position, menuTitle)?.setIcon(menuIcon)
            }
        }
    }

    /**
     * With the TallaVio flag off, play puzzle is swapped out for add-to. With it on, nothing
     * changes here and setPlayPuzzleEnabled governs the play-puzzle item instead.
     */
    private fun showAddToAction(count: Int, position: Int) {
        if (!searchItemActionProvider.isTallaVioEnabled()) {
            showActionItem(R.id.search_ui_play_puzzle, R.id.search_ui_add_to, R.string.search_ui_action_add_to_album, R.drawable.search_ui_toolbar_add_enabled, count, position)
        }
    }

    /**
     * Enables play puzzle only with the TallaVio flag on, multi-select, search type 0, exactly one
     * item selected and no selection mode. A missing bar or item is skipped.
     */
    private fun setPlayPuzzleEnabled(i: Int) {
        val profileView = view?.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)
        val menu = profileView?.menu as MenuBuilder?
        val playPuzzleMenu = menu?.findItem(R.id.search_ui_play_puzzle)
        playPuzzleMenu?.isEnabled = searchItemActionProvider.isTallaVioEnabled() &&
            searchModel.isMultiSelectEnabled() &&
            searchModel.getSearchType() == 0L &&
            i == 1 &&
            !searchModel.isSelectionMode()
    }

    /**
     * Does nothing if the view or the bottom bar is absent.
     */
    private fun removeMenuItem(menuItemId: Int) {
        val profileView = view?.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)
        val menu = profileView?.menu ?: return
        (menu as MenuBuilder).removeItem(menuItemId)
    }

    /**
     * Inflates the action-mode menu, keeps the mode in actionMode and sets a custom view.
     * Returning true lets the action mode start.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.menuInflater?.inflate(R.menu.search_ui_search_result_actionmode, menu)
        actionMode = mode
        actionMode?.let {
            val customView = View.inflate(context, R.layout.search_ui_action_mode_custom_view, null)
            it.setCustomView(customView)
        }

        // Routes bottom-bar item taps to this fragment.
        view?.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)
            ?.setOnItemSelectedListener(this)
        // The add-to title reads playlist for search type 1 and album for any other type.
        if (searchModel.isMultiSelectEnabled()) {
            if (searchModel.getSearchType() == 1L) {
                menu?.findItem(R.id.search_ui_add_to)?.setTitle(R.string.search_ui_action_add_to_playlist)
            } else {
                menu?.findItem(R.id.search_ui_add_to)?.setTitle(R.string.search_ui_action_add_to_album)
            }
        }

        return true
    }

    /**
     * Caches the items right after inflating and before the superclass runs, so setMenuItemVisible
     * can reach them.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_ui_menu_search_result, menu)
        selectContentMenuItem = menu.findItem(R.id.search_ui_select_content)
        playAllItem = menu.findItem(R.id.search_ui_play_all)
        printShopItem = menu.findItem(R.id.search_ui_print_shop)
        connectTvItem = menu.findItem(R.id.search_ui_connect_tv)
        connectedTvItem = menu.findItem(R.id.search_ui_connected_tv)
        castTvItem = menu.findItem(R.id.search_ui_cast_tv)
        dateRangeItem = menu.findItem(R.id.search_ui_date_range)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /** False until the first resume, which follows the search that the view itself started. */
    private var resumedBefore = false

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // A search still refreshing when the fragment comes back from another screen runs again.
        if (searchModel.refreshing && resumedBefore) {
            // Posting runs the refresh task after this resume returns instead of inline.
            val runnable = SearchRefreshTask(
                this,
                1
            )
            handler.post(runnable)
        }
        // Set after the check, so the first resume does not refresh.
        resumedBefore = true
    }

    /**
     * requireActivity throws if the fragment is detached, so this must run while attached.
     */
    override fun createAdapter(): BaseItemAdapter<SearchFile> {
        return SearchFilesAdapter(requireActivity(), thumbnailsProvider, layoutInflater)
    }

    /**
     * The model receives this fragment and both lateinit fields, which must be assigned by now.
     */
    override fun createModel(): SearchModel<SearchFile> {
        return EnhancedSearchCategoriesModel(
            searchProviderManager,
            log,
            activity,
            viewProvider,
            this,
            database,
            searchItemActionProvider,
            enhancedSearchApi,
            simpleDateFormatFactory,
            searchUtils,
            searchConfiguration,
            searchQueryAnalytics
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = DateRangeHeaderFragment()
        // Without an activity this returns before adding the header, so no presenter is attached
        // and the header container keeps its inflated visibility.
        val context = activity?.applicationContext ?: return
        // The header fragment is added and then handed to a new DateRangePresenter stored on the
        // model; onDateRangeChipClosed later reaches that presenter through the activity to clear
        // it. The cast relies on createModel returning an EnhancedSearchCategoriesModel.
        childFragmentManager.beginTransaction().add(R.id.search_ui_header_container, fragment).commit()
        (searchModel as EnhancedSearchCategoriesModel).presenter = DateRangePresenter(log, context, searchModel as EnhancedSearchCategoriesModel, fragment, childFragmentManager)
        view.findViewById<FrameLayout>(R.id.search_ui_header_container)?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Selection count for nothing selected; notifyItemChanged hides the bottom bar on it.
         */
        const val NO_SELECTION = 0
    }
}
