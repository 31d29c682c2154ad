package com.minonia.android.networkmanager.reachability.utils;

import dagger.internal.Factory;

/**
 * Each get call builds a new ReachabilityHelper; only this supplier itself is shared.
 */
public final class SingletonSupplier implements Factory {
    public static SingletonSupplier getInstance() {
        return Holder.INSTANCE ;
    }

    @Override
    public final Object get() {
        return new ReachabilityHelper();
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once across threads.
     */
    static private final class Holder {
        static private final SingletonSupplier INSTANCE = new SingletonSupplier() ;
    }
}
