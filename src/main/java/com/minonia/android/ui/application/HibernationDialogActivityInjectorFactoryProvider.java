/*
 * Returns a fresh HibernationDialogActivityInjectorFactory from each get call, handing it the
 * component's injectorRegistry as it stands at that call; this provider keeps nothing between
 * calls.
 */
package com.minonia.android.ui.application;

final class HibernationDialogActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    HibernationDialogActivityInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new HibernationDialogActivityInjectorFactory(this.component.injectorRegistry);
    }
}
