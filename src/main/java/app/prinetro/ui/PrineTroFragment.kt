/*
 * Shows a horizontal list of the filter options passed in the fragment arguments and reports
 * selections to the parent fragment. The list is read in onCreate and handed to a FilterAdapter in
 * onCreateView, together with the externally assigned FilterManager. Each selection callback is
 * forwarded to the parent as a position and a filter name. The parent must implement ItemCallback,
 * and sortAndFilterUtils must be assigned before the view is created.
 */
package app.prinetro.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback3.SelectionListener
import app.filter.FilterDataModel
import app.filter.ui.FilterAdapter
import app.gallery.filter.FilterManager
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2
import app.callback5.ItemCallback
import com.minonia.pcloud.android.syncdrive.R

class PrineTroFragment : BaseFragment2(), SelectionListener {

    private val logTag = PrineTroFragment::class.java.simpleName
    private var recyclerView: RecyclerView? = null
    private var filteredItems: ArrayList<FilterDataModel> = arrayListOf()
    private var refreshListener: ItemCallback? = null
    lateinit var sortAndFilterUtils: FilterManager
    lateinit var prineTroAdapter: FilterAdapter


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if there is no parent fragment or if it does not implement ItemCallback,
        // so this fragment must be hosted as a child.
        refreshListener = parentFragment as ItemCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, this falls back to an empty list, which gives
        // an empty strip rather than a crash.
        filteredItems = arguments?.getParcelableArrayList("selected_gallery_all_filter_options") ?: arrayListOf()
        mLog.d(logTag, " filtered Item list: $filteredItems")
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without a parent, so layout parameters declared on the layout's
        // root element are not applied.
        val root = inflater.inflate(R.layout.sticky_filter_view, null)
        root?.let {
            recyclerView = root.findViewById(R.id.sticky_filter_view)
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            recyclerView?.layoutManager = layoutManager
            // If sortAndFilterUtils was never assigned, reading it here throws
            // UninitializedPropertyAccessException.
            prineTroAdapter = FilterAdapter(filteredItems, this, sortAndFilterUtils)
            recyclerView?.adapter = prineTroAdapter
            prineTroAdapter.notifyDataSetChanged()
        }
        return root
    }

    override fun onDestroy() {
        // Detaching the adapter and layout manager drops the RecyclerView's references to them
        // before the field itself is cleared.
        recyclerView?.adapter = null
        recyclerView?.layoutManager = null
        recyclerView = null
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, the safe call in onSelectionChanged skips forwarding because no listener
        // is set.
        refreshListener = null
    }

    override fun onSelectionChanged(selectedPosition: Int) {
        // prineTroAdapter is set only in onCreateView, so a selection callback before the view
        // exists throws.
        refreshListener?.onItemAction(selectedPosition, prineTroAdapter.getFilterName(selectedPosition))
    }
}
