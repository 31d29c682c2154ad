/*
 * Shows a single-choice list of sort options for one adapter type and saves the user's choice.
 * setSortOptions must be called before onCreateView, which reads both arrays, and the injected
 * lateinit fields must be set before onCreate. onCreate builds a preference key from the
 * "adapter_type" argument and loads the saved choice. Choices are stored as mapped values rather
 * than list positions. They are passed to the preferences object and, for media adapter types
 * only, to the date range manager.
 */
package app.sort

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import app.analytics5.AnalyticsService
import app.flashback2.SelectableStringAdapter
import app.flashback2.SelectableStringAdapterFactory
import app.gallery.filter.FilterManager
import app.sms.store.SmsAppPreferences
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2
import com.minonia.pcloud.android.syncdrive.R
import daterange.DateRangeManager

class SortFragment : BaseFragment2(), SortOptionsListener, AdapterView.OnItemClickListener {

    private val tag = SortFragment::class.java.simpleName

    lateinit var sortHelper: AnalyticsService
    /**
     * Display strings, parallel to sortOptionsMappedList, which holds the stored value for each
     * list position.
     */
    private var sortOptions: Array<String> = emptyArray()
    /**
     * Reading this before setSortOptions runs throws UninitializedPropertyAccessException in
     * onCreateView.
     */
    private lateinit var sortOptionsMappedList: IntArray
    lateinit var selectedSortOptionKey: String
    /**
     * Holds a mapped value, not a row index.
     */
    private var selectedSortOptionValue = 0
    lateinit var selectableSortStringAdapter: SelectableStringAdapter
    lateinit var selectableStringAdapterFactory: SelectableStringAdapterFactory
    lateinit var sortAndFilterUtils: FilterManager
    private lateinit var sortListView: ListView
    lateinit var sortPresentable: SmsAppPreferences
    lateinit var dateRangeModel: DateRangeManager
    lateinit var adapterType: String

    override fun setSortOptions(sortOptions: Array<String>, sortOptionsMappedList: IntArray) {
        this.sortOptions = sortOptions
        this.sortOptionsMappedList = sortOptionsMappedList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapterType = arguments?.getString("adapter_type").orEmpty()
        // For example, adapter type "GALLERY" gives "dvfsb_GALLERY_1", and a missing argument
        // gives "dvfsb__1".
        selectedSortOptionKey = String.format("dvfsb_%s_1", adapterType)
        // sortPresentable is used here, so it must be injected before onCreate.
        selectedSortOptionValue = sortPresentable.comparePackages(selectedSortOptionKey, adapterType)
        mLog.d(tag, " adapter type: %s, shared Preference sort key name: %s", adapterType, selectedSortOptionKey)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent is why the lint warning is suppressed; the root's layout
        // params are ignored.
        val view = inflater.inflate(R.layout.sort_view, null)
        if (view != null) {

            sortListView = view.findViewById(R.id.sort_listView)

            sortPresentable.setPreviousSmsApp(adapterType)

            selectableSortStringAdapter = selectableStringAdapterFactory.create(inflater, sortOptions, sortOptionsMappedList)

            sortListView.adapter = selectableSortStringAdapter
            sortListView.choiceMode = ListView.CHOICE_MODE_SINGLE
            sortListView.onItemClickListener = this@SortFragment
            selectableSortStringAdapter.setSelectedPosition(selectedSortOptionValue)

            // This is a reverse lookup that finds the first position whose mapped value equals the
            // saved value. For example, mapped [4, 2, 7] with saved value 2 gives ret 1. With no
            // match, ret stays -1 and nothing is recorded.
            var ret = -1
            val value = selectedSortOptionValue
            for ((j, i) in sortOptionsMappedList.withIndex()) {
                if (value == i) {
                    ret = j
                    break
                }
            }

            if (-1 != ret) {
                // Record the name of the preselected option
                val valueReadable = selectableSortStringAdapter.getOptionValue(ret)
                sortPresentable.clearSmsApp(valueReadable)
                if (isMediaAdapterType(adapterType)) {
                    dateRangeModel.onPresenterEvent(selectedSortOptionValue)
                }
            }

            // Runs after the adapter is attached so the sizing can account for the items.
            sortAndFilterUtils.fitListViewToContent(sortListView)

            return view
        }

        return null
    }

    /**
     * Exact, case-sensitive match against five type strings; any other type skips the date range
     * updates.
     */
    private fun isMediaAdapterType(adapterType: String): Boolean =
        ("GALLERY" == adapterType
                ||
                "PICTURE" == adapterType
                ||
                "MOVIE" == adapterType
                ||
                "GALLERY_FAMILY_SHARE" == adapterType
                ||
                "GALLERY_MAP" == adapterType)

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Converts the clicked row to its mapped value so it matches what onCreate loaded from
        // preferences.
        selectedSortOptionValue = selectableSortStringAdapter.getMappedPosition(position)
        selectableSortStringAdapter.setSelectedPosition(selectedSortOptionValue)

        if (isMediaAdapterType(adapterType)) {
            dateRangeModel.onPresenterEvent(selectedSortOptionValue)
        }

        // The mapped value is what gets persisted, not the row position.
        sortPresentable.setDefaultState(selectedSortOptionValue)

        // The readable name is looked up by the raw row position, unlike the mapped value above.
        val value = selectableSortStringAdapter.getOptionValue(position)
        sortPresentable.clearSmsApp(value)

        // Redraws the rows so the selection marker moves to the new choice.
        selectableSortStringAdapter.notifyDataSetChanged()
    }
}
