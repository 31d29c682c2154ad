/*
 * Header whose title is a month given as "yyyy-MM", reformatted with a localized resource pattern
 * and capitalized. The title is cached after the first call that has a context. Without one, the
 * title is empty and nothing is cached.
 */
package app.search.header

import android.content.Context
import app.provider.SimpleDateFormatFactory
import com.minonia.pcloud.android.syncdrive.R
import org.apache.commons.lang.WordUtils
import java.text.SimpleDateFormat
import java.util.Locale

class SearchDateHeader(
    private val dateFormatFactory: SimpleDateFormatFactory,
    private val value: String,
    private val locale: Locale
) : SearchHeaderItem {

    private var cachedTitle = ""

    override fun getTitle(context: Context?): String {
        if (cachedTitle.isEmpty()) {
            if (context == null) {
                return ""
            }
            val inputDateFormat = SimpleDateFormat("yyyy'-'MM", locale)
            // A value not matching yyyy-MM makes parse throw ParseException to the caller.
            val date = inputDateFormat.parse(value)
            cachedTitle = WordUtils.capitalize(
                SimpleDateFormat(context.getString(R.string.search_ui_people_date_format), locale).format(date)) ?: " "
        }
        return cachedTitle
    }

    override val sectionId: Long
        get() = 0L

    override val key: String
        get() = value
}
