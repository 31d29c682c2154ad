/*
 * Picks, by providerId, which type the single wrapped provider's result is cast to: 0 for
 * ActivityLauncherImpl, 1 for ResourceFeatureFlags, 2 for HighlightNotifierHandler, and any other
 * id for ActionProviderSelector. Every branch follows the same order: delegate call, module null
 * check, then value null check. The class keeps no cached instance.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncherImpl;
import com.minonia.android.features.notifier.HighlightNotifierHandler;
import dagger.internal.Factory;
import app.featureflags.ResourceFeatureFlags;
import javax.inject.Provider;
import app.stories8.ActionProviderSelector;

import java.util.Objects;

public final class SwitchingProvider6 implements Factory {
    /**
     * Immutable after construction, so one instance always takes the same branch; for example, id
     * 1 always returns ResourceFeatureFlags.
     */
    public final int providerId;
    private final AppModule module;
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                ActivityLauncherImpl impl = (ActivityLauncherImpl)provider.get();
                Objects.requireNonNull(module);
                // A null value throws a NullPointerException with the @Provides message, so get
                // never returns null.
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 1:
            {
                ResourceFeatureFlags impl = (ResourceFeatureFlags)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 2:
            {
                HighlightNotifierHandler impl = (HighlightNotifierHandler)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            // The default also catches ids the switch does not list, such as 4.
            default:
            {
                ActionProviderSelector impl = (ActionProviderSelector)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider6(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
