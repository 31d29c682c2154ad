/*
 * Builds an Id3ConfigProvider from the SncConfigManager held in fileProvider. It resolves that
 * single provider on every get() call.
 */
package com.minonia.android.privatefolder.configuration;

import apiconfig.SncConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivateFolderSettingsFactory implements Factory {
    private final Provider<SncConfigManager> fileProvider;

    public PrivateFolderSettingsFactory(Provider<SncConfigManager> file) {
        fileProvider = file;
    }

    @Override
    public final Object get() {
        // Each call returns a new Id3ConfigProvider.
        return new Id3ConfigProvider(fileProvider.get());
    }
}
