/*
 * Serves three bindings from one wrapped provider chosen by providerId. Id 0 returns the
 * NoOpFeatureHook the provider yields, id 1 treats the provider as a FeatureChecker and builds a
 * fragment list from a feature flag, and any other id returns the value as SpotifyConfig. Only the
 * non-list branches null-check the delegate's value.
 */
package com.bridato.syncdrive.android.ui.application;

import apiconfig.FeatureChecker;
import dagger.internal.Factory;
import app.highlights2.SpotifyConfig;
import javax.inject.Provider;
import evnevia.EvneViaCloudFragment;
import app.singleton.NoOpFeatureHook;
import hn.SpotifyMusicFragment;

import java.util.ArrayList;
import java.util.Objects;

public final class SwitchingProvider2 implements Factory {
    public final int providerId;
    private final AppModule module;
    /**
     * The same field must be a FeatureChecker provider when the id is 1, and a provider of the
     * cast type for the other ids.
     */
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                NoOpFeatureHook impl = (NoOpFeatureHook)this.provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 1:
            {
                // Unlike the other branches, here the module is checked before the delegate is
                // called.
                Objects.requireNonNull(module);
                ArrayList list = new ArrayList<>();
                // The list is never empty. If the flag is on, it is [SpotifyMusicFragment,
                // EvneViaCloudFragment]. If the flag is off, it holds only the cloud fragment.
                // New fragments are built on each call.
                if (((FeatureChecker)provider.get()).isFeatureEnabled("spotifyMusicEnabled")) {
                    list.add(new SpotifyMusicFragment());
                }
                list.add(new EvneViaCloudFragment());
                // The list is returned without a null check, since it is built fresh in this
                // branch.
                return list;
            }
            default:
            {
                SpotifyConfig impl = (SpotifyConfig)this.provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider2(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
