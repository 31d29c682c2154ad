/*
 * Populates a MusicService from the ApplicationComponent. A single MusicServiceFactory is built in
 * the constructor and reused on every inject call. There it is handed to a new PlayNowTaskFactory,
 * created for each service together with three component providers. The remaining members are set
 * through one direct field assignment and through static helpers of the feature package's
 * MusicServiceInjector. Most of those values come from provider get() calls, and some come from
 * component methods or static component helpers.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.music.MusicService;
import com.minonia.android.features.music.PlayNowTaskFactory;
import dagger.android.AndroidInjector;
import app.download.MediaFileHelper;
import app.music2.MusicServiceFactory;

/**
 * This class has the same simple name as com.minonia.android.features.music.MusicServiceInjector,
 * so that helper cannot be imported, and each call to it below spells out the full package name.
 */
final class MusicServiceInjector implements AndroidInjector {
    private final ApplicationComponent component;
    /**
     * Assigned only in the constructor and never replaced by inject, so every MusicService filled
     * by this injector receives a task factory wrapping this same instance.
     */
    private MusicServiceFactory musicHelper;

    MusicServiceInjector(ApplicationComponent component) {
        this.component = component;
        // Reading component fields here means a null component fails with a NullPointerException
        // at construction time rather than later, at the first injection.
        musicHelper = new MusicServiceFactory(component.musicProvider, component.utilProvider);
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException for anything that is not a MusicService, before any
        // member is set.
        MusicService target = (MusicService) instance;
        // This is the only member assigned directly as a field, so it must stay visible from this
        // package for the assignment to compile.
        target.serviceHelper = component.serviceHelperProvider.get();
        com.minonia.android.features.music.MusicServiceInjector.injectLogger(target, component.utilProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectMiniPlayerController(target, component.preferencesEndPointProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectNetworkStatus(target, component.preferencesProvider2.get());
        // A new PlayNowTaskFactory is created per service from three providers, which it resolves
        // itself when needed, plus the shared musicHelper built in the constructor.
        com.minonia.android.features.music.MusicServiceInjector.injectTaskExecutor(target, new PlayNowTaskFactory(component.utilProvider, component.musicProvider, component.fileSystemProvider, musicHelper));
        com.minonia.android.features.music.MusicServiceInjector.injectTelephonyState(target, component.telephonyStateProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectConnectionMonitor(target, component.authenticationManagerProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectNetworkInfo(target, component.authStorageProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectArtworkLoader(target, component.pictureHelperProvider.get());
        // musicObserver is passed exactly as the component holds it, without a get() call.
        com.minonia.android.features.music.MusicServiceInjector.injectSongUrlProvider(target, component.musicObserver);
        com.minonia.android.features.music.MusicServiceInjector.injectToaster(target, component.toastFactoryProvider.get());
        // eventProvider() is a component method that runs again for each injected service.
        com.minonia.android.features.music.MusicServiceInjector.injectBundleBuilder(target, component.eventProvider());
        com.minonia.android.features.music.MusicServiceInjector.injectAdHocDownloader(target, component.adHocDownloaderProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectWifiManager(target, component.wifiManagerProvider.get());
        // The thumbnail cache manager comes from a static component helper called on every
        // injection. Whether that helper returns a new object each time is decided there, not
        // here.
        com.minonia.android.features.music.MusicServiceInjector.injectThumbnailCacheManager(target, ApplicationComponent.createThumbnailCacheManager(component));
        com.minonia.android.features.music.MusicServiceInjector.injectPathResolver(target, component.networkSwitchingHandler());
        // The play-now launcher is obtained the same way, from a static component helper that runs
        // once per injection.
        com.minonia.android.features.music.MusicServiceInjector.injectPlayNowLauncher(target, ApplicationComponent.createMusicHelper(component));
        com.minonia.android.features.music.MusicServiceInjector.injectWarningRouter(target, component.activityProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectAnalyticsTracker(target, component.appFeedbackHandlerProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectUserSettings(target, component.apiConfigManagerProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectThumbnailRetryHash(target, component.thumbnailRetryHashProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectRetryPolicy(target, component.looperUtilsProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectEventLogger(target, component.analyticsServiceProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectAudioManager(target, component.audioManagerProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectNotificationManager(target, component.notificationFacadeProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectBitmapLoader(target, component.drawableBitmapConverterBinding.get());
        com.minonia.android.features.music.MusicServiceInjector.injectFeatureCodeProvider(target, component.featureAvailabilityProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectThumbnailOptions(target, component.thumbnailCacheProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectPlayNowIntentFactory(target, component.analyticsHelperProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectNetworkState(target, component.syncBackupManagerProvider.get());
        MediaFileHelper mediaFileHelper = component.mediaFileHelperProvider.get();
        com.minonia.android.features.music.MusicServiceInjector.injectAppContext(target, component.contextProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectCastController(target, component.castManagerProvider.get());
        // createBaseActivityUtils() is a component method, called each time a service is injected.
        com.minonia.android.features.music.MusicServiceInjector.injectImageLoader(target, component.createBaseActivityUtils());
        com.minonia.android.features.music.MusicServiceInjector.injectDeviceStateMonitor(target, component.audioBecomingNoisyReceiverProvider.get());
        com.minonia.android.features.music.MusicServiceInjector.injectResourceProvider(target, component.placeholderHelperProvider.get());
    }
}
