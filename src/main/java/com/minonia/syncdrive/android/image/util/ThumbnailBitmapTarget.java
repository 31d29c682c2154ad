package com.minonia.syncdrive.android.image.util;

import android.graphics.Bitmap;

import app.glide.request.ResponseListener;

/**
 * ThumbnailBitmapTarget is a {@link ResponseListener} for bitmaps of thumbnails.
 */
public interface ThumbnailBitmapTarget extends ResponseListener<Bitmap> {
}
