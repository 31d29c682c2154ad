package app.filter2

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import app.gallery.filter.FilterManager
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2
import com.minonia.pcloud.android.syncdrive.R
import app.inflater.factories.FilterOptionsAdapter
import app.inflater.factories.InflaterFactory
import selection.SelectionRepository

/**
 * This class shows the list of filter options for an adapter type.
 */
class FilterFragment : BaseFragment2(), AdapterView.OnItemClickListener, View.OnClickListener, FilterOptionsListener {

  /**
   * Presentable reference to update selection with respect to each adapter type.
   */
  lateinit var filterPresentable: SelectionRepository

  /**
   * Utility used to fit the filter list view to its content.
   */
  lateinit var sortAndFilterUtils: FilterManager
  /**
   * Assigned only in setFilterOptions; onCreateView reads it only when filterOptions is non-empty,
   * which means setFilterOptions has already run.
   */
  private lateinit var filterByOptionsMappedIds: IntArray
  /**
   * Layout holding the filter options, made visible once options are set.
   */
  lateinit var relativeLayout: RelativeLayout
  /**
   * ListView which shows the filter options.
   */
  lateinit var filterListView: ListView
  /**
   * ListView adapter object.
   */
  lateinit var filterOptionsAdapter: FilterOptionsAdapter

  /**
   * Factory which provides the object of the adapter.
   */
  lateinit var filterOptionsAdapterFactory: InflaterFactory

  /**
   * Filter options types delivered through setFilterOptions().
   */
  private var filterOptions = arrayOf<String>()

  /**
   * Adapter type which we are passing as arguments.
   */
  lateinit var adapterType: String

  /**
   * SharedPreferences key name of the selected filter options.
   */
  lateinit var selectedFilterPrefsKey: String

  /**
   * Interface implementation which delivers the filter options.
   * @param filterOptions : Filter options types
   * @param filterOptionsMappedList IntArray which provides the int ids for filter options.
   */
  override fun setFilterOptions(filterOptions: Array<String>, filterOptionsMappedList: IntArray) {
    // Must be called before onCreateView; options arriving later are never shown, because the list
    // is built only there.
    this.filterOptions = filterOptions
    filterByOptionsMappedIds = filterOptionsMappedList
  }

  /**
   * Click handling is done for Select All Button.
   * @param view As per the onClick listener sends the object of the view which we are clicking.
   */
  override fun onClick(view: View?) {
    // A null view is ignored.
    when (view?.id ?: return) {
      /**
       * When clicked on Select All button the adapter selection is refreshed and
       * the resulting selection is saved.
       */
      R.id.selectAll -> {
        // filterOptionsAdapter exists only if onCreateView had options; before that, this access
        // throws.
        filterOptionsAdapter.let {
          // Passes -1 in place of a filter id, where onItemClick passes the tapped option's id.
          it.setSelectedPosition(-1)
          it.selectAll()
          val map: SparseBooleanArray = it.selectedItems
          // The repository gets the new selection first, then the selected items are saved, then
          // the list redraws; onItemClick keeps the same order.
          filterPresentable.setSelection(map)
          filterPresentable.saveItems(it.getSelectedItems())
          it.notifyDataSetChanged()
        }
      }
    }
  }

  /**
   * Called when the fragment is starting.
   * This is where most initialization should go.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Adapter type and SharedPreferences key is extracted from arguments.
    adapterType = arguments?.getString("adapter_type") ?: ""
    // Example: adapter type "photos" gives the key "dvffb_photos_1".
    selectedFilterPrefsKey = String.format("dvffb_%s_1", adapterType)
    val logMessage = " adapter type: %s, shared Preference key name: filter key: %s"
    mLog.d(logTag, logMessage, *arrayOf(adapterType, selectedFilterPrefsKey))
  }

  /**
   * Called to have the fragment instantiate its user interface view.
   * This is optional, and non-graphical fragments can return null
   * @param inflater To inflate the view with layout.
   * @param container Passes the container where the layout should be added.
   * @return The inflated view
   */
  @SuppressLint("InflateParams")
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {

    // Inflates the layout and gets reference to the layout children.
    val view = inflater.inflate(R.layout.filter_view, null) ?: return null
    filterListView = view.findViewById(R.id.filter_listView)
    relativeLayout = view.findViewById(R.id.filterBy_layout)
    val selectAll = view.findViewById<FontButtonView>(R.id.selectAll)
    selectAll.setOnClickListener(this)
    // The repository is switched to this adapter type before the saved selection is read from it
    // below.
    filterPresentable.updateSelection(adapterType)
    if (filterOptions.isNotEmpty()) {

      // This method call returns the adapter object to set in the list view.
      filterOptionsAdapter = filterOptionsAdapterFactory.create(inflater, filterOptions.toList(), filterByOptionsMappedIds, sortAndFilterUtils)
      filterOptionsAdapter.let { adapter ->
        adapter.selectAll()
        filterListView.let {
          it.adapter = adapter
          it.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
          it.onItemClickListener = this
        }
        // Empty when nothing is saved; a saved selection replaces the select-all one.
        val selectedFilterOptions: SparseBooleanArray = filterPresentable.getSelection(selectedFilterPrefsKey)
        // The saved selection is applied after selectAll, so it is the last thing to change the
        // adapter's selection before it is pushed to the repository.
        if (selectedFilterOptions.size() > 0) adapter.selectedItems = selectedFilterOptions
        val map: SparseBooleanArray = adapter.selectedItems
        // Pushing and saving here keeps the repository in step with what the list shows on first
        // display.
        filterPresentable.setSelection(map)
        filterPresentable.saveItems(adapter.getSelectedItems())
        // The filter layout becomes visible only when there are options to show.
        relativeLayout.visibility = View.VISIBLE
      }
      // Runs after the adapter is attached, so it can size the list to its rows.
      sortAndFilterUtils.fitListViewToContent(filterListView)
    }
    return view
  }

  /**
   * This callback method is invoked when an item in filter options adapter has been clicked.
   * @param parent The AdapterView where the click happened.
   * @param view The view within the AdapterView that was clicked (this will be a view provided by the adapter).
   * @param position The position of the view in the adapter.
   * @param id The row id of the item that was clicked.
   */
  override fun onItemClick(
      parent: AdapterView<*>?,
      view: View?,
      position: Int,
      id: Long
  ) {
    filterOptionsAdapter.let {
      val option: Int = it.getMappedPosition(position)
      it.getOptionValue(position)
      it.setSelectedPosition(option)
      // Toggles the option's flag; SparseBooleanArray.get returns false for a missing key, so the
      // first tap selects it.
      if (it.selectedItems.get(option)) {
        it.selectedItems.put(option, false)
      } else {
        it.selectedItems.put(option, true)
      }
      val map: SparseBooleanArray = it.selectedItems
      filterPresentable.setSelection(map)
      filterPresentable.saveItems(it.getSelectedItems())
      it.notifyDataSetChanged()
    }
  }

  /**
   * Initialized at construction, so it is ready before onCreate logs with it.
   */
  private val logTag = FilterFragment::class.java.simpleName
}
