/*
 * Shows source names as a multi-select list, restores the earlier selection and saves the
 * selection through the presenter after every change. onCreate turns the adapter_type argument
 * into a preferences key; onCreateView inflates the layout, wires select-all, builds the list if
 * names are known and asks the presenter to load options. onSourcesChanged supplies names and
 * rebuilds the list. The presenter, filter manager and adapter factory are lateinit and none is
 * assigned here, so they must be set before the view is created.
 */
package app.sources.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import app.gallery.filter.FilterManager
import app.inflater.factories.FilterOptionsAdapter
import app.inflater.factories.InflaterFactory
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2
import com.minonia.android.features.sources.presenter.SourcesPresenter2
import com.minonia.pcloud.android.syncdrive.R

class SourcesFilterFragment : BaseFragment2(), AdapterView.OnItemClickListener, View.OnClickListener,
    SourcesChangeListener {

    lateinit var inflater: LayoutInflater
    lateinit var filterListView: ListView
    lateinit var relativeLayout: RelativeLayout
    private val tag = SourcesFilterFragment::class.java.simpleName
    private var sourceNames = listOf<String>()
    lateinit var sourcesOptionsAdapter: FilterOptionsAdapter
    lateinit var adapterType: String
    lateinit var sortAndFilterUtils: FilterManager
    lateinit var sourcesPresentable: SourcesPresenter2
    lateinit var selectedSourcesPrefsKey: String
    lateinit var sourcesOptionAdapterFactory: InflaterFactory

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.selectAll -> {
                // The adapter exists only once a non-empty name list has reached updateSources, so
                // a tap before then does nothing.
                if (::sourcesOptionsAdapter.isInitialized) {
                    sourcesOptionsAdapter.setSelectedPosition(-1)
                    sourcesOptionsAdapter.selectAll()
                    sourcesPresentable.saveSelection(sourcesOptionsAdapter.selectedItems)
                    sourcesOptionsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapterType = arguments?.getString("adapter_type") ?: ""
        // For example adapter_type "music" gives "dvfvsb_music_1"; a missing argument gives
        // "dvfvsb__1".
        selectedSourcesPrefsKey = String.format("dvfvsb_%s_1", adapterType)
        mLog.d(tag, " adapter type: %s, shared Preference key name: filter key: %s", adapterType, selectedSourcesPrefsKey)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.inflater = layoutInflater
        // Inflating with no parent drops the root's layout params, which is why the lint warning
        // is suppressed.
        val view = layoutInflater.inflate(R.layout.sources_view, null)

        view?.let {
            filterListView = it.findViewById(R.id.sources_listView)
            relativeLayout = it.findViewById(R.id.sources_layout)

            it.findViewById<FontButtonView>(R.id.selectAll).setOnClickListener(this)

            // With no names yet this call does nothing, so the list stays unbuilt until
            // onSourcesChanged delivers some.
            updateSources()
            sourcesPresentable.loadSourcesOptions(mLog)

            return view
        }
        return null
    }

    private fun updateSources() {
        if (sourceNames.isNotEmpty()) {
            // Ids run 0..n-1 with one extra slot left at zero; three names give [0, 1, 2, 0].
            val sourcesOptionsId = IntArray(sourceNames.size + 1)

            for ((index, _) in sourceNames.withIndex()) {
                sourcesOptionsId[index] = index
            }

            sourcesOptionsAdapter = sourcesOptionAdapterFactory.create(inflater,
                sourceNames, sourcesOptionsId, sortAndFilterUtils)
            // Selecting all is only a starting state; the restore loop below sets every position
            // again.
            sourcesOptionsAdapter.selectAll()
            filterListView.adapter = sourcesOptionsAdapter
            filterListView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
            filterListView.onItemClickListener = this

            val restoredSources = sourcesPresentable.getSources(selectedSourcesPrefsKey)
            sourcesPresentable.saveSelection(sourcesOptionsAdapter.selectedItems)
            relativeLayout.visibility = View.VISIBLE

            sortAndFilterUtils.fitListViewToContent(filterListView)

            val adapter = sourcesOptionsAdapter
            // Restore the saved selection; when nothing is saved every source is selected
            adapter.let {
                // Matching is by name: with names [A, B, C] and saved [B] the result is false,
                // true, false, while a null or empty saved list selects all three.
                for (i in sourceNames.indices) {
                    restoredSources?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                        if (list.contains(sourceNames[i])) {
                            it.selectedItems.put(i, true)
                        } else {
                            it.selectedItems.put(i, false)
                        }
                    } ?: it.selectedItems.put(i, true)
                }
            }
            // Saving again stores the restored selection, replacing the all-selected state saved
            // above.
            sourcesPresentable.saveSelection(sourcesOptionsAdapter.selectedItems)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The clicked row is mapped to the adapter's key, and that key, not the raw position, is
        // highlighted and toggled.
        val mappedPosition = sourcesOptionsAdapter.getMappedPosition(position)
        sourcesOptionsAdapter.getOptionValue(position)
        sourcesOptionsAdapter.setSelectedPosition(mappedPosition)
        if (sourcesOptionsAdapter.selectedItems.get(mappedPosition)) {
            sourcesOptionsAdapter.selectedItems.put(mappedPosition, false)
        } else {
            sourcesOptionsAdapter.selectedItems.put(mappedPosition, true)
        }
        // Every toggle is saved at once, then notifyDataSetChanged redraws the rows.
        sourcesPresentable.saveSelection(sourcesOptionsAdapter.selectedItems)
        sourcesOptionsAdapter.notifyDataSetChanged()
    }

    override fun onSourcesChanged(sources: List<String>?) {
        // A null list is ignored and the old names stay; a non-empty list needs the view to exist,
        // since updateSources uses the inflater and list view.
        sources?.let {
            sourceNames = it
            updateSources()
        }
    }
}
