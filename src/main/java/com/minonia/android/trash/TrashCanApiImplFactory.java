package com.minonia.android.trash;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.trashCan.TrashCanApi;

import app.concurrency.DispatcherProvider;

import trashcan.ApiSessionInfo;

import n50.d_2;

/**
 * Creates a new TrashCanApiImpl on each get().
 */
public final class TrashCanApiImplFactory implements d_2 {
    private final q50.a_2<TrashCanApi> trashCanApiProvider;
    private final q50.a_2<ApiSessionInfo> trashModelProvider;
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<IxvaVio> ixvaVioProvider;
    private final q50.a_2<DispatcherProvider> settingsProvider;

    public TrashCanApiImplFactory(q50.a_2<TrashCanApi> provider,
                                  q50.a_2<ApiSessionInfo> provider2, q50.a_2<Logger> provider3,
                                  q50.a_2<IxvaVio> provider4,
                                  q50.a_2<DispatcherProvider> provider5) {
        trashCanApiProvider = provider;
        trashModelProvider = provider2;
        utilProvider = provider3;
        ixvaVioProvider = provider4;
        settingsProvider = provider5;
    }

    @Override
    public final Object get() {
        // TrashCanApi and IxvaVio are passed as unresolved sources, so TrashCanApiImpl decides when
        // to call get() on them. The other three are resolved here.
        return new TrashCanApiImpl(trashCanApiProvider,
                (ApiSessionInfo)trashModelProvider.get(), (Logger)utilProvider.get(), ixvaVioProvider,
                (DispatcherProvider) settingsProvider.get());
    }
}
