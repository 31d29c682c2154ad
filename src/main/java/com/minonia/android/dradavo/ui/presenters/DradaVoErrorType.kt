package com.minonia.android.dradavo.ui.presenters

/**
 * Why the presenter could not finish; the view shows a matching error for each.
 */
enum class DradaVoErrorType {
    /** Any failure without a more specific type. */
    GENERAL,

    /** A needed permission was not granted. */
    PERMISSION,

    /** A back-up is running, so the request has to wait. */
    BACK_UP_IN_PROGRESS
}
