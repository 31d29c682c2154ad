/*
 * Maps action strings to the permissions, permission type code and screen resources a permission
 * screen needs. Permission queries are answered by delegating to permissionManager with the held
 * activity. Each mapping is a when over the same six action names. Every action-based method
 * returns a fallback for an unknown action instead of throwing.
 */
package app.permission3

import android.app.Activity
import com.minonia.pcloud.android.syncdrive.R
import permission.PermissionGroups
import permission.PermissionManager

class PermissionHandlerImpl(
    private val permissionManager: PermissionManager,
    private val activity: Activity
) : PermissionHandler {

    override fun hasPermissions(permissions: Array<String>): Boolean {
        return permissionManager.checkSelfPermissions2(activity, permissions)
    }

    /**
     * Storage and phone permissions are asked of permissionManager on each call, while the others
     * are fixed groups; an unknown action gets an empty array.
     */
    override fun getPermissions(action: String): Array<String> {
        return when (action) {
            "ActionStoragePermission" -> permissionManager.getStoragePermissions()
            "ActionNearbyPermission" -> PermissionGroups.BLUETOOTH
            "ActionLocationPermission" -> PermissionGroups.LOCATION
            "ActionMessagesPermission" -> PermissionGroups.SMS
            "ActionPhonePermission" -> permissionManager.getPhonePermissions()
            "ActionContactsPermission" -> PermissionGroups.CONTACTS_AND_ACCOUNTS
            else -> emptyArray()
        }
    }

    override fun shouldShowRationale(permissions: Array<String>): Boolean {
        return this.permissionManager.shouldShowRationale(activity, permissions)
    }

    /**
     * Passes the code and activity to requestPermissionsForGroup and returns its result unchanged.
     */
    override fun isRequestCodeHandled(requestCode: Int): Boolean {
        return permissionManager.requestPermissionsForGroup(
            activity,
            requestCode
        )
    }

    /**
     * Only contacts and messages have an empty-state image; 0 means no drawable, as the interface
     * states.
     */
    override fun getEmptyStateDrawable(action: String): Int {
        return when {
            action == "ActionContactsPermission" -> R.drawable.asset_emptystate_contacts
            action == "ActionMessagesPermission" -> R.drawable.asset_emptystate_messages
            else -> 0
        }
    }

    /**
     * Storage and phone share type 1, so callers cannot tell them apart by this value; unknown
     * actions give 0.
     */
    override fun getPermissionType(action: String): Int {
        return when (action) {
            "ActionStoragePermission" -> 1
            "ActionNearbyPermission" -> 16
            "ActionLocationPermission" -> 14
            "ActionMessagesPermission" -> 4
            "ActionPhonePermission" -> 1
            "ActionContactsPermission" -> 2
            else -> 0
        }
    }
    /**
     * Storage, phone and unknown actions fall back to the blocked-contact text, since no message
     * of their own is mapped.
     */
    override fun getMessageResId(action: String): Int {
        return when (action) {
            "ActionNearbyPermission" -> R.string.permission_nearby_message
            "ActionLocationPermission" -> R.string.permission_location_message
            "ActionMessagesPermission" -> R.string.permission_sms_message
            "ActionContactsPermission" -> R.string.permission_contact_message
            else -> R.string.permission_blocked_Contact_text
        }
    }
    /**
     * An unknown action falls back to the application label as its title.
     */
    override fun getTitleResId(action: String): Int {
        return when (action) {
            "ActionStoragePermission" -> R.string.permission_storage_screen_title
            "ActionNearbyPermission" -> R.string.permission_nearby_screen_title
            "ActionLocationPermission" -> R.string.permission_location_screen_title
            "ActionMessagesPermission" -> R.string.permission_message_screen_title
            "ActionPhonePermission" -> R.string.permission_phone_screen_title
            "ActionContactsPermission" -> R.string.permission_contact_screen_title
            else -> R.string.application_label
        }
    }
    /**
     * Only nearby, location and messages have their own blocked text; all others, storage and
     * phone included, get the contact text.
     */
    override fun getBlockedMessageResId(action: String): Int {
        return when (action) {
            "ActionNearbyPermission" -> R.string.permission_blocked_nearby_text
            "ActionLocationPermission" -> R.string.permission_blocked_location_text
            "ActionMessagesPermission" -> R.string.permission_blocked_Message_text
            else -> R.string.permission_blocked_Contact_text
        }
    }
}
