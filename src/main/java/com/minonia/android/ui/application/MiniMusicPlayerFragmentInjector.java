/*
 * Fills the dependency fields of a MiniMusicPlayerFragment from an ApplicationComponent through
 * the raw dagger.android AndroidInjector contract. The constructor stores the component and builds
 * one MusicServiceFactory from two unresolved component providers. Each inject call feeds that
 * factory into a fresh PlayNowTaskFactory for the fragment. Inject fills the fields in four
 * groups: base fragment fields, the music fragment set through MusicFragmentInjector, the
 * mini-player set through MiniPlayerMembersInjector, and a final group of direct assignments and
 * base helpers. Several slots receive a Provider rather than a resolved value, so those
 * dependencies are fetched only when the fragment asks for them.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.minonia.android.features.music.MiniMusicPlayerFragment;
import com.minonia.android.features.music.MiniPlayerMembersInjector;
import com.minonia.android.features.music.MusicFragmentInjector;
import com.minonia.android.features.music.PlayNowTaskFactory;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import app.music2.MusicServiceFactory;

/**
 * Raw AndroidInjector: inject takes Object and the fragment type is checked only by its cast.
 */
final class MiniMusicPlayerFragmentInjector
    implements AndroidInjector
{
    private final ApplicationComponent component;
    /**
     * Created once per injector and reused by every PlayNowTaskFactory that inject builds, so all
     * fragments injected by this instance share it.
     */
    private MusicServiceFactory musicPlayerHelper;
    
    MiniMusicPlayerFragmentInjector(final ApplicationComponent component) {
        this.component = component;
        // musicProvider and utilProvider are passed as providers, not resolved values, so the
        // factory can fetch them later. The component must therefore be fully initialised before
        // this constructor runs.
        this.musicPlayerHelper = new MusicServiceFactory(component.musicProvider, component.utilProvider);
    }
    
    @Override
    public final void inject(final Object o) {
        // Another type throws ClassCastException. Null passes the cast and then fails with
        // NullPointerException at the first field write.
        final MiniMusicPlayerFragment miniMusicPlayerFragment = (MiniMusicPlayerFragment)o;
        miniMusicPlayerFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        miniMusicPlayerFragment.mLog = this.component.utilProvider.get();
        // The raw-Provider cast is needed because get() on the raw type returns Object. A wrong
        // binding fails here, during injection.
        miniMusicPlayerFragment.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponent.apiConfigManagerProvider(this.component)).get();
        miniMusicPlayerFragment.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        miniMusicPlayerFragment.authenticationStorage = this.component.authStorageProvider.get();
        miniMusicPlayerFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        miniMusicPlayerFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        // Stores the provider from the static accessor unresolved. The same accessor is called
        // again for the bundle provider slot below.
        miniMusicPlayerFragment.mBundleHelperProvider = ApplicationComponent.bundleHelperProvider(this.component);
        // These base-fragment helpers receive component provider fields themselves, with no get(),
        // so resolution is deferred to the fragment.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(miniMusicPlayerFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(miniMusicPlayerFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(miniMusicPlayerFragment, this.component.mediaCollectorProvider);
        miniMusicPlayerFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(miniMusicPlayerFragment, ApplicationComponent.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(miniMusicPlayerFragment, this.component.folderProvider2);
        MusicFragmentInjector.injectSessionHelper(miniMusicPlayerFragment, this.component.modelUtilProvider.get());
        // A new task factory is made per injection from three unresolved providers plus the shared
        // musicPlayerHelper. The fragment-specific task factory is therefore fresh, while the
        // music service factory inside it is shared.
        MusicFragmentInjector.injectBackgroundTasks(miniMusicPlayerFragment, new PlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, this.component.fileSystemProvider, this.musicPlayerHelper));
        MusicFragmentInjector.injectBitmapLoader(miniMusicPlayerFragment, this.component.pictureHelperProvider.get());
        MusicFragmentInjector.injectBundleProvider(miniMusicPlayerFragment, ApplicationComponent.bundleHelperProvider(this.component));
        MusicFragmentInjector.injectDownloadHandler(miniMusicPlayerFragment, this.component.downloadControllerBinding.get());
        MusicFragmentInjector.injectDeleteTaskFactory(miniMusicPlayerFragment, this.component.deleteFileDialogFactoryBinding.get());
        MusicFragmentInjector.injectFavoriteTaskFactory(miniMusicPlayerFragment, this.component.favoriteFileActionFactoryBinding.get());
        MusicFragmentInjector.injectBundleFactory(miniMusicPlayerFragment, this.component.eventProvider());
        MusicFragmentInjector.injectPopupFactory(miniMusicPlayerFragment, this.component.albumIntentFactoryProviderBinding.get());
        MusicFragmentInjector.injectPlaylistSource(miniMusicPlayerFragment, this.component.requestRequestBuilderBinding.get());
        MusicFragmentInjector.injectDownloader(miniMusicPlayerFragment, this.component.adHocDownloaderProvider.get());
        MusicFragmentInjector.injectPlaylistHelper(miniMusicPlayerFragment, this.component.shareProviderBinding.get());
        MusicFragmentInjector.injectThumbnailManager(miniMusicPlayerFragment, this.component.localCacheValidatorFactoryBinding.get());
        MusicFragmentInjector.injectInfoDialogFactory(miniMusicPlayerFragment, this.component.detailsDialogFactoryBinding.get());
        MusicFragmentInjector.injectCacheManager(miniMusicPlayerFragment, this.component.vaultSyncManagerProvider.get());
        // preferenceStoreProvider is read here and again for the mini-player file loader below.
        // Whether the two slots share one object depends on the provider's scope.
        MusicFragmentInjector.injectPreferences(miniMusicPlayerFragment, this.component.preferenceStoreProvider.get());
        MusicFragmentInjector.injectProgressDialogFactory(miniMusicPlayerFragment, this.component.dialogFactoryProvider.get());
        MusicFragmentInjector.injectThumbnailRetryHash(miniMusicPlayerFragment, this.component.thumbnailRetryHashProvider.get());
        MusicFragmentInjector.injectMessageHandler(miniMusicPlayerFragment, this.component.fileUtils2Binding.get());
        // Passes musicProvider itself, unresolved. The same provider also goes to the mini-player
        // view model slot and into musicPlayerHelper.
        MusicFragmentInjector.injectPlayerProvider(miniMusicPlayerFragment, this.component.musicProvider);
        MusicFragmentInjector.injectTypefaceProvider(miniMusicPlayerFragment, this.component.assetLoaderProvider.get());
        MusicFragmentInjector.injectAnalyticsReporter(miniMusicPlayerFragment, this.component.analyticsServiceProvider.get());
        MusicFragmentInjector.injectCastController(miniMusicPlayerFragment, this.component.castManagerProvider.get());
        MusicFragmentInjector.injectAuthHelper(miniMusicPlayerFragment, this.component.copyrightWarningDialogProvider.get());
        // Raw-Provider pattern: the accessor result is cast to Provider and the Object from get()
        // is cast to AuthSession.
        MusicFragmentInjector.injectFavoriteSource(miniMusicPlayerFragment, (AuthSession)((Provider)ApplicationComponent.authSessionProvider(this.component)).get());
        // modelUtilProvider already filled the session helper slot. This second get() fills the
        // time formatter slot.
        MusicFragmentInjector.injectTimeFormatter(miniMusicPlayerFragment, this.component.modelUtilProvider.get());
        MusicFragmentInjector.injectTranscodeHelper(miniMusicPlayerFragment, this.component.descriptionItemLoaderFactoryBinding.get());
        // Uses a component method call instead of a provider field; it runs on every injection.
        MusicFragmentInjector.injectPrivateFolderManager(miniMusicPlayerFragment, this.component.privateFolderModule());
        MusicFragmentInjector.injectAppConfig(miniMusicPlayerFragment, this.component.customViewProvider.get());
        MusicFragmentInjector.injectPickerHelper(miniMusicPlayerFragment, this.component.analyticsHelperProvider.get());
        MusicFragmentInjector.injectCoroutinesUtils(miniMusicPlayerFragment, this.component.coroutinesUtilsProvider.get());
        // Mini-player fields are set after all music fragment fields, following the class
        // hierarchy from base to most derived.
        MiniPlayerMembersInjector.injectFileLoader(miniMusicPlayerFragment, this.component.preferenceStoreProvider.get());
        MiniPlayerMembersInjector.injectViewModelProvider(miniMusicPlayerFragment, this.component.musicProvider);
        MiniPlayerMembersInjector.injectSomeSettings(miniMusicPlayerFragment, this.component.analyticsHelperProvider.get());
        // Fields of this version of the fragment that nothing above sets.
        miniMusicPlayerFragment.presenter = this.component.analyticsServiceBinding.get();
        miniMusicPlayerFragment.dialogFactory = this.component.dialogFactoryBinding.get();
        miniMusicPlayerFragment.contextProvider = this.component.intentFactoryBinding.get();
        miniMusicPlayerFragment.uxHelper = this.component.offlineModeManagerBinding.get();
        // Uses the fully qualified name because only BaseFragmentMembersInjector2 is imported, not
        // BaseFragmentMembersInjector.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setDataSyncHelper(miniMusicPlayerFragment, this.component.fontUtilBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setEventLogger(miniMusicPlayerFragment, this.component.tabViewUtilsBinding.get());
        miniMusicPlayerFragment.castManager = this.component.castSessionControllerBinding.get();
    }
}
