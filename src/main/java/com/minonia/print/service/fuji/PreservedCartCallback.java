/*
 * Sorts the share tokens of a preserved cart by whether the content map has an entry for them.
 * Found tokens go to owner.fetchCloudThumbnails with the full map. Missing tokens, or every token
 * when the map is null, are sent in a local ACTION_DATA_RESPONSE broadcast under IMAGE_UID.
 */
package com.minonia.print.service.fuji;

import android.content.Intent;
import android.util.Log;

import print.callback.ContentMapListener;
import app.cloud2.MediaToken;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Map;

final class PreservedCartCallback implements ContentMapListener {
    private final FujiPhotoService owner;
    private final ArrayList shareTokens;

    @Override
    public void onContentMapReady(final Map<String, MediaToken> result) {
        final Intent cartIntent = new Intent("ACTION_DATA_RESPONSE");
        if (result != null) {
            final ArrayList<String> found = new ArrayList<>();
            final ArrayList<String> notFound = new ArrayList<>();
            // The raw list is cast to strings; any non-String element throws ClassCastException
            // here.
            for(final String uid : (ArrayList<String>) shareTokens) {
                if(result.containsKey(uid)) {
                    found.add(uid);
                } else {
                    Log.e("fuji.photoservice", String.format("Preserved Cart: Found no share URL in ShareInfo " +
                            "for contentToken: %s in Verizon Cloud", uid));
                    notFound.add(uid);
                }
            }
            if(found.size() > 0) {
                owner.fetchCloudThumbnails(found, result);
            }
            if(notFound.size() > 0){
                cartIntent.putExtra("IMAGE_UID", notFound);
            }
        } else {
            cartIntent.putExtra("IMAGE_UID", shareTokens);
        }
        // The broadcast goes out only when some token lacks an entry or the map was null. Example:
        // tokens [a, b] with a map holding only a fetch thumbnails for [a] and broadcast [b]; if
        // both are found, nothing is broadcast.
        if(cartIntent.hasExtra("IMAGE_UID")){
            LocalBroadcastManager.getInstance(owner.context).sendBroadcast(cartIntent);
        }
    }

    PreservedCartCallback(final FujiPhotoService owner, final ArrayList shareTokens) {
        this.owner = owner;
        this.shareTokens = shareTokens;
    }
}
