package com.minonia.cloud.sdk;

/**
 * Order in which print items are listed: by the date the photo was taken, uploaded, or added to
 * the print folder.
 */
public enum SortBy {
    DATE_TAKEN,
    DATE_UPLOADED,
    DATE_ADDED
}
