package com.minonia.android.features.welbevik.view

/**
 * The kind of content a picker is opened for: picture albums, video collections, song playlists
 * or gallery albums.
 */
enum class ZenvaRaType {
    PICTURES,
    VIDEOS,
    SONGS,
    GALLERIES,
}
