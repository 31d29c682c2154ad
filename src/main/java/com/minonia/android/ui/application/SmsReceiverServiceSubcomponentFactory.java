package com.minonia.android.ui.application;

import com.minonia.android.messaging.services.SmsReceiverService;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Injector factory for SmsReceiverService; the injector it returns does not keep the service.
 */
final class SmsReceiverServiceSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    SmsReceiverServiceSubcomponentFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        Objects.requireNonNull((SmsReceiverService) instance);
        return new SmsReceiverServiceMembersInjector(component);
    }
}
