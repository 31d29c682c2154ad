package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import dagger.internal.Factory;

/** Factory creating TransferFlags instances */
public final class TransferFlagsFactory implements Factory {

    // Holder Pattern
    //
    // Field gets initialized exactly once, when the holder class is initialized
    private static final class InstanceHolder {
        private static final TransferFlagsFactory instance = new TransferFlagsFactory();
    }

    /**
     * The single factory is created lazily, the first time the holder class loads.
     */
    public static TransferFlagsFactory getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each call returns a new TransferFlags, so separate instances share neither state nor lock.
     */
    @Override
    public Object get() {
        return new TransferFlags();
    }
}
