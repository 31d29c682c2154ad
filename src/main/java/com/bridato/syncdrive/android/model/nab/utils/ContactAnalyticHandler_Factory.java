/*
 * Dagger factory that builds ContactAnalyticHandler from four providers. get resolves each
 * provider on every call and passes the results to newInstance, so each call yields a new handler.
 * create only wraps the providers, and newInstance calls the constructor directly.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import account3.AndroidAccountHelper;

import app.analytics5.AnalyticsService;

public final class ContactAnalyticHandler_Factory implements Factory<ContactAnalyticHandler> {
    /**
     * Providers are kept unresolved and are queried again on each get.
     */
    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsService> analyticsProvider;

    private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

    private final Provider<Logger> logProvider;

    public ContactAnalyticHandler_Factory(Provider<Context> contextProvider,
                                      Provider<AnalyticsService> analyticsProvider,
                                      Provider<AndroidAccountHelper> androidAccountHelperProvider,
                                      Provider<Logger> logProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.androidAccountHelperProvider = androidAccountHelperProvider;
         this.logProvider = logProvider;
    }
    /**
     * Nothing is cached here: two calls give two handlers, each built from whatever the providers
     * return at that moment.
     */
    @Override
    public ContactAnalyticHandler get() {
        return newInstance(contextProvider.get(), analyticsProvider.get(), androidAccountHelperProvider.get(), logProvider.get());
    }

    /**
     * Invokes none of the providers; resolution waits until get.
     */
    public static ContactAnalyticHandler_Factory create(Provider<Context> contextProvider,
                                                                Provider<AnalyticsService> analyticsProvider,
                                                                Provider<AndroidAccountHelper> androidAccountHelperProvider,
                                                                Provider<Logger> logProvider) {
        return new ContactAnalyticHandler_Factory(contextProvider, analyticsProvider, androidAccountHelperProvider, logProvider);
    }

    /**
     * Argument order follows the handler's constructor: context, analytics, account helper,
     * logger.
     */
    public static ContactAnalyticHandler newInstance(Context context, AnalyticsService analytics, AndroidAccountHelper androidAccountHelper, Logger log) {
        return new ContactAnalyticHandler(context, analytics, androidAccountHelper, log);
    }
}
