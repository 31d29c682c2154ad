package com.minonia.syncdrive.android.image.util;

import android.graphics.Bitmap;

import app.glide.request.ResponseListener;

/**
 * ImageBitmapTarget is a {@link ResponseListener} for bitmaps of images.
 */
public interface ImageBitmapTarget extends ResponseListener<Bitmap> {

}
