/*
 * Injects an InvalidAppStateErrorActivity with a single dependency, the placeholder helper from
 * the component, set through InvalidAppStateErrorActivity_MembersInjector.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.InvalidAppStateErrorActivity;
import com.bridato.syncdrive.android.ui.nab.InvalidAppStateErrorActivity_MembersInjector;
import dagger.android.AndroidInjector;

final class InvalidAppStateErrorActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    InvalidAppStateErrorActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Arguments are evaluated left to right, so a wrong type fails this cast with
        // ClassCastException before the provider's get() is called.
        InvalidAppStateErrorActivity_MembersInjector.injectPlaceholderHelper((InvalidAppStateErrorActivity)instance, this.component.placeholderHelperProvider.get());
    }
}
