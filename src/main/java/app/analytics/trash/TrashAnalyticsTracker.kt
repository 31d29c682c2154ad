/*
 * Turns trash-dialog outcomes into analytics events. logTrashDialogEvent maps a screen source
 * string to a section label and a screen resource, and trackTrashEventByParams then reads two
 * Boolean flags from the extra Bundle to choose the user action. Every path ends in sendEvent,
 * which adds "Type" and "User Action" to a map and tags the trash-interaction event. The fallback
 * path also tags a screen.
 */
package app.analytics.trash

import android.os.Bundle
import app.api.session.DeleteAnalytics
import app.analytics5.AnalyticsService
import com.minonia.pcloud.android.syncdrive.R
import java.util.HashMap

class TrashAnalyticsTracker(
    private val analyticsService: AnalyticsService
) : DeleteAnalytics {

    /**
     * A screenSource outside the listed values matches no branch, so nothing is tracked for it.
     */
    override fun logTrashDialogEvent(screenSource: String, eventExtra: Bundle) {
        // Groups the content types by the section they are tracked under.
        when (screenSource) {
            "ALL" -> {
                trackTrashEventByParams(
                    eventExtra = eventExtra,
                    eventSource = "All Files",
                    actionName = "Delete Item(s)",
                    screenIdToTrackError = R.string.screen_all_files_move_to_trash_popup
                )
            }

            "PICTURES_WITH_SPECIFIC_ALBUM", "GALLERY_FAVORITES", "MOVIE", "PICTURE", "GALLERY",
            "PICTURE_ALBUMS", "GALLERY_WITH_SPECIFIC_ALBUM", "GALLERY_ALBUMS" -> {
                trackTrashEventByParams(
                    eventExtra = eventExtra,
                    eventSource = "Photos & Videos",
                    actionName = "Delete Item(s)",
                    screenIdToTrackError = R.string.screen_photos_and_videos_move_to_trash_popup
                )
            }

            "ARTISTS", "SONG", "SONG_WITH_SPECIFIC_PLAYLIST", "SONG_WITH_SPECIFIC_ARTIST", "SONG_FAVORITES",
            "SONG_WITH_SPECIFIC_ALBUM", "SONG_WITH_SPECIFIC_GENRE", "ALBUMS", "GENRES" -> {
                trackTrashEventByParams(
                    eventExtra = eventExtra,
                    eventSource = "Music",
                    actionName = "Delete Item(s)",
                    screenIdToTrackError = R.string.screen_music_move_to_trash_popup
                )
            }

            "DOCUMENT_FAVORITES", "DOCUMENT" -> {
                trackTrashEventByParams(
                    eventExtra = eventExtra,
                    eventSource = "Documents",
                    actionName = "Delete Item(s)",
                    screenIdToTrackError = R.string.screen_documents_move_to_trash_popup
                )
            }
        }
    }

    private fun trackTrashEventByParams(
        eventExtra: Bundle,
        eventSource: String,
        actionName: String,
        screenIdToTrackError: Int
    )  {
        // The flags are checked in order, so when both are true only "Move to Trash" is logged.
        // Both keys must hold Booleans: Bundle.get returns null for a missing key, and the
        // non-null cast then throws.
        when {
            eventExtra.get("moveToTrash") as Boolean -> {
                trackTrashEvent(eventSource, actionName, "Move to Trash")
            }

            eventExtra.get("trashDeleteCancel") as Boolean -> {
                trackTrashEvent(eventSource, actionName, "Cancel")
            }

            else -> {
                // When neither flag is set, the caller's actionName is not used. For "ALL", this
                // branch sends Type "Delete", User Action "Click" and Source "All Files", then
                // tags the popup screen id.
                trackTrashEvent(eventSource, "Delete", "Click")
                showMessage(screenIdToTrackError)
            }
        }
    }

    /**
     * Each call builds a new map holding only "Source", so sendEvent's additions never reach
     * another event. An example result is {Source=Music, Type=Delete Item(s), User Action=Cancel}.
     */
    fun trackTrashEvent(eventSource: String, actionName: String, actionStatus: String) {
        sendEvent(
            actionName, actionStatus, R.string.event_media_trash_can_interaction,
            hashMapOf("Source" to eventSource)
        )
    }

    /**
     * Tags the app-error event with attributes built by the analytics service, passing 0 as the
     * third argument.
     */
    fun trackError(actionName: String, actionStatus: String) {
        analyticsService.tagEvent(
            R.string.event_app_error, analyticsService.buildErrorAttributes(actionName, actionStatus, 0)
        )
    }

    /**
     * Writes into the caller's map, overwriting any existing "Type" or "User Action" entries
     * before the event is tagged.
     */
    fun sendEvent(
        actionName: String, actionStatus: String, eventId: Int, extraEventData: HashMap<String, String>
    ) {
        extraEventData["Type"] = actionName
        extraEventData["User Action"] = actionStatus
        analyticsService.tagEvent(eventId, extraEventData)
    }

    /**
     * Tags a screen view under the given resource id. No message is displayed.
     */
    fun showMessage(message: Int) {
        analyticsService.tagScreen(message)
    }
}
