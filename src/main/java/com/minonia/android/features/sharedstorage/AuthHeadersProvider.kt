package com.minonia.android.features.sharedstorage

/**
 * Provider of the authentication headers to be used in shared storage requests.
 */
interface AuthHeadersProvider {
    /**
     * The shown implementation builds a new map on every read.
     */
    val headers: Map<String, String>
}
