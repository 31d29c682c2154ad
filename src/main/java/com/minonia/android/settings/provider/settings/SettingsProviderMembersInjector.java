/*
 * Sets SettingsProvider's logger field directly, which gives log a non-null logger to write to.
 */
package com.minonia.android.settings.provider.settings;

import com.minonia.android.util.Logger;

import dagger.MembersInjector;

public final class SettingsProviderMembersInjector {
    public static void injectLogger(SettingsProvider instance, Logger logger) {
        instance.logger = logger;
    }
}
