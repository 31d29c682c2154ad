/*
 * Dagger-style factory that builds a UsageDataSource, resolving seven providers per get() and
 * passing the IxvaVio provider itself.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import app.concurrency.DispatcherProvider;
import app.download2.UploadHeaderBuilder;
import auth2.AuthSession;
import preferences.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UsageDataSourceFactory implements Factory {
    private final Provider<Context> context;
    private final Provider<AuthSession> userInfo;
    private final Provider<ServiceUnavailableHandler> serviceUnavailableHandler;
    private final Provider<Logger> logger;
    private final Provider<PreferenceStore> preferences;
    /**
     * Supplies the DispatcherProvider that UsageDataSource hands to its Usage at construction; the
     * data source does not keep it.
     */
    private final Provider<DispatcherProvider> usageHelper;
    private final Provider<UploadHeaderBuilder> requestBuilder;
    private final Provider<IxvaVio> ixvaVio;

    public UsageDataSourceFactory(
        Provider<Context> context,
        Provider<AuthSession> userInfo,
        Provider<ServiceUnavailableHandler> serviceUnavailableHandler,
        Provider<Logger> logger,
        Provider<PreferenceStore> preferences,
        Provider<DispatcherProvider> usageHelper,
        Provider<UploadHeaderBuilder> requestBuilder,
        Provider<IxvaVio> ixvaVio) {
        this.context = context;
        this.userInfo = userInfo;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.logger = logger;
        this.preferences = preferences;
        this.usageHelper = usageHelper;
        this.requestBuilder = requestBuilder;
        this.ixvaVio = ixvaVio;
    }

    @Override
    public Object get() {
        // Each get() builds a new UsageDataSource, and each one creates its own Usage in its
        // constructor, so usage figures are shared only among callers holding the same data source
        // instance.
        Context context = this.context.get();
        AuthSession userInfo = this.userInfo.get();
        ServiceUnavailableHandler serviceUnavailableHandler = this.serviceUnavailableHandler.get();
        Logger logger = this.logger.get();
        PreferenceStore preferences = this.preferences.get();
        DispatcherProvider usageHelper = this.usageHelper.get();
        UploadHeaderBuilder requestBuilder = this.requestBuilder.get();
        // Passed unresolved; fetchUsage calls ixvaVio.get() on every request.

        return new UsageDataSource(context, userInfo, serviceUnavailableHandler, logger, preferences, usageHelper, requestBuilder, ixvaVio);
    }
}
