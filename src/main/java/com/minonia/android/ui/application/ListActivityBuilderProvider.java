/*
 * Hands out a new ListActivityBuilder on each get(), built from the stored component's
 * applicationComponentImpl field.
 */
package com.minonia.android.ui.application;

final class ListActivityBuilderProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    ListActivityBuilderProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new ListActivityBuilder(this.component.applicationComponentImpl);
    }
}
