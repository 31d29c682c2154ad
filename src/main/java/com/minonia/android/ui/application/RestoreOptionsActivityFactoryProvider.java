/*
 * Each get() creates a new RestoreOptionsActivityFactory from the applicationComponentImpl field
 * of the stored component.
 */
package com.minonia.android.ui.application;

final class RestoreOptionsActivityFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    RestoreOptionsActivityFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new RestoreOptionsActivityFactory(this.component.applicationComponentImpl);
    }
}
