/*
 * Casts the single wrapped provider's value to the type picked by providerId: 0 gives
 * LocalyticsCampaignItem, 1 gives NoOpFeatureHook, and any other id gives PictureItemValidator.
 * Each call queries the delegate afresh and throws a NullPointerException for a null module or a
 * null value.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.analytics.service.localytics.LocalyticsCampaignItem;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.singleton.NoOpFeatureHook;
import app.dialogs2.PictureItemValidator;

import java.util.Objects;

public final class SwitchingProvider9 implements Factory {
    /**
     * Public and final: set once in the constructor and read only by the switch in get.
     */
    public final int providerId;
    private final AppModule module;
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                LocalyticsCampaignItem impl = (LocalyticsCampaignItem)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 1:
            {
                NoOpFeatureHook impl = (NoOpFeatureHook)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            // Ids 2, 3 or -1 all land here, so an unlisted id still expects a
            // PictureItemValidator.
            default:
            {
                PictureItemValidator impl = (PictureItemValidator)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider9(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
