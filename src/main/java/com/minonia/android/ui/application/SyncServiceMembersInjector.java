package com.minonia.android.ui.application;

import apiconfig.FeatureChecker;

import com.bridato.syncdrive.android.model.util.sync.SyncService;


import dagger.android.AndroidInjector;

/**
 * Injects the back-up SyncService (not the client-sync one) through the static setters of its package.
 */
final class SyncServiceMembersInjector implements AndroidInjector<SyncService> {
    private final ApplicationComponent component;

    SyncServiceMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(SyncService service) {
        service.serviceHelper = component.serviceHelperProvider.get();
        com.bridato.syncdrive.android.model.util.sync.SyncServiceMembersInjector.injectSyncContext(
                service, component.syncBackUpControllerProvider.get());
        // The service keeps the provider and asks it for the feature settings on each start.
        com.bridato.syncdrive.android.model.util.sync.SyncServiceMembersInjector.injectSettings(
                service, ApplicationComponent.access$16400(component));
        com.bridato.syncdrive.android.model.util.sync.SyncServiceMembersInjector.injectLogger(
                service, component.utilProvider.get());
        com.bridato.syncdrive.android.model.util.sync.SyncServiceMembersInjector.injectNotifier(
                service, component.notificationFacadeProvider.get());
        com.bridato.syncdrive.android.model.util.sync.SyncServiceMembersInjector.injectTransport(
                service, component.transportClientProvider.get());
    }
}
