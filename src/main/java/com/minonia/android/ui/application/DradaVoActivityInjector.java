package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

import com.minonia.android.dradavo.ui.DradaVoActivity;

// Fills the injected members of a DradaVoActivity from the application component.
final class DradaVoActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    /**
     * Holds the component used to resolve the activity's members on each inject call.
     */
    DradaVoActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Throws ClassCastException for anything but a DradaVoActivity. Only log and analytics are
     * assigned.
     */
    @Override
    public final void inject(Object paramT) {
        DradaVoActivity instance = (DradaVoActivity) paramT;
        instance.log = component.utilProvider.get();
        instance.analyticsService = component.analyticsServiceProvider.get();
    }
}
