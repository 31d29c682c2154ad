/*
 * Moves a position to the next or previous boundary of a text, using a BoundaryIterator built once
 * over the whole text and locale. Each direction first finds the neighbouring boundary. It then
 * takes a separator edge or a word edge, measured from the original position.
 */
package text.segment

import java.util.Locale

internal class TextBoundaryFinder(locale: Locale?, text: CharSequence) {
    private val boundary: BoundaryIterator

    init {
        boundary = BoundaryIterator(text, text.length, locale)
    }

    public fun following(pos: Int): Int {
        val next = boundary.nextBoundary(pos)
        val result = if (boundary.endsSeparator(next)) {
            boundary.separatorEnd(pos)
        } else {
            boundary.wordEnd(pos)
        }
        // -1 means no boundary was found, so the position is kept
        if (result != -1) {
            return result
        }

        return pos
    }

    /**
     * Mirrors following: a previous boundary that starts a separator selects the separator start,
     * and any other selects the word start.
     */
    fun preceding(pos: Int): Int {
        val previous = boundary.previousBoundary(pos)
        val result = if (boundary.startsSeparator(previous)) {
            boundary.separatorStart(pos)
        } else {
            boundary.wordStart(pos)
        }
        if (result != -1) {
            return result
        }

        return pos
    }
}
