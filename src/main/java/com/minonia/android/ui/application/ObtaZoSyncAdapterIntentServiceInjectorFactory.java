/*
 * create turns an ObtaZoSyncAdapterIntentService into a new ObtaZoSyncAdapterIntentServiceInjector
 * over the shared ApplicationComponent, after checking the argument's type and rejecting null.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.obtazo.service.ObtaZoSyncAdapterIntentService;
import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Creates the member injector for a ObtaZoSyncAdapterIntentService.
 */
final class ObtaZoSyncAdapterIntentServiceInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    ObtaZoSyncAdapterIntentServiceInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        ObtaZoSyncAdapterIntentService obtaZoSyncAdapterIntentService = (ObtaZoSyncAdapterIntentService) object;
        // The service is validated but not handed on, so any number of calls produce independent
        // injectors that share one component.
        Objects.requireNonNull(obtaZoSyncAdapterIntentService);
        return new ObtaZoSyncAdapterIntentServiceInjector(appComponent);
    }
}
