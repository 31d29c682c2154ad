/*
 * Supplies a LocalyticsPushMessage for dependency injection by delegating to a wrapped provider on
 * each get(). It requires the module to be non-null, and turns a null instance into a
 * NullPointerException with a fixed message. No instance is kept here.
 */
package com.minonia.android.analytics.service.localytics;

import androidx.biometric.i_2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalyticsPushMessageProvider implements Factory<LocalyticsPushMessage> {
    private final i_2 module;
    private final Provider<LocalyticsPushMessage> provider;

    public LocalyticsPushMessageProvider(i_2 module,
            Provider<LocalyticsPushMessage> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public LocalyticsPushMessage get() {
        LocalyticsPushMessage instance = provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
