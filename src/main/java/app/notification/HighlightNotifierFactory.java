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

import ads.AppOpenAdManager;

import apiconfig.ApiConfigManager;
import apiconfig.ObtaZoFeatureChecker;

import app.analytics5.AnalyticsService;
import app.feature.BundleFactory;
import app.feature.VersionChecks;
import app.activity2.ActivityIntentHandler;
import app.home.ConfigurationService;
import app.background.NotificationActions;
import app.resources.LabelProvider;

import app.producers.IntentFactory;

import notifications.NotificationFactory;

import preferences.PreferenceStore;

/**
 * Creates a new HighlightsNotificationHandler on each get() call, then sets its jsonStore after
 * construction. Nothing is cached, so two calls give two independent handlers.
 */
public final class HighlightNotifierFactory implements n50.d_2 {
    /**
     * Fields are identified by their type argument rather than their name. tagProvider is the only
     * String dependency.
     */
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> syncUtilProvider;
    private final q50.a_2<IntentFactory> notifierProvider;
    private final q50.a_2<ActivityIntentHandler> trackerProvider;
    private final q50.a_2<HighlightNotificationParserPolicy> highlightPolicyProvider;
    private final q50.a_2<NotificationFactory> sessionProvider;
    private final q50.a_2<NotificationFacade> hostProvider;
    private final q50.a_2<PreferenceStore> eventProvider;
    private final q50.a_2<LabelProvider> mediaProvider;
    private final q50.a_2<ApiConfigManager> loggerProvider;
    private final q50.a_2<VzNabUtil> vzNabUtilProvider;
    private final q50.a_2<AppOpenAdManager> cryptoProvider;
    private final q50.a_2<NotifierActions> notificationProvider;
    private final q50.a_2<ConfigurationService> requestProvider;
    private final q50.a_2<SyncPreferenceStore> networkProvider;
    private final q50.a_2<BundleFactory> prefsProvider;
    private final q50.a_2<NotificationIntentBuilder> optionsProvider;
    private final q50.a_2<NotificationActions> tokenProvider;
    private final q50.a_2<AnalyticsService> storageProvider;
    private final q50.a_2<AppLabelReplacer> uiUtilProvider;
    private final q50.a_2<ActivityLauncher> launcherProvider;
    private final q50.a_2<HighlightNotifierHandler> alertProvider;
    private final q50.a_2<ObtaZoFeatureChecker> featureProvider;
    private final q50.a_2<VersionChecks> preferencesProvider;
    private final q50.a_2<String> tagProvider;
    private final q50.a_2<JsonStore> jsonStoreProvider;

    /**
     * Arguments are stored without null checks. A null one throws NullPointerException only when
     * get() resolves it, except the two that are handed on unresolved.
     */
    public HighlightNotifierFactory(q50.a_2<Context> contextProvider, q50.a_2<Logger> syncUtilProvider, q50.a_2<IntentFactory> notifierProvider, q50.a_2<NotificationFactory> sessionProvider, q50.a_2<NotificationFacade> hostProvider, q50.a_2<ApiConfigManager> loggerProvider, q50.a_2<AppOpenAdManager> cryptoProvider, q50.a_2<ConfigurationService> requestProvider, q50.a_2<NotificationIntentBuilder> optionsProvider, q50.a_2<NotificationActions> tokenProvider, q50.a_2<AnalyticsService> storageProvider, q50.a_2<ActivityLauncher> launcherProvider, q50.a_2<PreferenceStore> eventProvider, q50.a_2<SyncPreferenceStore> networkProvider, q50.a_2<AppLabelReplacer> uiUtilProvider, q50.a_2<VzNabUtil> vzNabUtilProvider, q50.a_2<NotifierActions> notificationProvider, q50.a_2<BundleFactory> prefsProvider, q50.a_2<ObtaZoFeatureChecker> featureProvider, q50.a_2<LabelProvider> mediaProvider, q50.a_2<VersionChecks> preferencesProvider, q50.a_2<HighlightNotifierHandler> alertProvider, q50.a_2<HighlightNotificationParserPolicy> highlightPolicyProvider, q50.a_2<ActivityIntentHandler> trackerProvider, q50.a_2<String> tagProvider, q50.a_2<JsonStore> jsonStoreProvider) {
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

    @Override
    public final Object get() {
        // Argument order must follow HighlightsNotificationHandler's constructor.
        // notificationProvider and featureProvider go in unresolved, and every other provider is
        // resolved before construction. jsonStoreProvider is deliberately absent here.
        HighlightsNotificationHandler highlightsNotificationHandler = new HighlightsNotificationHandler(contextProvider.get(), syncUtilProvider.get(), notifierProvider.get(),
                sessionProvider.get(), hostProvider.get(), loggerProvider.get(), cryptoProvider.get(), requestProvider.get(), optionsProvider.get(), tokenProvider.get(), storageProvider.get(), launcherProvider.get(), eventProvider.get(), networkProvider.get(), uiUtilProvider.get(), vzNabUtilProvider.get(), notificationProvider, prefsProvider.get(), featureProvider, mediaProvider.get(), preferencesProvider.get(), alertProvider.get(), highlightPolicyProvider.get(), trackerProvider.get(), tagProvider.get());
        // jsonStore is not a constructor argument, so it has not been assigned by this factory
        // while the constructor runs. Code reached from the constructor cannot rely on it; it is
        // set only once construction returns.
        highlightsNotificationHandler.jsonStore = jsonStoreProvider.get();
        return highlightsNotificationHandler;
    }
}
