package com.minonia.android.search.ui.presenters

import android.content.Context
import android.text.format.DateUtils
import androidx.core.util.c_2
import androidx.fragment.app.h0_2
import com.google.android.material.datepicker.a_2
import com.google.android.material.datepicker.p_2
import com.minonia.android.search.ui.models.DateRangeModel
import com.minonia.android.util.Logger
import search.SearchPathListener
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import kotlin.Pair

class DateRangePresenter(private val logger: Logger,
                         private val context: Context,
                         private val dateRangeModel: DateRangeModel,
                         private val view: SearchPathListener,
                         private val fragmentManager: h0_2,
                         ) : DateRangeContract {

    override fun showPicker() {
        p_2.d_2.b().apply {
            var selection: c_2<Long, Long>? = null
            val calendarConstraintsBuilder = a_2.b_2()
            val currentDate = p_2.o2()
            val dateRangeValues = dateRangeModel.dateRange
            // A stored range with no end preselects just its start day.
            if (dateRangeValues != null) {
                val endDate = dateRangeValues.second?.time ?: dateRangeValues.first.time
                calendarConstraintsBuilder.b(dateRangeValues.first.time)
                selection = c_2(dateRangeValues.first.time, endDate)
            } else {
                // No range chosen yet: preselect the last seven days
                val previousDate = currentDate - 7 * 1000 * 60 * 60 * 24
                // Seven days is 7 * 86,400,000 = 604,800,000 ms before now; the constraint uses
                // the same start as the selection.
                calendarConstraintsBuilder.b(previousDate)
                selection = c_2(previousDate, currentDate)
            }
            try {
                d()
                e(selection)
                f()
                c(calendarConstraintsBuilder.a())
                val openDatePicker = a()
                openDatePicker.h2 {
                    logger.d(TAG, "showPicker - Date String = " + openDatePicker.i2() + "::  " +
                            "Date epoch values::" + it.a + ":: to :: " + it.b)
                    // If either end is missing, the model and the label stay unchanged.
                    if (it.a != null && it.b != null) {
                        // Extend the end of the range to the last second of its day
                        val end = Calendar.getInstance().apply {
                            this.time = Date(it.b!!)
                            // For example, 14:30:15 gains 9 h, 29 min and 44 s to reach 23:59:59;
                            // milliseconds are left as they are.
                            this.add(Calendar.HOUR_OF_DAY, (23 - this[Calendar.HOUR_OF_DAY]))
                            this.add(Calendar.MINUTE, (59 - this[Calendar.MINUTE]))
                            this.add(Calendar.SECOND, (59 - this[Calendar.SECOND]))
                        }.timeInMillis
                        // The start keeps the picked instant, while the end covers the whole final
                        // day.
                        dateRangeModel.dateRange = Pair(Date(it.a!!), Date(end))
                        val startDate = Date(it.a!!)
                        val endDate = Date(end)
                        val flags = (DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH)
                        // Formatted in the "UTC" zone with the year and an abbreviated month.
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


    /**
     * Only the model is reset; the path label shown in the view is not touched here.
     */
    override fun clear() {
        dateRangeModel.dateRange = null
    }

    companion object {
        private const val TAG = "DateRangePresenter"
    }
}
