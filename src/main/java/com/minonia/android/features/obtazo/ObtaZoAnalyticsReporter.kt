/*
 * Builds and sends analytics for the shared-folder feature through AnalyticsService.
 * buildEventParams only assembles a parameter map from the results of adding items and returns it,
 * so the caller must pass that map to sendEvent to report it. The other methods report a menu
 * option, an error, or the presentment screen directly.
 */
package com.minonia.android.features.obtazo

import app.analytics5.AnalyticsService
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.minonia.android.obtazo.sdk.SelectionSource
import com.minonia.pcloud.android.syncdrive.R
import java.util.ArrayList
import java.util.HashMap

class ObtaZoAnalyticsReporter(private val analyticsService: AnalyticsService) {

    fun buildEventParams(
        successfullyAddedItems: ArrayList<DescriptionItem>,
        alreadyPresentItems: ArrayList<DescriptionItem>,
        errorOccurredItems: ArrayList<DescriptionItem>,
        selectionSource: SelectionSource): HashMap<String, String> {
        val params = HashMap<String, String>().apply {
            put("Source", selectionSource.getAnalyticsName())
            // Status is Fail as soon as one item errored, even if the others were added.
            put("Status", if (errorOccurredItems.isEmpty()) "Success" else "Fail")

            // Count sums all three lists; for example, 3 added, 1 duplicate and 2 failed give 6.
            val total = ((alreadyPresentItems.size + successfullyAddedItems.size) + errorOccurredItems.size).toString()
            put("Count", total)
            put("Success File Count", successfullyAddedItems.size.toString())
            put("Fail File Count", errorOccurredItems.size.toString())
            put("Duplicate File Count", alreadyPresentItems.size.toString() )
        }

        // Content Type is added only for selections made from the action bar.
        if (selectionSource == SelectionSource.ACTION_BAR) {
            val contentType = run {
                val items = ArrayList<DescriptionItem>()
                items.addAll(successfullyAddedItems)
                items.addAll(alreadyPresentItems)
                items.addAll(errorOccurredItems)
                // Only the first item decides the type, taken in the order added, already present,
                // failed, so a mixed selection is labelled by that first item; if all three lists
                // are empty the value is N/A.
                when (items.firstOrNull()) {
                    is PictureDescriptionItem, is MovieDescriptionItem -> "Photos-Videos"
                    is DocumentDescriptionItem -> "Document"
                    is SongDescriptionItem -> "Music"
                    else -> "N/A"
                }
            }
            params[PARAM_CONTENT_TYPE] = contentType
        }
        return params
    }

    fun sendMenuOptionEvent(option: String) {
        val params = HashMap<String, String>().apply {
            put(PARAM_MENU_OPTION, option)
        }
        analyticsService.reportEvent(R.string.event_shared_folder_contents_menu, params)
    }

    fun sendErrorEvent(errorCode: String, errorMsg: String) {
        val params = analyticsService.createErrorParams(errorCode, errorMsg, 0)
        analyticsService.reportEvent(R.string.event_app_error, params)
    }

    fun sendScreenPresentment() = analyticsService.reportScreen(R.string.screen_shared_folder_presentment)

    fun sendEvent(event: Int, params: HashMap<String, String>?) = analyticsService.reportEvent(event, params)

    companion object {
        private const val PARAM_MENU_OPTION = "Menu Option"
        private const val PARAM_CONTENT_TYPE = "Content Type"
    }
}
