/*
 * Returns a new DialogFactoryActivityBuilder on each get(), built from the component's
 * applicationComponentImpl field, so no two calls share one builder.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class DialogFactoryActivityBuilderProvider implements Provider<Object> {
     final ApplicationComponentImpl component;

    DialogFactoryActivityBuilderProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new DialogFactoryActivityBuilder(component.applicationComponentImpl);
    }
}
