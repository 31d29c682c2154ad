/*
 * Hosts the sort, filter, date range and sources fragments for one list type named by the
 * adapter_type extra, and returns the user's choice to the caller as an activity result. The
 * injected FilterStateStore holds the selection; onCreate picks the action bar title from it, and
 * the Save item reads it, writes extras keyed per type, stores the choice under preference keys
 * built from adapterType, sends analytics and finishes with RESULT_OK. The NavigationListener
 * callbacks each add one fragment to its own container. Back and home clear the store's filters,
 * and onDestroy resets the FilterManager.
 */
package com.minonia.android.features.sortandfilter.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseBooleanArray
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.analytics5.AnalyticsService
import app.callbacks.NavigationListener
import app.filter.FilterDataModel
import app.filter2.FilterFragment
import app.filter3.FilterStateStore
import app.gallery.filter.FilterManager
import app.sort.SortFragment
import app.sources.ui.SourcesFilterFragment
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.minonia.android.features.daterange.view.DateRangeFragment
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject
import javax.inject.Provider

class SortAndFilterActivity : BaseActivity(), NavigationListener {
    @Inject
    lateinit var sortAndFilterPresentable: FilterStateStore
    /**
     * Set in onCreate from the adapter_type extra; it picks the branch in onOptionsItemSelected
     * and fills the %s of the preference keys.
     */
    lateinit var adapterType: String
    @Inject
    lateinit var sortAndFilterUtils: FilterManager
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var settingsProvider: Provider<FeatureChecker>
    /**
     * Assigned only in showInvalidSelectionDialog.
     */
    lateinit var okButtonAlertDialog: AlertDialog
    /**
     * Preference key for the sort index; for adapterType PICTURE it is dvfsb_PICTURE_1.
     */
    lateinit var lastUsedSortBy: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sort_filter_view)

        // A missing extra becomes an empty string, which matches no branch in
        // onOptionsItemSelected, so Save then just returns true.
        adapterType = intent.extras?.getString("adapter_type") ?: ""
        // The title is chosen from the store's answer before onFilterSelected is called for this
        // type.
        if (sortAndFilterPresentable.isFilterSelected(adapterType)) {
            val filter = resources.getString(R.string.sort_and_filter)
            setUpActionBar(filter)
        } else {
            val sort = resources.getString(R.string.sort)
            setUpActionBar(sort)
        }
        sortAndFilterPresentable.onFilterSelected(adapterType)
        analyticsService.trackScreen(R.string.screen_sort_and_filter)
        lastUsedSortBy = String.format(PREFERENCES_KEY, adapterType)
    }

    override fun onBackPressed() {
        // Clears filters before leaving and sets no result, so the caller gets the default
        // canceled result.
        sortAndFilterPresentable.clearFilters()
        super.onBackPressed()
    }

    /**
     * Replaces the standard title with a custom layout and a clear icon as up indicator; does
     * nothing when there is no action bar.
     */
    private fun setUpActionBar(title: String) {
        val actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setSubtitle(null)
            it.setDisplayOptions(22)
            it.setHomeAsUpIndicator(R.drawable.asset_action_clear)
            it.setCustomView(R.layout.action_bar_custom_layout)
            // The cast throws if the custom view's root is not a TextView.
            val actionBarTextView = it.customView as TextView
            actionBarTextView.text = title
            setActionBarElevation(it, 0f)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.next_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val nextItem = menu.findItem(R.id.menu_next)
        // Relabels the inflated next item as Save each time the menu is prepared.
        nextItem.setTitle(R.string.save)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Resets the helper on each destroy, whether or not the user saved.
        sortAndFilterUtils.resetHelper()
        super.onDestroy()
    }

    private fun finishWithResult(intent: Intent) {
        // Every successful Save path ends here, so the caller receives the built extras with
        // RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Save builds one result Intent per adapterType: the selected sort index goes under a
     * type-specific key and is stored under lastUsedSortBy, and some types add filter options,
     * sources and a date range. Types with filters refuse to finish without a selection and show a
     * dialog instead. All branches return true, unknown types included, so only other items reach
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (R.id.menu_next == id) {
            val intent = Intent()
            when (adapterType) {
                // Needs a selection; adds filter options and, if the feature checker allows, the
                // date range, but sends no sort analytics.
                GALLERY_MAP -> {
                    if (sortAndFilterPresentable.hasSelection()) {
                        val selectedIndex = sortAndFilterPresentable.getSelectedFilterIndex()
                        intent.putExtra(SELECTED_GALLERY_LOCATIONS_SORT, selectedIndex)
                        sortAndFilterPresentable.setSelectedPosition(lastUsedSortBy, selectedIndex)
                        putFilterOptions(intent, SELECTED_GALLERY_LOCATIONS_FILTER_OPTIONS)
                        if (settingsProvider.get().isSortAndFilterByDateRangeEnabled()) {
                            putDateRangeExtra(intent)
                        }
                        finishWithResult(intent)
                        return true
                    } else {
                        showInvalidSelectionDialog()
                        return true
                    }
                }
                MOVIE, PICTURE, GALLERY -> {
                    // With the sources view on, a date range is also required: a selection without
                    // a date range fails here when isAllTabViewBySourcesEnabled is true, but
                    // passes when it is false.
                    if (sortAndFilterPresentable.hasSelection() &&
                        (!sortAndFilterUtils.isAllTabViewBySourcesEnabled || sortAndFilterPresentable.hasDateRange())
                    ) {
                        val selectedIndex: Int = sortAndFilterPresentable.getSelectedFilterIndex()
                        intent.putExtra(SELECTED_GALLERY_ALL_SORT, selectedIndex)
                        sortAndFilterPresentable.setSelectedPosition(lastUsedSortBy, selectedIndex)
                        trackSortEvent(PHOTO_AND_VIDEOS_ALL)
                        putFilterOptions(intent, SELECTED_GALLERY_ALL_FILTER_OPTIONS)
                        if (sortAndFilterUtils.isAllTabViewBySourcesEnabled) {
                            val selectedItems: List<String> = getSelectedItems(sortAndFilterPresentable.getSelectedFilterOptions())
                            // Sources are sent, saved under the dvfvsb_ key for this type and
                            // tracked only when at least one is checked.
                            if (selectedItems.isNotEmpty()) {
                                intent.putParcelableArrayListExtra(SELECTED_GALLERY_ALL_SOURCES_OPTIONS, selectedItems as ArrayList<out Parcelable>)
                                val prefKey: String = String.format(PREFERENCES_KEY_SOURCES, adapterType)
                                sortAndFilterPresentable.setFilterValues(prefKey, getSelectedItems(sortAndFilterPresentable.getSelectedFilterOptions()))
                                // Turns the list's toString into a plain comma list: [a, b]
                                // becomes a,b.
                                val sources: String = getSelectedItems(sortAndFilterPresentable.getSelectedFilterOptions())
                                    .toString().replace("[", "")
                                    .replace("]", "").replace(", ", ",")

                                trackEvent(R.string.event_media_filter, SELECTED_SOURCES, sources, PHOTO_AND_VIDEOS_ALL)
                            }
                        }
                        if (settingsProvider.get().isSortAndFilterByDateRangeEnabled()) {
                            putDateRangeExtra(intent)
                        }
                        finishWithResult(intent)
                        return true
                    } else {
                        showInvalidSelectionDialog()
                        return true
                    }
                }
                GALLERY_FAMILY_SHARE -> {
                    // Same as the map branch but without the date range extra.
                    if (sortAndFilterPresentable.hasSelection()) {
                        val selectedIndex: Int = sortAndFilterPresentable.getSelectedFilterIndex()
                        intent.putExtra(SELECTED_GALLERY_FAMILY_SHARE_SORT, selectedIndex)
                        sortAndFilterPresentable.setSelectedPosition(lastUsedSortBy, selectedIndex)
                        putFilterOptions(intent, SELECTED_GALLERY_FAMILY_SHARE_FILTER_OPTIONS)
                        finishWithResult(intent)
                        return true
                    } else {
                        showInvalidSelectionDialog()
                        return true
                    }
                }
                GALLERY_ALBUMS -> {
                    // No selection check here; the current sort index is always taken.
                    val index: Int = sortAndFilterPresentable.getSelectedFilterIndex()
                    intent.putExtra(SELECTED_ALBUM_SORT, index)
                    sortAndFilterPresentable.setSelectedPosition(lastUsedSortBy, index)
                    trackSortEvent(PHOTO_AND_VIDEOS_ALBUMS)
                    finishWithResult(intent)
                    return true
                }
                GALLERY_FAVORITES -> {
                    // Saves and returns the sort index only, with no analytics.
                    val selectedIndex: Int = sortAndFilterPresentable.getSelectedFilterIndex()
                    intent.putExtra(SELECTED_GALLERY_FAVORITES_SORT, selectedIndex)
                    sortAndFilterPresentable.setSelectedPosition(lastUsedSortBy, selectedIndex)
                    finishWithResult(intent)
                    return true
                }
                GALLERY_PRINT_FOLDER -> {
                    val selectedIndex: Int = sortAndFilterPresentable.getSelectedFilterIndex()
                    intent.putExtra(SELECTED_GALLERY_PRINT_FOLDER_SORT, selectedIndex)
                    sortAndFilterPresentable.setSelectedPosition(lastUsedSortBy, selectedIndex)
                    // The print folder screen name string serves as the analytics media type.
                    val analyticsAttribute: String = getString(R.string.screen_print_folder)
                    trackSortEvent(analyticsAttribute)
                    finishWithResult(intent)
                    return true
                }
                else -> return true
            }
        } else if (android.R.id.home == id) {
            // Up behaves like back: filters are cleared and no result is set.
            sortAndFilterPresentable.clearFilters()
            finish()
            return true
        }

        // Anything other than Save or home goes to the base activity's handler.
        return superOnOptionsItemSelected(item)
    }

    /**
     * Writes the store's filter items as a parcelable list under key, saves the checked positions
     * under dvffb_<adapterType>_1, and tracks the item names joined by commas, with null names as
     * empty. The checked positions are read before the items are fetched. The analytics media type
     * is always the all photos and videos label, whichever branch called it.
     */
    private fun putFilterOptions(intent: Intent, key: String){
        val selectedFilterOptions: SparseBooleanArray = sortAndFilterPresentable.getCheckedFilterOptions()
        intent.putParcelableArrayListExtra(key, sortAndFilterPresentable.getFilterItems() as ArrayList<FilterDataModel>)
        val prefKey: String = String.format(PREFERENCES_KEY_TEMP, adapterType)
        sortAndFilterPresentable
            .setSelectedFilterOptions(prefKey, selectedFilterOptions)
        val analyticAttributeValues: String = (sortAndFilterPresentable.getFilterItems() as ArrayList<FilterDataModel>)
            .joinToString(",") { it.name.orEmpty() }
        trackEvent(R.string.event_media_filter, SELECTED_FILE_TYPES, analyticAttributeValues, PHOTO_AND_VIDEOS_ALL)
    }

    private fun putDateRangeExtra(intent: Intent) {
        // Does nothing without a date range; otherwise puts it in the intent, saves it for this
        // adapterType and tracks a Date Range event.
        val dateRange = sortAndFilterPresentable.getDateRange()
        if (dateRange != null) {
            intent.putExtra(SELECTED_GALLERY_DATE_RANGE_SORT, dateRange)
            sortAndFilterPresentable.setDateRange(dateRange, adapterType)
            val parameters = HashMap<String, String>()
            parameters["Attribute"] = DATE_RANGE
            parameters["Media Type"] = PHOTO_AND_VIDEOS_ALL
            analyticsService.trackEvent(R.string.event_media_filter, parameters)
        }
    }

    override fun onShow() {
        // Each fragment callback adds its fragment only when the fragment manager finds none under
        // android.R.id.content, and hands the activity's extras to the fragment as arguments.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            val dateRangeFragment = DateRangeFragment()
            dateRangeFragment.arguments = intent.extras
            // Rereads adapterType from the extras, as onCreate does.
            adapterType = intent.extras?.getString("adapter_type") ?: ""
            val fragTransaction = supportFragmentManager.beginTransaction()
            fragTransaction.add(R.id.date_range_view_container, dateRangeFragment, null)
            // Plain commit throws if the activity state is already saved.
            fragTransaction.commit()
        }
    }

    override fun onShowSort() {
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {

            val sortFragment = SortFragment()
            sortFragment.arguments = intent.extras
            adapterType = intent.extras?.getString("adapter_type") ?: ""

            val fragTransaction = supportFragmentManager.beginTransaction()
            fragTransaction.add(R.id.sort_view_container, sortFragment, null)
            fragTransaction.commit()
        }
    }

    override fun onNavigateBack() {

        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            // Unlike the other three callbacks, this one leaves adapterType unchanged.
            val filterFragment = FilterFragment()
            filterFragment.arguments = intent.extras
            val fragTransaction = supportFragmentManager.beginTransaction()
            fragTransaction.add(R.id.filter_view_container, filterFragment, null)
            fragTransaction.commit()
        }
    }

    private fun showInvalidSelectionDialog() {
        // The message mentions sources only when the sources view is on, matching the extra date
        // range condition for MOVIE, PICTURE and GALLERY.
        val message: String = if (sortAndFilterUtils.isAllTabViewBySourcesEnabled) {
            getString(R.string.filter_invalid_selection_message_with_sources)
        } else {
            getString(R.string.filter_invalid_selection_message)
        }
        okButtonAlertDialog = dialogFactory.createPositiveAlertDialog(
            this,
            getString(R.string.filter_invalid_selection),
            message,
            null
        )
        dialogFactory.showOnUiThread(okButtonAlertDialog.ownerActivity, okButtonAlertDialog)
    }

    override fun onWarning() {
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            val sourcesFilterFragment = SourcesFilterFragment()
            sourcesFilterFragment.arguments = intent.extras
            // Rereads adapterType, as the sort and date range callbacks do.
            adapterType = intent.extras?.getString("adapter_type") ?: ""
            val fragTransaction = supportFragmentManager.beginTransaction()
            fragTransaction.add(R.id.sources_view_container, sourcesFilterFragment, null)
            fragTransaction.commit()
        }
    }

    private fun trackEvent(
        eventAction: Int,
        attribute: String,
        attributeValue: String,
        mediaType: String
    ) {
        // Builds a two-entry map: attribute Selected Sources with value a,b gives
        // {Attribute=Photos And Videos All, Selected Sources=a,b}.
        val parameters = HashMap<String, String>()
        parameters["Attribute"] = mediaType
        parameters[attribute] = attributeValue
        analyticsService.trackEvent(eventAction, parameters)
    }

    private fun trackSortEvent(mediaType: String) {
        // Sends the store's selected filter key as the Sort Option for the given media type.
        val selectedFilterKey: String = sortAndFilterPresentable.getSelectedFilterKey()
        trackEvent(R.string.event_media_sort, "Sort Option", selectedFilterKey, mediaType)
    }

    companion object {
        /**
         * The three preference patterns take adapterType in %s; the SELECTED_ values name the
         * result extras.
         */
        private const val PREFERENCES_KEY: String = "dvfsb_%s_1"
        private const val PREFERENCES_KEY_TEMP: String = "dvffb_%s_1"
        private const val PREFERENCES_KEY_SOURCES: String = "dvfvsb_%s_1"
        private const val SELECTED_FILE_TYPES: String = "Selected File Types"
        private const val SELECTED_SOURCES: String = "Selected Sources"
        private const val PHOTO_AND_VIDEOS_ALL: String = "Photos And Videos All"
        private const val PHOTO_AND_VIDEOS_ALBUMS: String = "Photos And Videos Albums"
        private const val DATE_RANGE: String = "Date Range"

        private const val GALLERY_PRINT_FOLDER: String = "GALLERY_PRINT_FOLDER"
        private const val GALLERY_FAVORITES: String = "GALLERY_FAVORITES"
        private const val GALLERY_FAMILY_SHARE: String = "GALLERY_FAMILY_SHARE"
        private const val GALLERY_MAP: String = "GALLERY_MAP"
        private const val MOVIE: String = "MOVIE"
        private const val PICTURE: String = "PICTURE"
        private const val GALLERY: String = "GALLERY"
        private const val GALLERY_ALBUMS: String = "GALLERY_ALBUMS"

        private const val SELECTED_GALLERY_PRINT_FOLDER_SORT: String = "selected_gallery_print_folder_sort"
        private const val SELECTED_GALLERY_FAVORITES_SORT: String = "selected_gallery_favorites_sort"
        private const val SELECTED_GALLERY_FAMILY_SHARE_SORT: String = "selected_gallery_family_share_sort"
        private const val SELECTED_GALLERY_FAMILY_SHARE_FILTER_OPTIONS: String = "selected_gallery_family_share_filter_option"
        private const val SELECTED_GALLERY_LOCATIONS_SORT: String = "selected_gallery_locations_sort"
        private const val SELECTED_GALLERY_LOCATIONS_FILTER_OPTIONS: String = "selected_gallery_locations_filter_option"
        private const val SELECTED_GALLERY_ALL_SORT: String = "selected_gallery_all_sort"
        private const val SELECTED_GALLERY_ALL_FILTER_OPTIONS: String = "selected_gallery_all_filter_options"
        private const val SELECTED_GALLERY_ALL_SOURCES_OPTIONS: String = "selected_gallery_all_sources_options"
        private const val SELECTED_ALBUM_SORT: String = "selected_album_sort"
        private const val SELECTED_GALLERY_DATE_RANGE_SORT: String = "selected_gallery_date_range_sort"
    }

    /**
     * Get the selected items from the album sources list
     * @param savedFilterByOptions saves the state of the selected filter by items
     */
    fun getSelectedItems(
        savedFilterByOptions: SparseBooleanArray
    ): List<String> {
        // Each entry's key is matched to the filter key at that position. A key beyond the last
        // filter key makes the lookup throw.
        val selectItems: MutableList<String> = ArrayList()
        // Checked keys 0 and 2 over filter keys [x, y, z] give [x, z].
        val sourcesList: List<String> = sortAndFilterPresentable.getFilterKeys()
        val sourcesCount = savedFilterByOptions.size()
        for (i in 0 until sourcesCount) {
            // Entries stored as false are skipped, so an empty or all-false array gives an empty
            // list.
            if (savedFilterByOptions.valueAt(i)) {
                selectItems.add(sourcesList[savedFilterByOptions.keyAt(i)])
            }
        }
        // The result is an ArrayList, so the cast when it is put as a parcelable extra holds.
        return selectItems
    }
}
