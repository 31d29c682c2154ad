/*
 * Passes a cloud response's Boolean result to FujiPhotoService.setSelveTroEnabled for the owner,
 * and false when the request fails.
 */
package com.minonia.print.service.fuji;

import app.cloud2.ResponseCallback;

final class BooleanResultCallback implements ResponseCallback {
    private final FujiPhotoService owner;

    BooleanResultCallback(final FujiPhotoService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final Object result) {
        // The cast expects the result to be a Boolean; any other type throws ClassCastException.
        FujiPhotoService.setSelveTroEnabled(owner, (Boolean) result);
    }

    @Override
    public void onFailure() {
        FujiPhotoService.setSelveTroEnabled(owner, false);
    }
}
