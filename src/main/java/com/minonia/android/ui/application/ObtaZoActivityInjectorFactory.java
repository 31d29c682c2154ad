package com.minonia.android.ui.application;

import com.minonia.android.features.obtazo.ui.ObtaZoActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Injector factory for ObtaZoActivity; unlike most factories here, the injector it returns
 * keeps the activity itself.
 */
final class ObtaZoActivityInjectorFactory implements AndroidInjector.Factory<Object> {
    private final ApplicationComponent component;

    ObtaZoActivityInjectorFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        ObtaZoActivity activity = (ObtaZoActivity) instance;
        // A null instance passes the cast above, so this check is what stops null reaching the
        // injector's constructor.
        Objects.requireNonNull(activity);
        return new ObtaZoActivityMembersInjector(component, activity);
    }
}
