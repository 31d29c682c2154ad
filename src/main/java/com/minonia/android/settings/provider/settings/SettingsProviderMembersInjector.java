package com.minonia.android.settings.provider.settings;

import com.minonia.android.util.Logger;

import injector.MembersInjector;

public final class SettingsProviderMembersInjector implements MembersInjector<SettingsProvider> {
    public static void injectLogger(SettingsProvider instance, Logger logger) {
        instance.logger = logger;
    }
}
