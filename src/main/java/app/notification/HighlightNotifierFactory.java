/*
 * Builds a new HighlightsNotificationHandler each time get() is called, from 26 providers kept
 * since construction. Most providers are resolved at build time, and their values are passed
 * positionally to the handler's constructor in the same order as this factory's own parameters.
 * Two are passed as providers, so the handler resolves them itself. The JsonStore does not go
 * through the constructor; it is written into the handler's jsonStore field afterwards, and both
 * steps happen before the handler is returned.
 */
package app.notification;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.highlights.HighlightNotificationParserPolicy;
import com.minonia.android.features.notifier.HighlightNotifierHandler;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.util.Logger;

import app.featureflags.FeatureFlags;

import apiconfig.SncConfigManager;
import apiconfig.ObtaZoFeatureChecker;

import app.analytics5.AnalyticsService;
import app.feature.BundleFactory;
import app.feature.VersionChecks;
import app.activity2.ActivityIntentHandler;
import app.background.MusicNotificationBuilder;
import app.background.NotificationActions;
import app.resources.LabelProvider;

import app.producers.IntentFactory;

import notifications.NotificationFactory;

import preferences.PreferenceStore;

/**
 * Implements dagger.internal.Factory with no type argument, so get() is declared to return Object
 * and a caller wanting the handler type has to cast.
 */
public final class HighlightNotifierFactory implements dagger.internal.Factory {
    /**
     * Each field's type, not its name, tells what it supplies: loggerProvider supplies an
     * SncConfigManager and cryptoProvider the FeatureFlags, for example.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> syncUtilProvider;
    private final javax.inject.Provider<IntentFactory> notifierProvider;
    private final javax.inject.Provider<ActivityIntentHandler> trackerProvider;
    private final javax.inject.Provider<HighlightNotificationParserPolicy> highlightPolicyProvider;
    private final javax.inject.Provider<NotificationFactory> sessionProvider;
    private final javax.inject.Provider<NotificationFacade> hostProvider;
    private final javax.inject.Provider<PreferenceStore> eventProvider;
    private final javax.inject.Provider<LabelProvider> mediaProvider;
    private final javax.inject.Provider<SncConfigManager> loggerProvider;
    private final javax.inject.Provider<VzNabUtil> vzNabUtilProvider;
    private final javax.inject.Provider<FeatureFlags> cryptoProvider;
    /**
     * Kept as a provider and handed over unresolved in get(), as is featureProvider below.
     */
    private final javax.inject.Provider<NotifierActions> notificationProvider;
    private final javax.inject.Provider<MusicNotificationBuilder> requestProvider;
    private final javax.inject.Provider<SyncPreferenceStore> networkProvider;
    private final javax.inject.Provider<BundleFactory> prefsProvider;
    private final javax.inject.Provider<NotificationIntentBuilder> optionsProvider;
    private final javax.inject.Provider<NotificationActions> tokenProvider;
    private final javax.inject.Provider<AnalyticsService> storageProvider;
    private final javax.inject.Provider<AppLabelReplacer> uiUtilProvider;
    private final javax.inject.Provider<ActivityLauncher> launcherProvider;
    private final javax.inject.Provider<HighlightNotifierHandler> alertProvider;
    private final javax.inject.Provider<ObtaZoFeatureChecker> featureProvider;
    private final javax.inject.Provider<VersionChecks> preferencesProvider;
    /**
     * The only String dependency, so its position among the handler's arguments cannot be confused
     * with another value of the same type.
     */
    private final javax.inject.Provider<String> tagProvider;
    /**
     * Used only after construction to set a field, never as a constructor argument.
     */
    private final javax.inject.Provider<JsonStore> jsonStoreProvider;

    /**
     * Only stores the providers and resolves none, so building this factory creates none of the
     * dependencies.
     */
    public HighlightNotifierFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> syncUtilProvider, javax.inject.Provider<IntentFactory> notifierProvider, javax.inject.Provider<NotificationFactory> sessionProvider, javax.inject.Provider<NotificationFacade> hostProvider, javax.inject.Provider<SncConfigManager> loggerProvider, javax.inject.Provider<FeatureFlags> cryptoProvider, javax.inject.Provider<MusicNotificationBuilder> requestProvider, javax.inject.Provider<NotificationIntentBuilder> optionsProvider, javax.inject.Provider<NotificationActions> tokenProvider, javax.inject.Provider<AnalyticsService> storageProvider, javax.inject.Provider<ActivityLauncher> launcherProvider, javax.inject.Provider<PreferenceStore> eventProvider, javax.inject.Provider<SyncPreferenceStore> networkProvider, javax.inject.Provider<AppLabelReplacer> uiUtilProvider, javax.inject.Provider<VzNabUtil> vzNabUtilProvider, javax.inject.Provider<NotifierActions> notificationProvider, javax.inject.Provider<BundleFactory> prefsProvider, javax.inject.Provider<ObtaZoFeatureChecker> featureProvider, javax.inject.Provider<LabelProvider> mediaProvider, javax.inject.Provider<VersionChecks> preferencesProvider, javax.inject.Provider<HighlightNotifierHandler> alertProvider, javax.inject.Provider<HighlightNotificationParserPolicy> highlightPolicyProvider, javax.inject.Provider<ActivityIntentHandler> trackerProvider, javax.inject.Provider<String> tagProvider, javax.inject.Provider<JsonStore> jsonStoreProvider) {
        this.contextProvider = contextProvider;
        this.syncUtilProvider = syncUtilProvider;
        this.notifierProvider = notifierProvider;
        this.sessionProvider = sessionProvider;
        this.hostProvider = hostProvider;
        this.loggerProvider = loggerProvider;
        this.cryptoProvider = cryptoProvider;
        this.requestProvider = requestProvider;
        this.optionsProvider = optionsProvider;
        this.tokenProvider = tokenProvider;
        this.storageProvider = storageProvider;
        this.launcherProvider = launcherProvider;
        this.eventProvider = eventProvider;
        this.networkProvider = networkProvider;
        this.uiUtilProvider = uiUtilProvider;
        this.vzNabUtilProvider = vzNabUtilProvider;
        this.notificationProvider = notificationProvider;
        this.prefsProvider = prefsProvider;
        this.featureProvider = featureProvider;
        this.mediaProvider = mediaProvider;
        this.preferencesProvider = preferencesProvider;
        this.alertProvider = alertProvider;
        this.highlightPolicyProvider = highlightPolicyProvider;
        this.trackerProvider = trackerProvider;
        this.tagProvider = tagProvider;
        this.jsonStoreProvider = jsonStoreProvider;
    }

    /**
     * Every call resolves the providers again for the new handler, so whether two handlers share
     * an instance depends on each provider, not on this factory.
     */
    @Override
    public final Object get() {
        // notificationProvider and featureProvider go in as Provider objects, leaving the handler
        // to decide when, and whether, to create a NotifierActions or an ObtaZoFeatureChecker;
        // every other argument is already resolved here.
        HighlightsNotificationHandler highlightsNotificationHandler = new HighlightsNotificationHandler(contextProvider.get(), syncUtilProvider.get(), notifierProvider.get(),
                sessionProvider.get(), hostProvider.get(), loggerProvider.get(), cryptoProvider.get(), requestProvider.get(), optionsProvider.get(), tokenProvider.get(), storageProvider.get(), launcherProvider.get(), eventProvider.get(), networkProvider.get(), uiUtilProvider.get(), vzNabUtilProvider.get(), notificationProvider, prefsProvider.get(), featureProvider, mediaProvider.get(), preferencesProvider.get(), alertProvider.get(), highlightPolicyProvider.get(), trackerProvider.get(), tagProvider.get());
        // HighlightsNotificationHandler is used with no import, so it sits in this package, where
        // its jsonStore field is reachable. The handler has not been given this JsonStore until
        // this line, so its constructor cannot rely on it.
        highlightsNotificationHandler.jsonStore = jsonStoreProvider.get();
        // The handler is returned without this factory keeping any reference to it.
        return highlightsNotificationHandler;
    }
}
