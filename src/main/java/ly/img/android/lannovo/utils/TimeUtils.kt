package ly.img.android.lannovo.utils

import java.util.concurrent.TimeUnit

/**
 * Formats and converts the editor's time values.
 */
object TimeUtils {

    /**
     * Converts a number of one time unit into other units.
     */
    interface TimeUnitConverter<T : Number> {
        /**
         * The unit of the values this converter takes.
         */
        val timeUnit: TimeUnit

        /**
         * @return the value converted into [unit].
         */
        fun convert(value: T, unit: TimeUnit): Long = unit.convert(value.toLong(), timeUnit)
    }

    /**
     * Formats a duration in nanoseconds as minutes and seconds ("1:05"), or with hours when it is
     * one hour or longer ("1:02:05").
     */
    @JvmStatic
    fun a(nanoseconds: Long): String {
        val totalSeconds = TimeUnit.NANOSECONDS.toSeconds(nanoseconds)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(java.util.Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(java.util.Locale.ROOT, "%d:%02d", minutes, seconds)
        }
    }
}
