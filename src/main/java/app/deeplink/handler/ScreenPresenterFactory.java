/*
 * Dagger factory that builds a new SearchUriHandler on each get() call from six injected
 * providers, resolving each one at that moment and passing the results on in field order.
 */
package app.deeplink.handler;

import android.content.Context;
import android.content.res.Resources;

import app.deeplink3.DeepLinkRouter;

import navigation.ActivityWireframe;
import navigation.IntentFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ScreenPresenterFactory implements Factory {
    private final Provider<ActivityWireframe> messagingProvider;
    private final Provider<Resources> resourcesProvider;
    /**
     * Two different IntentFactory types are injected, one from navigation and one from
     * app.producers; they are kept apart by their fully qualified names.
     */
    private final Provider<IntentFactory> settingsProvider;
    private final Provider<app.producers.IntentFactory> sessionProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DeepLinkRouter> logProvider;

    @Override
    public final Object get() {
        return new SearchUriHandler(this.messagingProvider.get(), this.resourcesProvider.get(), this.settingsProvider.get(), this.sessionProvider.get(), this.contextProvider.get(), this.logProvider.get());
    }

    /**
     * Stores the providers without resolving any, so dependencies are only created when get()
     * runs.
     */
    public ScreenPresenterFactory(Provider<ActivityWireframe> provider, Provider<Resources> provider2, Provider<IntentFactory> provider3, Provider<app.producers.IntentFactory> provider4, Provider<Context> provider5, Provider<DeepLinkRouter> provider6) {
        this.messagingProvider = provider;
        this.resourcesProvider = provider2;
        this.settingsProvider = provider3;
        this.sessionProvider = provider4;
        this.contextProvider = provider5;
        this.logProvider = provider6;
    }
}
