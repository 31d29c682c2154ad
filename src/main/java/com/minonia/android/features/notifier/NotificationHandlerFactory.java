/*
 * Assembles a DefaultNotifierRegister for Dagger by field assignment rather than through a
 * constructor. The factory holds seven providers covering system info, a UserAgentProvider,
 * logging, a NotifierRegistrar, a preference store, a messaging dispatcher and a callback factory.
 * get() copies one value from each provider into the matching field of a freshly created register
 * before returning it.
 */
package com.minonia.android.features.notifier;

import app.config2.NotifierRegistrar;
import app.di.factory3.AndroidSystemInfo;

import app.inject.MessagingDispatcher;

import apiconfig.UserAgentProvider;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import preferences.PreferenceStore;

import javax.inject.Provider;

import remotenotification.RegistrationResponseModel;

public final class NotificationHandlerFactory implements Factory
{
    /**
     * Provider field names do not match the register fields they fill; the mapping is fixed in
     * get(). For example, cacheProvider goes into preferencesEndPoint.
     */
    private final Provider<AndroidSystemInfo> sessionProvider;
    private final Provider<UserAgentProvider> nabConfigProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<NotifierRegistrar<RegistrationResponseModel>> repositoryProvider;
    private final Provider<PreferenceStore> cacheProvider;
    private final Provider<MessagingDispatcher> analyticsProvider;
    private final Provider<NotifierCallbackFactory<RegistrationResponseModel>> callbackProvider;

    /**
     * Parameters are stored one-to-one and none is resolved here, so building the factory creates
     * no dependency.
     */
    public NotificationHandlerFactory(Provider<AndroidSystemInfo> session, Provider<UserAgentProvider> nabConfig, Provider<Logger> logger, Provider<NotifierRegistrar<RegistrationResponseModel>> notifiersRepository, Provider<PreferenceStore> preferenceCache, Provider<MessagingDispatcher> analyticsDispatcher, Provider<NotifierCallbackFactory<RegistrationResponseModel>> notifierCallbackFactory) {
        this.sessionProvider = session;
        this.nabConfigProvider = nabConfig;
        this.loggerProvider = logger;
        this.repositoryProvider = notifiersRepository;
        this.cacheProvider = preferenceCache;
        this.analyticsProvider = analyticsDispatcher;
        this.callbackProvider = notifierCallbackFactory;
    }

    /**
     * Each call yields a new DefaultNotifierRegister, and each of the seven providers is resolved
     * once per call.
     */
    @Override
    public final Object get() {
        // The register is created empty and is returned only after all seven fields are set, so
        // this method never hands out a partly filled instance.
        NotifierRegister<RegistrationResponseModel> defaultNotifierHandler = new DefaultNotifierRegister();
        defaultNotifierHandler.androidSystemInfo = sessionProvider.get();
        defaultNotifierHandler.client = nabConfigProvider.get();
        defaultNotifierHandler.log = loggerProvider.get();
        defaultNotifierHandler.remoteNotificationService = repositoryProvider.get();
        defaultNotifierHandler.preferencesEndPoint = cacheProvider.get();
        defaultNotifierHandler.firebaseMessagingUtils = analyticsProvider.get();
        defaultNotifierHandler.notifierCallbackFactory = callbackProvider.get();
        return defaultNotifierHandler;
    }
}
