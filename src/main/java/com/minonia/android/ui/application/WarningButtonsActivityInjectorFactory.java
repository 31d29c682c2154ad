/*
 * Makes the WarningButtonsActivity injector. A wrong type fails at the cast and null fails at
 * requireNonNull, and the injector is built from the component alone, without the activity.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class WarningButtonsActivityInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponentImpl component;

    WarningButtonsActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object a) {
        Objects.requireNonNull((WarningButtonsActivity) a);
        return new WarningButtonsActivityMembersInjector(component);
    }
}
