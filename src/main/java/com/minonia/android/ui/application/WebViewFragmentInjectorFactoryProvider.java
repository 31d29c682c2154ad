package com.minonia.android.ui.application;

import javax.inject.Provider;

/**
 * Each get() call hands out a fresh WebViewFragmentInjectorFactory, and instances are never cached
 * here.
 */
final class WebViewFragmentInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    WebViewFragmentInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new WebViewFragmentInjectorFactory(this.component.component);
    }
}
