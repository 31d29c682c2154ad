/*
 * Reports whether the puzzle feature is on, and forwards the launch for a search result item and
 * its later result to the puzzle host.
 */
package com.minonia.android.search.glue

import android.app.Activity
import android.content.Intent
import apiconfig.SncConfigManager
import app.di3.PuzzleEnabledCheck
import app.di3.PuzzleHost
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.pcloud.android.syncdrive.R

class PuzzleLauncher(apiConfigManager: SncConfigManager,
                     private val puzzleLauncherServiceMapping: PuzzleHost,
                     private val tallaVioFeatureConfiguration: PuzzleEnabledCheck) {

    /**
     * This is read through the enabled check on every access, so it follows changes to that check.
     */
    val isPuzzleEnabled: Boolean
        get() = tallaVioFeatureConfiguration.isEnabled()

    fun launchPuzzle(activity: Activity, descriptionItem: DescriptionItem, requestCode: Int) {
        // The search-results screen title is passed along with the item and the caller's request
        // code.
        puzzleLauncherServiceMapping.launch(descriptionItem, activity, activity.getString(R.string.screen_search_results),
                requestCode)
    }

    fun onPuzzleResult(activity: Activity, data: Intent?) {
        // Only a non-null result Intent reaches the puzzle host.
        data?.let { puzzleLauncherServiceMapping.onPuzzleResponse(it) }
    }
}
