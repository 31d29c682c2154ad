/*
 * Dagger factory that hands out a new FlashbackImagePicker on every get(), while the factory
 * itself is a single shared instance reached through getInstance().
 */
package com.minonia.android.features.flashbacks;

public final class FlashbackImagePickerFactory implements dagger.internal.Factory {
    public FlashbackImagePickerFactory() {
        super();
    }

    /**
     * JVM class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static final class InstanceHolder {
        static final FlashbackImagePickerFactory INSTANCE = new FlashbackImagePickerFactory();
    }

    public static FlashbackImagePickerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public FlashbackImagePicker get() {
        return new FlashbackImagePicker();
    }
}
