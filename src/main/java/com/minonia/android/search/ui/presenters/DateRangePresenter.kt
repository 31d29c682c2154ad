/*
 * Opens a Material date-range picker seeded from the range stored in DateRangeModel, or from the
 * last seven days when none is stored. When the user confirms, the end is moved to 23:59:59 UTC of
 * its day and the pair is saved in the model. A label is then formatted from the two dates and
 * passed to SearchPathListener.onPathSelected. clear only drops the stored range and does not
 * notify the view.
 */
package com.minonia.android.search.ui.presenters

import android.content.Context
import android.text.format.DateUtils

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.minonia.android.search.ui.models.DateRangeModel
import com.minonia.android.util.Logger
import search.SearchPathListener
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import kotlin.Pair

class DateRangePresenter(private val logger: Logger,
                         private val context: Context,
                         private val dateRangeModel: DateRangeModel,
                         private val view: SearchPathListener,
                         private val fragmentManager: FragmentManager,
                         ) : DateRangeContract {

    override fun showPicker() {
        MaterialDatePicker.Builder.dateRangePicker().apply {
            var selection: androidx.core.util.Pair<Long, Long>? = null
            val calendarConstraintsBuilder = CalendarConstraints.Builder()
            val currentDate = MaterialDatePicker.todayInUtcMilliseconds()
            val dateRangeValues = dateRangeModel.dateRange
            if (dateRangeValues != null) {
                // A stored range without an end date preselects a single day, with both ends set
                // to the start.
                val endDate = dateRangeValues.second?.time ?: dateRangeValues.first.time
                // The calendar's bounds begin at the preselected start, so earlier months are not
                // offered.
                calendarConstraintsBuilder.setStart(dateRangeValues.first.time)
                selection = androidx.core.util.Pair(dateRangeValues.first.time, endDate)
            } else {
                // No range chosen yet: preselect the last seven days
                val previousDate = currentDate - 7 * 1000 * 60 * 60 * 24
                calendarConstraintsBuilder.setStart(previousDate)
                selection = androidx.core.util.Pair(previousDate, currentDate)
            }
            // An IllegalArgumentException from configuring, building or showing the picker is
            // logged, and then no picker appears.
            try {
                // Calendar input and the default title, as the picker would show without them.
                setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                setSelection(selection)
                setTitleText(null as CharSequence?)
                setCalendarConstraints(calendarConstraintsBuilder.build())
                val openDatePicker = build()
                openDatePicker.addOnPositiveButtonClickListener {
                    logger.d(TAG, "showPicker - Date String = " + openDatePicker.headerText + "::  " +
                            "Date epoch values::" + it.first + ":: to :: " + it.second)
                    // If either end is missing, the confirmation is ignored and the model keeps
                    // its previous range.
                    if (it.first != null && it.second != null) {
                        // Extend the end of the range to the last second of its day
                        val end = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                            this.time = Date(it.second!!)
                            // For a picked day at 00:00:00 UTC, this adds 23 hours, then 59
                            // minutes, then 59 seconds, giving 23:59:59; milliseconds are left
                            // unchanged.
                            this.add(Calendar.HOUR_OF_DAY, (23 - this[Calendar.HOUR_OF_DAY]))
                            this.add(Calendar.MINUTE, (59 - this[Calendar.MINUTE]))
                            this.add(Calendar.SECOND, (59 - this[Calendar.SECOND]))
                        }.timeInMillis
                        dateRangeModel.dateRange = Pair(Date(it.first!!), Date(end))
                        val startDate = Date(it.first!!)
                        val endDate = Date(end)
                        val flags = (DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH)
                        // The label is formatted in UTC, the same zone as the picker's values, so
                        // it shows the picked days whatever the device's offset; the flags add the
                        // year and abbreviate the month.
                        val dateLabel = DateUtils.formatDateRange(context, Formatter(Locale.getDefault()), startDate.time, endDate.time, flags, "UTC").toString()
                        view.onPathSelected(dateLabel)
                    }
                }
                openDatePicker.show(fragmentManager, openDatePicker.toString())
            } catch (e: IllegalArgumentException) {
                logger.e(TAG, "showPicker", e)
            }
        }
    }


    override fun clear() {
        dateRangeModel.dateRange = null
    }

    companion object {
        private const val TAG = "DateRangePresenter"
    }
}
