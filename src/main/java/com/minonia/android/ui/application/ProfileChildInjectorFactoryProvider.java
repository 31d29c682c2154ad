package com.minonia.android.ui.application;

import providers.InstanceProvider;

/**
 * Produces a ProfileChildInjectorFactory from the component and self held by the given
 * ProfileManagementActivityMembersInjector.
 */
final class ProfileChildInjectorFactoryProvider implements InstanceProvider<Object> {

    final ProfileManagementActivityMembersInjector module;

    ProfileChildInjectorFactoryProvider(ProfileManagementActivityMembersInjector module) {
        this.module = module;
    }

    /**
     * Both fields are read from module on each call, and each call returns a new factory.
     */
    @Override
    public Object get() {
        return new ProfileChildInjectorFactory(module.component, module.self);
    }
}
