/*
 * Returns a new mutable HashMap on each get() holding two fixed device entries.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;

import java.util.HashMap;
import java.util.Objects;

public final class DeviceInfoMapFactory implements Factory {
    private final AppModule module;

    public DeviceInfoMapFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        // A fresh map per call means a caller that changes its map does not affect later results.
        HashMap hashMap = new HashMap();
        hashMap.put("devicedisplayname", "SyncDrive");
        hashMap.put("devicetype", "SYNC");
        return hashMap;
    }
}
