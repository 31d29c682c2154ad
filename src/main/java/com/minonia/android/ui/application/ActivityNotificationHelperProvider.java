/*
 * Supplies an ActivityNotificationHelper2 built from the parent component that the given
 * ApplicationComponent exposes.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ActivityNotificationHelperProvider implements Provider<Object> {

    final ApplicationComponent component;

    ActivityNotificationHelperProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Nothing is cached, so each call builds and returns a new helper.
        return new ActivityNotificationHelper2(this.component.parentComponent);
    }
}
