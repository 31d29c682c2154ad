/*
 * Collects fixed permission-name arrays that callers pass as groups. Some are spelled out as
 * literal lists and some are built from PermissionSets.STORAGE, whose results depend on the
 * running SDK level. Every property is set once when the object is first touched, so the
 * SDK-dependent entries stay fixed for the life of the process. Flat groups are Array<String>,
 * while ALL_GROUPS, STORAGE_AND_CONTACTS and STORAGE_AND_ACCOUNTS are arrays of such arrays, one
 * inner array per group.
 */
package permission

import android.Manifest
import android.annotation.SuppressLint

object PermissionGroups {

    @SuppressLint("InlinedApi")
    @JvmField val MEDIA_STORAGE = PermissionSets.STORAGE.mediaLocationPermissions()

    @SuppressLint("InlinedApi")
    @JvmField val MEDIA_LOCATION = PermissionSets.STORAGE.mediaLocationPermissions()

    @SuppressLint("InlinedApi")
    private val STORAGE_PHONE_CALL_SMS_CONTACTS = PermissionSets.STORAGE.mediaLocationPermissions() + arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.RECEIVE_SMS,
    )

    /**
     * Media-location permissions followed by call log, contacts and SMS, with READ_PHONE_STATE
     * absent. For example, when isAtLeastQ() is true on SDK 33 the storage part is
     * READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and ACCESS_MEDIA_LOCATION, which gives 11 entries in
     * all.
     */
    @SuppressLint("InlinedApi")
    @JvmField val STORAGE_CALL_SMS_CONTACTS = PermissionSets.STORAGE.mediaLocationPermissions() + arrayOf(
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.RECEIVE_SMS,
    )

    @SuppressLint("InlinedApi")
    private val STORAGE_PHONE_STATE = PermissionSets.STORAGE.mediaLocationPermissions() + arrayOf(
        Manifest.permission.READ_PHONE_STATE
    )


    /**
     * Holds the same eight permissions as the literal part of STORAGE_CALL_SMS_CONTACTS, ordered
     * contacts, SMS, then call log, with no storage entries.
     */
    @SuppressLint("InlinedApi")
    @JvmField val CONTACTS_SMS_CALL = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
    )


    @SuppressLint("InlinedApi")
    @JvmField val PHONE_STATE = arrayOf(Manifest.permission.READ_PHONE_STATE)
    /**
     * READ_PHONE_STATE is listed alongside READ_PHONE_NUMBERS, so this group contains everything
     * in PHONE_STATE.
     */
    @SuppressLint("InlinedApi")
    @JvmField val PHONE_NUMBERS =
        arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
    @SuppressLint("InlinedApi")
    @JvmField val LOCATION = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    @SuppressLint("InlinedApi")
    @JvmField val BLUETOOTH = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT
    )

    @SuppressLint("InlinedApi")
    @JvmField val MEDIA_AUDIO = arrayOf(Manifest.permission.READ_MEDIA_AUDIO)

    @SuppressLint("InlinedApi")
    @JvmField val CAMERA = arrayOf(Manifest.permission.CAMERA)

    @SuppressLint("InlinedApi")
    @JvmField val CONTACTS =
        arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
        )

    /**
     * Has the same contents as CONTACTS but is a separate array instance. This is the one nested
     * into ALL_GROUPS, STORAGE_AND_CONTACTS and STORAGE_AND_ACCOUNTS.
     */
    @SuppressLint("InlinedApi")
    @JvmField val CONTACTS_AND_ACCOUNTS =
        arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
        )



    @SuppressLint("InlinedApi")
    @JvmField val SMS =
        arrayOf(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_MMS, Manifest.permission.RECEIVE_SMS)

    @SuppressLint("InlinedApi")
    @JvmField val SEND_SMS =
        arrayOf(Manifest.permission.SEND_SMS)

    @SuppressLint("InlinedApi")
    @JvmField val CALL_LOG =
        arrayOf(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)

    @SuppressLint("InlinedApi")
    @JvmField val CALL_PHONE =
        arrayOf(Manifest.permission.CALL_PHONE)

    @SuppressLint("InlinedApi")
    @JvmField val NOTIFICATIONS = arrayOf(
        Manifest.permission.POST_NOTIFICATIONS
    )

    /**
     * This is an array of groups rather than a flat list. On SDK below 33, audioPermissions()
     * returns an empty array, so that slot is present but empty. When isAtLeastQ() is false on SDK
     * 33 or later, the first slot is empty too.
     */
    @SuppressLint("InlinedApi")
    @JvmField val ALL_GROUPS = arrayOf(
        PermissionSets.STORAGE.mediaLocationPermissions(),
        PermissionSets.STORAGE.audioPermissions(),
        CONTACTS_AND_ACCOUNTS,
        CALL_LOG,
        SMS,
    )

    @SuppressLint("InlinedApi")
    @JvmField val STORAGE_AND_CONTACTS = arrayOf(
        PermissionSets.STORAGE.mediaLocationPermissions(),
        CONTACTS_AND_ACCOUNTS
    )

    /**
     * Holds the same two inner groups as STORAGE_AND_CONTACTS, built as its own outer array.
     */
    @SuppressLint("InlinedApi")
    @JvmField val STORAGE_AND_ACCOUNTS = arrayOf(
        PermissionSets.STORAGE.mediaLocationPermissions(),
        CONTACTS_AND_ACCOUNTS,
    )

    /**
     * A fixed list that ignores the SDK level, unlike
     * PermissionSets.STORAGE.legacyStoragePermissions(), which returns nothing from SDK 33 on.
     */
    @SuppressLint("InlinedApi")
    @JvmField val LEGACY_STORAGE_PERMISSIONS =
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_MEDIA_LOCATION
        )

    /**
     * Write comes before read, the reverse of LEGACY_STORAGE_PERMISSIONS, and
     * ACCESS_MEDIA_LOCATION is left out.
     */
    @SuppressLint("InlinedApi")
    @JvmField val LEGACY_STORAGE_PERMISSIONS_PAIR =
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

    /**
     * Always the SDK 33 image and video names plus ACCESS_MEDIA_LOCATION, whatever the running
     * SDK, unlike mediaLocationPermissions().
     */
    @SuppressLint("InlinedApi")
    @JvmField val MEDIA_IMAGES_VIDEO =
        arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.ACCESS_MEDIA_LOCATION
        )
}
