/*
 * Turns puzzle callbacks into analytics events. A finished puzzle's progress becomes a completed
 * event with string attributes, and a saved puzzle becomes a started event tagged with its image
 * origin.
 */
package app.di3

import app.analytics5.AnalyticsService
import app.tallavio.PuzzleResultListener
import com.minonia.pcloud.android.syncdrive.R
import puzzle2.PuzzleEvent
import puzzle2.PuzzleProgress
import kotlin.math.round

class PuzzleAnalytics(private val analyticsService: AnalyticsService) : PuzzleResultListener{

    override fun onPuzzleCreated(puzzleProgress: PuzzleProgress?, puzzleEvent: PuzzleEvent) {
        val eventInfo: MutableMap<String, String> = HashMap()
        // With a null progress, each of these attributes holds the text "null", except time
        // played, which falls back to 0.
        eventInfo["Status"] = "${puzzleProgress?.status}"
        // For the time played entry that follows, 47 becomes 4.7, rounds to 5 and gives 50; round
        // sends ties to the even neighbour, so 45 gives 40.
        eventInfo["Total blocks"] = "${puzzleProgress?.totalBlocks}"
        // Rounded to the nearest ten
        eventInfo["Time played"] = "${(round((puzzleProgress?.timePlayed ?: 0.0) / 10) *10).toInt()}"
        eventInfo["Blocks completed"] = "${puzzleProgress?.blocksCompleted}"
        eventInfo["Number of sneak peeks"] = "${puzzleProgress?.previewCount}"
        analyticsService.trackEvent(R.string.event_puzzle_completed, eventInfo)
    }

    override fun onPuzzleSaved(imageOrigin: String) {
        val eventInfo: MutableMap<String, String> = HashMap()
        eventInfo["Origin"] = imageOrigin
        analyticsService.trackEvent(R.string.event_puzzle_started, eventInfo)
    }
}
