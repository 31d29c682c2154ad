/*
 * Builds the injector for a SettingsFragment2 by wrapping the shared ApplicationComponent, a new
 * androidx.activity.m_2 and the fragment in a new ActivitySubcomponent.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import java.util.Objects;
import app.settings.ui.SettingsFragment2;

final class ActivityInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    ActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // Any other type throws ClassCastException here; null passes the cast and is then rejected
        // by requireNonNull on the next line.
        SettingsFragment2 fragment = (SettingsFragment2)object;
        Objects.requireNonNull(fragment);
        return new ActivitySubcomponent(this.component, new androidx.activity.m_2(), fragment);
    }
}
