/*
 * Delegates to a single wrapped provider and casts its result by providerId. Id 0 gives the
 * HighlightsNotificationHandler, 1 the MoreIndexViewComposable, 2 the EvneViaLauncher, and every
 * other id, negative ones included, the WlHomeScreenCapabilityComposable. The cast result is
 * null-checked, so a null from the delegate raises a NullPointerException carrying the @Provides
 * message instead of being returned.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreIndexViewComposable;
import com.minonia.android.features.uxrefreshia.screens.homescreen.WlHomeScreenCapabilityComposable;
import dagger.internal.Factory;
import app.highlights2.EvneViaLauncher;
import javax.inject.Provider;
import app.notification.HighlightsNotificationHandler;

import java.util.Objects;

public final class SwitchingProvider1 implements Factory {
    /**
     * Public and final, so the chosen branch cannot change after construction; for example, an id
     * of 5 always falls to the default branch.
     */
    public final int providerId;
    private final AppModule module;
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                HighlightsNotificationHandler impl = (HighlightsNotificationHandler)provider.get();
                Objects.requireNonNull(module);
                // Runs after provider.get, so a null module fails only once the delegate has
                // already produced a value.
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 1:
            {
                MoreIndexViewComposable impl = (MoreIndexViewComposable)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 2:
            {
                EvneViaLauncher impl = (EvneViaLauncher)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            default:
            {
                WlHomeScreenCapabilityComposable impl = (WlHomeScreenCapabilityComposable)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider1(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
