/*
 * Supplies the AndroidInjector for an ErrorDialogActivity over the shared component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.util.ErrorDialogActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class ErrorDialogActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    ErrorDialogActivitySubcomponentFactory(ApplicationComponent appComp) {
        component = appComp;
    }

    /**
     * The cast rejects other types and requireNonNull rejects null. The activity itself is not
     * passed to the injector.
     */
    @Override
    public final AndroidInjector create(Object actv)
    {
        actv = (ErrorDialogActivity)actv;
        Objects.requireNonNull(actv);
        return new ErrorDialogActivityInjector(component);
    }
}
