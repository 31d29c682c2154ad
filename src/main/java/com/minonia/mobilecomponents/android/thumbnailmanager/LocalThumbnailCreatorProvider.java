/*
 * Dagger factory that builds a new LocalThumbnailCreator on each get(), drawing every constructor
 * argument from its own provider at that moment, so dependencies are resolved lazily rather than
 * held here. It implements the raw Factory type, so callers receive an Object and must cast it.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.bitmap.BitmapDecoder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalThumbnailCreatorProvider implements Factory {

    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<BitmapDecoder> imageDecoderProvider;
    private final Provider<BitmapRotator> bitmapTransformerProvider;
    private final Provider<StorageHandler> storageHandlerProvider;
    private final Provider<Integer> imageKindProvider;
    private final Provider<Integer> videoKindProvider;

    public LocalThumbnailCreatorProvider(final Provider<Logger> loggerProvider, final Provider<Context> contextProvider, final Provider<BitmapDecoder> imageDecoderProvider
            , final Provider<BitmapRotator> bitmapTransformerProvider, final Provider<StorageHandler> storageHandlerProvider, final Provider<Integer> imageKindProvider, final Provider<Integer> videoKindProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.imageDecoderProvider = imageDecoderProvider;
        this.bitmapTransformerProvider = bitmapTransformerProvider;
        this.storageHandlerProvider = storageHandlerProvider;
        this.imageKindProvider = imageKindProvider;
        this.videoKindProvider = videoKindProvider;
    }

    @Override
    public Object get() {
        // The two kind values are unboxed with intValue, so a provider yielding null throws
        // NullPointerException; values of 3 or more are accepted and later read as index 0 by
        // LocalThumbnailCreator.
        return new LocalThumbnailCreator(loggerProvider.get(), contextProvider.get(), imageDecoderProvider.get()
                , bitmapTransformerProvider.get(), storageHandlerProvider.get(), imageKindProvider.get().intValue(), videoKindProvider.get().intValue());
    }
}
