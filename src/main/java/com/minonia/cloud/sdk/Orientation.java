package com.minonia.cloud.sdk;

/**
 * Orientation of a print item's image.
 */
public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
