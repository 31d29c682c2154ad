package com.minonia.android.ui.application;

final class FragmentInjectorFactory5Provider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    FragmentInjectorFactory5Provider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        // Builds a new factory on every get() call from the component's applicationComponentImpl
        // field. Nothing is cached.
        return new FragmentInjectorFactory5(this.component.applicationComponentImpl);
    }
}
