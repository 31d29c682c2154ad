package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

/**
 * Holds a single ActionRequest; open so preset requests can subclass it.
 */
open class ActionRequestWrapper (
    val request: ActionRequest
)

/**
 * The kinds of request the upload managers queue and execute in order.
 */
enum class ActionRequest {
    PAUSE_RESUME,
    PUT_ITEM,
    PUT_ITEM_IN_PROGRESS,
    RETRY_ITEM,
    CANCEL_ITEM,
    CANCEL_BACKUP,
    CANCEL_ALL
}
