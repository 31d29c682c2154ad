package com.minonia.mobilecomponents.android.pwalauncher.model

/**
 * Kinds of message exchanged with the PWA. value is the number the page sends as its MessageType
 * and the number written into the messageType field of a message sent back to it.
 */
enum class PwaMessageType(val value: Int) {
    REQUEST_AUTH_TOKEN(1),
    REQUEST_NEW_TOKEN(2),
    REQUEST_NAVIGATE_BACK(3)
}
