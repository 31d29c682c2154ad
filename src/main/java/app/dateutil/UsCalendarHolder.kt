/*
 * When this object first initializes, it creates a US-locale Calendar and discards it.
 */
package app.dateutil

import java.util.Calendar
import java.util.Locale

object UsCalendarHolder {

    init {
        Calendar.getInstance(Locale.US)
    }
}
