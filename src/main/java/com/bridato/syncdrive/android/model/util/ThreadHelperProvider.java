package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Logger;
import n50.d_2;
import q50.a_2;

public final class ThreadHelperProvider implements d_2 {

    private final a_2<Logger> provider;

    public ThreadHelperProvider(a_2<Logger> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call builds a new ThreadHelper with the logger fetched at that moment.
        return new ThreadHelper(provider.get());
    }
}
