/*
 * Three injected sources are stored after a null check, and create() combines them with a per-call
 * IxvaVio source. The string source is handed on as a lazy lookup. The session and FileNodeService
 * are fetched once per create() call and checked again before they are passed in.
 */
package com.minonia.android.features.obtazo;

import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

/**
 * Builds DeleteObtaZoItemOperation instances. The three shared inputs are fixed at
 * construction, and the IxvaVio source is supplied for each call.
 */
public final class ObtaZoServiceFactory {
    private final javax.inject.Provider<String> stringProvider;
    private final javax.inject.Provider<quaroza.QuaroZaClient> sessionProvider;
    private final javax.inject.Provider<app.features.FileNodeService> configProvider;
    public ObtaZoServiceFactory(
            javax.inject.Provider<String> stringProvider, javax.inject.Provider<quaroza.QuaroZaClient> sessionProvider,
            javax.inject.Provider<app.features.FileNodeService> configProvider) {
        this.stringProvider = checkNotNull(stringProvider, 1);
        this.sessionProvider = checkNotNull(sessionProvider, 2);
        this.configProvider = checkNotNull(configProvider, 3);
    }

    /**
     * The index only goes into the exception message, which tells which argument was null. The
     * constructor uses 1 to 3 and create() uses 1, 3 and 4.
     */
    private static <T> T checkNotNull(T arg, int index) {
        if (arg == null) {
            throw new NullPointerException(
                    androidx.appcompat.widget.r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", index));
        }
        return arg;
    }

    public final DeleteObtaZoItemOperation create(javax.inject.Provider<IxvaVio> ixvaVioProvider) {
        // The two ::get references call the original providers again on every later lookup.
        // sessionProvider.get() and configProvider.get() are resolved now, and a null from either
        // throws NullPointerException here with index 3 or 4. A null ixvaVioProvider throws before
        // its method reference is bound.
        return new DeleteObtaZoItemOperation((javax.inject.Provider<IxvaVio>) checkNotNull(ixvaVioProvider, 1)::get, (javax.inject.Provider<String>) stringProvider::get, checkNotNull(sessionProvider.get(), 3), checkNotNull(configProvider.get(), 4));
    }
}
