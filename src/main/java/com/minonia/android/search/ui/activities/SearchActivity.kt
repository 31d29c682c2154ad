/*
 * Hosts the search screens in one activity and acts as their navigator: fragments call back into
 * it to switch screens, show dialogs, share items and change the title. Top-level screens sit in
 * R.id.fragment_container under the tag "main.fragment", and a SearchFragment may hold a nested
 * screen in R.id.search_container tagged "search.fragment", so lookups and back handling check
 * both levels. onCreate must run first, because it injects the fields, binds txtTitle and records
 * the title color that later link resets restore. Refresh and the home button pop the activity
 * back stack before the nested one and finish only when both are empty.
 */
package com.minonia.android.search.ui.activities

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.bridato.syncdrive.android.ui.nab.SplashSearchSwiperClickListener
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.fragments.SearchResultsFragment
import com.minonia.android.search.ui.fragments.FileSearchFragment
import com.minonia.android.search.ui.fragments.FileSearchListFragment
import com.minonia.android.search.ui.fragments.PersonSearchFragment
import com.minonia.android.search.ui.fragments.SearchFragment
import com.minonia.android.search.ui.fragments.SearchPersonFileResultGridFragment
import com.minonia.android.search.ui.fragments.SearchQueryFragment
import com.minonia.android.search.ui.fragments.SearchResultGridFragment
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import compat.ContextCompatWrapper
import dagger.android.AndroidInjection
import app.dialog4.EditNameDialogFragment
import app.dialog4.ExtraMessageDialogFragment
import app.dialog4.ProgressDialogFragment
import search.params.SearchParams
import search.NavigatorProvider
import search.SearchNavigator
import search.ui.SearchResourceIds
import search.ui.SearchShareOptionsHelper
import java.util.ArrayList
import javax.inject.Inject

class SearchActivity : AppCompatActivity(), SearchNavigator, NavigatorProvider {
    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var thumbnailsProvider: SearchShareOptionsHelper

    @Inject
    lateinit var contextCompatWrapper: ContextCompatWrapper

    /**
     * Starts at NONE and is replaced in onCreate with the title's real color, so a reset before
     * onCreate would apply the value 0.
     */
    private var defaultTextColor = NONE
    /**
     * Bound in onCreate; setTitle, setResultsCallback and clearTitleLink throw if they are called
     * before that.
     */
    lateinit var txtTitle: TextView
    /**
     * Set and cleared by the action-mode callbacks, so onActivityResult knows whether to tell the
     * grid its data loaded.
     */
    private var actionModeActive: Boolean = false

    override fun getNavigator(): SearchNavigator {
        return this
    }

    override fun getActivity(): FragmentActivity {
        return this
    }

    /**
     * The three show methods hand the items straight to the injected share helper, each through a
     * different helper call; the activity keeps no state for them.
     */
    override fun showSelectedItems(resStringId: Int, items: ArrayList<*>, overquotaActionText: String?, isAllowWherePhotosAreMoved: Boolean) {
        thumbnailsProvider.openShareOptions(this, resStringId, items, isAllowWherePhotosAreMoved)
    }

    override fun showItems(resStringId: Int, items: ArrayList<*>, overquotaActionText: String?) {
        thumbnailsProvider.shareSelectedFiles(this, resStringId, items)
    }

    override fun showSearchFiles(resStringId: Int, items: ArrayList<SearchFile>, overquotaActionText: String?, startDate: String?, endDate: String?) {
        thumbnailsProvider.shareFilesWithDetails(this, resStringId, items, overquotaActionText, startDate, endDate)
    }

    /**
     * Opens the person file result grid in selection mode and replaces the top-level screen on the
     * back stack, so back returns to the previous screen.
     */
    override fun showSearchQuery(query: SearchQuery?) {
        log.info("SearchActivity", "showSearchResult(%s)", query)
        val bundle = Bundle()
        bundle.putParcelable("search.query", query)
        bundle.putBoolean("search.for.selection", true)
        addEmptyResourceIds(bundle)
        val fileSearchFragment: Fragment = SearchPersonFileResultGridFragment()
        fileSearchFragment.arguments = bundle
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.fragment_container,
            fileSearchFragment,
            "main.fragment"
        )
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Shows an edit-name dialog with title prefilled under the "name" argument and returns it, so
     * the caller can follow its result.
     */
    override fun getResultsForQuery(title: String?): EditNameDialogFragment {
        val frag = EditNameDialogFragment()
        val bundle = Bundle()
        bundle.putString("name", title)
        frag.arguments = bundle
        frag.show(supportFragmentManager, "editName")
        return frag
    }

    /**
     * Shows the empty-name warning dialog and returns it; each call adds a new instance under the
     * same tag.
     */
    override fun getFilters(): ExtraMessageDialogFragment {
        val frag = ExtraMessageDialogFragment.newInstance(
            getString(R.string.search_ui_menu_edit_name_warning_title),
            getString(R.string.search_ui_menu_edit_name_warning_message)
        )
        frag.show(supportFragmentManager, "emptyNameErrorDialog")
        return frag
    }

    /**
     * Shows a progress dialog and returns it; the caller must dismiss it, because the activity
     * keeps no reference.
     */
    override fun getSearchState(): ProgressDialogFragment {
        val progress = ProgressDialogFragment()
        progress.show(supportFragmentManager, "progress")
        return progress
    }

    /**
     * Unlike startSearch, this always opens PersonSearchFragment whatever the query type, and it
     * passes the caller's resource ids instead of the ones from the launch intent.
     */
    override fun startTaggingSearch(query: SearchQuery?, resourceIds: SearchResourceIds?, source: String?) {
        val personSearchArguments = Bundle()
        personSearchArguments.putParcelable("search.query", query)
        personSearchArguments.putString("Source", source)
        personSearchArguments.putParcelable("search.empty.resource.ids", resourceIds)
        val personSearchFragment: Fragment = PersonSearchFragment()
        personSearchFragment.arguments = personSearchArguments
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, personSearchFragment, "main.fragment")
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Two paths. A type 3 query with a SearchFragment on top opens a nested result in that
     * fragment's container and keeps its search UI. Any other case replaces the top-level screen
     * with the fragment that createFragment picks, but only when the launch intent has an action;
     * otherwise nothing happens.
     */
    override fun startSearch(query: SearchQuery) {
        log.info("SearchActivity", "showSearchResult(%s)", query)
        val searchFragment = findSearchFragment()
        val intent = intent
        val action = intent?.action
        if (searchFragment != null && query.getType() == 3) {
            searchFragment.log.info("SearchFragment", "submitSearch($query)")
            val bundle = Bundle()
            bundle.putParcelable("search.query", query)
            val resultFragment = searchFragment.createSearchFragment()
            resultFragment.arguments = bundle
            val transaction: FragmentTransaction = searchFragment.childFragmentManager.beginTransaction()
            transaction.replace(R.id.search_container, resultFragment, "search.fragment")
            transaction.addToBackStack(null)
            transaction.commit()
        } else if (action != null) {
            val bundle = Bundle()
            val resultFragment = createFragment(action, query)
            bundle.putParcelable("search.query", query)
            addEmptyResourceIds(bundle)
            resultFragment.arguments = bundle
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, resultFragment, "main.fragment")
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Shows the change-cover error dialog on the current grid's own fragment manager; nothing
     * happens when no grid is found or the grid is not attached.
     */
    override fun closeSearch() {
        val currentSearchFragment = findCurrentFragment()
        if (currentSearchFragment != null) {
            val parent = currentSearchFragment.fragmentManager
            if (parent != null) {
                val title = currentSearchFragment.getString(R.string.search_ui_change_cover_error_dialog_title)
                val message = currentSearchFragment.getString(R.string.search_ui_changer_cover_error_dialog_message)
                val fragment = ExtraMessageDialogFragment()
                val bundle = Bundle()
                bundle.putString("extra_title", title)
                bundle.putString("extra_message", message)
                fragment.arguments = bundle
                fragment.show(parent, "ChangeCoverErrorDialogTag")
            }
        }
    }

    /**
     * Reloads the current grid; onActivityResult calls this after the share helper accepts a
     * result.
     */
    override fun clearSearch() {
        val currentSearchFragment = findCurrentFragment()
        if (currentSearchFragment != null) {
            currentSearchFragment.reload()
        }
    }

    /**
     * Steps back one level: first the activity back stack, then the SearchFragment's nested stack,
     * and it finishes the activity when neither had an entry. popBackStackImmediate runs at once,
     * so its return value shows whether a pop happened.
     */
    override fun refresh() {
        if (!supportFragmentManager.popBackStackImmediate()) {
            val searchFragment = findSearchFragment()
            val childFragmentManager = searchFragment?.childFragmentManager
            if (childFragmentManager == null || !childFragmentManager.popBackStackImmediate()) {
                finish()
            }
        }
    }

    /**
     * Shows the change-cover success toast on the current grid; nothing happens when no grid is
     * found.
     */
    override fun resetSearch() {
        val currentSearchFragment = findCurrentFragment()
        if (currentSearchFragment != null) {
            val message = currentSearchFragment.getString(R.string.search_ui_change_cover_success_message)
            currentSearchFragment.toastFactory.makeToastFromText(message, 1).show()
        }
    }

    /**
     * Looks only in the given fragment's child container, so a null fragment or a container
     * holding another type gives null.
     */
    override fun findSearchQueryFragment(fragment: Fragment?): SearchQueryFragment? {
        val searchContainerFragment = fragment?.childFragmentManager?.findFragmentById(R.id.search_container)
        if (searchContainerFragment is SearchQueryFragment) {
            return searchContainerFragment
        }
        return null
    }

    /**
     * Returns the top-level screen only when it is a SearchFragment; other screens under the same
     * tag give null.
     */
    override fun findSearchFragment(): SearchFragment? {
        val fragment = supportFragmentManager.findFragmentByTag("main.fragment")
        if (fragment is SearchFragment) {
            return fragment
        }
        return null
    }

    /**
     * Finds the grid that is showing. That is the top-level screen if it is a grid, or else the
     * nested "search.fragment" child of a SearchFragment when that child is a FileSearchFragment.
     * Any other layout gives null, so every caller must handle a missing grid.
     */
    fun findCurrentFragment(): SearchResultGridFragment<*>? {
        val fragment = supportFragmentManager.findFragmentByTag("main.fragment")
        if (fragment is SearchResultGridFragment<*>) {
            return fragment
        }
        if (fragment is SearchFragment) {
            val childFragment = fragment.childFragmentManager.findFragmentByTag("search.fragment")
            if (childFragment is FileSearchFragment) {
                return childFragment as SearchResultGridFragment<*>
            }
        }
        return null
    }

    override fun setTitle(title: String) {
        txtTitle.text = title
    }

    /**
     * Forwards to the current grid and is ignored when none is found.
     */
    override fun setSubtitle(title: String) {
        val fragment = findCurrentFragment()
        fragment?.onTitleChanged(title)
    }

    /**
     * With a callback, the title becomes a clickable link in the link color. With null, the click
     * is removed and the color saved in onCreate comes back, the same reset clearTitleLink does on
     * back stack changes.
     */
    override fun setResultsCallback(callback: (() -> Unit)?) {
        if (callback != null) {
            txtTitle.setOnClickListener(SplashSearchSwiperClickListener(callback, 1))
            val view = txtTitle
            // Fails fast when the wrapper was not injected
            contextCompatWrapper
            view.setTextColor(ContextCompat.getColor(this, R.color.search_ui_person_result_title_link_color))
        } else {
            txtTitle.setOnClickListener(null)
            txtTitle.setTextColor(defaultTextColor)
        }
    }

    /**
     * Forwarded to the current grid; dropped when none is found.
     */
    override fun setItemChecked(position: Int, isChecked: Boolean) {
        val fragment = findCurrentFragment()
        fragment?.onItemRangeChanged(position, isChecked)
    }

    @SuppressLint("MissingSuperCall")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before log or any other injected field is read in the rest of this method.
        AndroidInjection.inject(this)
        log.info("SearchActivity", "onCreate() %s, action: %s", this, intent.action)
        setContentView(R.layout.search_ui_search_activity)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.search_ui_search_activity_title)
        txtTitle = findViewById(R.id.search_ui_activity_title)
        // Saved before any link styling, so setResultsCallback(null) and clearTitleLink can
        // restore it.
        defaultTextColor = txtTitle.currentTextColor
        intent?.apply {
            val action = intent.action
            // Only the tagging and enhanced search actions build a screen; any other or missing
            // action leaves the container empty. endsWith accepts any prefix before the action
            // suffix.
            if (action != null && (action.endsWith(".intent.action.TAGGING_SEARCH") || action.endsWith(".intent.action.ENHANCED_SEARCH"))) {
                val source = getIntent().getStringExtra("Source")
                val bundle = Bundle()
                bundle.putString("Source", source)
                val query = getIntent().getParcelableExtra<SearchQuery>("search.query")
                addEmptyResourceIds(bundle)
                // With a query, createFragment picks the result screen directly; without one, a
                // SearchFragment starts the search UI and also gets any external command from the
                // intent.
                if (query != null) {
                    val personSearchFragment: Fragment = createFragment(action, query)
                    bundle.putParcelable("search.query", query)
                    personSearchFragment.arguments = bundle
                    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.fragment_container, personSearchFragment, "main.fragment")
                    // Not added to the back stack, so once this first screen is all that is left,
                    // refresh and the home button finish the activity.
                    transaction.commit()
                } else {
                    val searchFragment: Fragment = SearchFragment()
                    searchFragment.arguments = bundle
                    getIntent().getParcelableExtra<SearchParams>("search.external.command")?.let {
                        bundle.putParcelable("search.external.command", it)
                    }
                    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.fragment_container, searchFragment, "main.fragment")
                    transaction.commit()
                }
                // Registered only on these two action paths and only in onCreate. On every back
                // stack change it clears a title link left by the previous screen.
                supportFragmentManager.addOnBackStackChangedListener { clearTitleLink(this@SearchActivity) }
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    public override fun onNewIntent(intent: Intent) {
        log.debug("SearchActivity", "onNewIntent")
        if (Intent.ACTION_SEARCH == intent.getAction()) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            query?.let {
                val searchFragment = findSearchFragment()
                searchFragment?.submitVoiceSearch(query)
            }
        }
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        super.onActionModeStarted(mode)
        actionModeActive = true
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        super.onActionModeFinished(mode)
        actionModeActive = false
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log.info("SearchActivity", "onActivityResult, requestCode = $requestCode, resultCode = $resultCode, data = $data")
        // Looked up before the reload, so the result goes to the grid that was showing when the
        // call came in.
        val fragment = findCurrentFragment()
        // When the share helper accepts resultCode, the grid reloads and, while action mode is
        // active, is told its data loaded.
        if (thumbnailsProvider.isShareOptionEnabled(resultCode)) {
            clearSearch()
            if (actionModeActive) {
                findCurrentFragment()?.onDataLoaded()
            }
        }
        fragment?.let {
            // A null data intent is replaced with an empty Intent; if the grid's search model
            // handles the result, super is skipped.
            if (it.searchModel.onActivityResult(this, requestCode, resultCode, data ?: Intent())) {
                return
            }
        }
        log.info("SearchActivity", "onActivityResult, call super")
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Pops the activity back stack if it has entries, else the nested stack. Only when
            // both are empty does it finish and consume the event. popBackStack is queued rather
            // than run at once, and after a pop super still runs and its result is returned.
            android.R.id.home -> {
                log.info("SearchActivity", "onOptionsItemSelected() %s - count = %d", item, supportFragmentManager.backStackEntryCount)
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else if (!popChildFragment()) {
                    finish()
                    return true
                }
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * In selection mode, back only ends the selection. Otherwise the nested stack is popped before
     * the default handling, the reverse of the order refresh and the home button use.
     */
    override fun onBackPressed() {
        val fragment = findCurrentFragment()
        if (fragment != null && fragment.searchModel.isSelectionMode()) {
            fragment.onSelectionDone()
        } else if (!popChildFragment()) {
            super.onBackPressed()
        }
    }

    /**
     * The query type decides before the action: type 0 gives PersonSearchFragment and type 2 gives
     * SearchPersonFileResultGridFragment. Other types go by the action, where ENHANCED_SEARCH
     * gives SearchResultsFragment and anything else gives FileSearchListFragment. Example: type 1
     * under TAGGING_SEARCH gives FileSearchListFragment.
     */
    fun createFragment(s: String, query: SearchQuery): Fragment {
        return if (query.getType() == 0) {
            PersonSearchFragment()
        } else if (query.getType() == 2) {
            SearchPersonFileResultGridFragment()
        } else if (s.endsWith(".intent.action.ENHANCED_SEARCH")) {
            SearchResultsFragment()
        } else {
            FileSearchListFragment()
        }
    }

    /**
     * Queues a pop of one entry from the SearchFragment's child stack and reports whether there
     * was one; it gives false when the top screen is not a SearchFragment.
     */
    fun popChildFragment(): Boolean {
        val searchFragment = findSearchFragment()
        val childManager = searchFragment?.childFragmentManager
        if (childManager != null && childManager.backStackEntryCount > 0) {
            childManager.popBackStack()
            return true
        }
        return false
    }

    /**
     * Copies the resource ids from the launch intent into the arguments; when the extra is absent,
     * null is stored under the key.
     */
    fun addEmptyResourceIds(bundle: Bundle) {
        bundle.putParcelable(
            "search.empty.resource.ids",
            intent.getParcelableExtra<SearchResourceIds>("search.empty.resource.ids")
        )
    }

    companion object {
        /**
         * Initial title color, used until onCreate reads the real one.
         */
        const val NONE = 0

        /**
         * Read from Java only to make sure this class is initialised.
         */
        @JvmField
        val initFlag: Int = NONE

        /**
         * Removes the title link and restores the saved color. It leaves the title alone when
         * there is no main screen, when that screen is a SearchPersonFileResultGridFragment, or
         * when it is not visible.
         */
        fun clearTitleLink(activity: SearchActivity) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("main.fragment")
            if (fragment == null || fragment is SearchPersonFileResultGridFragment || !fragment.isVisible) {
                return
            }
            activity.txtTitle.setOnClickListener(null)
            activity.txtTitle.setTextColor(activity.defaultTextColor)
        }
    }
}
