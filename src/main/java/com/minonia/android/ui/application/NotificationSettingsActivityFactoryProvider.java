package com.minonia.android.ui.application;

import providers.InstanceProvider;

/**
 * get() builds a new factory on component.applicationComponent on each call, never reusing one.
 */
final class NotificationSettingsActivityFactoryProvider implements InstanceProvider<Object> {
    final ApplicationComponent component;

    NotificationSettingsActivityFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new NotificationSettingsActivityFactory(component.applicationComponent);
    }
}
