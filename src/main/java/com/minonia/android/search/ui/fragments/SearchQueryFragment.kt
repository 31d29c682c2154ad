/*
 * Shows the search query screen: a list of suggested and recent tag searches, a paged list of
 * people results that grows as the user scrolls, auto-suggestions while typing, an empty state
 * and, in selection mode, an opt-in tip card. Dependencies are injected in onCreate. onCreateView
 * builds the model, adapter and scroll listener around one fixed people query and loads the first
 * page. onResume loads recent tags and a random suggestion off the main thread and then fills the
 * suggestion list. Model callbacks and list-item clicks come back through the listener overrides,
 * which mostly hand work to the parent search fragment found through the activity's navigator. The
 * same four views are shown and hidden by several callbacks, so whichever callback runs last
 * decides what is visible.
 */
package com.minonia.android.search.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.Configuration
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.common.injection.Injector
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.methods.impl.AutoSuggestionSearchMethod
import com.minonia.android.search.api.provider.methods.impl.RecentSearchMethod
import com.minonia.android.search.api.provider.methods.impl.SuggestionSearchMethod
import com.minonia.android.search.ui.card.TaggingOptInTipCardView
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.MostUsedTagsHandler
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.models.MostUsedPersonModel
import com.minonia.android.search.ui.models.OptInTipCardModel
import com.minonia.android.search.ui.models.SearchModel
import com.minonia.android.search.ui.models.SuggestionModel
import com.minonia.android.search.ui.presenters.SuggestionPresenter
import com.minonia.android.search.ui.viewmodels.TaggingOptInTipCardViewModel
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.clicklistener.SearchAdapter
import app.clicklistener.SearchQueryListAdapter
import app.clicklistener.SearchSuggestionsAdapter
import app.clicklistener.SmartGridAdapter
import app.message.StatusMessage
import app.search2.DispatcherProvider
import app.search3.QueryBuilder
import app.search3.SearchSuggestion
import app.slideshow.fragment.FragmentProvider
import app.analytics5.AnalyticsService
import app.session5.AppSettings
import recycler.SpacingItemDecoration
import search.ItemsCallbacks
import search.NavigatorProvider
import search.SearchNavigator
import search.SearchPersonListAdapter
import search.callback.SearchResultListener
import search.callback.SearchStatusListener
import search.params.SearchParams
import search.ui.SearchFileActions
import search.ui.SearchShareOptionsHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.StringTokenizer
import javax.inject.Inject

/**
 * The fragment passes itself as the listener to SuggestionPresenter, the list adapters and every
 * search call, so its overrides receive both model status and item clicks.
 */
class SearchQueryFragment : Fragment(), SearchStatusListener, SearchResultListener, ItemsCallbacks {

    /**
     * Injected fields are usable only after Injector.inject has run in onCreate; onCreateView and
     * every later callback depend on that order.
     */
    @Inject
    lateinit var searchProviderManager: SearchProvidersManager

    @Inject
    lateinit var searchConfiguration: AppSettings

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var searchItemActionProvider: SearchFileActions

    @Inject
    lateinit var database: SearchDatabase

    @Inject
    lateinit var suggestionModel: SuggestionModel

    @Inject
    lateinit var mostUsedTagsHandler: MostUsedTagsHandler

    @Inject
    lateinit var contextPool: DispatcherProvider

    @Inject
    lateinit var taggingOptInTipCardModel: OptInTipCardModel

    /**
     * View references are set in onCreateView and read with safe calls, so callbacks that arrive
     * before the view exists do nothing to it.
     */
    private var fragmentRecyclerView: RecyclerView? = null
    private var suggestionsRecyclerView: RecyclerView? = null
    private var childFragmentContainer: FrameLayout? = null
    private var emptyRecentSearchesContainer: LinearLayout? = null

    /**
     * These lateinit fields are assigned in onCreateView; onConfigurationChanged checks
     * gridAdapter with isInitialized before it touches searchInteractor and searchQuery.
     */
    lateinit var searchQuery: SearchQuery
    lateinit var searchInteractor: SearchModel<SearchPerson>
    lateinit var gridAdapter: SearchAdapter<SearchPerson>
    private lateinit var searchListItemView: SearchPersonListAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var recyclerViewOnScrollListener: LoadMoreScrollListener
    private var suggestionPresenter: SuggestionPresenter? = null
    /**
     * Gates updateItems: auto-suggestions are shown only while this is true; startAutoSuggest sets
     * it and setAutoSuggestEnabled can clear it.
     */
    private var autoSuggestionsEnabled: Boolean = false

    @Inject
    lateinit var childViewProvider: FragmentProvider

    @Inject
    lateinit var thumbnailsProvider: SearchShareOptionsHelper

    @Inject
    lateinit var log: Logger

    /**
     * The cast throws if the fragment is detached or the host activity does not implement
     * NavigatorProvider.
     */
    val searchViewProvider: SearchNavigator
        get() = (activity as NavigatorProvider).getNavigator()

    /**
     * False only when selection mode is on and sync is off; in that case no people list is
     * configured or searched.
     */
    val shouldUseRecyclerView: Boolean
        get() = !searchItemActionProvider.isSelectionMode() ||  searchConfiguration.isSyncEnabled()

    /**
     * Filled in onResume with a header followed by one entry per top tag, or left empty with no
     * header when there are no tags.
     */
    private var recentListItems: List<StatusMessage> =
        emptyList()
    private var suggestionListItems: List<StatusMessage> =
        emptyList()

    /**
     * Created in onCreateView, and only in selection mode.
     */
    private var taggingOptInTipCardViewModel : TaggingOptInTipCardViewModel? = null

    /**
     * empty_state_view should not be visible when either SuggestionsListView or LoadMoreGrid are visible
     */
    private fun hideEmptyView() {
        // The children are removed as well as hidden, so showing the empty state again needs
        // addEmptyView to inflate a new view.
        emptyRecentSearchesContainer?.let {
            it.removeAllViews()
            it.visibility = View.GONE
        }
    }

    override fun onSearchFinished() {
        // The model may report after the view is destroyed, so this returns without touching
        // layout.
        val view = view ?: return
        // No results hides the people list and uses the 16dp top margin for the child container;
        // any results show the list with the 8dp margin.
        if (gridAdapter.itemCount == 0) {
            fragmentRecyclerView?.visibility = View.GONE
            applyChildContainerMargin(view, R.dimen.search_ui_child_view_container_margin_top_16dp)
        } else {
            fragmentRecyclerView?.visibility = View.VISIBLE
            applyChildContainerMargin(view, R.dimen.search_ui_child_view_container_margin_top_8dp)
        }
    }

    override fun refreshAll() {
        log.d(SEARCH_QUERY_FRAGMENT, "showSearchWithPeopleAndRecentSuggestions")

        val activity = activity ?: return
        val view = view ?: return

        // Suggestion items always come before recent items, the same order onResume uses.
        suggestionsRecyclerView?.adapter = SearchQueryListAdapter(activity, suggestionListItems + recentListItems, this)
        // The people list is shown only when shouldUseRecyclerView holds, but the child container
        // is always shown.
        if (shouldUseRecyclerView) {
            fragmentRecyclerView?.visibility = View.VISIBLE
        }
        childFragmentContainer?.visibility = View.VISIBLE
        applyChildContainerMargin(view, R.dimen.search_ui_child_view_container_margin_top_8dp)
    }

    /**
     * Puts the picked auto-fill suggestion into the search field.
     */
    override fun onItemError(suggestion: String) {
        // Records the auto-fill event and only fills the field; no search is submitted here.
        analyticsService.trackEvent(R.string.event_search_auto_fill, emptyMap())
        searchViewProvider.findSearchFragment()?.setQueryText(suggestion)
    }

    override fun onResultItem(position: Int, query: String) {
        // The tapped row position is carried in RecentSearchMethod so the parent fragment can tell
        // where the query came from.
        val search = RecentSearchMethod(position)
        searchViewProvider.findSearchFragment()?.submitSearch(query, search)
        // The save runs on the default dispatcher inside lifecycleScope, after the search is
        // submitted, and is cancelled if the fragment's lifecycle is destroyed first.
        lifecycleScope.launch(contextPool.defaultDispatcher) {
            searchInteractor.saveRecentSearch(query)
        }
    }

    override fun updateItems(autoSuggestions: Array<SearchSuggestion>) {
        log.d(SEARCH_QUERY_FRAGMENT, "showAutoSuggestionList")
        val activity = activity
        // Ignored unless auto-suggestions are enabled and the fragment is attached.
        if (autoSuggestionsEnabled && activity != null) {
            suggestionsRecyclerView?.visibility = View.VISIBLE
            suggestionsRecyclerView?.adapter = SearchSuggestionsAdapter(activity, autoSuggestions, this)

            // The people list and child container stay hidden until refreshAll, onSearchFinished
            // or the tip-card path shows them again.
            fragmentRecyclerView?.visibility = View.GONE
            childFragmentContainer?.visibility = View.GONE
        }
    }

    fun addEmptyView() {
        log.d(SEARCH_QUERY_FRAGMENT, "addEmptyView")
        emptyRecentSearchesContainer?.let {
            // Old content is cleared first so repeated calls, such as from onConfigurationChanged,
            // never stack two empty views.
            it.removeAllViews()

            val context = it.context
            val layoutInflater = LayoutInflater.from(context)
            val emptyView = layoutInflater
                .inflate(R.layout.search_ui_query_empty_state_view, null)

            // With auto backup or sync on, the description is replaced; otherwise the text from
            // the layout is kept.
            if (searchConfiguration.isAutoBackupEnabled() || searchConfiguration.isSyncEnabled()) {
                emptyView.findViewById<TextView>(R.id.search_ui_fragment_empty_text_description_view).text =
                    getString(R.string.search_ui_fragment_search_empty_description_tag_enabled)
            }

            it.addView(emptyView)
            it.visibility = View.VISIBLE
        }
    }

    override fun onItemAdded(suggestion: SearchSuggestion, position: Int) {
        searchViewProvider.findSearchFragment()?.let {
            // The suggestion's row position is stored in AutoSuggestionSearchMethod for analytics.
            val search = AutoSuggestionSearchMethod(position)
            it.log.i("SearchFragment", "submitAutoSuggestSearch($suggestion, $search)")
            val queryBuilder = QueryBuilder()
            val value = suggestion.suggestion
            // A value with more than one whitespace-separated token is quoted, so "beach" stays
            // beach while "new york" becomes "\"new york\""; an empty value has zero tokens and
            // stays unquoted.
            val formattedValue = if (StringTokenizer(value).countTokens() <= 1) {
                value
            } else {
                "\"$value\""
            }
            queryBuilder.addQuery(suggestion.type, formattedValue)
            val query = queryBuilder.toQueryString()
            // The query targets the first tag provider and the parent's current search type, with
            // the raw suggestion as its display text.
            val searchQuery = SearchQuery(it.searchProviderManager.getFirstTagProvider().id, it.searchType, query, suggestion.suggestion)
            it.showSearchResults(searchQuery)
            it.storeLastQuery(suggestion.suggestion)
            it.searchQueryAnalytics.trackSuggestionSelected(search, suggestion)
            // The search field is cleared after the results are shown and the suggestion is
            // stored.
            it.setQueryText("")
        }
    }

    override fun onQueryUpdated(suggestion: String) {
        // A tapped suggestion row is submitted as a normal search marked with
        // SuggestionSearchMethod.
        searchViewProvider.findSearchFragment()?.submitSearch(suggestion, SuggestionSearchMethod())
    }

    override fun onSearchError(exception: Exception) {
        log.e(
            SEARCH_QUERY_FRAGMENT, "onError", exception
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // When the empty state is showing, it is re-inflated for the new configuration and the
        // method returns without re-running the people search.
        if (emptyRecentSearchesContainer?.visibility == View.VISIBLE) {
            addEmptyView()
            return
        }
        // before refresh grids we should check if the search task is done
        if (::gridAdapter.isInitialized && !searchInteractor.refreshing) {
            gridAdapter.clear()
            if (shouldUseRecyclerView) {
                searchInteractor.search(searchQuery, gridAdapter, this, true)
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onCreateView reads any injected field.
        Injector.inject(this, activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity = requireActivity()

        // The people query uses the first person provider, type 0 and empty strings; the scroll
        // listener keeps this same object, so every later page reuses it.
        searchQuery = SearchQuery(searchProviderManager.getFirstPersonProvider().id, 0, "", "")

        searchInteractor =
            MostUsedPersonModel(searchProviderManager, log, activity, searchViewProvider, null, database, searchItemActionProvider, analyticsService)
        suggestionPresenter = SuggestionPresenter(suggestionModel, this)
        val queryFragment = this

        searchListItemView = SearchPersonListAdapter(activity, thumbnailsProvider, inflater)

        gridAdapter = SmartGridAdapter(log, searchListItemView, searchInteractor)

        linearLayoutManager = LinearLayoutManager(context)

        // The listener shares the model, adapter and query with the fragment and reports status
        // back to this fragment.
        recyclerViewOnScrollListener =
            LoadMoreScrollListener(linearLayoutManager, searchInteractor, gridAdapter, searchQuery, queryFragment)

        val view = inflater.inflate(R.layout.search_ui_query_fragment, container, false)
        fragmentRecyclerView = view.findViewById(R.id.search_ui_fragment_recycler_view)
        suggestionsRecyclerView = view.findViewById(R.id.search_ui_suggestions_recycler_view)
        childFragmentContainer = view.findViewById(R.id.child_fragment_container)
        emptyRecentSearchesContainer = view.findViewById(R.id.search_ui_empty_recent_searches_container)

        if (shouldUseRecyclerView) {
            fragmentRecyclerView?.apply {
                visibility = View.VISIBLE
                // Index -1 appends the spacing decoration after any existing ones.
                addItemDecoration(SpacingItemDecoration(activity), -1)
                layoutManager = linearLayoutManager
                adapter = gridAdapter
                addOnScrollListener(recyclerViewOnScrollListener)
            }
            gridAdapter.setRecyclerView(fragmentRecyclerView)
            // Loads the first page; further pages come from LoadMoreScrollListener.
            searchInteractor.search(searchQuery, gridAdapter, this, false)
        }

        if (searchItemActionProvider.isSelectionMode()) {
            val viewModel = taggingOptInTipCardViewModel
            // A new view model replaces the old one when none exists or its state value is exactly
            // false; a null state or null value keeps the existing one.
            if (viewModel == null || viewModel.tipCardVisibleState?.value == false) {
                // The tip card view model is created when none exists yet or when its state value is false
                val composeView = view.findViewById<ComposeView>(R.id.compose_view)
                // Tapping the call to action swaps the Compose content to the tip card view for
                // the given view model.
                val onCtaClick = { tipCardViewModel: TaggingOptInTipCardViewModel ->
                    composeView.setContent {
                        TaggingOptInTipCardView(tipCardViewModel).ContentView()
                    }
                }
                // Dismissing hides the card and, when both lists are empty, shows the empty state
                // in its place.
                val onDismiss = {
                    if (recentListItems.isEmpty() && suggestionListItems.isEmpty()) {
                        addEmptyView()
                    }
                    composeView.visibility = View.GONE
                }
                taggingOptInTipCardViewModel = TaggingOptInTipCardViewModel(log, taggingOptInTipCardModel, onCtaClick, onDismiss)
            }
        }

        // using the arguments to submit a search if send from external
        arguments?.let {
            // The parameters are removed once read, so a later onCreateView with the same
            // arguments does not submit the external search again; a null query becomes an empty
            // string.
            it.getParcelable<SearchParams>(EXTERNAL_COMMAND)?.let { searchParams ->
                it.remove(EXTERNAL_COMMAND)
                searchViewProvider.findSearchFragment()?.submitSearch(searchParams.query ?: "", searchParams.searchMethod)
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume: two background steps in sequence, then the view update on the main
        // dispatcher.
        lifecycleScope.launch(contextPool.mainDispatcher) {
            recentListItems = withContext(contextPool.defaultDispatcher) {
                val recentSearchList = mutableListOf<StatusMessage>()

                val topTags = searchInteractor.getTopTags()
                searchInteractor.removeExcessTags(topTags)

                // getString needs an attached fragment, so the list stays empty when detached; a
                // header is added only when there is at least one tag, followed by each tag as a
                // StatusMessage.Error item.
                if (isAdded && topTags.isNotEmpty()) {
                    recentSearchList.add(
                        StatusMessage.Success(
                            getString(R.string.search_ui_recent_searches_label)
                        )
                    )

                    recentSearchList.addAll(
                        topTags.map {
                            StatusMessage.Error(
                                it
                            )
                        }
                    )
                }
                return@withContext recentSearchList
            }

            suggestionListItems = withContext(contextPool.defaultDispatcher) {
                val suggestionList = mutableListOf<StatusMessage>()

                val mostUsedPictureTag = mostUsedTagsHandler.getRandomTag()

                // With no parent search fragment the suggestion list stays empty, which with no
                // recent tags leads to the empty state below.
                val fragment =  searchViewProvider.findSearchFragment() ?: return@withContext suggestionList
                if (fragment.isAdded && isAdded && mostUsedPictureTag != null) {

                    suggestionList.add(
                        StatusMessage.Success(
                            getString(R.string.search_ui_suggestion_label)
                        )
                    )

                    suggestionList.add(
                        StatusMessage.Warning(
                            mostUsedPictureTag
                        )
                    )

                    // setSuggestion updates the parent fragment, so the call switches back to the
                    // main dispatcher.
                    withContext(contextPool.mainDispatcher) {
                        fragment.setSuggestion(mostUsedPictureTag)
                    }
                }

                return@withContext suggestionList
            }

            // The fragment can detach during the background steps, so views are touched only if it
            // is still added.
            if (isAdded) {
                // With nothing to show, both lists are hidden and the empty state is shown; the
                // child container keeps its visibility.
                if (recentListItems.isEmpty() && suggestionListItems.isEmpty()) {
                    addEmptyView()

                    // hide recent search and auto suggestion list
                    fragmentRecyclerView?.visibility = View.GONE
                    suggestionsRecyclerView?.visibility = View.GONE
                } else {
                    hideEmptyView()

                    suggestionsRecyclerView?.apply {
                        visibility = View.VISIBLE
                        // A fresh adapter and layout manager are set on every resume, with
                        // suggestions ahead of recent tags.
                        adapter = SearchQueryListAdapter(requireActivity(), suggestionListItems + recentListItems, this@SearchQueryFragment)
                        layoutManager = LinearLayoutManager(activity)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs each time the view is created; replace keeps one child in the container, and the
        // transaction is recorded on the child back stack.
        childViewProvider.getFragment()?.let { searchTiles ->
            val transaction = childFragmentManager.beginTransaction()
            transaction.addToBackStack(null)
            transaction.replace(R.id.child_fragment_container, searchTiles, null)
            transaction.commit()
        }
    }

    fun startAutoSuggest(term: String) {
        // Enables auto-suggestions before forwarding the term, so the presenter's later
        // updateItems call is not ignored.
        this.autoSuggestionsEnabled = true
        suggestionPresenter?.onSearchTermChanged(term)
    }

    fun setAutoSuggestEnabled(enabled: Boolean) {
        this.autoSuggestionsEnabled = enabled
        // The flag and the presenter's visibility are updated together.
        suggestionPresenter?.updateVisibility(enabled)
    }

    fun applyChildContainerMargin(view: View, marginTopRes: Int) {
        // The container is looked up in the given view rather than the field; the cast requires
        // the parent to supply MarginLayoutParams.
        val childFragmentContainer = view.findViewById<FrameLayout>(R.id.child_fragment_container)
        childFragmentContainer?.apply {
            val childLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // All four margins are replaced, so left, right and bottom are reset to 0.
            childLayoutParams.setMargins(0, this@SearchQueryFragment.resources.getDimensionPixelSize(marginTopRes), 0, 0)
            layoutParams = childLayoutParams
        }
    }

    /**
     * Requests the next page when the last loaded item scrolls into view, reusing the same query
     * and adapter each time.
     */
    class LoadMoreScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val interactor: SearchModel<SearchPerson>,
        private val adapter: SearchAdapter<SearchPerson>,
        private val query: SearchQuery,
        private val loadingListener: SearchStatusListener
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            val visibleItemCount: Int = layoutManager.childCount
            val totalItemCount: Int = layoutManager.itemCount
            val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()

            // Scroll events fire many times per gesture; the refreshing check stops overlapping
            // page requests and hasNoNextPage stops requests past the end.
            if (!interactor.refreshing && !interactor.hasNoNextPage()) {
                // With pageSize 20, 20 items, first visible 12 and 8 visible, 12 + 8 >= 20 loads
                // more; with only 15 items the list is shorter than one page and never loads more;
                // a first position of -1 means nothing is laid out and is skipped.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= interactor.pageSize) {
                    interactor.search(query, adapter, loadingListener, false)
                }
            }
        }
    }

    companion object {
        const val SEARCH_QUERY_FRAGMENT = "SearchQueryFragment"
        /**
         * Arguments key for SearchParams that onCreateView submits as an external search.
         */
        const val EXTERNAL_COMMAND = "search.external.command"
    }
}
