/*
 * Serves four bindings chosen by the selector: the Configuration of a Resources object, a new
 * FileUtils2 around a Logger, a LogImpl passed through unchanged, and a new DeviceInfo built from
 * one flag of an SncConfigManager. All branches share the single untyped provider, whose value
 * must match the type cast in the chosen branch. Each branch checks the module for null before
 * building its result.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import android.content.res.Configuration;
import android.content.res.Resources;

import apiconfig.SncConfigManager;
import app.device.DeviceInfo;

import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Logger;

import java.util.Objects;

public final class CoreServicesFactory implements dagger.internal.Factory {
    public final int selector;
    private final AppModule module;
    private final javax.inject.Provider provider;

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                Resources resources = (Resources) provider.get();
                Objects.requireNonNull(module);
                Configuration configuration = resources.getConfiguration();
                Objects.requireNonNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
                return configuration;
            case 1:
                AppModule appModule = this.module;
                Logger util = (Logger) provider.get();
                Objects.requireNonNull(appModule);
                // A new FileUtils2 is built on each call, and unlike the pass-through branches its
                // result is not null-checked.
                return new FileUtils2(util);
            case 2:
                AppModule provides = this.module;
                LogImpl log = (LogImpl) provider.get();
                Objects.requireNonNull(provides);
                Objects.requireNonNull(log, "Cannot return null from a non-@Nullable @Provides method");
                return log;
            default:
                AppModule accountModule = this.module;
                SncConfigManager sncConfigManager = (SncConfigManager) provider.get();
                Objects.requireNonNull(accountModule);
                // Only the isMarshmallowSupported flag is read; the config manager itself is not
                // passed on to the DeviceInfo.
                return new DeviceInfo(sncConfigManager.isMarshmallowSupported());
        }
    }

    public CoreServicesFactory(AppModule module, javax.inject.Provider provider, int selector) {
        this.selector = selector;
        this.module = module;
        this.provider = provider;
    }
}
