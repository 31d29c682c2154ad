/*
 * Turns a start and end date into a short readable range, folding a shared year, month or day into
 * one part. A start of epoch zero means a default window ending now. Patterns and locale rules
 * come from the highlight date settings, while one shared calendar splits each date into fields.
 */
package app.dateutil

import config.HighlightsConfigurable
import app.highlights.HighlightFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.apache.commons.lang.WordUtils

object DateRangeFormatter {

    /**
     * Shared by every call and overwritten first with the start time and then with the end time,
     * so each date's fields are read before the next setTimeInMillis.
     */
    private var calendar : Calendar = Calendar.getInstance()
    private var locale : Locale = Locale.getDefault()
    private val yearFormat : SimpleDateFormat = SimpleDateFormat("yyyy", locale )
    private val monthFormat : SimpleDateFormat = SimpleDateFormat("MMMM", locale )
    private val dayFormat : SimpleDateFormat = SimpleDateFormat("dd", locale )

    fun formatDateRange(start: Date, end: Date) : String {

        val settings = this.settings

        var dateStart : Date? = null
        var dateEnd : Date? = null


        // Epoch zero as start selects now minus getMaxAgeMillis through now, and the given end is
        // ignored.
        if (start.getTime() == 0L) {
            calendar.setTimeInMillis(System.currentTimeMillis())
            dateStart = Date(calendar.getTimeInMillis() - settings.getMaxAgeMillis())
            dateEnd = Date(calendar.getTimeInMillis())
        } else {
            dateStart = start
            dateEnd = end
        }

        val settings1 = this.settings
        // y1Same is used only when the years differ; y2Same is used within one year, where the
        // year is appended separately afterwards.
        val y1Same = SimpleDateFormat(settings1.getDateFormatMonthDayYear(), locale)
        y1Same.setTimeZone((calendar).getTimeZone())
        val y2Same = SimpleDateFormat(settings1.getDateFormatMonthDay(), locale)
        y2Same.setTimeZone((calendar).getTimeZone())



        val stringBuilder = StringBuilder()

        calendar.setTimeInMillis(dateStart.getTime())
        val startYear = calendar.get(Calendar.YEAR)
        val startMonth = calendar.get(Calendar.MONTH)
        val startDay = calendar.get(Calendar.DAY_OF_MONTH)
        val startTime = calendar.getTimeInMillis()

        calendar.setTimeInMillis(dateEnd.getTime())
        val endYear = calendar.get(Calendar.YEAR)
        val endMonth = calendar.get(Calendar.MONTH)
        val endDay = calendar.get(Calendar.DAY_OF_MONTH)
        val endTime = calendar.getTimeInMillis()



        if (startYear == endYear) {

            if (startMonth == endMonth) {

                // For a single day the result is just the y2Same form of the start date.
                if (startDay == endDay) {

                    stringBuilder.append(y2Same.format(dateStart.getTime()))

                } else {

                    dayFormat.setTimeZone(calendar.getTimeZone())
                    monthFormat.setTimeZone(calendar.getTimeZone())
                    dayFormat.setTimeZone(calendar.getTimeZone())

                    val month = monthFormat.format(Date(startTime))
                    val startDate = dayFormat.format(Date(startTime))
                    val endDate = dayFormat.format(Date(endTime))


                    // Locale.US.language is "en", so any English locale gets month first: days 3
                    // and 9 give "<month> 03-09", while other locales give "03 - 09 <month>".
                    if (this.settings.getCurrentLocale() == Locale.US.language) {

                        stringBuilder.append(month).append(" ").append(startDate).append("-").append(endDate)

                    } else {

                        stringBuilder.append(startDate).append(" - ").append(endDate).append(" ").append(month)
                    }

                }

            } else {

                stringBuilder.append(y2Same.format(dateStart.getTime())).append(" - ")
                        .append(y2Same.format(dateEnd.getTime()))
            }


            // The separator setting acts as a format string that receives the four-digit start
            // year.
            stringBuilder.append(String.format(settings1.getDateSeparator(), yearFormat.format(dateStart.getTime())))

        } else {

            stringBuilder.append(y1Same.format(dateStart.getTime())).append(" - ")
                    .append(y1Same.format(dateEnd.getTime()))

        }


        // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word,
        // such as a lower-case month name.
        return WordUtils.capitalize(stringBuilder.toString())
    }

    /**
     * Fetched from HighlightFactory on each read, so every call sees the current settings.
     */
    private val settings: HighlightsConfigurable
        get() = HighlightFactory.getConfig().dateSettings() as @kotlin.Suppress("UNNECESSARY_CAST")
        HighlightsConfigurable
}
