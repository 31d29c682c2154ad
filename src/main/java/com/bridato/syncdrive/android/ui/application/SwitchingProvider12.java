/*
 * Hands out the wrapped provider's value as the type that providerId names: 0 yields the
 * SharedPrefsTokenStore, 1 the GalleryHighlightsUriHandler, and any other id the
 * FeatureManagerCheck. Every branch calls the delegate first, then null-checks the module, and
 * finally null-checks the value.
 */
package com.bridato.syncdrive.android.ui.application;

import app.gallery.deeplink.GalleryHighlightsUriHandler;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.di3.FeatureManagerCheck;
import session.SharedPrefsTokenStore;

import java.util.Objects;

public final class SwitchingProvider12 implements Factory {
    /**
     * Set once by the constructor and read only by the switch in get.
     */
    public final int providerId;
    private final AppModule module;
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                SharedPrefsTokenStore impl = (SharedPrefsTokenStore) provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 1:
            {
                GalleryHighlightsUriHandler impl = (GalleryHighlightsUriHandler) provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            // With providerId 2, or any id outside 0 and 1, the delegate must return a
            // FeatureManagerCheck or the cast fails.
            default:
            {
                FeatureManagerCheck impl = (FeatureManagerCheck) provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider12(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
