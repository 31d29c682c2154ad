/*
 * A single boolean check for the puzzle feature; FeatureManagerCheck answers it from a feature
 * flag.
 */
package app.di3

interface PuzzleEnabledCheck {
    fun isEnabled(): Boolean
}
