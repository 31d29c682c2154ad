/*
 * Header fragment with a date-range chip tied to the search results. The chip starts hidden and
 * shows the path text when onPathSelected runs. Its close icon clears the presenter of the current
 * results model, then hides the chip again.
 */
package com.minonia.android.search.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.chip.Chip
import search.SearchPathListener
import com.minonia.android.search.ui.activities.SearchActivity
import com.minonia.android.search.ui.models.EnhancedSearchCategoriesModel
import com.minonia.pcloud.android.syncdrive.R

class DateRangeHeaderFragment : Fragment(), SearchPathListener {

    private var dateRangeChip: Chip? = null

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the search theme on the whole host activity, not only on this fragment.
        activity?.setTheme(R.style.SearchUiMaterialTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.search_ui_filter_header_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dateRangeChip = view.findViewById(R.id.date_range_chip)
        dateRangeChip?.visibility = View.GONE
        dateRangeChip?.setCheckable(false)
        // Type 0 makes ActionClickListener call onDateRangeChipClosed.
        dateRangeChip?.setOnCloseIconClickListener(ActionClickListener(this, 0))
    }

    /**
     * The clear is skipped if any link fails: the activity is not a SearchActivity, the fragment
     * is not a SearchResultsFragment, the model is not enhanced, or there is no presenter. The
     * chip is hidden either way.
     */
    fun onDateRangeChipClosed() {
        (((activity as? SearchActivity)?.findCurrentFragment() as? SearchResultsFragment)?.searchModel as? EnhancedSearchCategoriesModel)?.presenter?.clear()
        dateRangeChip?.visibility = View.GONE
    }

    /**
     * Before onViewCreated the chip is null, so a path that arrives then is dropped.
     */
    override fun onPathSelected(path: String?) {
        dateRangeChip?.apply {
            visibility = View.VISIBLE
            text = path
        }
    }
}
