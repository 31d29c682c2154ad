/*
 * Injects a SettingsProvider by passing the application component's logger, resolved with get(),
 * to a helper that sets it on the instance.
 */
package com.minonia.android.ui.application;

import com.minonia.android.settings.provider.settings.SettingsProvider;

import dagger.android.AndroidInjector;

final class SettingsProviderMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    SettingsProviderMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        SettingsProvider settingsProvider = (SettingsProvider) instance;
        // The helper is named in full because its class has the same simple name as this injector.
        com.minonia.android.settings.provider.settings.SettingsProviderMembersInjector.injectLogger(
                settingsProvider,
                component.utilProvider.get());
    }
}
