/*
 * Creates HighlightNotifierHandler instances for Dagger. Five of the seven dependencies are
 * resolved at each get() call and passed as ready objects. The FeatureChecker and channel-name
 * providers are handed over unresolved, so their values are looked up only when the handler calls
 * them.
 */
package com.minonia.android.features.notifier;

import app.concurrency.DispatcherProvider;

import apiconfig.FeatureChecker;

import app.inject.MessagingDispatcher;

import com.minonia.android.features.highlights.HighlightNotificationParserPolicy;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import remotenotification.RegistrationResponseModel;

public final class HighlightNotifierFactory implements Factory {
    /**
     * Kept as a Provider and passed to the handler as is; this class never resolves it.
     */
    private final Provider<FeatureChecker> nabInfoProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<NotifierRegister<RegistrationResponseModel>> notificationSourceProvider;
    private final Provider<MessagingDispatcher> analyticsProvider;
    private final Provider<HighlightNotificationParserPolicy> policyProvider;
    /**
     * Supplies the channel name as a String. Like the FeatureChecker provider, it is forwarded
     * without calling get().
     */
    private final Provider<String> channelNameProvider;
    private final Provider<DispatcherProvider> preferencesProvider;

    public HighlightNotifierFactory(Provider<FeatureChecker> nabInfo, Provider<Logger> logger, Provider<NotifierRegister<RegistrationResponseModel>> notifierRegister, Provider<MessagingDispatcher> messagingDispatcher, Provider<HighlightNotificationParserPolicy> parserPolicy, Provider<String> channelName, Provider<DispatcherProvider> dispatcherProvider) {
        this.nabInfoProvider = nabInfo;
        this.loggerProvider = logger;
        this.notificationSourceProvider = notifierRegister;
        this.analyticsProvider = messagingDispatcher;
        this.policyProvider = parserPolicy;
        this.channelNameProvider = channelName;
        this.preferencesProvider = dispatcherProvider;
    }

    /**
     * Each call builds a new handler. The logger, register, both dispatchers and the parser policy
     * are fetched now, so the handler receives whatever instances the providers return at this
     * moment.
     */
    @Override
    public final Object get() {
        Logger logger = loggerProvider.get();
        NotifierRegister<RegistrationResponseModel> notifierRegister = notificationSourceProvider.get();
        MessagingDispatcher messagingDispatcher = analyticsProvider.get();
        HighlightNotificationParserPolicy parserPolicy = policyProvider.get();
        DispatcherProvider dispatcherProvider = preferencesProvider.get();
        return new HighlightNotifierHandler(nabInfoProvider, logger, notifierRegister, messagingDispatcher, parserPolicy, channelNameProvider, dispatcherProvider);
    }
}
