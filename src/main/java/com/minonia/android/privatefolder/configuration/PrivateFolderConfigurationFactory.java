package com.minonia.android.privatefolder.configuration;

import android.content.Context;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import n50.d_2;

import q50.a_2;

/**
 * This factory builds a UserAuthConfigProvider from the Context, the SncConfigManager held in
 * fileProvider and the AuthenticationStorage held in settingsProvider.
 */
public final class PrivateFolderConfigurationFactory implements d_2 {
    private final a_2<Context> contextProvider;
    private final a_2<SncConfigManager> fileProvider;
    private final a_2<AuthenticationStorage> settingsProvider;

    public PrivateFolderConfigurationFactory(a_2<Context> context,
                                             a_2<SncConfigManager> file,
                                             a_2<AuthenticationStorage> settings) {
        contextProvider = context;
        fileProvider = file;
        settingsProvider = settings;
    }

    @Override
    public final Object get() {
        return new UserAuthConfigProvider(contextProvider.get(), fileProvider.get(),
                                                       settingsProvider.get());
    }
}
