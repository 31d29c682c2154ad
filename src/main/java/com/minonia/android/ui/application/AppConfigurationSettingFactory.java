package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AppConfigurationSetting;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Builds the injector for a AppConfigurationSetting from the shared application component.
 */
final class AppConfigurationSettingFactory implements AndroidInjector.Factory<AppConfigurationSetting> {
    private final ApplicationComponent component;

    AppConfigurationSettingFactory(final ApplicationComponent component) {
        this.component = component;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<AppConfigurationSetting> create(final AppConfigurationSetting instance) {
        // A null target fails here; the instance is only checked, the injector keeps the component alone.
        Objects.requireNonNull(instance);
        return (AndroidInjector<AppConfigurationSetting>) (AndroidInjector<?>) new AppConfigurationSettingMembersInjector(component);
    }
}
