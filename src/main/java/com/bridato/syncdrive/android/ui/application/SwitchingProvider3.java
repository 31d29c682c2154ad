/*
 * Maps providerId to one of four bindings served by a single wrapped provider. Ids 0 and 1 both go
 * through createProvider, which switches on the same id again and exposes the result as an
 * ActivityIntentHandler. Id 2 returns a NotifierApiWrapper, and any other id returns a
 * StorageUpgradeStrings. Each path calls the delegate, then null-checks the module and the value.
 */
package com.bridato.syncdrive.android.ui.application;

import app.activity2.ActivityIntentHandler;
import dagger.internal.Factory;
import app.dialogs4.FreeCloudServiceFeature;
import app.hints.factory.NotifierApiWrapper;
import javax.inject.Provider;
import app.resources.StorageUpgradeStrings;
import app.singleton.NoOpFeatureHook;

import java.util.Objects;

public final class SwitchingProvider3 implements Factory {
    public final int providerId;
    private final AppModule module;
    private final Provider provider;

    /**
     * Only id 0 reaches the first case. Id 1 falls to the default and casts to NoOpFeatureHook, so
     * get with id 1 yields the no-op hook typed as ActivityIntentHandler.
     */
    public final ActivityIntentHandler createProvider() {
        switch (providerId) {
            case 0:
            {
                FreeCloudServiceFeature impl = (FreeCloudServiceFeature)provider.get();
                Objects.requireNonNull(module);
                // Assigning without a cast requires FreeCloudServiceFeature to be an
                // ActivityIntentHandler subtype; the upcast only changes the declared type.
                ActivityIntentHandler handler = impl;
                Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
                return handler;
            }
            default:
            {
                NoOpFeatureHook impl = (NoOpFeatureHook)provider.get();
                Objects.requireNonNull(module);
                ActivityIntentHandler handler = impl;
                Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
                return handler;
            }
        }
    }

    @Override
    public final Object get() {
        switch (providerId) {
            // Traced: providerId 0 gives FreeCloudServiceFeature and providerId 1 gives
            // NoOpFeatureHook, both through createProvider.
            case 0:
                return createProvider();
            case 1:
                return createProvider();
            case 2:
            {
                NotifierApiWrapper impl = (NotifierApiWrapper)provider.get();
                Objects.requireNonNull(module);
                NotifierApiWrapper handler = impl;
                Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
                return handler;
            }
            default:
            {
                StorageUpgradeStrings impl = (StorageUpgradeStrings)provider.get();
                Objects.requireNonNull(module);
                StorageUpgradeStrings handler = impl;
                Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
                return handler;
            }
        }
    }

    public SwitchingProvider3(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
