/*
 * Sets up an ObtaZoSyncAdapterIntentService through the static setters of
 * FamilySyncServiceInjector, taking each dependency from the shared ApplicationComponent. Most
 * values are resolved with get() during the call. The ixvaVio and user id providers are passed as
 * the static accessors return them. The config and the sync engine come from static component
 * methods that are called again on each inject.
 */
package com.minonia.android.ui.application;

import auth2.AuthSession;
import com.minonia.android.features.obtazo.service.ObtaZoSyncAdapterIntentService;
import com.minonia.android.features.obtazo.service.FamilySyncServiceInjector;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import dagger.android.AndroidInjector;
import app.feature.BundleFactory;
import javax.inject.Provider;

final class ObtaZoSyncAdapterIntentServiceInjector implements AndroidInjector<ObtaZoSyncAdapterIntentService> {
    private final ApplicationComponent component;

    ObtaZoSyncAdapterIntentServiceInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(ObtaZoSyncAdapterIntentService obtaZoSyncAdapterIntentService) {
        FamilySyncServiceInjector.setLogger(obtaZoSyncAdapterIntentService, this.component.utilProvider.get());
        FamilySyncServiceInjector.setDatabaseHelper(obtaZoSyncAdapterIntentService, this.component.syncSessionProvider.get());
        // setSession receives createObtaZoConfig's result, while setClientConfig below receives
        // the AuthSession; match values to slots by this wiring rather than by the setter names.
        FamilySyncServiceInjector.setSession(obtaZoSyncAdapterIntentService, ApplicationComponent.createObtaZoConfig(this.component));
        // The outer AuthSession cast also applies here, so a provider yielding any other type
        // throws ClassCastException and the setters after it never run.
        FamilySyncServiceInjector.setClientConfig(obtaZoSyncAdapterIntentService, (AuthSession) ((Provider) ApplicationComponent.authSessionProvider(this.component)).get());
        // This value and the user id provider below are passed without get(), so nothing is
        // resolved for them here.
        FamilySyncServiceInjector.setIxvaVioProvider(obtaZoSyncAdapterIntentService, ApplicationComponent.ixvaVioProvider(this.component));
        FamilySyncServiceInjector.setUserIdProvider(obtaZoSyncAdapterIntentService, ApplicationComponent.userIdProvider(this.component));
        FamilySyncServiceInjector.setBroadcastManager(obtaZoSyncAdapterIntentService, this.component.analyticsHelperProvider.get());
        // Resolved here but not injected into the service.
        BundleFactory bundleFactory = this.component.analyticsProvider5.get();
        // clockProvider feeds the intent sender here; the HowToBackUpActivity injector reads the
        // same binding for its LocalBroadcastManager.
        FamilySyncServiceInjector.setIntentSender(obtaZoSyncAdapterIntentService, this.component.clockProvider.get());
        // Resolved here but not injected into the service.
        DeleteFilesMetaFromVaultCacheTask deleteTask = this.component.deleteCacheTaskFactory.get();
        // createClientSyncEngine is invoked on every inject call, after all the other setters have
        // run.
        FamilySyncServiceInjector.setSyncBuilder(obtaZoSyncAdapterIntentService, ApplicationComponent.createClientSyncEngine(this.component));
    }
}
