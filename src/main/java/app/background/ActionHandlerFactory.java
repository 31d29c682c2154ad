/*
 * Builds a new MusicNotificationBuilder on each get() call, as a Dagger factory over ten injected
 * providers. The constructor only stores the providers; nothing is resolved until get(). get()
 * resolves most providers in turn and passes seven of the results to the builder's constructor.
 * The SignatureVerifier provider is handed over unresolved. The VersionChecks and DeepLinkRouter
 * providers are called, but their results are dropped.
 */
package app.background;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.minonia.android.util.Logger;

import app.dialog2.LargeFileWarningIntentFactory;

public final class ActionHandlerFactory implements dagger.internal.Factory {
    /**
     * Fields are matched to providers by constructor argument position, not by name:
     * accountProvider holds the ninth argument, the DrawableBitmapConverter provider, and
     * dbProvider holds the eighth, the LargeFileWarningIntentFactory provider.
     */
    private final javax.inject.Provider<app.drawable.DrawableBitmapConverter> accountProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<LargeFileWarningIntentFactory> dbProvider;
    private final javax.inject.Provider<app.activity2.ActivityIntentHandler> notifierProvider;
    private final javax.inject.Provider<app.producers.IntentFactory> prefsProvider;
    private final javax.inject.Provider<app.feature.VersionChecks> sessionProvider;
    private final javax.inject.Provider<app.deeplink3.DeepLinkRouter> syncPrefsProvider;
    private final javax.inject.Provider<app.feature.BundleFactory> settingsProvider;
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<SignatureVerifier> uploadFacadeProvider;

    /**
     * Only stores references and checks nothing, so a null provider surfaces later as a
     * NullPointerException inside get().
     */
    public ActionHandlerFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<app.producers.IntentFactory> provider2, javax.inject.Provider<app.feature.BundleFactory> provider3, javax.inject.Provider<Logger> provider4, javax.inject.Provider<app.feature.VersionChecks> provider5, javax.inject.Provider<app.deeplink3.DeepLinkRouter> provider6, javax.inject.Provider<SignatureVerifier> provider7, javax.inject.Provider<LargeFileWarningIntentFactory> provider8, javax.inject.Provider<app.drawable.DrawableBitmapConverter> provider9, javax.inject.Provider<app.activity2.ActivityIntentHandler> provider10) {
        this.contextProvider = provider;
        this.prefsProvider = provider2;
        this.settingsProvider = provider3;
        this.utilProvider = provider4;
        this.sessionProvider = provider5;
        this.syncPrefsProvider = provider6;
        this.uploadFacadeProvider = provider7;
        this.dbProvider = provider8;
        this.accountProvider = provider9;
        this.notifierProvider = provider10;
    }

    @Override
    public final Object get() {
        // Each call fetches fresh values from the providers, so whether two builders share a
        // dependency depends only on how those providers are scoped.
        Context context = this.contextProvider.get();
        app.producers.IntentFactory intentFactory = this.prefsProvider.get();
        app.feature.BundleFactory bundleFactory = this.settingsProvider.get();
        Logger logger = this.utilProvider.get();
        // obtained but not passed to the builder
        this.sessionProvider.get();
        this.syncPrefsProvider.get();
        LargeFileWarningIntentFactory warningIntentFactory = this.dbProvider.get();
        app.drawable.DrawableBitmapConverter bitmapConverter = this.accountProvider.get();
        app.activity2.ActivityIntentHandler activityIntentHandler = this.notifierProvider.get();
        // uploadFacadeProvider goes in as a provider rather than a value, so the builder controls
        // when, or whether, a SignatureVerifier is obtained.
        return new MusicNotificationBuilder(context, intentFactory, bundleFactory, logger, this.uploadFacadeProvider, warningIntentFactory, bitmapConverter, activityIntentHandler);
    }
}
