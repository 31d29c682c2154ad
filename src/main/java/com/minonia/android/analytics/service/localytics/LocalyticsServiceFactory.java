/*
 * Dagger factory for LocalyticsService: each get resolves seven providers to instances and passes
 * the eighth, the PushCallback provider, unresolved. Arguments go in the service constructor's
 * order: context, logger, error builder, configurations, preferences, TextComparator, dispatcher,
 * push-callback provider.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics5.AnalyticsConfigurations;
import app.analytics5.ErrorReportBuilder;
import app.inject.MessagingDispatcher;
import app.push.PushCallback;

import clock.TextComparator;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsServiceFactory implements Factory<LocalyticsService> {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ErrorReportBuilder> errorMapperProvider;
    private final Provider<AnalyticsConfigurations> appConfigProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<TextComparator> debugConfigProvider;
    private final Provider<MessagingDispatcher> initializerProvider;
    /**
     * Handed over as a Provider rather than resolved, so the PushCallback is fetched only when the
     * service runs setUpService.
     */
    private final Provider<PushCallback> appInfoProvider;

    public LocalyticsServiceFactory(Provider<Context> provider,
            Provider<Logger> provider2,
            Provider<ErrorReportBuilder> provider3,
            Provider<AnalyticsConfigurations> provider4,
            Provider<SharedPreferences> provider5,
            Provider<TextComparator> provider6,
            Provider<MessagingDispatcher> provider7,
            Provider<PushCallback> provider8) {
        this.contextProvider = provider;
        this.loggerProvider = provider2;
        this.errorMapperProvider = provider3;
        this.appConfigProvider = provider4;
        this.preferencesProvider = provider5;
        this.debugConfigProvider = provider6;
        this.initializerProvider = provider7;
        this.appInfoProvider = provider8;
    }

    @Override
    public LocalyticsService get() {
        // Every call builds a new service, and each one sets the app key option on the SDK in its
        // constructor.
        return new LocalyticsService(
                this.contextProvider.get(),
                this.loggerProvider.get(),
                this.errorMapperProvider.get(),
                this.appConfigProvider.get(),
                this.preferencesProvider.get(),
                this.debugConfigProvider.get(),
                this.initializerProvider.get(),
                this.appInfoProvider
        );
    }
}
