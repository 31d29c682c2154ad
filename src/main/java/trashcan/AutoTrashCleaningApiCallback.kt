package trashcan

import com.minonia.mobilecomponents.android.ixvavio.model.dv.user.User

/**
 * Receives the user profile an [AutoTrashCleaningApi] call returned; null when the call failed.
 */
interface AutoTrashCleaningApiCallback {

    fun onResult(user: User?)
}
