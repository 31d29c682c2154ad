package app.highlightconfig

/**
 * Titles of flashback highlights. yearsAgoFormat takes the number of years as its only argument.
 */
interface FlashbackConfigurable : HighlightConfigurable {
    /** Title used when the flashback is exactly one year ago. */
    val singleYearTitle: String
    /** Whether the year count is written through YearCountFormatter instead of as a plain number. */
    val useYearCountFormatter: Boolean
    /** Format of the title for two or more years ago. */
    val yearsAgoFormat: String
}
