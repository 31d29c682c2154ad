/*
 * Dagger factory that holds one Provider per dependency and builds a new AuthIntentManager each
 * time get() is called. Nothing is resolved at construction time; every provider is read inside
 * get(). Two of the providers are handed on unresolved, so the manager looks those values up
 * later, when it uses them.
 */
package auth.intent;

import android.content.Context;
import android.content.res.Resources;

import app.activity2.ActivityIntentHandler;
import app.api.session.IntentComposeHost;
import app.dialog2.LargeFileWarningIntentFactory;
import app.feature.BundleFactory;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import auth.AuthStateManager;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import offlinemode.auth.OfflineModeManager;

import javax.inject.Provider;

import app.producers.IntentFactory;

import endpoint.DeviceInfo;

/**
 * Implements dagger.internal.Factory, whose get() serves as the injection entry point for
 * AuthIntentManager.
 */
public final class AuthIntentManagerFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<AuthStateManager> authSessionProvider;

    private final Provider<DeviceInfo> userEndPointProvider;

    private final Provider<SncConfigManager> accountManagerProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<SyncPreferenceStore> settingsProvider;

    private final Provider<OfflineModeManager> authStatusProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<LargeFileWarningIntentFactory> intentFactoryProvider;

    private final Provider<ActivityRuntimeState> featureFlagsProvider;

    /**
     * Passed to the manager as a Provider, so the play-now store is fetched only when the play-now
     * action is routed.
     */
    private final Provider<PlayNowStore> musicServiceProvider;

    private final Provider<BundleFactory> castContextProvider;
    private final Provider<IntentFactory> intentBuilderProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;
    private final Provider<IntentComposeHost> trashCanLauncherProvider;
    /**
     * Also passed as a Provider, so the manager reads the remote feature flags at each consent
     * check and each config change, rather than once at construction.
     */
    private final Provider<FeatureChecker> remoteConfigProvider;
    private final Provider<ActivityIntentHandler> mainLauncherProvider;

    /**
     * Only stores the providers; no dependency is created or looked up until get() runs.
     */
    public AuthIntentManagerFactory(Provider<Context> contextProvider,
                                    Provider<AuthStateManager> authSessionProvider,
                                    Provider<DeviceInfo> userEndPointProvider,
                                    Provider<SncConfigManager> accountManagerProvider,
                                    Provider<Logger> loggerProvider,
                                    Provider<SyncPreferenceStore> settingsProvider,
                                    Provider<OfflineModeManager> authStatusProvider,
                                    Provider<Resources> resourcesProvider,
                                    Provider<LargeFileWarningIntentFactory> intentFactoryProvider,
                                    Provider<ActivityRuntimeState> featureFlagsProvider,
                                    Provider<PlayNowStore> musicServiceProvider,
                                    Provider<BundleFactory> castContextProvider,
                                    Provider<IntentFactory> intentBuilderProvider,
                                    Provider<ActivityLauncher> activityLauncherProvider,
                                    Provider<IntentComposeHost> trashCanLauncherProvider,
                                    Provider<FeatureChecker> remoteConfigProvider,
                                    Provider<ActivityIntentHandler> mainLauncherProvider) {
        this.contextProvider = contextProvider;
        this.authSessionProvider = authSessionProvider;
        this.userEndPointProvider = userEndPointProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.authStatusProvider = authStatusProvider;
        this.resourcesProvider = resourcesProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.musicServiceProvider = musicServiceProvider;
        this.castContextProvider = castContextProvider;
        this.intentBuilderProvider = intentBuilderProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.trashCanLauncherProvider = trashCanLauncherProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.mainLauncherProvider = mainLauncherProvider;
    }

    /**
     * Each call resolves the providers again and builds a fresh manager. Nothing is cached here,
     * so two calls yield separate instances, each with its own initialized flag and callback
     * reference.
     */
    @Override
    public Object get() {
        resourcesProvider.get();
        // Arguments must follow the constructor's parameter order exactly. The music and
        // remote-config providers are passed as Provider objects rather than resolved values.
        return new AuthIntentManager(
                contextProvider.get(),
                authSessionProvider.get(),
                userEndPointProvider.get(),
                accountManagerProvider.get(),
                loggerProvider.get(),
                settingsProvider.get(),
                authStatusProvider.get(),
                intentFactoryProvider.get(),
                featureFlagsProvider.get(),
                musicServiceProvider,
                castContextProvider.get(),
                intentBuilderProvider.get(),
                activityLauncherProvider.get(),
                trashCanLauncherProvider.get(),
                remoteConfigProvider,
                mainLauncherProvider.get());
    }
}
