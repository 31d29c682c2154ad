package com.minonia.android.ui.application;

import auth2.AuthSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.minonia.android.features.obtazo.service.ObtaZoSyncAdapterIntentService;
import com.minonia.android.features.obtazo.service.FamilySyncServiceInjector;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import dagger.android.AndroidInjector;
import app.factory.provider.ObtaZoDatabase;
import app.feature.BundleFactory;
import app.producers.IntentFactory;
import javax.inject.Provider;

/**
 * Members injector for the family-share sync service. Every dependency goes in through a
 * FamilySyncServiceInjector setter rather than a direct field write.
 */
final class ObtaZoSyncAdapterIntentServiceInjector implements AndroidInjector<ObtaZoSyncAdapterIntentService> {
    private final ApplicationComponent component;

    ObtaZoSyncAdapterIntentServiceInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(ObtaZoSyncAdapterIntentService obtaZoSyncAdapterIntentService) {
        FamilySyncServiceInjector.setLogger(obtaZoSyncAdapterIntentService, (Logger) this.component.utilProvider.get());
        FamilySyncServiceInjector.setDatabaseHelper(obtaZoSyncAdapterIntentService, (ObtaZoDatabase) this.component.syncSessionProvider.get());
        // setSession receives the family-share config and setClientConfig receives the
        // AuthSession. Go by the argument types, not the setter names, when changing either.
        FamilySyncServiceInjector.setSession(obtaZoSyncAdapterIntentService, ApplicationComponent.createObtaZoConfig(this.component));
        FamilySyncServiceInjector.setClientConfig(obtaZoSyncAdapterIntentService, (AuthSession) ((Provider) ApplicationComponent.authSessionProvider(this.component)).get());
        // These two pass what the component's accessors return without calling get(), unlike the
        // cast instances above.
        FamilySyncServiceInjector.setIxvaVioProvider(obtaZoSyncAdapterIntentService, ApplicationComponent.ixvaVioProvider(this.component));
        FamilySyncServiceInjector.setUserIdProvider(obtaZoSyncAdapterIntentService, ApplicationComponent.userIdProvider(this.component));
        FamilySyncServiceInjector.setBroadcastManager(obtaZoSyncAdapterIntentService, (IntentFactory) this.component.analyticsHelperProvider.get());
        // Resolved here but not injected into the service.
        BundleFactory bundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        FamilySyncServiceInjector.setIntentSender(obtaZoSyncAdapterIntentService, (LocalBroadcastManager) this.component.clockProvider.get());
        // Resolved here but not injected into the service.
        DeleteFilesMetaFromVaultCacheTask deleteTask = (DeleteFilesMetaFromVaultCacheTask) this.component.deleteCacheTaskFactory.get();
        // The sync builder comes from a static call on ApplicationComponent, not from a stored
        // provider field.
        FamilySyncServiceInjector.setSyncBuilder(obtaZoSyncAdapterIntentService, ApplicationComponent.createClientSyncEngine(this.component));
    }
}
