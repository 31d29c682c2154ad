/*
 * Supplies one of four values chosen by the construction-time index: 0 gives Boolean.FALSE, 1 an
 * AuthIntentManager, 2 a StorageManagementIntents, and any other index a SlideshowFileFilter. The
 * object branches fetch from the wrapped Provider and cast the value. They then null-check the
 * module and throw NullPointerException for a null value.
 */
package com.bridato.syncdrive.android.ui.application;

import auth.intent.AuthIntentManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.slideshow.SlideshowFileFilter;
import storage.meter.StorageManagementIntents;

import java.util.Objects;

public final class FlagProvider implements Factory {
    private final AppModule module;
    private final Provider provider;
    public final int index;

    public FlagProvider(AppModule module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Shared by cases 1 and 2. The cast on assignment still throws ClassCastException if the
        // provider yields the wrong type, even though the variable itself is typed Object.
        Object result;
        switch (index) {
            case 0:
                // The build type is read, but the flag is always off.
                String buildType = (String) provider.get();
                // Case 0 still fetches from the provider and casts to String, so a non-String
                // value throws ClassCastException before FALSE is returned.
                Objects.requireNonNull(module);
                return Boolean.FALSE;
            case 1:
                result = (AuthIntentManager) provider.get();
                Objects.requireNonNull(module);
                if (result != null) {
                    return result;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 2:
                result = (StorageManagementIntents) provider.get();
                Objects.requireNonNull(module);
                if (result != null) {
                    return result;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                SlideshowFileFilter result2 = (SlideshowFileFilter) provider.get();
                Objects.requireNonNull(module);
                if (result2 != null) {
                    return result2;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
