/*
 * Contract for starting a puzzle for an item from an activity, taking its result intent, and
 * clearing state when it closes.
 */
package app.di3

import android.app.Activity
import android.content.Intent
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

interface PuzzleHost {
        fun launch(
            descriptionItem: DescriptionItem,
            activity: Activity,
            startScreen: String?,
            source: Int
        )
        fun onPuzzleResponse(intent: Intent)
        fun onPuzzleClosed()
}
