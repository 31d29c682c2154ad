/*
 * Lets the user pick a date range with a Material range picker and passes the choice to a
 * DateRangeController. The controller is registered in onCreate, given the album id in
 * onCreateView and asked to load the range in onViewCreated once the views are bound. The fragment
 * then acts as the DateRangeView, updating the label, the clear button and the range container.
 * One builder is kept for the fragment's life, so the start constraint and title set on it carry
 * into every picker built from it. Choosing a range stores it and forwards it through applyRange,
 * and the clear button calls reset.
 */
package com.minonia.android.features.daterange.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.util.Log
import app.daterange.DateRangeController
import java.util.Locale
import app.fonts.FontUtil

class DateRangeFragment : BaseFragment2(), DateRangeView {
    lateinit var selectionRangeLabel: TextView
    lateinit var dateClearButton: FontButtonView
    lateinit var selectRangeContainer: RelativeLayout
    lateinit var selectedDateTextView: TextView
    /**
     * Last known range, set by showSelectedRange and by a positive click, and preselected in the
     * next picker; nothing here sets it back to null.
     */
    private var selectedRange: Pair<Long, Long>? = null
    private var adapterType: String? = null
    internal lateinit var presenter: DateRangeController
    lateinit var log: Log
    lateinit var fontUtil: FontUtil
    private val selectionState = MaterialDatePicker.Builder.dateRangePicker()
    private var datePicker = MaterialDatePicker<Pair<Long, Long>>()
    override fun showSelectedRange(range: Pair<Long, Long>) {
        // The calendar start is limited to the range's first day, and the range is kept only when
        // that start is non-null; the click listener is attached either way.
        range.first?.let {
            selectionState.setCalendarConstraints(
                CalendarConstraints.Builder().setStart(it).build(),
            )
            selectedRange = range
        }

        selectRangeContainer.setOnClickListener {
            // Without an attached activity a click only logs a warning and no picker opens.
            runWithActivity(
                activity,
            ) {
                val fragmentManager = it.supportFragmentManager
                showDatePicker(fragmentManager)
            }
        }
    }

    override fun showSelectedDateText(text: String) {
        selectRangeContainer.isEnabled = true
        dateClearButton.isEnabled = true
        selectionRangeLabel.text = getString(R.string.change_range_label)
        selectedDateTextView.text = text
    }

    /**
     * Only the UI is reset; selectedRange keeps its value, so the next picker still preselects the
     * old range.
     */
    override fun clearSelectedRange() {
        dateClearButton.isEnabled = false
        selectionRangeLabel.text = getString(R.string.date_select_range_label)
        selectedDateTextView.text = ""
    }

    override fun setSelectionEnabled(enabled: Boolean) {
        selectRangeContainer.isEnabled = enabled
        selectionRangeLabel.isEnabled = enabled
    }

    fun showDatePicker(fragmentManager: FragmentManager) {
        // A picker that is already shown is dismissed first, so a repeated click replaces it
        // instead of stacking a second one.
        if (datePicker.isAdded) {
            datePicker.dismiss()
        }
        val range = selectedRange
        datePicker =
            if (range == null) {
                selectionState.build()
            } else {
                selectionState.setSelection(range).build()
            }
        // The listener belongs only to the newly built picker; the range is stored before
        // applyRange, which runs only while a context is attached.
        datePicker.addOnPositiveButtonClickListener {
            onDateRangeChosen(it)
        }
        datePicker.show(fragmentManager, "date_picker_tag")
    }

    private fun onDateRangeChosen(range: Pair<Long, Long>) {
        selectedRange = range
        context?.let { presenter.applyRange(it, range) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapterType = arguments?.getString("adapter_type")
        // presenter is lateinit, so it must be assigned before this line runs or the access
        // throws.
        presenter.register()
        runWithActivity(activity) {
            it.setTheme(R.style.SearchUiMaterialTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.date_range_view, container, false)
        // A missing "adapter_type" argument reaches the presenter as an empty string.
        presenter.setAlbumId(adapterType.orEmpty())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectionRangeLabel = view.findViewById(R.id.selection_range_label)
        dateClearButton = view.findViewById(R.id.date_clear_button)
        selectRangeContainer = view.findViewById(R.id.select_range_container)
        selectedDateTextView = view.findViewById(R.id.selected_date_text_view)
        dateClearButton.setOnClickListener {
            presenter.reset()
        }
        // Views are bound above before loadRange, so if it calls back into the DateRangeView
        // methods, the lateinit views they touch are already set.
        context?.let {
            presenter.loadRange(it)
            val typedValue = TypedValue()
            // resolveRefs true follows a reference to the dimension; its float is then applied as
            // sp, so a value of 16.0 gives 16sp text.
            resources.getValue(R.dimen.body_size_float, typedValue, true)
            selectionRangeLabel.typeface =
                fontUtil.getTypeface("RobotoRegular.ttf")
            selectionRangeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, typedValue.float)
            selectionState.setTitleText(
                getString(R.string.search_ui_action_date_range).uppercase(
                    Locale.ROOT,
                ),
            )
        }
    }

    fun <R> runWithActivity(
        activity: FragmentActivity?,
        method: (FragmentActivity) -> R,
    ): R? {
        // Returns the result of method, or null with a warning when there is no activity.
        if (activity != null) {
            return method(activity)
        } else {
            log.w(tag, "Activity is null.")
            return null
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
