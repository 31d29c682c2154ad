/*
 * Builds the injector for a MusicViewPager, returning a new MusicViewPagerMembersInjector over the
 * held component on each create call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class MusicViewPagerInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    MusicViewPagerInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // A wrong type fails the cast and null fails requireNonNull. The MusicViewPager is only
        // checked, never handed to the injector.
        Objects.requireNonNull((MusicViewPager) object);
        return new MusicViewPagerMembersInjector((ApplicationComponent) this.component);
    }
}
