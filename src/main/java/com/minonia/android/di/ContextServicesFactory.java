/*
 * Serves three bindings through one untyped provider, picked by the selector given at
 * construction: the ContentResolver of a Context, a MessageManagerImpl passed through unchanged,
 * and the screenLayout bits of a Configuration as an Integer. Each branch reads the provider once
 * and checks the module for null. The provider must yield the type its branch casts to, or get()
 * throws ClassCastException.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;

import com.minonia.mobilecomponents.android.minevan.MessageManagerImpl;

import java.util.Objects;

public final class ContextServicesFactory implements dagger.internal.Factory {
    /**
     * Values 0 and 1 pick their own cases, and every other value yields the screenLayout branch.
     */
    public final int selector;
    private final AppModule module;
    private final javax.inject.Provider provider;

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                Context context = (Context) provider.get();
                Objects.requireNonNull(module);
                ContentResolver contentResolver = context.getContentResolver();
                Objects.requireNonNull(contentResolver, "Cannot return null from a non-@Nullable @Provides method");
                return contentResolver;
            case 1:
                AppModule appModule = this.module;
                MessageManagerImpl messageManagerImpl = (MessageManagerImpl) provider.get();
                Objects.requireNonNull(appModule);
                Objects.requireNonNull(messageManagerImpl, "Cannot return null from a non-@Nullable @Provides method");
                return messageManagerImpl;
            default:
                AppModule sendChainModule = this.module;
                Configuration configuration = (Configuration) provider.get();
                Objects.requireNonNull(sendChainModule);
                // screenLayout is a primitive int, so it is boxed here and this result can never
                // be null.
                return Integer.valueOf(configuration.screenLayout);
        }
    }

    public ContextServicesFactory(AppModule module, javax.inject.Provider provider, int selector) {
        this.selector = selector;
        this.module = module;
        this.provider = provider;
    }
}
