/*
 * Returns the wrapped provider's value as HeroImageMlKitLoader when providerId is 0, and as
 * QuerySelector for every other id. Both branches null-check the module and the value.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.features.flashbacks.HeroImageMlKitLoader;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.stories8.QuerySelector;

import java.util.Objects;

public final class SwitchingProvider8 implements Factory {
    public final int providerId;
    private final AppModule module;
    /**
     * Untyped, so its result type must match the branch the id selects, or the cast throws
     * ClassCastException.
     */
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                HeroImageMlKitLoader impl = (HeroImageMlKitLoader)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            // There is no case 1; id 1 and any other non-zero id reach this branch.
            default:
            {
                QuerySelector impl = (QuerySelector)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider8(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
