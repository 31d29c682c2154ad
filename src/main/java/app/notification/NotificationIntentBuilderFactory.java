/*
 * Dependency-injection factory that builds a new NotificationIntentBuilder on each get() call.
 * Every provider is resolved at that moment, in constructor order, and each value except the
 * VersionChecks one is handed straight to the builder's constructor.
 */
package app.notification;

import android.content.Context;

import app.analytics5.AnalyticsService;
import app.analytics5.PushIntentHandler;
import app.deeplink3.DeepLinkRouter;
import app.feature.BundleFactory;
import app.feature.VersionChecks;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import app.producers.IntentFactory;
import javax.inject.Provider;

public final class NotificationIntentBuilderFactory
        implements Factory
{
    private final Provider<ActivityLauncher> activityLauncherProvider;
    private final Provider<AnalyticsService> analyticsTrackerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DeepLinkRouter> deepLinkResolverProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<String> internalHostProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<PushIntentHandler> pushParamsReaderProvider;
    private final Provider<VersionChecks> prefsProvider;
    private final Provider<BundleFactory> settingsStoreProvider;

    /**
     * Only stores the ten providers; resolution is deferred to get(), so each call receives
     * whatever the providers return at that time.
     */
    public NotificationIntentBuilderFactory(Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider, Provider<BundleFactory> settingsStoreProvider, Provider<Logger> loggerProvider, Provider<VersionChecks> prefsProvider, Provider<DeepLinkRouter> deepLinkResolverProvider, Provider<String> internalHostProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<AnalyticsService> analyticsTrackerProvider, Provider<PushIntentHandler> pushParamsReaderProvider)
    {
        this.contextProvider = contextProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.loggerProvider = loggerProvider;
        this.prefsProvider = prefsProvider;
        this.deepLinkResolverProvider = deepLinkResolverProvider;
        this.internalHostProvider = internalHostProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.pushParamsReaderProvider = pushParamsReaderProvider;
    }

    /**
     * Returns Object because the raw Factory interface is implemented.
     */
    @Override
    public final Object get()
    {
        Context context = contextProvider.get();
        IntentFactory intentFactory = intentFactoryProvider.get();
        BundleFactory settingsStore = settingsStoreProvider.get();
        Logger logger = loggerProvider.get();
        // Resolved but not passed on to the builder
        prefsProvider.get();
        DeepLinkRouter deepLinkResolver = deepLinkResolverProvider.get();
        // The builder's createIntentFromBundle compares urls against this host string to detect
        // internal links.
        String internalHost = internalHostProvider.get();
        ActivityLauncher activityLauncher = activityLauncherProvider.get();
        AnalyticsService analyticsTracker = analyticsTrackerProvider.get();
        PushIntentHandler pushParamsReader = pushParamsReaderProvider.get();
        // Each get() returns a distinct builder; nothing is cached.
        return new NotificationIntentBuilder(context, intentFactory, settingsStore, logger, deepLinkResolver, internalHost, activityLauncher, analyticsTracker, pushParamsReader);
    }
}
