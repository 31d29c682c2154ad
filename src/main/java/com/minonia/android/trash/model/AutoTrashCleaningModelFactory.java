package com.minonia.android.trash.model;

import android.content.Context;

import com.minonia.android.util.Logger;

import trashcan.ApiSessionInfo;

import trashcan.AutoTrashCleaningApi;

/**
 * Creates a new AutoTrashCleaningModelImpl on each get(). The four sources are resolved left to
 * right, so a failure in an earlier one stops the later ones.
 */
public final class AutoTrashCleaningModelFactory implements n50.d_2 {
    private final q50.a_2<AutoTrashCleaningApi> cleanerProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<ApiSessionInfo> trashProvider;

    public AutoTrashCleaningModelFactory(q50.a_2<AutoTrashCleaningApi> provider,
                                         q50.a_2<Context> provider2,
                                         q50.a_2<Logger> provider3,
                                         q50.a_2<ApiSessionInfo> provider4) {
        cleanerProvider = provider;
        contextProvider = provider2;
        utilProvider = provider3;
        trashProvider = provider4;
    }

    @Override
    public final Object get() {
        return new AutoTrashCleaningModelImpl((AutoTrashCleaningApi)cleanerProvider.get(),
                (Context) contextProvider.get(), (Logger) utilProvider.get(),
                (ApiSessionInfo) trashProvider.get());
    }
}
