/*
 * Builds a new ServiceUnavailableHandler on each get() from five providers: logger, DvtUserApi,
 * TransportClient, DateStringParser and AlarmManager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.app.AlarmManager;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import dagger.internal.Factory;
import javax.inject.Provider;
import brabefen.DvtUserApi;

public final class ServiceUnavailableHandlerFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<DvtUserApi> handlerProvider;
    private final Provider<TransportClient> transportProvider;
    private final Provider<DateStringParser> schedulerProvider;
    private final Provider<AlarmManager> alarmManagerProvider;

    public ServiceUnavailableHandlerFactory(Provider<Logger> loggerProvider, Provider<DvtUserApi> handlerProvider, Provider<TransportClient> transportProvider, Provider<DateStringParser> schedulerProvider, Provider<AlarmManager> alarmManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.handlerProvider = handlerProvider;
        this.transportProvider = transportProvider;
        this.schedulerProvider = schedulerProvider;
        this.alarmManagerProvider = alarmManagerProvider;
    }

    @Override
    public final Object get() {
        // Four dependencies are resolved immediately, but the transport is passed as the method
        // reference transportProvider::get, so a TransportClient is obtained only when the handler
        // calls that reference, and each call goes back to the provider.
        return new ServiceUnavailableHandler(
            loggerProvider.get(), handlerProvider.get(), transportProvider::get, schedulerProvider.get(), alarmManagerProvider.get());
    }
}
