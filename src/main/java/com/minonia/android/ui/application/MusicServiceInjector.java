package com.minonia.android.ui.application;

import com.minonia.android.features.music.MusicService;
import com.minonia.android.features.music.MusicServiceMembersInjector;
import com.minonia.android.features.music.PlayNowTaskFactory;
import dagger.android.AndroidInjector;
import app.download.MediaFileHelper;
import app.music2.MusicServiceFactory;

/**
 * Injects MusicService members. It also holds one helper factory that is shared across inject
 * calls.
 */
final class MusicServiceInjector implements AndroidInjector {
    private final ApplicationComponent component;
    /**
     * Created once in the constructor and reused by every inject call. All services injected
     * through this object therefore share one MusicServiceFactory.
     */
    private MusicServiceFactory musicHelper;

    MusicServiceInjector(ApplicationComponent component) {
        this.component = component;
        // Only providers are passed, so building this factory resolves nothing at construction
        // time.
        musicHelper = new MusicServiceFactory(component.musicProvider, component.utilProvider);
    }

    @Override
    public final void inject(Object instance) {
        // Any other type fails with ClassCastException before any member is set.
        MusicService target = (MusicService) instance;
        // Written as a field from another package, so serviceHelper must stay public.
        target.serviceHelper = component.serviceHelperProvider.get();
        MusicServiceMembersInjector.injectLogger(target, component.utilProvider.get());
        MusicServiceMembersInjector.injectPreferenceStore(target, component.preferencesEndPointProvider.get());
        MusicServiceMembersInjector.injectSearchSession(target, component.preferencesProvider2.get());
        // A new task factory is built for every service. It takes providers plus the shared
        // musicHelper, so its dependencies are resolved only when a task is created.
        MusicServiceMembersInjector.injectPlayNowTaskFactory(target, new PlayNowTaskFactory(component.utilProvider, component.musicProvider, component.fileSystemProvider, musicHelper));
        MusicServiceMembersInjector.injectTelephonyState(target, component.telephonyStateProvider.get());
        MusicServiceMembersInjector.injectAuthSession(target, component.authenticationManagerProvider.get());
        MusicServiceMembersInjector.injectAuthenticationStorage(target, component.authStorageProvider.get());
        MusicServiceMembersInjector.injectPictureHelper(target, component.pictureHelperProvider.get());
        // Passed as stored on the component, with no get() call.
        MusicServiceMembersInjector.injectMusicObserver(target, component.musicObserver);
        MusicServiceMembersInjector.injectToastHelper(target, component.toastFactoryProvider.get());
        MusicServiceMembersInjector.injectEventProvider(target, component.eventProvider());
        MusicServiceMembersInjector.injectAdHocDownloader(target, component.adHocDownloaderProvider.get());
        MusicServiceMembersInjector.injectWifiManager(target, component.wifiManagerProvider.get());
        MusicServiceMembersInjector.injectThumbnailCacheManager(target, ApplicationComponent.createThumbnailCacheManager(component));
        MusicServiceMembersInjector.injectNetworkSwitching(target, component.networkSwitchingHandler());
        // This helper comes from a static component method on each call. It is separate from the
        // musicHelper field above.
        MusicServiceMembersInjector.injectMusicHelper(target, ApplicationComponent.createMusicHelper(component));
        MusicServiceMembersInjector.injectActivityRuntimeState(target, component.activityProvider.get());
        MusicServiceMembersInjector.injectAppFeedbackHandler(target, component.appFeedbackHandlerProvider.get());
        MusicServiceMembersInjector.injectSncConfigManager(target, component.apiConfigManagerProvider.get());
        MusicServiceMembersInjector.injectThumbnailRetryHash(target, component.thumbnailRetryHashProvider.get());
        MusicServiceMembersInjector.injectPlaceholder(target, component.looperUtilsProvider.get());
        MusicServiceMembersInjector.injectAnalytics(target, component.analyticsServiceProvider.get());
        MusicServiceMembersInjector.injectAudioManager(target, component.audioManagerProvider.get());
        MusicServiceMembersInjector.injectNotificationFacade(target, component.notificationManagerProvider.get());
        MusicServiceMembersInjector.injectDrawableBitmapConverter(target, component.analyticsProvider.get());
        MusicServiceMembersInjector.injectFeatureAvailability(target, component.featureAvailabilityProvider.get());
        MusicServiceMembersInjector.injectLocalThumbnailSource(target, component.thumbnailCacheProvider.get());
        MusicServiceMembersInjector.injectIntentFactory(target, component.analyticsHelperProvider.get());
        MusicServiceMembersInjector.injectSyncBackupManager(target, component.syncBackupManagerProvider.get());
        MediaFileHelper mediaFileHelper = component.mediaFileHelperProvider.get();
        MusicServiceMembersInjector.injectContext(target, component.contextProvider.get());
        MusicServiceMembersInjector.injectCastSessionController(target, component.castManagerProvider.get());
        MusicServiceMembersInjector.injectBaseActivityUtils(target, component.createBaseActivityUtils());
        MusicServiceMembersInjector.injectAudioBecomingNoisyReceiver(target, component.audioBecomingNoisyReceiverProvider.get());
        MusicServiceMembersInjector.injectAppLabelReplacer(target, component.placeholderHelperProvider.get());
    }
}
