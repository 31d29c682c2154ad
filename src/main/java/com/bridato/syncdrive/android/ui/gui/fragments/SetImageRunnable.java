/*
 * Sets a prepared drawable on an image view when run. setAlbumArtImage hands it to runOnUiThread,
 * so the view is changed on the UI thread.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class SetImageRunnable implements Runnable {
    final BitmapDrawable drawable;
    final ImageView imageView;

    SetImageRunnable(ImageView iconView, BitmapDrawable bitmapDrawable) {
        this.imageView = iconView;
        this.drawable = bitmapDrawable;
    }

    @Override
    public void run() {
        this.imageView.setImageDrawable(this.drawable);
    }
}
