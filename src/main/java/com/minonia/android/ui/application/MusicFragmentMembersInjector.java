/*
 * Fills a MusicPlayerFragment's fields from the shared ApplicationComponentImpl. The constructor
 * builds one MusicServiceFactory from the music and util providers, and every inject call wraps
 * that same factory in a new PlayNowTaskFactory. inject first writes the base fragment fields in
 * the same order as ListFragmentMembersInjector2, then the music-specific ones through
 * MusicFragmentInjector, and finally the remaining base fragment fields from the component's
 * binding providers.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.music.MusicPlayerFragment;
import com.minonia.android.features.music.PlayNowTaskFactory;
import dagger.android.AndroidInjector;
import app.music2.MusicServiceFactory;

final class MusicFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    /**
     * Created once per injector and shared by every PlayNowTaskFactory that this injector builds;
     * it is made from the provider objects themselves, not from resolved music or util values.
     */
    private MusicServiceFactory musicServiceFactory;

    MusicFragmentMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
        // Set in the constructor, so it is already in place whenever inject reads it.
        musicServiceFactory = new MusicServiceFactory(component.provideMusicProvider, component.provideUtilProvider);
    }

    @Override
    public void inject(Object o) {
        // A wrong argument type fails here with ClassCastException before any field is written.
        MusicPlayerFragment instance = (MusicPlayerFragment) o;
        instance.mBaseActivityUtils = component.provideBaseActivityUtilsProvider.get();
        instance.mLog = component.provideUtilProvider.get();
        instance.mApiConfigManager = ApplicationComponentImpl.getProvideApiConfigManagerProvider(component).get();
        // Keeps the provider, as mBundleHelperProvider does, so the fragment resolves those values
        // when it asks for them.
        instance.featureManagerProvider = ApplicationComponentImpl.getProvideFeatureManagerProvider(component);
        instance.authenticationStorage = component.provideAuthStorageProvider.get();
        instance.mFragmentQueryLogicHelper = component.provideFragmentQueryHelperProvider.get();
        instance.placeholderHelper = component.provideAppLabelHolderProvider.get();
        instance.mBundleHelperProvider = ApplicationComponentImpl.getProvideBundleHelperProvider(component);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, component.fragmentHelperProvider);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, component.storiesProvider2);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, component.provideMediaCollectorProvider);
        instance.localFileDao = component.provideThumbnailCacheProvider.get();
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, ApplicationComponentImpl.getProvidePrivateFolderProvider(component));
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance, component.folderProvider2);
        // modelUtilProvider is resolved again for injectTimeFormatter below; each get is a
        // separate request, so the two values are identical only if that provider returns one
        // shared instance.
        com.minonia.android.features.music.MusicFragmentInjector.injectSessionHelper(instance, component.modelUtilProvider.get());
        // A new PlayNowTaskFactory per fragment, given the util, music and file system providers
        // unresolved plus the injector's shared MusicServiceFactory.
        com.minonia.android.features.music.MusicFragmentInjector
                .injectBackgroundTasks(instance,
                        new PlayNowTaskFactory(
                                component.provideUtilProvider,
                                component.provideMusicProvider,
                                component.fileSystemProvider,
                                musicServiceFactory
                        )
                );
        com.minonia.android.features.music.MusicFragmentInjector.injectBitmapLoader(instance, component.pictureHelperProvider.get());
        // The same bundle helper provider was already stored in mBundleHelperProvider; here it
        // also goes to the music-specific setter.
        com.minonia.android.features.music.MusicFragmentInjector.injectBundleProvider(instance, ApplicationComponentImpl.getProvideBundleHelperProvider(component));
        com.minonia.android.features.music.MusicFragmentInjector.injectMessageHandler(instance, component.fileUtils2Binding.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectCacheManager(instance, component.vaultSyncManagerProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectPreferences(instance, component.preferenceStoreProvider.get());
        // eventProvider and privateFolderModule are method calls on the component, not provider
        // lookups, so what repeated calls return is decided there.
        com.minonia.android.features.music.MusicFragmentInjector.injectBundleFactory(instance, component.eventProvider());
        com.minonia.android.features.music.MusicFragmentInjector.injectDownloadHandler(instance, component.downloadControllerBinding.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectDeleteTaskFactory(instance, component.deleteFileDialogFactoryBinding.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectDownloader(instance, component.adHocDownloaderProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectPlaylistHelper(instance, component.shareProviderBinding.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectFavoriteTaskFactory(instance, component.favoriteFileActionFactoryBinding.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectPopupFactory(instance, component.albumIntentFactoryProviderBinding.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectThumbnailManager(instance, component.localCacheValidatorFactoryBinding.get());
        // injectProgressDialogFactory receives dialogFactoryProvider's value, while the
        // dialogFactory field below takes dialogFactoryBinding's.
        com.minonia.android.features.music.MusicFragmentInjector.injectInfoDialogFactory(instance, component.detailsDialogFactoryBinding.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectProgressDialogFactory(instance, component.dialogFactoryProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectThumbnailRetryHash(instance, component.thumbnailRetryHashProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectPlaylistSource(instance, component.requestRequestBuilderBinding.get());
        // Passes provideMusicProvider itself, the same provider that the shared
        // MusicServiceFactory and each PlayNowTaskFactory were built from.
        com.minonia.android.features.music.MusicFragmentInjector.injectPlayerProvider(instance, component.provideMusicProvider);
        com.minonia.android.features.music.MusicFragmentInjector.injectTypefaceProvider(instance, component.assetLoaderProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectAnalyticsReporter(instance, component.analyticsServiceProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectCastController(instance, component.castManagerProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectAuthHelper(instance, component.fileInfoProvider.get());
        // authSessionProvider is a static accessor that takes the component; its provider is
        // resolved at once with get.
        com.minonia.android.features.music.MusicFragmentInjector
                .injectFavoriteSource(instance,
                        ApplicationComponentImpl.authSessionProvider(component).get());
        com.minonia.android.features.music.MusicFragmentInjector.injectTimeFormatter(instance, component.modelUtilProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectTranscodeHelper(instance, component.descriptionItemLoaderFactoryBinding.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectPrivateFolderManager(instance, component.privateFolderModule());
        com.minonia.android.features.music.MusicFragmentInjector.injectAppConfig(instance, component.customViewProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectPickerHelper(instance, component.analyticsHelperProvider.get());
        com.minonia.android.features.music.MusicFragmentInjector.injectCoroutinesUtils(instance, component.coroutinesUtilsProvider.get());
        // Fields of this version of the fragment that nothing above sets.
        instance.presenter = this.component.analyticsServiceBinding.get();
        instance.dialogFactory = this.component.dialogFactoryBinding.get();
        instance.contextProvider = this.component.intentFactoryBinding.get();
        instance.uxHelper = this.component.offlineModeManagerBinding.get();
        // setDataSyncHelper gets fontUtilBinding's value here, where ListFragmentMembersInjector2
        // passes assetLoaderProvider's.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setDataSyncHelper(instance, this.component.fontUtilBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setEventLogger(instance, this.component.tabViewUtilsBinding.get());
        // injectCastController above received castManagerProvider's value, while this field takes
        // castSessionControllerBinding's.
        instance.castManager = this.component.castSessionControllerBinding.get();
    }
}
