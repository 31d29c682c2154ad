package com.minonia.android.ui.application;

final class FragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    FragmentSubcomponentProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        // Each get() call returns a new FragmentSubcomponentFactory. No instance is reused between
        // calls.
        return new FragmentSubcomponentFactory(this.component.applicationComponentImpl);
    }
}
