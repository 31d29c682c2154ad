/*
 * Finishes an asynchronous bitmap load: invoke receives a bitmap or a throwable, a non-null bitmap
 * is shown in the ImageView, otherwise the throwable is passed to host.log.e, and in both cases
 * the optional progress bar is hidden.
 */
package com.minonia.android.features.flashbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class BitmapCompletionCallback implements kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> {

    public final HeroImageLoader host;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public BitmapCompletionCallback(HeroImageLoader host, ImageView imageView, ProgressBar progressBar) {
        this.host = host;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public kotlin.Unit invoke(Object bitmapResult, Object errorResult) {
        // Both casts throw ClassCastException if the caller passes any other types, while null
        // values pass through and select the error branch.
        Bitmap bitmap = (Bitmap) bitmapResult;
        Throwable throwable = (Throwable) errorResult;
        if (bitmap != null) {
            host.log.d("h", "success of completion %s ", bitmap);
            this.imageView.setImageBitmap(bitmap);
        } else {
            host.log.e("h", "error of completion ", throwable);
        }
        if (progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
