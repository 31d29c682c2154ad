/*
 * Wraps one untyped provider and uses providerId, fixed at construction, to pick which type its
 * result is cast to before it is returned. Id 0 gives the upload size limit provider, 1 the
 * download controller handle, 2 the contacts backup card model, and any other value the home
 * screen capability registrar. Each branch checks that the module and the result are non-null.
 */
package com.bridato.syncdrive.android.ui.application;

import apiconfig.EmptyUploadSizeLimitProvider;
import app.lorsavex.factory.HomeScreenCapabilityRegistrar;
import app.sync8.ContactsBackUpStatusCardModel;
import dagger.internal.Factory;
import provider.DownloadControllerHandle;
import javax.inject.Provider;

import java.util.Objects;

public final class SwitchingProvider0 implements Factory {
    public final int providerId;
    private final AppModule module;
    /**
     * Raw Provider: the id must match what this provider really returns, or the cast in get throws
     * ClassCastException.
     */
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                // The wrapped provider runs before the module check, so a null module is only
                // reported after the delegate has been called.
                EmptyUploadSizeLimitProvider impl = (EmptyUploadSizeLimitProvider)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 1:
            {
                DownloadControllerHandle impl = (DownloadControllerHandle)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 2:
            {
                ContactsBackUpStatusCardModel impl = (ContactsBackUpStatusCardModel)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            default:
            {
                HomeScreenCapabilityRegistrar impl = (HomeScreenCapabilityRegistrar)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider0(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
