package app.highlightconfig

/**
 * Highlight configuration that limits how many folder items a highlight takes.
 */
interface HighlightConfig : HighlightConfigurable {

    /**
     * The largest number of items kept for one highlight.
     */
    fun getLimit(): Int
}
