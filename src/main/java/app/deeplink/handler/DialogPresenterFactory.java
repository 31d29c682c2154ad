/*
 * Dagger factory that builds a new SettingsTagUriHandler on each get() call, taking one instance
 * from each of six injected providers and passing them to the handler's constructor.
 */
package app.deeplink.handler;

import android.content.Context;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;

import apiconfig.FeatureChecker;

import app.deeplink3.DeepLinkRouter;

import navigation.ActivityWireframe;

import app.producers.IntentFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DialogPresenterFactory implements Factory {
    private final Provider<ActivityWireframe> messagingProvider;
    private final Provider<IntentFactory> sessionProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DeepLinkRouter> logProvider;
    private final Provider<ActivityLauncher> launcherProvider;
    private final Provider<FeatureChecker> navigatorProvider;

    @Override
    public final Object get() {
        // Every provider is resolved again on each call, so whether parts are shared depends on
        // how each provider is bound; the argument order must match the handler constructor.
        return new SettingsTagUriHandler(this.messagingProvider.get(), this.sessionProvider.get(), this.contextProvider.get(), this.logProvider.get(), this.launcherProvider.get(), this.navigatorProvider.get());
    }

    /**
     * Only stores the providers and calls none of them, so nothing is created until get() runs.
     */
    public DialogPresenterFactory(Provider<ActivityWireframe> provider, Provider<IntentFactory> provider2, Provider<Context> provider3, Provider<DeepLinkRouter> provider4, Provider<ActivityLauncher> provider5, Provider<FeatureChecker> provider6) {
        this.messagingProvider = provider;
        this.sessionProvider = provider2;
        this.contextProvider = provider3;
        this.logProvider = provider4;
        this.launcherProvider = provider5;
        this.navigatorProvider = provider6;
    }
}
