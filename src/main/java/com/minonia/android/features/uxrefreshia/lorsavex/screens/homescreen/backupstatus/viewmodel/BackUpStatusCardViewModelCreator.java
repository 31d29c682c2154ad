package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel;

import android.content.res.Resources;

import app.concurrency.DispatcherProvider;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.model.BackUpStatusCardModel;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;

import preferences.SharedPreferenceStore;

public final class BackUpStatusCardViewModelCreator implements n50.d_2
{
    private final q50.a_2<com.minonia.android.util.Logger> loggerProvider;
    private final q50.a_2<SharedPreferenceStore> sharedPreferenceStoreProvider;
    private final q50.a_2<SyncPreferenceStore> syncPreferenceStoreProvider;
    private final q50.a_2<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;
    private final q50.a_2<BackUpStatusCardModel> backUpStatusCardModelProvider;
    private final q50.a_2<LocalMediaManager> localMediaManagerProvider;
    private final q50.a_2<DataConverter> dataConverterProvider;
    private final q50.a_2<Resources> resourcesProvider;
    private final q50.a_2<DispatcherProvider> dispatcherProvider;

    /**
     * Providers are stored as given with no null checks. A null provider throws
     * NullPointerException only when get() runs, partway through resolving the others.
     */
    public BackUpStatusCardViewModelCreator(q50.a_2<com.minonia.android.util.Logger> logger,
            q50.a_2<SharedPreferenceStore> sharedPreferenceStore,
            q50.a_2<SyncPreferenceStore> syncPreferenceStore,
            q50.a_2<DigitalVaultBackUpService> digitalVaultBackUpService,
            q50.a_2<BackUpStatusCardModel> backUpStatusCardModel,
            q50.a_2<LocalMediaManager> localMediaManager,
            q50.a_2<DataConverter> dataConverter, q50.a_2<Resources> resources,
            q50.a_2<DispatcherProvider> dispatcher)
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

    /**
     * All nine providers are resolved on every call, in constructor order, and a new view model is
     * returned each time. Callers get no shared instance from this factory.
     */
    @Override
    public final Object get()
    {
        com.minonia.android.util.Logger arg0 = this.loggerProvider.get();
        SharedPreferenceStore arg1 = this.sharedPreferenceStoreProvider.get();
        SyncPreferenceStore arg2 = this.syncPreferenceStoreProvider.get();
        DigitalVaultBackUpService arg3 = this.digitalVaultBackUpServiceProvider.get();
        // The card model is resolved here too, so the view model gets the model instance the
        // provider supplies at construction time.
        BackUpStatusCardModel arg4 = this.backUpStatusCardModelProvider.get();
        LocalMediaManager arg5 = this.localMediaManagerProvider.get();
        DataConverter arg6 = this.dataConverterProvider.get();
        Resources arg7 = this.resourcesProvider.get();
        DispatcherProvider arg8 = this.dispatcherProvider.get();
        // Argument order must follow the BackUpStatusCardViewModel constructor's parameter order
        // exactly.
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
