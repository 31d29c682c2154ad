/*
 * Builds the injector for a PushReceiver. After the cast and the null check, it returns a new
 * PushReceiverInjector that holds only the component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.messaging.ui.PushReceiver;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class PushReceiverInjectorFactory implements AndroidInjector.Factory{
    private final ApplicationComponentImpl component;

    PushReceiverInjectorFactory(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final AndroidInjector create(Object obj)
    {
        // Other types throw ClassCastException here, and null is caught by the following
        // requireNonNull.
        obj = (PushReceiver)obj;
        Objects.requireNonNull(obj);
        return new PushReceiverInjector(component);
    }
}
