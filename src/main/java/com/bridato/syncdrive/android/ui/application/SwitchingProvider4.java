/*
 * Returns the single wrapped provider's value cast by providerId: 0 means StorageFeaturesImpl, 1
 * means EmptyNabContactsUtil, and any other id means NoOpRunnable. A null module or a null value
 * ends the call with a NullPointerException instead of a returned null.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;
import javax.inject.Provider;
import mn.EmptyNabContactsUtil;
import app.noop.NoOpRunnable;
import storage.meter.StorageFeaturesImpl;

import java.util.Objects;

public final class SwitchingProvider4 implements Factory {
    public final int providerId;
    private final AppModule module;
    /**
     * Raw type, so the compiler cannot tie this provider to the id; a mismatch only shows as a
     * ClassCastException in get.
     */
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                StorageFeaturesImpl impl = (StorageFeaturesImpl)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 1:
            {
                EmptyNabContactsUtil impl = (EmptyNabContactsUtil)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            default:
            {
                // Default case: ids 2, -1 or 100 all land here.
                NoOpRunnable impl = (NoOpRunnable)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider4(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
