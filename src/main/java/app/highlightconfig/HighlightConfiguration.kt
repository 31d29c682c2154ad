package app.highlightconfig

import config.HighlightsConfigurable

/**
 * The current highlight configuration: the flashback part, the folder part and the date settings,
 * each unset until a matching configurable is applied.
 */
data class HighlightConfiguration(
    val flashback: HighlightConfigurable? = null,
    val folder: HighlightConfigurable? = null,
    val dateSettings: HighlightsConfigurable? = null,
) {
    /**
     * The date settings part, or null while none was applied.
     */
    fun dateSettings(): HighlightsConfigurable? = dateSettings
}
