/*
 * Handles the content map for images being added to a cart: it flushes the owner's pending work,
 * then sends a local ACTION_DATA_RESPONSE broadcast while holding owner.lock, but only if
 * owner.launched is set. A non-null map gets share URLs attached to the selected images, the
 * caller's extras and a copy of the image list. A null map sends a null image list and logs the
 * failure.
 */
package com.minonia.print.service.fuji;

import android.content.Intent;
import android.util.Log;

import print.callback.ContentMapListener;
import app.cloud2.MediaToken;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CartResponseCallback implements ContentMapListener {
    private final FujiPhotoService owner;
    private final List selectedImages;
    private final Intent extras;

    @Override
    public void onContentMapReady(final Map<String, MediaToken> result) {
        owner.flushPending();
        // The launched check and the broadcast both run under owner.lock; if the owner is not
        // launched, nothing is sent.
        synchronized (owner.lock) {
            if (!owner.launched) {
                return;
            }
            final Intent cartIntent = new Intent("ACTION_DATA_RESPONSE");
            if (result != null) {
                FujiPhotoService.attachShareUrls(owner, result, selectedImages);
                if (extras != null) {
                    cartIntent.putExtras(extras);
                }
                // The list is copied into an ArrayList, which is Serializable and can be put as an
                // extra.
                cartIntent.putExtra("COMPLETED_IMAGES",
                        new ArrayList(selectedImages));
            } else {
                // The Serializable cast picks the putExtra overload for a null value.
                cartIntent.putExtra("COMPLETED_IMAGES", (Serializable) null);
                Log.e("fuji.photoservice", "Adding to cart: failed");
            }
            LocalBroadcastManager.getInstance(owner.context).sendBroadcast(cartIntent);
        }
    }

    CartResponseCallback(final FujiPhotoService owner, final List originalData,
            final Intent extras) {
        this.owner = owner;
        selectedImages = originalData;
        this.extras = extras;
    }
}
