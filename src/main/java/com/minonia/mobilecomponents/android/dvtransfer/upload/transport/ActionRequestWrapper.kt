package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

/**
 * Holds a single ActionRequest; open so preset requests can subclass it.
 */
open class ActionRequestWrapper (
    val request: ActionRequest
)
