/*
 * Assembles a BackUpStatusCardViewModel from nine injected dependencies: a logger, two preference
 * stores, the vault backup service, the card model, the local media manager, a data converter,
 * Resources and a dispatcher provider. Each get() call resolves all nine providers and passes the
 * results by position to a new view model, so the view model never sees the providers themselves.
 * Nothing here checks for null. The returned object has the type that
 * BackUpStatusCardViewModelFactoryFactory asks its own provider for.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel;

import android.content.res.Resources;

import app.concurrency.DispatcherProvider;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.model.BackUpStatusCardModel;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;

import preferences.SharedPreferenceStore;

public final class BackUpStatusCardViewModelCreator implements dagger.internal.Factory
{
    private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;
    private final javax.inject.Provider<SharedPreferenceStore> sharedPreferenceStoreProvider;
    private final javax.inject.Provider<SyncPreferenceStore> syncPreferenceStoreProvider;
    private final javax.inject.Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;
    private final javax.inject.Provider<BackUpStatusCardModel> backUpStatusCardModelProvider;
    private final javax.inject.Provider<LocalMediaManager> localMediaManagerProvider;
    private final javax.inject.Provider<DataConverter> dataConverterProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is created until get()
     * runs.
     */
    public BackUpStatusCardViewModelCreator(javax.inject.Provider<com.minonia.android.util.Logger> logger,
            javax.inject.Provider<SharedPreferenceStore> sharedPreferenceStore,
            javax.inject.Provider<SyncPreferenceStore> syncPreferenceStore,
            javax.inject.Provider<DigitalVaultBackUpService> digitalVaultBackUpService,
            javax.inject.Provider<BackUpStatusCardModel> backUpStatusCardModel,
            javax.inject.Provider<LocalMediaManager> localMediaManager,
            javax.inject.Provider<DataConverter> dataConverter, javax.inject.Provider<Resources> resources,
            javax.inject.Provider<DispatcherProvider> dispatcher)
    {
        this.loggerProvider = logger;
        this.sharedPreferenceStoreProvider = sharedPreferenceStore;
        this.syncPreferenceStoreProvider = syncPreferenceStore;
        this.digitalVaultBackUpServiceProvider = digitalVaultBackUpService;
        this.backUpStatusCardModelProvider = backUpStatusCardModel;
        this.localMediaManagerProvider = localMediaManager;
        this.dataConverterProvider = dataConverter;
        this.resourcesProvider = resources;
        this.dispatcherProvider = dispatcher;
    }

    @Override
    public final Object get()
    {
        // Providers are resolved in field order. If a later provider throws, the objects already
        // built are discarded and no view model is created.
        com.minonia.android.util.Logger arg0 = this.loggerProvider.get();
        SharedPreferenceStore arg1 = this.sharedPreferenceStoreProvider.get();
        SyncPreferenceStore arg2 = this.syncPreferenceStoreProvider.get();
        DigitalVaultBackUpService arg3 = this.digitalVaultBackUpServiceProvider.get();
        // The card model comes from a provider like the rest, so whether the view model shares it
        // with others depends on that binding's scope, not on this class.
        BackUpStatusCardModel arg4 = this.backUpStatusCardModelProvider.get();
        LocalMediaManager arg5 = this.localMediaManagerProvider.get();
        DataConverter arg6 = this.dataConverterProvider.get();
        Resources arg7 = this.resourcesProvider.get();
        DispatcherProvider arg8 = this.dispatcherProvider.get();
        // The nine arguments are matched only by position, so a change to the constructor's
        // parameter list must be reflected here and in the fields above.
        return new BackUpStatusCardViewModel(arg0,
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                arg7,
                arg8);
    }
}
