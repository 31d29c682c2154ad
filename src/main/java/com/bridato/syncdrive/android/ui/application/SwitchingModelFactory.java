/*
 * Serves two bindings through one class: index 0 returns the provider's value as a NoOpCallback,
 * and any other index returns it as a PushDeepLinkRouter. The value is passed through unchanged,
 * but only after the module and then the value pass their null checks.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.util.NoOpCallback;
import dagger.internal.Factory;
import app.deeplink3.PushDeepLinkRouter;
import javax.inject.Provider;

import java.util.Objects;

public final class SwitchingModelFactory implements Factory {
    /**
     * Set once in the constructor; for example, 0 gives NoOpCallback, while 1, 7 or -1 all give
     * PushDeepLinkRouter.
     */
    public final int index;
    private final AppModule module;
    private final Provider provider;

    public SwitchingModelFactory(AppModule appModule, Provider provider, int i) {
        this.index = i;
        this.module = appModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                AppModule appModule = this.module;
                // Raw provider, so a provider bound to the wrong type surfaces here as
                // ClassCastException rather than at construction.
                NoOpCallback noOpCallback = (NoOpCallback) this.provider.get();
                Objects.requireNonNull(appModule);
                Objects.requireNonNull(noOpCallback, "Cannot return null from a non-@Nullable @Provides method");
                return noOpCallback;
            default:
                // The default branch also catches out-of-range indices, so a wrong index yields a
                // cast error, not an unsupported-case error.
                AppModule appModule2 = this.module;
                PushDeepLinkRouter pushDeepLinkRouter = (PushDeepLinkRouter) this.provider.get();
                Objects.requireNonNull(appModule2);
                Objects.requireNonNull(pushDeepLinkRouter, "Cannot return null from a non-@Nullable @Provides method");
                return pushDeepLinkRouter;
        }
    }
}
