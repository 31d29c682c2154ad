/*
 * Signals that no playlist node could be fetched for one uid.
 */
package com.minonia.android.features.search.model

class PlaylistNodeNotFoundException(uid: String)
    : Exception("uid $uid not found")
