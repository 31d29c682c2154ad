/*
 * Saves and loads a start/end date range per screen in a PreferenceStore, formats a range as text,
 * and forwards layout-mode changes to an optional controller. A screen key picks one of two key
 * pairs: "PICTURE", "MOVIE" and "GALLERY" share one pair, and "GALLERY_MAP" uses the other. Any
 * other key, null included, makes loading return null and saving do nothing. A stored zero in
 * either key means there is no range. A controller receives events only between setPresenter and
 * clearPresenter.
 */
package daterange

import android.content.Context
import android.text.format.DateUtils
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange
import app.daterange.DateRangeController
import preferences.PreferenceStore
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

class DateRangeManager(private val preferencesEndPoint: PreferenceStore) {
    private var presenter: DateRangeController? = null
    var dateRange: DateRange? = null

    /**
     * Reads the default time zone and locale on each call and shows the year with an abbreviated
     * month. A new Formatter per call matters because the formatter appends to its buffer, and
     * reuse would join this range onto earlier output.
     */
    fun formatDateRange2(context: Context, startMillis: Long, endMillis: Long): String {
        val mTimeZone = TimeZone.getDefault()
        val formatter = Formatter(Locale.getDefault())
        val flags = DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
        return DateUtils.formatDateRange(context, formatter, startMillis, endMillis, flags, mTimeZone.id).toString()
    }

    /**
     * Does nothing while no controller is set.
     */
    fun onPresenterEvent(layoutMode: Int) {
        presenter?.onModeChanged(layoutMode)
    }

    internal fun setPresenter(controller: DateRangeController) {
        presenter = controller
    }

    fun clearPresenter() {
        presenter = null
    }

    /**
     * Returns null for unknown or null screen keys, which loadDateRange and saveDateRange treat as
     * "nothing to do".
     */
    fun getStartDateKey(screenKey: String?) = when (screenKey) {
        "PICTURE", "MOVIE", "GALLERY" -> DATE_RANGE_START_KEY
        "GALLERY_MAP" -> DATE_RANGE_START_KEY_LOCATIONS
        else -> null
    }

    fun getEndDateKey(screenKey: String?) = when (screenKey) {
        "PICTURE", "MOVIE", "GALLERY" -> DATE_RANGE_END_KEY
         "GALLERY_MAP" -> DATE_RANGE_END_KEY_LOCATIONS
        else -> null
    }

    fun loadDateRange(screenKey: String?): DateRange? {
        // The takeIf filter turns a null key, from an unknown screen, into an early null return.
        val startDateKey = getStartDateKey(screenKey).takeIf { it.isNullOrEmpty().not() } ?: return null
        val endDateKey = getEndDateKey(screenKey).takeIf { it.isNullOrEmpty().not() } ?: return null
        val startValue = preferencesEndPoint.getLong2(startDateKey, 0)
        val endValue = preferencesEndPoint.getLong2(endDateKey, 0)
        // Both values must be positive: start 1000 with end 0 gives null, and so does any negative
        // value.
        return if (startValue > 0 && endValue > 0) DateRange(startValue, endValue) else null
    }

    /**
     * Writing zeros for a null range means a later loadDateRange for the same screen returns null.
     */
    fun saveDateRange(dateRange: DateRange?, screenKey: String?) {
        val startDateKey = getStartDateKey(screenKey).takeIf { it.isNullOrEmpty().not() } ?: return
        val endDateKey = getEndDateKey(screenKey).takeIf { it.isNullOrEmpty().not() } ?: return
        if (dateRange != null) {
            preferencesEndPoint.putLong(startDateKey, dateRange.startDate)
            preferencesEndPoint.putLong(endDateKey, dateRange.endDate)
        } else {
            preferencesEndPoint.putLong(startDateKey, 0)
            preferencesEndPoint.putLong(endDateKey, 0)
        }
    }

    companion object {
        private const val DATE_RANGE_START_KEY = "date_range_start_key"
        private const val DATE_RANGE_END_KEY = "date_range_end_key"

        private const val DATE_RANGE_START_KEY_LOCATIONS = "date_range_start_key_locations"
        private const val DATE_RANGE_END_KEY_LOCATIONS = "date_range_end_key_locations"
    }

}
