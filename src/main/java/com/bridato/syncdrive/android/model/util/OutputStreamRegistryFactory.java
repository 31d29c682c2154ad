package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Logger;

public final class OutputStreamRegistryFactory implements n50.d_2 {
    private final q50.a_2<Logger> loggerProvider;

    public OutputStreamRegistryFactory(q50.a_2<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    /**
     * Each call creates a separate registry, so streams registered in one are not seen by another.
     */
    @Override
    public final Object get() {
        return new ObjectStreamRegistry(
                loggerProvider.get()
        );
    }
}
