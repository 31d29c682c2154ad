/*
 * Each get() creates a new GridActivityBuilder wrapping the component's applicationComponent
 * field; nothing is cached.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class GridActivityBuilderProvider implements Provider<Object> {
    final ApplicationComponent component;

    GridActivityBuilderProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new GridActivityBuilder(component.applicationComponent);
    }
}
