/*
 * Dagger-android factory for AboutActivity: create() type-checks the activity and returns a new
 * AboutActivityMembersInjector that shares this factory's ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AboutActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class AboutActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    AboutActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // Any other type fails the cast with ClassCastException and null fails requireNonNull; the
        // activity itself is not kept.
        Objects.requireNonNull((AboutActivity) obj);
        return new AboutActivityMembersInjector(this.component);
    }
}
