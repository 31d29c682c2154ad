/*
 * Module-style Dagger factory for LocalyticsInboxManager: get returns what the wrapped provider
 * supplies and refuses null.
 */
package com.minonia.android.analytics.service.localytics;

import androidx.biometric.i_2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideLocalyticsInboxManagerFactory implements Factory<LocalyticsInboxManager> {
    private final i_2 module;
    private final Provider<LocalyticsInboxManager> inboxManagerProvider;

    public ProvideLocalyticsInboxManagerFactory(i_2 appModule,
            Provider<LocalyticsInboxManager> provider) {
        this.module = appModule;
        this.inboxManagerProvider = provider;
    }

    @Override
    public LocalyticsInboxManager get() {
        LocalyticsInboxManager localyticsInboxManager = this.inboxManagerProvider.get();
        // A null from the wrapped provider throws NullPointerException with this message instead
        // of being injected.
        Objects.requireNonNull(localyticsInboxManager, "Cannot return null from a non-@Nullable @Provides method");
        return localyticsInboxManager;
    }
}
