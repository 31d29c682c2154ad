package com.minonia.android.features.welbevik.model.payload;

/**
 * What a new album holds: pictures and videos (an album), or songs (a playlist). It decides the titles and
 * hints of the album-naming screen, and travels in parcels by its name.
 */
public enum AlbumType {
    IMAGES,
    MUSIC
}
