package com.minonia.android.ui.application;

import com.minonia.android.features.music.MusicPlayerFragment;
import com.minonia.android.features.music.PlayNowTaskFactory;
import dagger.android.AndroidInjector;
import app.music2.MusicServiceFactory;

/**
 * Fills the fields of a MusicPlayerFragment. It holds one MusicServiceFactory for the life of this
 * injector.
 */
final class MusicFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    private MusicServiceFactory musicServiceFactory;

    MusicFragmentMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
        // Built once here, so every PlayNowTaskFactory made in inject shares this
        // MusicServiceFactory.
        musicServiceFactory = new MusicServiceFactory(component.provideMusicProvider, component.provideUtilProvider);
    }

    @Override
    public void inject(Object o) {
        // Any other type fails here with ClassCastException, before any field is written.
        MusicPlayerFragment instance = (MusicPlayerFragment) o;
        instance.mBaseActivityUtils = component.provideBaseActivityUtilsProvider.get();
        instance.mLog = component.provideUtilProvider.get();
        instance.mApiConfigManager = ApplicationComponentImpl.getProvideApiConfigManagerProvider(component).get();
        // Gets the provider itself, so each feature lookup happens when the fragment uses it.
        instance.featureManagerProvider = ApplicationComponentImpl.getProvideFeatureManagerProvider(component);
        instance.authenticationStorage = component.provideAuthStorageProvider.get();
        instance.mFragmentQueryLogicHelper = component.provideFragmentQueryHelperProvider.get();
        instance.placeholderHelper = component.provideAppLabelHolderProvider.get();
        instance.mBundleHelperProvider = ApplicationComponentImpl.getProvideBundleHelperProvider(component);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectFragmentHelperProvider(instance, component.fragmentHelperProvider);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesProvider(instance, component.storiesProvider2);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectMediaCollectorProvider(instance, component.provideMediaCollectorProvider);
        instance.localFileDao = component.provideThumbnailCacheProvider.get();
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, ApplicationComponentImpl.getProvidePrivateFolderProvider(component));
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectFolderProvider(instance, component.folderProvider2);
        // modelUtilProvider is called again for injectModelUtil below; each call is a separate
        // get().
        com.minonia.android.features.music.MusicFragmentInjector.injectMusicModelUtil(instance, component.modelUtilProvider.get());
        // A new PlayNowTaskFactory per injection. It receives providers, not resolved values, plus
        // the shared musicServiceFactory.
        com.minonia.android.features.music.MusicFragmentInjector
                .injectPlayNowTaskFactory(instance,
                        new PlayNowTaskFactory(
                                component.provideUtilProvider,
                                component.provideMusicProvider,
                                component.fileSystemProvider,
                                musicServiceFactory
                        )
                );
        com.minonia.android.features.music.MusicFragmentInjector.injectPictureHelper(instance, component.pictureHelperProvider.get());
        // The bundle helper provider was already stored in mBundleHelperProvider above; this sets
        // it again through the music injector.
        com.minonia.android.features.music.MusicFragmentInjector.injectBundleHelperProvider(instance, ApplicationComponentImpl.getProvideBundleHelperProvider(component));
        com.minonia.android.features.music.MusicFragmentInjector.injectFileSystemHelper(instance, component.createFileSystemHelper());
        com.minonia.android.features.music.MusicFragmentInjector.injectSyncScheduler(instance, component.createSyncScheduler());
        com.minonia.android.features.music.MusicFragmentInjector.injectConfigHelper(instance, component.createConfigHelper());
        com.minonia.android.features.music.MusicFragmentInjector.injectEventHelper(instance, component.createEventHelper());
        com.minonia.android.features.music.MusicFragmentInjector.injectNetworkSwitchingDialogs(instance, component.createNetworkSwitchingDialogs());
        // Unlike the other create calls, this one is a static method that takes the component.
        com.minonia.android.features.music.MusicFragmentInjector.injectCameraHelper(instance, ApplicationComponentImpl.createCameraHelper(component));
        com.minonia.android.features.music.MusicFragmentInjector.injectAdHocDownloader(instance, component.adHocDownloaderProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectShareController(instance, component.createShareController());
        com.minonia.android.features.music.MusicFragmentInjector.injectActivityLogHelper(instance, component.createActivityLogHelper());
        com.minonia.android.features.music.MusicFragmentInjector.injectObtaZoHelper(instance, component.createObtaZoHelper());
        com.minonia.android.features.music.MusicFragmentInjector.injectItemActionHelper(instance, component.itemActionHelperProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectEventTracker(instance, component.eventTrackerProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectDialogFactory(instance, component.dialogFactoryProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectThumbnailRetryHash(instance, component.thumbnailRetryHashProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectFileUtils(instance, component.provideFileUtilsProvider.get());
        // Passes the music provider, not a resolved value, so lookups happen on use.
        com.minonia.android.features.music.MusicFragmentInjector.injectMusicProvider(instance, component.provideMusicProvider);
        com.minonia.android.features.music.MusicFragmentInjector.injectAssetLoader(instance, component.assetLoaderProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectAnalyticsService(instance, component.analyticsServiceProvider.get());
        // Uses the same cast manager provider as other screens, with its own get() call.
        com.minonia.android.features.music.MusicFragmentInjector.injectCastManager(instance, component.castManagerProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectFileInfoHelper(instance, component.fileInfoProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector
                .injectAuthSession(instance,
                        ApplicationComponentImpl.getProvideAuthSessionProvider(component).get());
        com.minonia.android.features.music.MusicFragmentInjector.injectModelUtil(instance, component.modelUtilProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectAppContextHelper(instance, component.createAppContextHelper());
        com.minonia.android.features.music.MusicFragmentInjector.injectPrivateFolderHelper(instance, component.createPrivateFolderHelper());
        com.minonia.android.features.music.MusicFragmentInjector.injectCustomView(instance, component.customViewProvider.get());
        // The intent factory comes from analyticsHelperProvider, the same provider other injectors
        // use for this role.
        com.minonia.android.features.music.MusicFragmentInjector.injectIntentFactory(instance, component.analyticsHelperProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectCoroutinesUtils(instance, component.coroutinesUtilsProvider.get());
    }
}
