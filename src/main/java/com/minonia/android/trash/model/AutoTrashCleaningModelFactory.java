/*
 * Constructs an AutoTrashCleaningModelImpl from an AutoTrashCleaningApi, an Android Context, a
 * Logger and an ApiSessionInfo. get() resolves all four providers in that order and returns a new
 * model each time.
 */
package com.minonia.android.trash.model;

import android.content.Context;

import com.minonia.android.util.Logger;

import trashcleanup.ApiSessionInfo;

import trashcan.AutoTrashCleaningApi;

public final class AutoTrashCleaningModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AutoTrashCleaningApi> cleanerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<ApiSessionInfo> trashProvider;

    public AutoTrashCleaningModelFactory(javax.inject.Provider<AutoTrashCleaningApi> provider,
                                         javax.inject.Provider<Context> provider2,
                                         javax.inject.Provider<Logger> provider3,
                                         javax.inject.Provider<ApiSessionInfo> provider4) {
        cleanerProvider = provider;
        contextProvider = provider2;
        utilProvider = provider3;
        trashProvider = provider4;
    }

    @Override
    public final Object get() {
        // The ApiSessionInfo comes from trashProvider and the cleaning API from cleanerProvider.
        // The same ApiSessionInfo type is also handed to TrashCanApiImpl by its factory.
        return new AutoTrashCleaningModelImpl(cleanerProvider.get(),
                contextProvider.get(), utilProvider.get(),
                trashProvider.get());
    }
}
