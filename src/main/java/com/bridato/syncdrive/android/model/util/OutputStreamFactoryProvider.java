package com.bridato.syncdrive.android.model.util;

import n50.d_2;
import q50.a_2;

public final class OutputStreamFactoryProvider implements d_2 {

    private final a_2<ObjectStreamRegistry> provider;

    public OutputStreamFactoryProvider(a_2<ObjectStreamRegistry> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call builds a new factory bound to the registry fetched at that call.
        return new DefaultOutputStreamFactory(provider.get());
    }
}
