/*
 * Dagger factory for LocalyticsPushMessage: get pulls a logger, context and TextComparator from
 * the providers and routes them through the static newInstance, which does the actual
 * construction.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;

import clock.TextComparator;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsHelperFactory implements Factory<LocalyticsPushMessage> {
    private final Provider<Logger> utilProvider;
    private final Provider<Context> contextProvider;
    private final Provider<TextComparator> debugConfigProvider;

    public LocalyticsHelperFactory(Provider<Logger> provider,
            Provider<Context> provider2,
            Provider<TextComparator> provider3) {
        this.utilProvider = provider;
        this.contextProvider = provider2;
        this.debugConfigProvider = provider3;
    }

    @Override
    public LocalyticsPushMessage get() {
        // Providers are queried on every call, so each get yields a new LocalyticsPushMessage.
        return newInstance(
                this.utilProvider.get(),
                this.contextProvider.get(),
                this.debugConfigProvider.get());
    }

    /**
     * Lets callers that already hold the three dependencies build a LocalyticsPushMessage without
     * going through providers.
     */
    public static LocalyticsPushMessage newInstance(Logger logger, Context context, TextComparator textComparator) {
        return new LocalyticsPushMessage(logger, context, textComparator);
    }
}
