package com.minonia.android.privatefolder.configuration;

import apiconfig.SncConfigManager;

import n50.d_2;

import q50.a_2;

/**
 * Builds an Id3ConfigProvider, and returns a fresh instance on every get() call.
 */
public final class PrivateFolderSettingsFactory implements d_2 {
    private final a_2<SncConfigManager> fileProvider;

    public PrivateFolderSettingsFactory(a_2<SncConfigManager> file) {
        fileProvider = file;
    }

    @Override
    public final Object get() {
        return new Id3ConfigProvider(fileProvider.get());
    }
}
