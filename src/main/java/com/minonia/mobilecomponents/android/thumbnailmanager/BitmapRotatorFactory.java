/*
 * Dagger factory that returns a new BitmapRotator on every get(); the factory itself is one lazily
 * created instance held in a nested holder class.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

public final class BitmapRotatorFactory implements dagger.internal.Factory {
    public static BitmapRotatorFactory getInstance() {
        return Holder.instance;
    }

    @Override
    public final Object get() {
        return new BitmapRotator();
    }

    private static final class Holder {
        private static final BitmapRotatorFactory instance = new BitmapRotatorFactory();
    }
}
