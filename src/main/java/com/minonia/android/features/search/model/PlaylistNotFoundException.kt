/*
 * Signals that none of the requested playlist uids could be loaded.
 */
package com.minonia.android.features.search.model

class PlaylistNotFoundException(uids: List<String>)
    : Exception("uid $uids not found")
