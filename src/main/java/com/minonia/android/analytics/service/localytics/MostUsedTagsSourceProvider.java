/*
 * Supplies a MostUsedTagsSource for dependency injection by asking the wrapped provider on every
 * get(). It then insists that module is non-null and that the returned instance is non-null,
 * throwing NullPointerException otherwise.
 */
package com.minonia.android.analytics.service.localytics;

import androidx.biometric.i_2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MostUsedTagsSourceProvider implements Factory<MostUsedTagsSource> {
    private final i_2 module;
    private final Provider<MostUsedTagsSource> provider;

    public MostUsedTagsSourceProvider(i_2 module,
            Provider<MostUsedTagsSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public MostUsedTagsSource get() {
        MostUsedTagsSource instance = provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
