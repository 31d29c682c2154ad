/*
 * Holds a title string and a bitmap together, both assigned from the constructor's arguments.
 */
package com.minonia.android.features.music;

import android.graphics.Bitmap;

public final class AlbumArt {
    /**
     * Album art bitmap.
     */
    protected Bitmap albumArt;

    protected String title;

    public AlbumArt(final String title, final Bitmap art) {
        this.title = title;
        this.albumArt = art;
    }
}
