/*
 * Serves four bindings from one delegate, selecting the cast by providerId: 0 yields
 * StickyAlbumTracker, 1 FileItemDecoratorComposable, 2 DefaultNotifierHandler, and any other id
 * ItemQuerySelector. The module is only null-checked and never otherwise used. A null value from
 * the delegate ends in a NullPointerException instead of a return.
 */
package com.bridato.syncdrive.android.ui.application;

import app.factory6.StickyAlbumTracker;
import com.minonia.android.features.notifier.DefaultNotifierHandler;
import com.minonia.android.features.uxrefreshia.decorators.FileItemDecoratorComposable;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.stories8.ItemQuerySelector;

import java.util.Objects;

public final class SwitchingProvider7 implements Factory {
    public final int providerId;
    private final AppModule module;
    /**
     * Must return the type that matches providerId; with id 2, a value of any other class fails
     * the cast to DefaultNotifierHandler.
     */
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                // The delegate is called before the module check, so any work it does happens even
                // if the call then fails.
                StickyAlbumTracker impl = (StickyAlbumTracker)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 1:
            {
                FileItemDecoratorComposable impl = (FileItemDecoratorComposable)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            case 2:
            {
                DefaultNotifierHandler impl = (DefaultNotifierHandler)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            default:
            {
                // Ids 3, 4 or -1 all end up here.
                ItemQuerySelector impl = (ItemQuerySelector)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider7(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
