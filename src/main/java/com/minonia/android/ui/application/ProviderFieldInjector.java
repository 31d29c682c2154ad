/*
 * Injects an InjectionTarget by passing it, together with a dependency drawn from the component's
 * injectedDependencyProvider, to TargetMembersInjector.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import injection.InjectedDependency;
import injection.InjectionTarget;
import injection.TargetMembersInjector;

final class ProviderFieldInjector implements AndroidInjector {
    private final ApplicationComponent component;

    ProviderFieldInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        // Both casts are checked only at run time: an object that is not an InjectionTarget, or a
        // provider value that is not an InjectedDependency, throws ClassCastException here.
        TargetMembersInjector.inject((InjectionTarget) object, (InjectedDependency) this.component.injectedDependencyProvider.get());
    }
}
