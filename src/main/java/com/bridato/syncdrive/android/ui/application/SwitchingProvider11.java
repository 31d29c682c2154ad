/*
 * Casts what the single wrapped provider returns according to providerId: 0 selects
 * ImageExportUriProvider, 1 selects ItemAdapter, and every other id selects PuzzleLauncher. It
 * throws a NullPointerException if the module or the value is null. Nothing is cached here, so
 * each get call asks the delegate again.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;
import app.imageeditor.ImageExportUriProvider;
import javax.inject.Provider;
import app.di3.PuzzleLauncher;
import app.adapter.ItemAdapter;

import java.util.Objects;

public final class SwitchingProvider11 implements Factory {
    public final int providerId;
    private final AppModule module;
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                // The cast happens before any null check; a null value passes the cast and is then
                // caught by the second requireNonNull.
                ImageExportUriProvider impl = (ImageExportUriProvider) provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 1:
            {
                ItemAdapter impl = (ItemAdapter) provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            default:
            {
                PuzzleLauncher impl = (PuzzleLauncher) provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider11(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
