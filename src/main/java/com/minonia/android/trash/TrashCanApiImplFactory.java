/*
 * Produces a TrashCanApiImpl from a TrashCanApi, an ApiSessionInfo, a Logger, an IxvaVio and a
 * DispatcherProvider. Unlike the other factories, it does not resolve every dependency when get()
 * runs. Two are forwarded as providers, so the implementation controls when, and how often, those
 * two are created.
 */
package com.minonia.android.trash;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.trashCan.TrashCanApi;

import app.concurrency.DispatcherProvider;

import trashcleanup.ApiSessionInfo;

import dagger.internal.Factory;

public final class TrashCanApiImplFactory implements Factory {
    private final javax.inject.Provider<TrashCanApi> trashCanApiProvider;
    private final javax.inject.Provider<ApiSessionInfo> trashModelProvider;
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<IxvaVio> ixvaVioProvider;
    private final javax.inject.Provider<DispatcherProvider> settingsProvider;

    public TrashCanApiImplFactory(javax.inject.Provider<TrashCanApi> provider,
                                  javax.inject.Provider<ApiSessionInfo> provider2, javax.inject.Provider<Logger> provider3,
                                  javax.inject.Provider<IxvaVio> provider4,
                                  javax.inject.Provider<DispatcherProvider> provider5) {
        trashCanApiProvider = provider;
        trashModelProvider = provider2;
        utilProvider = provider3;
        ixvaVioProvider = provider4;
        settingsProvider = provider5;
    }

    /**
     * Each call wraps the stored providers in fresh method-reference providers. A bound method
     * reference checks its receiver when it is created, so a null trashCanApiProvider or
     * ixvaVioProvider throws a NullPointerException here rather than later inside TrashCanApiImpl.
     */
    @Override
    public final Object get() {
        // TrashCanApi and IxvaVio are passed as unresolved sources, so TrashCanApiImpl decides when
        // to call get() on them. The other three are resolved here.
        return new TrashCanApiImpl((javax.inject.Provider<TrashCanApi>) trashCanApiProvider::get,
                trashModelProvider.get(), utilProvider.get(), (javax.inject.Provider<IxvaVio>) ixvaVioProvider::get,
                settingsProvider.get());
    }
}
