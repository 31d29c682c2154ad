package com.minonia.android.features.music.removeandcontinue.exception;

/**
 * Why removing the current item and moving on to the next one failed.
 */
public enum Reason {
    /** The item could not be removed from the playlist. */
    ERROR_REMOVING_ITEM,
    /** The item was removed but the next item could not be selected. */
    ERROR_SELECTING_NEXT_ITEM,
    /** An unexpected exception stopped the operation. */
    UNKNOWN
}
