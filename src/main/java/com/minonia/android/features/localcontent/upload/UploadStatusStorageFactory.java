package com.minonia.android.features.localcontent.upload;

import com.minonia.android.util.Logger;

import preferences.PreferenceStore;

/**
 * Builds a new UploadStatusStorage per get(); the logger and preference store are resolved at that
 * call, not at construction.
 */
public final class UploadStatusStorageFactory implements n50.d_2 {
    private final q50.a_2<Logger> logProvider;
    private final q50.a_2<PreferenceStore> prefsProvider;

    public UploadStatusStorageFactory(q50.a_2<Logger> logProvider, q50.a_2<PreferenceStore> prefsProvider) {
        this.logProvider = logProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public final Object get() {
        return new UploadStatusStorage(this.logProvider.get(), this.prefsProvider.get());
    }
}
