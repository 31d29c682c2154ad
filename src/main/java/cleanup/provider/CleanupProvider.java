/*
 * Dagger factory that assembles a SelteVexDeepLinkHandler from seven injected dependencies. Six of
 * them are resolved with get() each time a handler is built. The FeatureChecker provider is passed
 * through unresolved, so the handler can look it up itself. Each get() call produces a new
 * handler.
 */
package cleanup.provider;

import android.content.Context;

import app.deeplink3.DeepLinkRouter;

import apiconfig.FeatureChecker;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;

import com.minonia.android.seltevex.SelteVex;

import dagger.internal.Factory;

import app.producers.IntentFactory;

import javax.inject.Provider;

/**
 * This class is a provider for {@link SelteVexDeepLinkHandler}.
 */
public final class CleanupProvider implements Factory {

    /**
     * Unlike the other fields, this provider is never resolved here; the handler receives the
     * provider itself.
     */
    private final Provider<FeatureChecker> settingsProvider;

    private final Provider<SelteVex> selteVexProvider;

    private final Provider<ActivityLauncher> activityLauncherProvider;

    private final Provider<SncConfigManager> dataProvider;

    private final Provider<IntentFactory> analyticsProvider;

    private final Provider<DeepLinkRouter> nodeProvider;

    private final Provider<Context> contextProvider;

    /**
     * Only stores the providers; none of them is called until get() runs.
     */
    public CleanupProvider(final Provider<FeatureChecker> settingsProvider,
                           final Provider<SelteVex> selteVexProvider,
                           final Provider<ActivityLauncher> activityLauncherProvider,
                           final Provider<SncConfigManager> dataProvider,
                           final Provider<IntentFactory> analyticsProvider,
                           final Provider<DeepLinkRouter> nodeProvider,
                           final Provider<Context>
                               contextProvider) {
        this.settingsProvider = settingsProvider;
        this.selteVexProvider = selteVexProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.dataProvider = dataProvider;
        this.analyticsProvider = analyticsProvider;
        this.nodeProvider = nodeProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * The argument order must match the handler's constructor: first the FeatureChecker provider,
     * then the SelteVex, ActivityLauncher, SncConfigManager, IntentFactory, DeepLinkRouter and
     * Context values.
     */
    @Override
    public final SelteVexDeepLinkHandler get() {
        return new SelteVexDeepLinkHandler(settingsProvider,
                                                 selteVexProvider.get(),
                                                 activityLauncherProvider.get(),
                                                 dataProvider.get(),
                                                 analyticsProvider.get(),
                                                 nodeProvider.get(),
                                                 contextProvider.get());
    }
}
