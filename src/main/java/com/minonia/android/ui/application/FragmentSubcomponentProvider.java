package com.minonia.android.ui.application;

final class FragmentSubcomponentProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    FragmentSubcomponentProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        // Each get() call returns a new WebViewFragmentInjectorFactory. No instance is reused between
        // calls.
        return new WebViewFragmentInjectorFactory(this.component.applicationComponentImpl);
    }
}
