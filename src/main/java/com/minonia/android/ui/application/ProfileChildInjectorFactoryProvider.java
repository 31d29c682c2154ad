/*
 * Provider that builds a new ProfileChildInjectorFactory on each get, from the component and self
 * references of the ProfileManagementActivityMembersInjector it wraps.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ProfileChildInjectorFactoryProvider implements Provider<Object> {

    final ProfileManagementActivityMembersInjector module;

    ProfileChildInjectorFactoryProvider(ProfileManagementActivityMembersInjector module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new ProfileChildInjectorFactory(module.component, module.self);
    }
}
