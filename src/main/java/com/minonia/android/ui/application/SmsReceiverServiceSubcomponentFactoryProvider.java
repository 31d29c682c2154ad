/*
 * Each get() builds a new SmsReceiverServiceSubcomponentFactory from the whole stored component,
 * cast to ApplicationComponent, instead of from its application context.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SmsReceiverServiceSubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    SmsReceiverServiceSubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new SmsReceiverServiceSubcomponentFactory((ApplicationComponent) this.component);
    }
}
