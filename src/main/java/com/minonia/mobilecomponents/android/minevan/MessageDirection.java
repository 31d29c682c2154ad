package com.minonia.mobilecomponents.android.minevan;

/**
 * Direction of a message as the server records it: received by this phone or sent from it.
 * Compared with a message's direction ignoring case.
 */
public enum MessageDirection {
    IN, OUT
}
