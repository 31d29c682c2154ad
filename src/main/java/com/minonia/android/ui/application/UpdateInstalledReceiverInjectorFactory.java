/*
 * Builds the injector for an UpdateInstalledReceiver. create validates the argument, then returns
 * a new UpdateInstalledReceiverInjector made from the component only.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.receiver.UpdateInstalledReceiver;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class UpdateInstalledReceiverInjectorFactory implements AndroidInjector.Factory{
    private final ApplicationComponentImpl component;

    UpdateInstalledReceiverInjectorFactory(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final AndroidInjector create(Object obj)
    {
        // A mismatched type throws ClassCastException here, while null reaches requireNonNull and
        // throws NullPointerException.
        obj = (UpdateInstalledReceiver)obj;
        Objects.requireNonNull(obj);
        return new UpdateInstalledReceiverInjector(component);
    }
}
