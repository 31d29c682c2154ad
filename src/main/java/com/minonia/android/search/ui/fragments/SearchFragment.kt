/*
 * Hosts a search view and a child container, turning typed or voice queries into a SearchQuery
 * that is shown in a child results fragment, saved to search history and reported to analytics.
 * setupSearchView configures the view, reached from the options menu or from a subclass layout,
 * and the text listener then drives auto-suggest and a custom-handled close button. onCreateView
 * always starts the container with a query fragment under one tag; shown results replace it on the
 * back stack, and the close button pops back. Injection in onCreate must come before anything
 * reads the injected fields.
 */
package com.minonia.android.search.ui.fragments

import app.analytics.search.SearchAnalytics
import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.minonia.android.common.injection.Injector
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.methods.SearchMethod
import com.minonia.android.search.api.provider.methods.impl.ManualSearchMethod
import com.minonia.android.search.api.provider.methods.impl.VoiceSearchMethod
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import search.params.SearchParams
import search.ui.SearchFileActions
import app.session5.AppSettings
import app.tags.TagEntry
import search.SearchNavigator
import java.util.Calendar
import javax.inject.Inject

open class SearchFragment : Fragment(), SearchView.OnQueryTextListener, View.OnClickListener {

    @Inject lateinit var log: Logger
    @Inject lateinit var searchProviderManager: SearchProvidersManager
    @Inject lateinit var database: SearchDatabase
    @Inject lateinit var searchQueryAnalytics: SearchAnalytics
    @Inject lateinit var searchItemActionProvider: SearchFileActions
    @Inject lateinit var searchConfiguration: AppSettings

    /**
     * Original close icon, taken off the button in setupSearchView and put back by
     * onQueryTextChange whenever there is text.
     */
    private var closeIconDrawable: Drawable? = null
    private var closeButton: View? = null
    private var searchView: SearchView? = null
    private var optionsMenu: Menu? = null
    private var searchMenuItem: MenuItem? = null
    private var lastSuggestion: String? = null

    /**
     * Empty text turns auto-suggest off on the query fragment and non-empty text starts it; both
     * steps do nothing if the navigator finds no query fragment. While the text is empty, the
     * close button is hidden, disabled and stripped of its icon. Returning false leaves the search
     * view's own handling in place.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        log.i(LOG_TAG, "onQueryTextChange($newText)")
        val empty = newText.isEmpty()
        if (empty) {
            searchViewProvider.findSearchQueryFragment(this)?.apply {
                setAutoSuggestEnabled(!empty)
            }
        } else {
            searchViewProvider.findSearchQueryFragment(this)?.apply {
                startAutoSuggest(newText)
            }
        }
        closeButton?.visibility = if (empty) View.GONE else View.VISIBLE
        closeButton?.isEnabled = !empty
        (closeButton as? ImageView)?.setImageDrawable(if (empty) null else closeIconDrawable)
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        log.i(LOG_TAG, "onQueryTextSubmit($query)")
        submitSearch(query, ManualSearchMethod())
        return false
    }

    /**
     * An action containing the enhanced-search substring gives SearchResultsFragment; any other
     * action, or a missing activity, intent or action, gives FileSearchListFragment.
     */
    fun createSearchFragment() =
        if (activity?.intent?.action?.contains(".intent.action.ENHANCED_SEARCH") ?: run { false }) {
            SearchResultsFragment()
        } else {
            FileSearchListFragment()
        }

    /**
     * Uses the same action test: 4 when the action contains the substring, 1 otherwise, including
     * when there is no action.
     */
    open val searchType: Int
        get() =
            activity?.intent?.action?.let { action ->
                if (action.contains(".intent.action.ENHANCED_SEARCH")) {
                    4
                } else {
                    1
                }
            } ?: run { 1 }

    /**
     * Expands and focuses the view, registers this fragment as its text listener and takes the
     * searchable configuration from the host activity's component. In selection mode, focus is
     * cleared again right after being requested.
     */
    fun setupSearchView(searchView: SearchView) {
        searchView.maxWidth = Int.MAX_VALUE
        searchView.onActionViewExpanded()
        searchView.requestFocusFromTouch()
        searchView.setOnQueryTextListener(this)
        if (searchItemActionProvider.isSelectionMode()) {
            searchView.clearFocus()
        } else {
            searchView.isFocusable = true
        }

        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchableInfo = searchManager.getSearchableInfo(activity?.componentName)
        searchView.setSearchableInfo(searchableInfo)
        val closeBtn = searchView.findViewById<View>(R.id.search_close_btn)
        val voiceBtn: ImageView? = searchView.findViewById(R.id.search_voice_btn)
        voiceBtn?.setImageResource(R.drawable.search_ui_asset_voice)
        // The close button starts hidden and disabled because the query starts empty. Any button
        // gets this fragment as its click listener, but only an ImageView has its icon saved and
        // is tracked for later toggling.
        if (closeBtn != null) {
            closeBtn.visibility = View.GONE
            closeBtn.isEnabled = false
            closeBtn.setOnClickListener(this)
            if (closeBtn is ImageView) {
                closeIconDrawable = closeBtn.drawable
                closeBtn.setImageDrawable(null)
                closeButton = closeBtn
            }
        }
        this.searchView = searchView

        (searchView.findViewById<View?>(R.id.search_edit_frame) as? LinearLayout)?.also { frame ->
            (frame.layoutParams as? LinearLayout.LayoutParams)?.apply {
                leftMargin =
                    resources.getDimensionPixelSize(R.dimen.search_ui_search_view_margin_left)
            }
        }
        updateQueryHint()
    }

    fun setSuggestion(suggestion: String) {
        lastSuggestion = suggestion
        updateQueryHint()
    }

    fun submitVoiceSearch(query: String) {
        log.i(LOG_TAG, "onVoiceSearchSubmit($query)")
        submitSearch(query, VoiceSearchMethod())
    }

    /**
     * An existing FileSearchFragment is reused by giving it the new arguments and reloading it.
     * Otherwise a new fragment from createSearchFragment replaces the tagged child, and the
     * transaction goes on the back stack that onClick pops.
     */
    open fun showSearchResults(query: SearchQuery) {
        val args = Bundle().apply { putParcelable("search.query", query) }

        val fragment = childFragmentManager.findFragmentByTag(SEARCH_FRAGMENT_TAG)
        if (fragment is FileSearchFragment) {
            fragment.arguments = args
            fragment.reload()
        } else {
            val newFragment = createSearchFragment()
            newFragment.arguments = args
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.search_container, newFragment, SEARCH_FRAGMENT_TAG)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    fun setQueryText(query: String) {
        log.i(LOG_TAG, "setQueryOnSearchView($query)")
        searchView?.setQuery(query, false)
    }

    fun updateQueryHint() {
        log.d(
            LOG_TAG,
            " labelTaggingEnabled - ${searchConfiguration}.isLabelTaggingEnabled()",
        )
        // With label tagging or sync enabled, the hint names the last suggestion if there is one,
        // else shows the plain hint. With both off, a separate hint is shown and lastSuggestion is
        // ignored.
        if (searchConfiguration.isLabelTaggingEnabled() || searchConfiguration.isSyncEnabled()) {
            searchView?.queryHint =
                lastSuggestion?.let { suggestion ->
                    getString(R.string.search_ui_query_suggestion_hint, suggestion)
                }
                    ?: getString(R.string.search_ui_query_hint)
        } else {
            searchView?.queryHint = getString(R.string.search_ui_query_hint_unrolled_tagging)
        }
    }

    fun submitSearch(query: String, method: SearchMethod) {
        log.i(LOG_TAG, "submitSearch($query, $method)")

        // An empty query is dropped with no results, history entry or analytics event.
        if (query.isNotEmpty()) {
            // The query text fills both text arguments, and the id comes from the first tag
            // provider.
            val queryInstance =
                SearchQuery(
                    searchProviderManager.getFirstTagProvider().id,
                    searchType,
                    query,
                    query,
                )
            showSearchResults(queryInstance)
            storeLastQuery(query)
            searchQueryAnalytics.trackSearchExecution(queryInstance, method, false)
            // Clearing the view fires onQueryTextChange with empty text, which hides the close
            // button and turns auto-suggest off.
            searchView?.setQuery("", false)
        }
    }

    /**
     * Handles the close button: clears the query and, if a results transaction sits on the back
     * stack, pops the most recent entry.
     */
    override fun onClick(v: View) {
        log.i(LOG_TAG, "OnClickListener(%d)", childFragmentManager.backStackEntryCount)
        searchView?.setQuery("", false)
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * Injection must happen here, before onCreateView and the menu callbacks read the injected
     * fields; setHasOptionsMenu makes the fragment receive onCreateOptionsMenu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this, activity)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu = menu
        log.i(LOG_TAG, "onCreateOptionsMenu")
        inflater.inflate(R.menu.search_ui_fragment_menu, menu)
        searchMenuItem = menu.findItem(R.id.search)
        val searchView = searchMenuItem?.actionView as? SearchView
        searchView?.also { view -> setupSearchView(view) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflateView(inflater, container)

        // An external command is removed from this fragment's arguments once read, so it reaches a
        // query fragment only on the first view creation and not again when the view is recreated.
        val command = arguments?.getParcelable<SearchParams>("search.external.command")

        val searchQueryFragment = SearchQueryFragment()
        command?.also { externalCommand ->
            arguments?.remove("search.external.command")
            val args =
                Bundle().apply {
                    putParcelable("search.external.command", externalCommand)
                }
            searchQueryFragment.arguments = args
        }
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.search_container,
            searchQueryFragment,
            SEARCH_FRAGMENT_TAG,
        )
        // commitNow attaches the query fragment before this method returns, so lookups by the tag
        // find it at once.
        fragmentTransaction.commitNow()

        // A missing source is reported as an empty string.
        val source = arguments?.getString("Source") ?: ""
        searchQueryAnalytics.trackSearchEntry(source)

        return view
    }

    open fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.search_ui_fragment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        log.i(LOG_TAG, "onOptionsItemSelected($item)")
        // Home clears the query but is still passed on to the default handling.
        if (item.itemId == android.R.id.home) {
            searchView?.setQuery("", false)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        log.i(LOG_TAG, "onResume")
        super.onResume()
        val fragment = childFragmentManager.findFragmentByTag(SEARCH_FRAGMENT_TAG)
        // While results are showing, focus is dropped so the keyboard does not open over them on
        // return.
        if (fragment is FileSearchFragment) {
            searchView?.clearFocus()
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored a menu.
     */
    fun showSelectContentMenuItem() {
        optionsMenu?.findItem(R.id.search_ui_select_content)?.isVisible = true
    }

    /**
     * Casts the host activity to SearchNavigator, so the activity must implement it.
     */
    open val searchViewProvider: SearchNavigator
        get() = (activity) as SearchNavigator

    fun storeLastQuery(query: String) {
        // Runs on the IO dispatcher in the fragment's lifecycle scope, so the write may be
        // cancelled if the fragment is destroyed before it starts. The entry is stamped with the
        // current time in milliseconds.
        lifecycleScope.launch(Dispatchers.IO) {
            TagEntry(
                    timeStamp = Calendar.getInstance().timeInMillis,
                    tagName = query,
                )
                .let { entry -> database.getSearchHistoryDao().addListener(entry) }
        }
    }

    companion object {
        private const val LOG_TAG = "SearchFragment"
        /**
         * The query fragment and every results fragment placed in the container share this tag, so
         * a lookup finds whichever one is current.
         */
        private const val SEARCH_FRAGMENT_TAG = "search.fragment"
    }
}
