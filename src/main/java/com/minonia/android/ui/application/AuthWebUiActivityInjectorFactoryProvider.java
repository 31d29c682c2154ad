/*
 * Supplies a new AuthWebUiActivityInjectorFactory on each get(). The factory is built from the
 * stored component's applicationComponentImpl field, not from the component itself.
 */
package com.minonia.android.ui.application;

final class AuthWebUiActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    AuthWebUiActivityInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new AuthWebUiActivityInjectorFactory(this.component.applicationComponentImpl);
    }
}
