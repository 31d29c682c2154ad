/*
 * Supplies a new SearchPersonFileResultGridFragmentInjectorFactory on every get(). It is built
 * from the applicationComponentImpl field of the stored component.
 */
package com.minonia.android.ui.application;

final class SearchPersonFileResultGridFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    SearchPersonFileResultGridFragmentInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new SearchPersonFileResultGridFragmentInjectorFactory(this.component.applicationComponentImpl);
    }
}
