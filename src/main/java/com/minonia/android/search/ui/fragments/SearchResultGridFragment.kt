/*
 * Shows the search results for one query as a grid. It loads further pages as the user scrolls and
 * runs a selection action mode whose menu items are forwarded to the search model. onCreateView
 * builds the model and adapter through the subclass hooks, wraps them in a sectioned or plain
 * adapter, and wires up a presenter, a span lookup and a scroll listener before starting the first
 * search, with this fragment passed as the SearchStatusListener. The model, adapter and presenter
 * are shared by every later callback, so they must be set before any of those callbacks runs.
 * onPause saves the scroll positions, and onSearchFinished uses them to keep requesting pages
 * until the old range is covered and then to scroll back to it.
 */
package com.minonia.android.search.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicklistener.SectionedGridAdapter
import app.clicklistener.SearchAdapter
import app.analytics5.AnalyticsService
import app.session5.AppSettings
import app.search.session.SearchSession
import app.toast.ToastHelper
import app.ui.LinkTextHelper
import com.minonia.android.common.injection.Injector
import search.NavigatorProvider
import search.SearchNavigator
import search.SelectionCallbacks
import search.BaseItemAdapter
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchQuery
import search.callback.SearchStatusListener
import search.ui.SearchFileActions
import search.ui.SearchResourceIds
import recycler.SpacingItemDecoration
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.models.SearchModel
import com.minonia.android.search.ui.models.TypedSearchModel
import com.minonia.android.search.ui.presenters.PersonPresenter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView
import javax.inject.Inject

/**
 * Subclasses supply the model, the item adapter and view tracking. The host activity must be a
 * NavigatorProvider, and the arguments must carry a SearchQuery under "search.query"; without one,
 * onCreateView returns no view.
 */
abstract class SearchResultGridFragment<T : SearchBaseItem> : Fragment(), SelectionCallbacks,
    SearchStatusListener, ActionMode.Callback, BottomSimpleMenuView.OnItemSelectedListener {

    companion object {
        const val ZERO = 0
        private const val TAG: String = "SearchResultGridFragment"
    }

    abstract fun createModel(): SearchModel<T>

    abstract fun createAdapter(): BaseItemAdapter<T>

    abstract fun trackViewOpened()

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onItemRangeChanged(position: Int, isSelected: Boolean) {}

    /**
     * Set in onCreateView from createAdapter, before gridAdapter, which wraps it.
     */
    private lateinit var searchGridItemView: BaseItemAdapter<T>

    /**
     * A SectionedGridAdapter when the model is a TypedSearchModel, otherwise a plain
     * SearchAdapter. The same instance is shared with the presenter, the span lookup and the
     * scroll listener.
     */
    lateinit var gridAdapter: SearchAdapter<T>

    lateinit var searchModel: SearchModel<T>

    private lateinit var recyclerViewOnScrollListener: LoadMoreScrollListener<T>

    lateinit var personPresenter: PersonPresenter<T>

    private var recyclerView: RecyclerView? = null

    private var progressBar: ProgressBar? = null

    private var emptyView: LinearLayout? = null

    /**
     * Defaults to 3 and is replaced in onCreateView by the search_ui_result_column_count integer
     * resource. Full-width rows span this many columns.
     */
    private var columnCount: Int = 3

    /**
     * The first completely visible position saved in onPause, or -1 when unset. onSearchFinished
     * scrolls back to it only when it is above 0, then resets it to -1, so the restore happens
     * once.
     */
    var scrollPosition = -1

    /**
     * The last visible position saved in onPause. onSearchFinished keeps requesting pages while
     * this is beyond the loaded item count.
     */
    private var scrollLastPosition = -1

    /**
     * The item count at the previous extra page request. If a page leaves the count unchanged, the
     * reload loop in onSearchFinished stops; the value is reset to 0 when loading ends.
     */
    private var lastItemCount = 0

    lateinit var gridLayoutManager: GridLayoutManager

    var actionMode: ActionMode? = null

    /**
     * The action mode menu, captured in onPrepareActionMode. It is null until then, so the menu
     * updates in notifyItemChanged do nothing before that point.
     */
    private var optionsMenu: Menu? = null

    /**
     * Set by clearSelection and consumed once in onResume, which then redraws the whole grid.
     */
    private var needsRefresh = false

    /**
     * Set from the query in onCreateView and reload, and by onTitleChanged. Because it is
     * lateinit, reading it before onCreateView throws.
     */
    lateinit var queryDisplayName: String

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var searchProviderManager: SearchProvidersManager

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var searchItemActionProvider: SearchFileActions

    @Inject
    lateinit var toastFactory: ToastHelper

    @Inject
    lateinit var spanTokensHelper: LinkTextHelper

    @Inject
    lateinit var searchConfiguration: AppSettings

    @Inject
    lateinit var reachability: SearchSession

    /**
     * Casts the host activity on every access, so it fails when the fragment is detached or the
     * host does not implement NavigatorProvider.
     */
    val viewProvider: SearchNavigator
        get() = (activity as NavigatorProvider).getNavigator()

    /**
     * Read from the arguments on every access, so reload and selectAll pick up a query newly
     * placed there.
     */
    val searchQuery: SearchQuery?
        get() = arguments?.getParcelable("search.query")

    open val emptyResource: SearchResourceIds?
        get() = arguments?.getParcelable("search.empty.resource.ids")

    /**
     * Prefers the stored display name. When that is empty, it falls back to the query's display
     * name, or to an empty string when there is no query. For example, after
     * onTitleChanged("Beach") the title is "Beach".
     */
    open fun getTitle(): String {
        return if (queryDisplayName.isEmpty()) {
            searchQuery?.displayName ?: ""
        } else {
            queryDisplayName
        }
    }

    /**
     * False when there are no arguments or the flag is absent.
     */
    final override fun isSelectionActive(): Boolean =
        arguments?.getBoolean("search.for.selection", false) ?: false

    open fun updateMenuVisibility(hasNoSelection: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before log is used on the next line and before any other injected
        // field is read.
        Injector.inject(this, activity)
        log.d(TAG, "onCreate")
    }

    /**
     * Hides the spinner and shows the empty view with the no-network title and icon, using the
     * server URL from settings as its text. Does nothing without a view.
     */
    fun showNoNetworkEmptyView(view: View?) {
        if (view == null) return
        progressBar?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.search_ui_result_empty_title_view)
            ?.setText(R.string.search_ui_no_network_title)
        view.findViewById<ImageView>(R.id.search_ui_result_empty_image_view)
            ?.setImageResource(R.drawable.search_ui_ic_empty_search)
        view.findViewById<TextView>(R.id.search_ui_result_empty_text_view)
            ?.setText(searchConfiguration.getServerUrl())
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the fragment has no activity, no query argument or no container.
        // The lateinit members below are set only when all three are present.
        val context = activity ?: return null
        val query = searchQuery ?: return null
        container ?: return null
        columnCount = context.resources.getInteger(R.integer.search_ui_result_column_count)

        queryDisplayName = query.displayName

        // The subclass factories run before anything that takes the model or the adapter.
        searchModel = createModel()
        searchGridItemView = createAdapter()

        // A typed model gets the sectioned adapter. The cast is needed because the check above
        // uses a star projection.
        if (searchModel is TypedSearchModel<*>) {
            gridAdapter = SectionedGridAdapter(
                log,
                searchGridItemView,
                searchModel as TypedSearchModel<T>
            )
        } else {
            gridAdapter = SearchAdapter(
                log,
                searchGridItemView,
                searchModel
            )
        }
        personPresenter = PersonPresenter(
            context,
            searchModel,
            this,
            viewProvider,
            gridAdapter,
            analyticsService
        )
        // Links the model back to the presenter, which already holds the model.
        searchModel.personPresenter = personPresenter

        gridLayoutManager = GridLayoutManager(context, columnCount)
        // Lets full-width row types fill the whole row.
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(gridAdapter, columnCount)

        recyclerViewOnScrollListener = LoadMoreScrollListener(
            gridLayoutManager,
            searchModel,
            gridAdapter,
            query,
            this
        )

        val view = inflater.inflate(R.layout.search_ui_search_result_fragment, container, false)
        emptyView = view.findViewById(R.id.search_ui_result_empty_view)
        progressBar = view.findViewById(R.id.search_ui_result_progress)
        recyclerView = view.findViewById<RecyclerView>(R.id.search_ui_result_recycler_view)?.apply {
            // Index -1 appends the decoration after any existing ones.
            addItemDecoration(SpacingItemDecoration(context), -1)
            layoutManager = gridLayoutManager
            adapter = gridAdapter
            addOnScrollListener(recyclerViewOnScrollListener)
            // Hands the adapter its RecyclerView once the layout manager and adapter are attached.
            gridAdapter.setRecyclerView(this)
        }
        // enter selection mode when the arguments ask for it
        if (isSelectionActive()) {
            searchModel.enterSelectionMode()
            // setChecked(false) opens the action mode without redrawing the grid.
            // notifyItemChanged(0) then refreshes the title and menu with a count of 0.
            setChecked(false)
            notifyItemChanged(0)
        }
        // Searches only when the session accepts "Any". Otherwise it shows the no-network empty
        // view at once and starts no request.
        if (reachability.accepts("Any")) {
            searchModel.search(query, gridAdapter, this, false)
        } else {
            showNoNetworkEmptyView(view)
        }
        return view
    }

    /**
     * Runs the search again for the query now in the arguments, replacing the shown results; used
     * when the fragment is reused for a new query.
     */
    fun reload() {
        // Without a query argument, nothing happens.
        val query = searchQuery ?: return
        queryDisplayName = query.displayName
        searchModel.search(query, gridAdapter, this, true)
    }

    open fun updateTitle(title: String) {
        viewProvider.setTitle(title)
    }

    open fun onTitleChanged(title: String) {
        queryDisplayName = title
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        log.i(TAG, "onResume(), title = %s", getTitle())
        super.onResume()
        updateTitle(getTitle())
        if (needsRefresh) {
            needsRefresh = false
            gridAdapter.notifyDataSetChanged()
        }
    }

    final override fun onPause() {
        // Saved before leaving so onSearchFinished can reload up to this range and return to it.
        // The value is -1 when no item is visible.
        scrollPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
        scrollLastPosition = gridLayoutManager.findLastVisibleItemPosition()
        log.i(TAG, "onPause(), scrollPosition = $scrollPosition, scrollLastPosition = $scrollLastPosition")
        super.onPause()
    }

    /**
     * Updates the action mode title and the action menu for selectCount. Without loaded items the
     * whole action group is hidden. Otherwise each item's visibility comes from
     * isMenuActionEnabled, except copy-share-link, which is shown only while the file actions
     * report no active search.
     */
    override fun notifyItemChanged(selectCount: Int) {
        // Null before the action mode exists, in which case the title update is skipped.
        val actionModeTitle = actionMode?.customView as TextView?
        if (searchModel.isSelectionMode()) {
            // In selection mode the title is a fixed string; otherwise the count fills the format,
            // so 5 yields the selected format with 5.
            actionModeTitle?.text = getString(R.string.search_ui_changer_cover_title)
        } else {
            actionModeTitle?.text = getString(R.string.search_ui_selected_format, selectCount)
        }
        if (!searchModel.hasItems()) {
            optionsMenu?.setGroupVisible(R.id.search_ui_item_actions, false)
        } else {
            optionsMenu?.setGroupVisible(R.id.search_ui_item_actions, true)
            optionsMenu?.findItem(R.id.search_ui_create_slideshow)?.isVisible = isMenuActionEnabled(R.id.search_ui_create_slideshow, selectCount)
            optionsMenu?.findItem(R.id.search_ui_make_private)?.isVisible = isMenuActionEnabled(R.id.search_ui_make_private, selectCount)
            optionsMenu?.findItem(R.id.search_ui_copy_share_link)?.isVisible = !searchItemActionProvider.isSearchActive()
            optionsMenu?.findItem(R.id.search_ui_print_shop)?.isVisible = isMenuActionEnabled(R.id.search_ui_print_shop, selectCount)
            optionsMenu?.findItem(R.id.search_ui_change_cover)?.isVisible = isMenuActionEnabled(R.id.search_ui_change_cover, selectCount)
            optionsMenu?.findItem(R.id.search_ui_remove)?.isVisible = isMenuActionEnabled(R.id.search_ui_remove, selectCount)
            optionsMenu?.findItem(R.id.search_ui_create_collage)?.isVisible = isMenuActionEnabled(R.id.search_ui_create_collage, selectCount)
            optionsMenu?.findItem(R.id.search_ui_edit_photo)?.isVisible = isMenuActionEnabled(R.id.search_ui_edit_photo, selectCount)
            optionsMenu?.findItem(R.id.search_ui_play_puzzle)?.isVisible = isMenuActionEnabled(R.id.search_ui_play_puzzle, selectCount)
            optionsMenu?.findItem(R.id.search_ui_play)?.isVisible = isMenuActionEnabled(R.id.search_ui_play, selectCount)
            optionsMenu?.findItem(R.id.search_ui_info)?.isVisible = isMenuActionEnabled(R.id.search_ui_info, selectCount)
            optionsMenu?.findItem(R.id.search_ui_share)?.isVisible = isMenuActionEnabled(R.id.search_ui_share, selectCount)
            optionsMenu?.findItem(R.id.search_ui_add_to)?.isVisible = isMenuActionEnabled(R.id.search_ui_add_to, selectCount)
            optionsMenu?.findItem(R.id.search_ui_favorite)?.isVisible = isMenuActionEnabled(R.id.search_ui_favorite, selectCount)
            optionsMenu?.findItem(R.id.search_ui_download)?.isVisible = isMenuActionEnabled(R.id.search_ui_download, selectCount)
            optionsMenu?.findItem(R.id.search_ui_cast_tv)?.isVisible = isMenuActionEnabled(R.id.search_ui_cast_tv, selectCount)
            optionsMenu?.findItem(R.id.search_ui_add_to_print_album)?.isVisible = isMenuActionEnabled(R.id.search_ui_add_to_print_album, selectCount)
            optionsMenu?.findItem(R.id.search_ui_date_range)?.isVisible = isMenuActionEnabled(R.id.search_ui_date_range, selectCount)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    final override fun onSelectionDone() {
        searchModel.clearSelection()
        gridAdapter.showHeader(true)
        gridAdapter.notifyDataSetChanged()
    }

    /**
     * Puts the screen back into a loading state and restarts the search from scratch. It clears
     * the adapter, forgets the saved scroll positions and the page counter, and searches with the
     * flag set to true.
     */
    final override fun selectAll() {
        progressBar?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        gridAdapter.clear()
        scrollPosition = -1
        scrollLastPosition = -1
        lastItemCount = 0
        searchQuery?.let { searchModel.search(it, gridAdapter, this, true) }
    }

    @SuppressLint("NotifyDataSetChanged")
    final override fun setChecked(checkAll: Boolean) {
        // Starting the action mode runs onCreateActionMode and onPrepareActionMode. Only checkAll
        // also redraws the grid. Without an activity, no mode starts.
        activity?.startActionMode(this)
        if (checkAll) {
            gridAdapter.notifyDataSetChanged()
        }
    }

    final override fun clearSelection() {
        // Only marks the grid for a full redraw at the next onResume.
        needsRefresh = true
    }

    /**
     * Maps each known item id to a numeric action code for performAction and consumes the click.
     * Only delete passes the adapter; every other action passes null. Without a query or an
     * activity, nothing runs and false is returned. The bottom menu also reaches this method
     * through onMenuItemSelected, with a null mode.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        val searchQuery = searchQuery ?: return false
        val context = activity ?: return false
        return when (item?.itemId) {
            R.id.search_ui_download -> {
                searchModel.performAction(
                    context,
                    1,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_favorite -> {
                searchModel.performAction(
                    context,
                    3,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_add_to -> {
                searchModel.performAction(
                    context,
                    2,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_copy_share_link -> {
                searchModel.performAction(
                    context,
                    4,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_delete -> {
                searchModel.performAction(
                    context,
                    5,
                    searchQuery,
                    gridAdapter
                )
                true
            }
            R.id.search_ui_create_slideshow -> {
                searchModel.performAction(
                    context,
                    6,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_make_private -> {
                searchModel.performAction(
                    context,
                    10,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_create_collage -> {
                searchModel.performAction(
                    context,
                    11,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_print_shop -> {
                searchModel.performAction(
                    context,
                    12,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_edit_photo -> {
                searchModel.performAction(
                    context,
                    13,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_share -> {
                searchModel.performAction(
                    context,
                    7,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_play_puzzle -> {
                searchModel.performAction(
                    context,
                    19,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_remove -> {
                searchModel.performAction(
                    context,
                    14,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_play -> {
                searchModel.performAction(
                    context,
                    15,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_info -> {
                searchModel.performAction(
                    context,
                    16,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_cast_tv -> {
                searchModel.performAction(
                    context,
                    17,
                    searchQuery,
                    null
                )
                true
            }
            R.id.search_ui_add_to_print_album -> {
                searchModel.performAction(
                    context,
                    18,
                    searchQuery,
                    null
                )
                true
            }
            else -> {
                // Any other id, or 0 when the item is null, goes to the presenter's change-cover
                // step. Returning false reports the click as unconsumed.
                personPresenter.startChangeCover(item?.itemId ?: 0, searchQuery)
                false
            }
        }
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Keeps the menu for notifyItemChanged and defers the update by 10 ms. Returning false
        // tells the framework the menu was not changed here.
        optionsMenu = menu
        scheduleMenuUpdate()
        return false
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Inflates the actions with their group hidden until notifyItemChanged finds items. It
        // also hides the grid header during selection and installs the custom title view that
        // notifyItemChanged writes to.
        mode?.menuInflater?.inflate(R.menu.search_ui_file_person_actionmode, menu)
        menu?.setGroupVisible(R.id.search_ui_item_actions, false)
        gridAdapter.showHeader(false)
        actionMode = mode
        actionMode?.customView = View.inflate(context, R.layout.search_ui_action_mode_custom_view, null)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Hides the bottom bar and asks the presenter to cancel its change-cover step.
        hideBottomActionBar()
        personPresenter.cancelChangeCover()
    }

    fun hideBottomActionBar() {
        // Looks the bar up in the fragment view each time. Nothing happens when the view or the
        // bar is absent.
        view?.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)
            ?.let { bottomActionBar ->
                bottomActionBar.hide()
                bottomActionBar.visibility = View.GONE
            }
    }

    final override fun onSearchError(exception: Exception) {
        // Every search error shows the no-network state, whatever its cause.
        showNoNetworkEmptyView(view)
    }

    /**
     * Either requests another page to refill the previously visible range, or ends loading. Ending
     * loading hides the spinner, shows the empty state or the list, restores the saved scroll
     * position and tracks the view.
     */
    override fun onSearchFinished() {
        log.i(
            TAG,
            "onLoadFinished(), count = ${gridAdapter.itemCount}, scroll position = " +
                "$scrollPosition, lastItemCount = $lastItemCount"
        )
        // Without a view, for example after onDestroyView, the result is only logged.
        val view = view ?: return

        // Keep loading pages until the previously visible range is filled again
        if (!searchModel.hasNoNextPage() && (scrollPosition + scrollLastPosition - scrollPosition > gridAdapter.itemCount) &&
            lastItemCount != gridAdapter.itemCount) {
            // The sum reduces to scrollLastPosition > itemCount. Example: a saved last position of
            // 120 with 60 items loaded and more pages left requests another page and stores 60. If
            // that page leaves the count at 60, the comparison with lastItemCount ends the loop.
            lastItemCount = gridAdapter.itemCount
            searchQuery?.let { query ->
                searchModel.search(query, gridAdapter, this, false)
            }
        } else {
            // Loading is over, so the counter is reset and a later restore starts fresh.
            lastItemCount = 0
            progressBar?.visibility = View.GONE

            val isEmpty = gridAdapter.itemCount == 0
            // Tells subclasses whether the result is empty.
            updateMenuVisibility(isEmpty)

            if (isEmpty) {
                // Without empty-resource ids in the arguments, nothing is shown for an empty
                // result; the spinner is already hidden.
                emptyResource?.let { searchEmptyResourceIds ->
                    emptyView?.visibility = View.VISIBLE

                    view.findViewById<TextView>(R.id.search_ui_result_empty_title_view)
                        ?.setText(searchEmptyResourceIds.emptyTitleId)

                    view.findViewById<ImageView>(R.id.search_ui_result_empty_image_view)
                        ?.setImageResource(searchEmptyResourceIds.emptyIconId)

                    val emptyTextView = view.findViewById<TextView>(R.id.search_ui_result_empty_text_view)
                    emptyTextView?.let { textView ->
                        spanTokensHelper.enableLinks(textView)
                        // Links are enabled on the view before the spanned text is set. The spans
                        // are built with a FragmentClickableSpan holding this fragment.
                        textView.setText(
                            spanTokensHelper
                                .applySpans(
                                    getText(searchEmptyResourceIds.emptyTextId),
                                    FragmentClickableSpan(this@SearchResultGridFragment)
                                )
                        )
                    }
                }
            } else {
                // The cast throws if the target fragment is not a SearchFragment.
                if (targetFragment != null) {
                    (targetFragment as SearchFragment).showSelectContentMenuItem()
                }
                recyclerView?.visibility = View.VISIBLE
                // A value of 0 needs no scroll, and -1 means nothing was saved.
                if (scrollPosition > 0) {
                    log.i(TAG, "onLoadFinished(), scrollToPosition = $scrollPosition")
                    gridLayoutManager.scrollToPosition(scrollPosition)
                    scrollPosition = -1
                }
            }

            // Reached once per finished load sequence, empty or not, but not for the intermediate
            // page requests above.
            trackViewOpened()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This list is passed to onActionSelected below; when a header is present, it is reordered
        // first.
        val selectedElements: ArrayList<T> = gridAdapter.items
        gridAdapter.header?.let { headerItem ->
            for (element in selectedElements) {
                // Only the first match moves. Breaking right after remove/add keeps the for-each
                // iterator from throwing ConcurrentModificationException.
                // The header is a person's cover face, a file like the items it is matched with.
                if ((headerItem as SearchFile).id == (element as SearchFile).id) {
                    // move the matching item to the end of the list
                    selectedElements.remove(element)
                    selectedElements.add(element)
                    break
                }
            }
        }

        // Without a query, the click is left unhandled even though the list was already reordered.
        val searchQuery = searchQuery ?: return false

        // The model gets the first chance at the item. Ids it does not handle fall through to the
        // default Fragment handling.
        return if (searchModel.onActionSelected(
                item.itemId,
                searchQuery,
                queryDisplayName,
                activity,
                selectedElements
            )
        ) {
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    final override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Bottom-bar clicks reuse the action mode handler with no mode.
        return onActionItemClicked(null, item)
    }

    final override fun onDataLoaded() {
        // Ends selection once data loads. Finishing the mode runs onDestroyActionMode, which hides
        // the bottom bar.
        actionMode?.finish()
    }

    /**
     * Requests the next page when the visible window reaches the end of the loaded items.
     */
    class LoadMoreScrollListener<T : SearchBaseItem>(
        private val layoutManager: GridLayoutManager,
        private val model: SearchModel<T>,
        private val adapter: SearchAdapter<T>,
        private val query: SearchQuery,
        private val loadingListener: SearchStatusListener
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            // This is the first visible position, which may be only partly shown.
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // Requires that no load is in progress, that more pages exist, that the last loaded
            // item is in view, that the position is real rather than -1 from an empty list, and
            // that at least one full page is loaded. For example, with page size 30 and 30 items
            // loaded, first visible position 18 and 12 children give 18 + 12 ≥ 30, so the next
            // page loads.
            if (!model.refreshing && !model.hasNoNextPage() &&
                visibleItemCount + firstCompletelyVisibleItemPosition >= totalItemCount &&
                firstCompletelyVisibleItemPosition >= 0 && totalItemCount >= model.pageSize) {
                model.search(query, adapter, loadingListener, false)
            }
        }
    }

    /**
     * Used by the grid layout manager to size each adapter position by its view type.
     */
    class GridSpanSizeLookup<T : SearchBaseItem>(
        private val adapter: SearchAdapter<T>,
        private val spanCount: Int
    ) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // view types 1 to 3 take the whole row
            return when (adapter.getItemViewType(position)) {
                // For example, with 3 columns a type-2 row takes 3 spans and an ordinary item
                // takes 1.
                1, 2, 3 -> spanCount
                else -> 1
            }
        }
    }

    /**
     * Decides per action id whether the item shows in the action menu. selectCount is not read
     * here; it is only passed on for overrides. Download, add-to and share show whenever items are
     * loaded. Unlisted ids, such as change-cover, remove, play, info and cast, stay hidden unless
     * a subclass overrides this method.
     */
    open fun isMenuActionEnabled(actionId: Int, selectCount: Int): Boolean {
        return when (actionId) {
            R.id.search_ui_create_slideshow -> searchItemActionProvider.canRenameFiles()
            R.id.search_ui_print_shop -> searchItemActionProvider.canDeleteFiles()
            R.id.search_ui_add_to_print_album -> searchItemActionProvider.canShareFiles()
            R.id.search_ui_download, R.id.search_ui_add_to, R.id.search_ui_share -> true
            R.id.search_ui_favorite -> searchModel.canLoadMore()
            // Make-private shows only when the file actions report results, and only if the model
            // cannot load more or its search type is neither 2 nor 3. For example, canLoadMore
            // true with type 2 hides it.
            R.id.search_ui_make_private ->
                if (!searchModel.canLoadMore() ||
                    searchModel.getSearchType() != 2L && searchModel.getSearchType() != 3L
                ) searchItemActionProvider.hasResults()
                else false
            else -> false
        }
    }

    /**
     * Runs notifyItemChanged on the main thread 10 ms later rather than inside
     * onPrepareActionMode. Each call posts a new update.
     */
    fun scheduleMenuUpdate() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            {
                // The adapter's item count fills the title and is passed to every enablement
                // check.
                notifyItemChanged(gridAdapter.items.size)
            },
            10
        )
    }
}
