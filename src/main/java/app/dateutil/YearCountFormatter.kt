package app.dateutil

import java.text.NumberFormat
import java.util.Locale

/**
 * Writes a year count with the digits of the default locale, for example "3" in English.
 */
object YearCountFormatter {
    fun format(years: Int): String = NumberFormat.getIntegerInstance(Locale.getDefault()).format(years.toLong())
}
