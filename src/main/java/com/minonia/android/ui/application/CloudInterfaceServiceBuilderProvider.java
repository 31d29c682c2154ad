/*
 * Each get() call hands out a new CloudInterfaceServiceBuilder, built from the component's inner
 * component field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class CloudInterfaceServiceBuilderProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    CloudInterfaceServiceBuilderProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * The return type is Object, so callers must cast the result.
     */
    @Override
    public final Object get() {
        return new CloudInterfaceServiceBuilder(component.component);
    }
}
