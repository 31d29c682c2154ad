package trashcan

import java.util.HashMap

/**
 * Reads and switches on the automatic emptying of the trash can, a setting of the user's profile.
 */
interface AutoTrashCleaningApi {

    /** Turns automatic trash cleaning on for the user; the profile the server returns reaches the callback. */
    fun enableAutoTrashCleaning(
        url: String, userId: String, headersMap: HashMap<String, String>,
        autoTrashCleaningApiCallback: AutoTrashCleaningApiCallback
    )

    /** Fetches the user's profile, which carries the cleaning flag and the date it was turned on. */
    fun getAutoTrashCleaningStatus(
        url: String, userId: String, headersMap: HashMap<String, String>,
        autoTrashCleaningApiCallback: AutoTrashCleaningApiCallback
    )
}
