/*
 * Provider whose get builds a new AppConfigurationSettingFactory on every call, from the
 * component's applicationComponent field.
 */
package com.minonia.android.ui.application;

final class ObjectProviderB2 implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    ObjectProviderB2(ApplicationComponent appComp) {
        component = appComp;
    }

    @Override
    public final Object get()
    {
        return new AppConfigurationSettingFactory(component.applicationComponent);
    }
}
