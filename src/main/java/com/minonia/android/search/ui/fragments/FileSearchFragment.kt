/*
 * Base screen for file search results: subclasses supply the adapter and model, and this class
 * handles analytics, the empty state and menu setup around them. The lateinit fields must be
 * assigned before any code reads them, or the read throws. trackViewOpened records the screen and
 * then a results event built from the adapter's current item count. The options menu callbacks
 * work as a pair: onCreateOptionsMenu hides the search item, and onPrepareOptionsMenu adds a
 * hidden select-content item on the first call only.
 */
package com.minonia.android.search.ui.fragments

import app.search2.SectionLabelFormatter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.pcloud.android.syncdrive.R
import app.provider.SimpleDateFormatFactory
import search.ui.LocaleProvider
import search.ui.SearchResourceIds
import search.ui.SearchShareOptionsHelper

/**
 * Search Fragment
 */
abstract class FileSearchFragment : SearchResultGridFragment<SearchFile>() {

    /**
     * Stays null until the first onPrepareOptionsMenu adds the item; later calls reuse it.
     */
    var selectContentMenuItem: MenuItem? = null

    private val searchTypeMapper = SectionLabelFormatter()

    /**
     * Read by subclasses when they build the adapter and model, so it must be set before those
     * factories run.
     */
    lateinit var thumbnailsProvider: SearchShareOptionsHelper

    lateinit var simpleDateFormatFactory: SimpleDateFormatFactory

    lateinit var database: SearchDatabase

    lateinit var searchUtils: LocaleProvider

    final override fun trackViewOpened() {
        analyticsService.trackScreen(R.string.screen_search_results)

        // The status follows this count: 0 gives "Empty" with "Number of results" "0", and 3 gives
        // "Populated" with "3".
        val visibleItemCount = gridAdapter.getItemsSize()

        val status = if (visibleItemCount > 0) {
            "Populated"
        } else {
            "Empty"
        }
        val eventInfo = HashMap<String, String>().apply {
            put("Number of results", visibleItemCount.toString())
            put("Status", status)
            // With no active query, the event has only the two entries above and no "Type".
            searchQuery?.run {
                put("Type", searchTypeMapper.formatSectionsLabel(type, gridAdapter.getEmptySelection().filterNotNull(), gridAdapter.getStableId(), searchModel.supportsSelection()))
            }
        }

        analyticsService.trackEvent(R.string.event_search_results_view, eventInfo)
    }

    final override val emptyResource: SearchResourceIds?
        get() = SearchResourceIds(
            R.string.search_ui_empty_title,
            if (searchModel.supportsSelection()) {
                R.string.search_ui_empty_text_filtered_date
            } else {
                R.string.search_ui_empty_text
            },
            R.drawable.search_ui_ic_empty_search
    )

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's options menu callbacks would not be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The safe call skips hiding when the menu has no search item.
        menu.findItem(R.id.search)?.run {
            isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returning false without calling super leaves the home item to other handlers.
            android.R.id.home -> {
                return false
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    final override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (selectContentMenuItem == null) {
            // Adds the hidden select-content item once
            selectContentMenuItem = menu.add(
                    0, R.id.search_ui_select_content, 0,
                    R.string.search_ui_menu_select_content_button
            )?.apply {
                isVisible = false
            }
        }
        searchModel.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the superclass has set up the view, so the title is set on a ready view
        // provider.
        viewProvider.setTitle(queryDisplayName)
    }

    final override fun onTitleChanged(title: String) {
        // Title changes are ignored here
    }
}
