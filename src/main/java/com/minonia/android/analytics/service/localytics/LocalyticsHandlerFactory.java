/*
 * Dagger factory for LocalyticsCampaignManager: each get pulls the logger and the InboxListener
 * from their providers and builds a new manager from them.
 */
package com.minonia.android.analytics.service.localytics;

import app.analytics5.InboxListener;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsHandlerFactory implements Factory<LocalyticsCampaignManager> {
    private final Provider<Logger> loggerProvider;
    private final Provider<InboxListener> handlerConfigProvider;

    public LocalyticsHandlerFactory(Provider<Logger> provider,
            Provider<InboxListener> provider2) {
        this.loggerProvider = provider;
        this.handlerConfigProvider = provider2;
    }

    @Override
    public LocalyticsCampaignManager get() {
        // Argument order is logger first, then the InboxListener, matching the manager's
        // constructor.
        return new LocalyticsCampaignManager(this.loggerProvider.get(), this.handlerConfigProvider.get());
    }
}
