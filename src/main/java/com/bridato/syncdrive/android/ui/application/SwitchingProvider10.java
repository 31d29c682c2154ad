/*
 * Returns the wrapped provider's value cast to one of three types chosen by providerId: 0 for
 * StoriesConfig, 1 for PuzzleAnalytics, and any other id for WlSyncManagerServiceUtils. Both the
 * module and the result are null-checked in each branch.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.nab.WlSyncManagerServiceUtils;
import dagger.internal.Factory;
import app.highlights2.StoriesConfig;
import javax.inject.Provider;
import app.di3.PuzzleAnalytics;

import java.util.Objects;

public final class SwitchingProvider10 implements Factory {
    public final int providerId;
    private final AppModule module;
    /**
     * Untyped, so pairing an id with a provider of another type only shows up as a
     * ClassCastException inside get.
     */
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                StoriesConfig impl = (StoriesConfig)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 1:
            {
                PuzzleAnalytics impl = (PuzzleAnalytics)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            // Covers id 2 and also any out-of-range id such as -1 or 9, which are not rejected.
            default:
            {
                WlSyncManagerServiceUtils impl = (WlSyncManagerServiceUtils)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider10(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
