/*
 * Reformats a year-month title from one pattern to another, both read from string resources. It
 * parses the title with the first pattern, then formats the resulting date with the second; each
 * SimpleDateFormat uses the default locale. On an empty title or pattern, a parse failure or an
 * empty output pattern, the title comes back unchanged.
 */
package app.datetime

import android.content.Context
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class LocalisedDateFormatterImpl constructor(
    private val context: Context,
    private val logger: Logger
) : LocalisedDateFormatter {

    override fun localiseDate(title: String): String {
        var yearMonthDateString: String
        val yearMonthString = context.getString(R.string.section_date_format_mm_yyyy)
        var date: Date?
        yearMonthDateString = title
        // The result already holds the title, so skipping this block returns the input as given.
        if (title.isNotEmpty() && yearMonthString.isNotEmpty()) {
            val mmYYYYSdf = SimpleDateFormat(yearMonthString)
            try {
                // parse reads from the start of the string and ignores trailing text; it throws
                // ParseException only when no leading part matches.
                date = mmYYYYSdf.parse(title)
                val yearMonthLocaleString = context.getString(R.string.section_date_format_yyyy_mm)
                val yyyyMMDateFormat: SimpleDateFormat
                if (date != null && yearMonthLocaleString.isNotEmpty()) {
                    yyyyMMDateFormat = SimpleDateFormat(yearMonthLocaleString)
                    yearMonthDateString = yyyyMMDateFormat.format(date)
                }
            } catch (e: ParseException) {
                // A parse failure is only logged; the caller still gets the original title.
                logger.e(
                    "a",
                    "Exception in getLocalisedDateFormat()",
                    e
                )
            }
        }
        return yearMonthDateString
    }
}
