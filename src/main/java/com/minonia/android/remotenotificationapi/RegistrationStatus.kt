package com.minonia.android.remotenotificationapi

/**
 * The "status" the notification service answers a registration with. Gson maps the value by the
 * constant's name; a value not listed here is read as null.
 */
enum class RegistrationStatus {
    /** The device is registered. */
    SUCCESS,

    /** The sender id is blocked; the response may carry a new sender id to register with. */
    SENDER_ID_BLACKLISTED
}
