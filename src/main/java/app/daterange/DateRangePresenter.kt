/*
 * Moves date ranges between the DateRangeManager model and the DateRangeView. Set the album id
 * first, because loadRange, reset and onModeChanged pass it to the model's load and save calls.
 * Stored ranges are shifted by the default time zone offset before they go to the view. Picked
 * ranges are shifted back, and the picked end is moved to the last second of its day. When nothing
 * is stored, or after reset, the view shows the past seven days.
 */
package app.daterange

import android.content.Context
import androidx.core.util.Pair
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange
import com.minonia.android.features.daterange.view.DateRangeView
import daterange.DateRangeManager
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal class DateRangePresenter(private val view: DateRangeView,
                                  private val model: DateRangeManager) : DateRangeController {
    /**
     * Null until setAlbumId runs, and passed as is to the model's load and save calls.
     */
    private var albumId: String? = null

    /**
     * Only updates the view, showing seven days ago to now; model.dateRange is left untouched.
     */
    private fun selectLastWeek() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -7)
        val startRangeDate = calendar.timeInMillis
        val endRangeDate = Calendar.getInstance().timeInMillis
        val selectedDateRange = Pair<Long, Long>(startRangeDate, endRangeDate)
        view.showSelectedRange(selectedDateRange)
    }

    /**
     * The loaded value goes into the model even when it is null, so a missing range clears any
     * earlier one.
     */
    override fun loadRange(context: Context) {
        val dateRange: DateRange? = model.loadDateRange(albumId)
        model.dateRange = dateRange
        dateRange?.let {
            val startRange = dateRange.startDate
            val endRange = dateRange.endDate
            view.showSelectedDateText(model.formatDateRange2(context, startRange, endRange))

            // E.g. in UTC+2 a stored start of 0 ms is shown as 7,200,000 ms; applyRange subtracts
            // the same offset.
            val startRangeDate = startRange + getTimeZoneOffset(dateRange.startDate)
            val endRangeDate = endRange + getTimeZoneOffset(dateRange.endDate)

            val dateRangeShow = Pair<Long, Long>(startRangeDate, endRangeDate)
            view.showSelectedRange(dateRangeShow)
        } ?: selectLastWeek()
    }

    override fun applyRange(context: Context, dateRange: Pair<Long, Long>?) {
        dateRange?.let { dateRangePicked ->
            val startRangeSelectedDate = dateRangePicked.first
            val endRangeSelectedDate = dateRangePicked.second
            // Runs only when both ends are non-null; the result is kept in the model but not saved
            // here.
            startRangeSelectedDate?.let { startDate ->
                endRangeSelectedDate?.let { endDate ->
                    val cal = Calendar.getInstance()
                    cal.time = Date(startDate - getTimeZoneOffset(startDate))
                    val startRange = cal.timeInMillis
                    cal.time = Date(endDate - getTimeZoneOffset(endDate))
                    cal.timeZone = TimeZone.getDefault()
                    // move the end of the range to the last second of its day
                    cal.add(Calendar.HOUR_OF_DAY, 23 - cal.get(Calendar.HOUR_OF_DAY))
                    cal.add(Calendar.MINUTE, 59 - cal.get(Calendar.MINUTE))
                    // E.g. 14:30:10 is moved by 9 h, 29 min and 49 s to 23:59:59, and its
                    // milliseconds are kept.
                    cal.add(Calendar.SECOND, 59 - cal.get(Calendar.SECOND))
                    val endRange = cal.timeInMillis
                    model.dateRange = DateRange(startRange, endRange)
                    view.showSelectedDateText(model.formatDateRange2(context, startRange, endRange))
                }
            }
        }
    }

    override fun reset() {
        model.saveDateRange(null, albumId)
        model.dateRange = null
        view.clearSelectedRange()
        selectLastWeek()
    }

    /**
     * Item 0 enables manual selection; any other item also deletes the saved range and clears the
     * view.
     */
    override fun onModeChanged(selectedItem: Int) {
        val auto = selectedItem == 0
        view.setSelectionEnabled(auto)
        if (!auto) {
            model.saveDateRange(null, albumId)
            model.dateRange = null
            view.clearSelectedRange()
        }
    }

    private fun getTimeZoneOffset(l: Long) : Int {
        return TimeZone.getDefault().getOffset(l)
    }

    override fun setAlbumId(albumId: String) {
        this.albumId = albumId
    }

    override fun register() {
        model.setPresenter(this)
    }
}
