/*
 * Converts the ready thumbnails with owner.toFFImages and hands the resulting list to
 * FujiPhotoService.storeOrSendThumbnails for the owner.
 */
package com.minonia.print.service.fuji;

import com.minonia.print.service.fuji.models.ThumbnailContent;

import print.callback.ThumbnailsReadyListener;

import java.util.ArrayList;

final class ThumbnailListCallback implements ThumbnailsReadyListener {
    private final FujiPhotoService owner;

    @Override
    public void onThumbnailsReady(final ArrayList<ThumbnailContent> result) {
        final ArrayList images = owner.toFFImages(result);
        FujiPhotoService.storeOrSendThumbnails(owner, images);
    }

    ThumbnailListCallback(final FujiPhotoService owner) {
        this.owner = owner;
    }
}
