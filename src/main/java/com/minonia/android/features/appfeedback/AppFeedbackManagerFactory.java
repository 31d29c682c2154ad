/*
 * Dagger factory that builds a fresh AppFeedbackManager on every get() call from ten providers.
 * Eight dependencies are resolved at get() time. The AppFeedbackApi and AppFeedbackApiModule
 * providers are handed over unresolved, so the manager fetches those instances only when it
 * uploads or registers.
 */
package com.minonia.android.features.appfeedback;

import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.minonia.android.features.appfeedback.config.RatingConfigManager;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import app.feedback.EventTracker2;
import app.feedback.api.AppFeedbackApiModule;
import app.feedback2.FeedbackResendStore;
import app.config3.AppConfigLoader;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

public final class AppFeedbackManagerFactory implements Factory {
    private final Provider<NetworkManager> requestBuilderProvider;
    private final Provider<AppConfigLoader> remoteSettingsProvider;
    private final Provider<SncConfigProvider> configProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<FeedbackResendStore> storeProvider;
    private final Provider<ThreadFactory> threadFactoryProvider;
    /**
     * Supplies the EventTracker2 the manager uses to track and reset event counts.
     */
    private final Provider<EventTracker2> appFeedbackConfigProvider;
    private final Provider<AppFeedbackApi> apiProvider;
    private final Provider<RatingConfigManager> feedbackConfigProvider;
    private final Provider<AppFeedbackApiModule> dataProvider;

    @Override
    public final Object get() {
        // Each call constructs a new manager, so state such as lastComment and the lock used in
        // setMessage belong to that instance alone.
        return new AppFeedbackManager(this.appFeedbackConfigProvider.get(), this.feedbackConfigProvider.get(), this.storeProvider.get(), this.loggerProvider.get(), this.apiProvider, this.threadFactoryProvider.get(), this.requestBuilderProvider.get(), this.remoteSettingsProvider.get(), this.configProvider.get(), this.dataProvider);
    }

    /**
     * Parameters come in the same order that get() passes them on to the AppFeedbackManager
     * constructor.
     */
    public AppFeedbackManagerFactory(Provider<EventTracker2> appFeedbackConfigProvider, Provider<RatingConfigManager> feedbackConfigProvider, Provider<FeedbackResendStore> storeProvider, Provider<Logger> loggerProvider, Provider<AppFeedbackApi> apiProvider, Provider<ThreadFactory> threadFactoryProvider, Provider<NetworkManager> requestBuilderProvider, Provider<AppConfigLoader> remoteSettingsProvider, Provider<SncConfigProvider> configProvider, Provider<AppFeedbackApiModule> dataProvider) {
        this.appFeedbackConfigProvider = appFeedbackConfigProvider;
        this.feedbackConfigProvider = feedbackConfigProvider;
        this.storeProvider = storeProvider;
        this.loggerProvider = loggerProvider;
        this.apiProvider = apiProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.remoteSettingsProvider = remoteSettingsProvider;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
    }
}
