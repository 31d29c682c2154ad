/*
 * Injects four dependencies into a SyncAdapterIntentService from the ApplicationComponent. The log
 * and service helper are set by direct field writes, then the sync helper and task queue through
 * SyncAdapterIntentService_MembersInjector's static methods.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService_MembersInjector;
import dagger.android.AndroidInjector;

final class SyncAdapterIntentServiceInjector implements AndroidInjector {
    private final ApplicationComponent component;

    @Override
    public final void inject(Object service) {
        // A wrong argument type throws ClassCastException here, leaving every field unset.
        SyncAdapterIntentService actual = (SyncAdapterIntentService) service;
        actual.log = this.component.logImplProvider.get();
        actual.serviceHelper = this.component.serviceHelper.get();
        SyncAdapterIntentService_MembersInjector.injectSyncHelper(actual, this.component.clientSyncService.get());
        SyncAdapterIntentService_MembersInjector.injectSyncTaskQueue(actual, this.component.servicesProvider.get());
    }

    SyncAdapterIntentServiceInjector(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
