/*
 * Receives a saved puzzle's path and puzzle creation events with optional progress.
 */
package app.tallavio

import puzzle2.PuzzleEvent
import puzzle2.PuzzleProgress

interface PuzzleResultListener {
    fun onPuzzleSaved(path: String)
    fun onPuzzleCreated(progressEvent: PuzzleProgress?, event: PuzzleEvent)
}
