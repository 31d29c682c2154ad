/*
 * Each get() returns a fresh BackupActionFragmentInjectorFactory. It is built from the
 * applicationComponentImpl field of the stored component rather than from that component.
 */
package com.minonia.android.ui.application;

final class BackupActionFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    BackupActionFragmentInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new BackupActionFragmentInjectorFactory(this.component.applicationComponentImpl);
    }
}
