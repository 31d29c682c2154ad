/*
 * Makes a DialogTitle injector. The argument is only checked, failing at the cast on a wrong type
 * and at requireNonNull on null, and the injector is built from the component alone.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DialogTitleInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponentImpl component;

    DialogTitleInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object d) {
        Objects.requireNonNull((DialogTitle) d);
        return new DialogTitleMembersInjector(component);
    }
}
