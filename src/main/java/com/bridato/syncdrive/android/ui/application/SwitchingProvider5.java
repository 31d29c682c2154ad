/*
 * Resolves one of four types from a single delegate provider according to providerId: 0 gives
 * GlobalSncConfigDownloader, 1 NoOpFeatureHook, 2 NotifierRegisterCallbackProvider, and anything
 * else StoryPlayer. Each branch queries the delegate once, checks the module, and then rejects a
 * null value with the @Provides message.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.features.notifier.NotifierRegisterCallbackProvider;
import com.minonia.android.stories.sharalike.StoryPlayer;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.singleton.NoOpFeatureHook;
import app.snc.config.GlobalSncConfigDownloader;

import java.util.Objects;

public final class SwitchingProvider5 implements Factory {
    public final int providerId;
    private final AppModule module;
    /**
     * Shared by all branches; the type it must return is fixed by the providerId passed alongside
     * it to the constructor.
     */
    private final Provider provider;

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
            {
                GlobalSncConfigDownloader impl = (GlobalSncConfigDownloader)provider.get();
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
            case 2:
            {
                NotifierRegisterCallbackProvider impl = (NotifierRegisterCallbackProvider)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
            default:
            {
                // Reached for id 3 and for any id outside 0 to 2, negative values included, so an
                // unexpected id still casts to StoryPlayer.
                StoryPlayer impl = (StoryPlayer)provider.get();
                Objects.requireNonNull(module);
                Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
                return impl;
            }
        }
    }

    public SwitchingProvider5(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.provider = provider;
    }
}
