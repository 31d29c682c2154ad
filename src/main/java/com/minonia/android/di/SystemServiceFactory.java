/*
 * Serves an ActivityManager for selector 0 and an Integer from SncConfigManager for any other
 * selector, with get() handing the Integer cases to provideInteger. That helper runs its own
 * switch on the same selector: 1 reads getMmsDeleteCount, and every other value reads
 * getSmsImportCount. The untyped provider must yield a Context for 0 and an SncConfigManager
 * otherwise.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import android.app.ActivityManager;
import android.content.Context;

import apiconfig.SncConfigManager;

import java.util.Objects;

public final class SystemServiceFactory implements dagger.internal.Factory {
    public final int selector;
    private final AppModule module;
    private final javax.inject.Provider provider;

    /**
     * Expects the provider to yield an SncConfigManager. For example, selector 1 returns
     * getMmsDeleteCount(), while selector 2 reaches the default case and returns
     * getSmsImportCount().
     */
    public final Integer provideInteger() {
        switch (selector) {
            case 1:
                AppModule provides = this.module;
                SncConfigManager sncConfigManager = (SncConfigManager) provider.get();
                Objects.requireNonNull(provides);
                Integer valueOf = sncConfigManager.getMmsDeleteCount();
                Objects.requireNonNull(valueOf, "Cannot return null from a non-@Nullable @Provides method");
                return valueOf;
            default:
                AppModule appModule = this.module;
                SncConfigManager config = (SncConfigManager) provider.get();
                Objects.requireNonNull(appModule);
                Integer valueOf2 = config.getSmsImportCount();
                Objects.requireNonNull(valueOf2, "Cannot return null from a non-@Nullable @Provides method");
                return valueOf2;
        }
    }

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                Context context = (Context) provider.get();
                Objects.requireNonNull(module);
                // "activity" is the value of Context.ACTIVITY_SERVICE; a null lookup is turned
                // into an exception below.
                ActivityManager service = (ActivityManager) context.getSystemService("activity");
                Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                return service;
            case 1:
                return provideInteger();
            default:
                return provideInteger();
        }
    }

    public SystemServiceFactory(AppModule module, javax.inject.Provider provider, int selector) {
        this.selector = selector;
        this.module = module;
        this.provider = provider;
    }
}
