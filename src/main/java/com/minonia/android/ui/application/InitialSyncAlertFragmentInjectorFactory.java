/*
 * Makes the InitialSyncAlertFragment injector. The argument is only checked, by the cast and by
 * requireNonNull, and the injector receives the component viewed as ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.InitialSyncAlertFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class InitialSyncAlertFragmentInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponentImpl component;

    InitialSyncAlertFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object f) {
        Objects.requireNonNull((InitialSyncAlertFragment) f);
        return new InitialSyncAlertFragmentMembersInjector((ApplicationComponent) component);
    }
}
