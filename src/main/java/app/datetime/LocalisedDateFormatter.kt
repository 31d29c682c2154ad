package app.datetime

/**
 * [LocalisedDateFormatter] provides localized dates.
 */
fun interface LocalisedDateFormatter {

    /**
     * Returns a localized date.
     *
     * @param title [String]
     *
     * @return a localized date
     */
    fun localiseDate(title: String): String
}
