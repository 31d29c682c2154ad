/*
 * Each get() creates a new MostUsedTagsSource from the component's application context, so
 * separate callers never share an instance through this provider.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class MostUsedTagsSourceProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    MostUsedTagsSourceProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new MostUsedTagsSource(this.component.applicationContext);
    }
}
