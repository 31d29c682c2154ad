package com.minonia.android.screenshots.api.util;

/**
 * Whether a picture is a screenshot: not known, classified as one, or marked by the user as not one. The
 * state is stored as its ordinal (in decimal) in a system attribute of the file, so the order of the
 * constants must not change.
 */
public enum LorneTroState {
    UNKNOWN,
    SCREENSHOT,
    NOT_SCREENSHOT
}
