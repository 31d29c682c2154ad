/*
 * Injects a BackupService with a component factory and a logger, both taken from the shared
 * ApplicationComponent. The constructor wires one LocalBackupSessionFactoryProvider from component
 * providers plus the SharedInstanceFactory method-reference provider. inject() then builds a fresh
 * BackupSyncAdapterFactory on every call, but each of those factories reuses that single session
 * provider held in the field.
 */
package com.minonia.android.ui.application;

import app.backup.sync.BackupSyncAdapterFactory;
import app.backup.sync.LocalBackupSessionFactoryProvider;
import app.backup.sync.SharedInstanceFactory;
import com.minonia.mobilecomponents.android.backup.BackupService;
import com.minonia.mobilecomponents.android.backup.BackupServiceMembersInjector;
import dagger.android.AndroidInjector;

final class BackupServiceInjector implements AndroidInjector<BackupService> {
    private final ApplicationComponent component;
    private javax.inject.Provider<SharedInstanceFactory> messengerFactory;
    private LocalBackupSessionFactoryProvider sessionFactoryProvider;

    BackupServiceInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
        // This must be assigned before sessionFactoryProvider is built, because that constructor
        // takes it as an argument.
        // The backup sessions' factory holds no state: each request gets a new one.
        this.messengerFactory = SharedInstanceFactory::new;
        this.sessionFactoryProvider = new LocalBackupSessionFactoryProvider(this.component.contextProvider, this.component.utilProvider, ApplicationComponent.syncManagerProvider(this.component), this.component.syncHelperProvider, this.component.fragmentNavigatorProvider, this.messengerFactory, this.component.backupStateProvider, this.component.configProvider2, ApplicationComponent.sncConfigManagerProvider(this.component));
    }

    @Override
    public final void inject(BackupService backupService) {
        // Every service injected by this instance gets a new BackupSyncAdapterFactory, yet all of
        // them share the one LocalBackupSessionFactoryProvider built in the constructor.
        BackupServiceMembersInjector.injectComponentFactory(backupService, new BackupSyncAdapterFactory(this.component.contextProvider, this.component.utilProvider, this.component.syncHelperProvider, this.sessionFactoryProvider));
        // utilProvider is handed to the adapter factory as the provider object, but here it is
        // resolved with get(), so the service receives the logger value itself.
        BackupServiceMembersInjector.injectLogger(backupService, this.component.utilProvider.get());
    }
}
