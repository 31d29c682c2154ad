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

import n50.d_2;

import offlinemode.auth.OfflineModeManager;

import q50.a_2;

import app.producers.IntentFactory;

import endpoint.DeviceInfo;

/**
 * Holds one provider per dependency and resolves none of them until get() is called.
 */
public final class AuthIntentManagerFactory implements d_2 {
    private final a_2<Context> contextProvider;

    private final a_2<AuthStateManager> authSessionProvider;

    private final a_2<DeviceInfo> userEndPointProvider;

    private final a_2<SncConfigManager> accountManagerProvider;

    private final a_2<Logger> loggerProvider;

    private final a_2<SyncPreferenceStore> settingsProvider;

    private final a_2<OfflineModeManager> authStatusProvider;

    private final a_2<Resources> resourcesProvider;

    private final a_2<LargeFileWarningIntentFactory> intentFactoryProvider;

    private final a_2<ActivityRuntimeState> featureFlagsProvider;

    private final a_2<PlayNowStore> musicServiceProvider;

    private final a_2<BundleFactory> castContextProvider;
    private final a_2<IntentFactory> intentBuilderProvider;
    private final a_2<ActivityLauncher> activityLauncherProvider;
    private final a_2<IntentComposeHost> trashCanLauncherProvider;
    private final a_2<FeatureChecker> remoteConfigProvider;
    private final a_2<ActivityIntentHandler> mainLauncherProvider;

    public AuthIntentManagerFactory(a_2<Context> contextProvider,
                                    a_2<AuthStateManager> authSessionProvider,
                                    a_2<DeviceInfo> userEndPointProvider,
                                    a_2<SncConfigManager> accountManagerProvider,
                                    a_2<Logger> loggerProvider,
                                    a_2<SyncPreferenceStore> settingsProvider,
                                    a_2<OfflineModeManager> authStatusProvider,
                                    a_2<Resources> resourcesProvider,
                                    a_2<LargeFileWarningIntentFactory> intentFactoryProvider,
                                    a_2<ActivityRuntimeState> featureFlagsProvider,
                                    a_2<PlayNowStore> musicServiceProvider,
                                    a_2<BundleFactory> castContextProvider,
                                    a_2<IntentFactory> intentBuilderProvider,
                                    a_2<ActivityLauncher> activityLauncherProvider,
                                    a_2<IntentComposeHost> trashCanLauncherProvider,
                                    a_2<FeatureChecker> remoteConfigProvider,
                                    a_2<ActivityIntentHandler> mainLauncherProvider) {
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
     * Builds a new AuthIntentManager on every call, so instances are never shared through this
     * factory. Most dependencies are resolved here, once per call.
     */
    @Override
    public Object get() {
        resourcesProvider.get();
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
