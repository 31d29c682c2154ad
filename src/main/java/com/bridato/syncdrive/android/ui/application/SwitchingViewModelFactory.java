/*
 * Routes four bindings through one class by index: 0 yields a BackUpStatusViewModelImpl, 1 a
 * WlLogoutHelper, 2 a NoOpResultCallback, and any other value a CacheManager. Each branch fetches
 * from the raw provider, casts, checks that neither the module nor the value is null, and returns
 * the value as is. The selected branch never changes after construction.
 */
package com.bridato.syncdrive.android.ui.application;

import cache.CacheManager;
import com.minonia.android.features.backup.model.BackUpStatusViewModelImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.logout.WlLogoutHelper;
import noop.NoOpResultCallback;

import java.util.Objects;

public final class SwitchingViewModelFactory implements Factory {
    /**
     * For example, index 0 yields BackUpStatusViewModelImpl, while 3 and -5 both yield
     * CacheManager through the default branch.
     */
    public final int index;
    private final AppModule module;
    /**
     * Raw Provider used only by the branch the index selects; a different runtime type fails at
     * that branch's cast.
     */
    private final Provider provider;

    public SwitchingViewModelFactory(AppModule appModule, Provider provider, int i) {
        this.index = i;
        this.module = appModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                AppModule appModule = this.module;
                // Cast before the null checks, so a wrong provider type shows up as
                // ClassCastException even when the module is null.
                BackUpStatusViewModelImpl backUpStatusViewModelImpl = (BackUpStatusViewModelImpl) this.provider.get();
                Objects.requireNonNull(appModule);
                // A null result triggers NullPointerException with this message, so this binding
                // never supplies null.
                Objects.requireNonNull(backUpStatusViewModelImpl, "Cannot return null from a non-@Nullable @Provides method");
                return backUpStatusViewModelImpl;
            case 1:
                AppModule appModule2 = this.module;
                WlLogoutHelper wlLogoutHelper = (WlLogoutHelper) this.provider.get();
                Objects.requireNonNull(appModule2);
                Objects.requireNonNull(wlLogoutHelper, "Cannot return null from a non-@Nullable @Provides method");
                return wlLogoutHelper;
            case 2:
                AppModule appModule3 = this.module;
                NoOpResultCallback noOpResultCallback = (NoOpResultCallback) this.provider.get();
                Objects.requireNonNull(appModule3);
                Objects.requireNonNull(noOpResultCallback, "Cannot return null from a non-@Nullable @Provides method");
                return noOpResultCallback;
            // Default catches every index except 0, 1 and 2, so a mistyped index silently becomes
            // a CacheManager request.
            default:
                AppModule appModule4 = this.module;
                CacheManager cacheManager = (CacheManager) this.provider.get();
                Objects.requireNonNull(appModule4);
                Objects.requireNonNull(cacheManager, "Cannot return null from a non-@Nullable @Provides method");
                return cacheManager;
        }
    }
}
