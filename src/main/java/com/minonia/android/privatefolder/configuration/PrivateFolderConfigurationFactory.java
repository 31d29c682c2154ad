/*
 * Creates a UserAuthConfigProvider from a Context, the SncConfigManager and the
 * AuthenticationStorage. All three providers are resolved again on every get() call.
 */
package com.minonia.android.privatefolder.configuration;

import android.content.Context;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivateFolderConfigurationFactory implements Factory {
    private final Provider<Context> contextProvider;
    /**
     * Supplies the SncConfigManager, which is the second argument.
     */
    private final Provider<SncConfigManager> fileProvider;
    /**
     * Supplies the AuthenticationStorage, which is the third argument.
     */
    private final Provider<AuthenticationStorage> settingsProvider;

    public PrivateFolderConfigurationFactory(Provider<Context> context,
                                             Provider<SncConfigManager> file,
                                             Provider<AuthenticationStorage> settings) {
        contextProvider = context;
        fileProvider = file;
        settingsProvider = settings;
    }

    @Override
    public final Object get() {
        // The object returned is a UserAuthConfigProvider, and callers must cast it from Object.
        return new UserAuthConfigProvider(contextProvider.get(), fileProvider.get(),
                                                       settingsProvider.get());
    }
}
