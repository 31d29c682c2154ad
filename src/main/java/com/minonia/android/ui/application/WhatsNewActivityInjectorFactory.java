/*
 * Turns a WhatsNewActivity into a WhatsNewActivityInjector that takes its dependencies from the
 * stored ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.minonia.android.whatsnew.WhatsNewActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class WhatsNewActivityInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    WhatsNewActivityInjectorFactory(ApplicationComponent appComponent) {this.component = appComponent;}

    @Override
    public AndroidInjector create(Object whatsNewActivity) {
        // Casting first means another type fails with ClassCastException, while a null argument
        // fails requireNonNull.
        Objects.requireNonNull((WhatsNewActivity)whatsNewActivity);
        return new WhatsNewActivityInjector(component);
    }
}
