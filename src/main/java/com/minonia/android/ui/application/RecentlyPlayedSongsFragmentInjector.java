/*
 * Fills a RecentlyPlayedSongsFragment in two stages, first the base-fragment members and then the
 * fragment's own members. Some base members are stored as providers for the fragment to resolve
 * later, while most others are resolved once here with get(). One PlayNowTaskFactory, built on
 * each inject call, is handed both to the fragment's loader slot and, through a supplier, to the
 * adapter factory. The injector keeps only the component, so a single instance can fill any number
 * of fragments, each through its own get() calls.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.minonia.android.features.music.FragmentMembersInjector;
import com.minonia.android.features.music.PlayNowTaskFactory;
import com.minonia.android.features.music.RecentlyPlayedSongsFragment;
import dagger.android.AndroidInjector;
import app.flashback2.AdapterFactory2;
import app.music2.MusicServiceFactory;

/**
 * Fills a RecentlyPlayedSongsFragment (the play-now screen's recently played list): the members of its base
 * fragment, as the other fragment injectors set them, then its own through FragmentMembersInjector.
 */
final class RecentlyPlayedSongsFragmentInjector implements AndroidInjector<RecentlyPlayedSongsFragment> {
    private final ApplicationComponentImpl component;

    RecentlyPlayedSongsFragmentInjector(final ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Every member is written again on each call and no state is kept, so injecting the same
     * fragment twice replaces its dependencies with the results of the second round of get()
     * calls.
     */
    @Override
    public void inject(final RecentlyPlayedSongsFragment fragment) {
        // These base steps use the same sources and order as RestoreFragmentInjector, except that
        // RestoreFragmentInjector passes layoutConfigProvider for the stories manager where this
        // passes itemDaoBinding. A change to the shared set belongs in every fragment injector
        // that repeats it.
        fragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        fragment.mLog = component.utilProvider.get();
        fragment.mApiConfigManager = ApplicationComponentImpl.access$14400(component).get();
        // Unlike mApiConfigManager just above, this access$16400 result is stored without get(),
        // so the fragment holds the provider and decides when to resolve it.
        fragment.featureManagerProvider = ApplicationComponentImpl.access$16400(component);
        fragment.authenticationStorage = component.authStorageProvider.get();
        fragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        fragment.placeholderHelper = component.placeholderHelperProvider.get();
        fragment.mBundleHelperProvider = ApplicationComponentImpl.access$27300(component);
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(fragment, component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(fragment, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(fragment, component.mediaCollectorProvider);
        fragment.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(fragment, ApplicationComponentImpl.access$32900(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(fragment, component.folderProvider2);
        // One task factory serves the fragment and its list adapter.
        final PlayNowTaskFactory playNowTaskFactory = new PlayNowTaskFactory(component.provideUtilProvider, component.provideMusicProvider,
                component.fileSystemProvider, new MusicServiceFactory(component.provideMusicProvider, component.provideUtilProvider));
        // From here each member goes through a FragmentMembersInjector setter, and most values are
        // resolved now with get().
        FragmentMembersInjector.injectFavoriteActionFactory(fragment, component.favoriteFileActionFactoryBinding.get());
        // This passes a method reference rather than a value, so descriptionBundleBuilderBinding
        // is asked each time the fragment uses the item info provider, not at injection.
        FragmentMembersInjector.injectItemInfoProvider(fragment, component.descriptionBundleBuilderBinding::get);
        FragmentMembersInjector.injectSessionContext(fragment, component.authSessionBinding.get());
        FragmentMembersInjector.injectDataUtils(fragment, component.dataConverterBinding.get());
        FragmentMembersInjector.injectNetworkState(fragment, component.requestRequestBuilderBinding.get());
        FragmentMembersInjector.injectOpenItemHelper(fragment, component.descriptionItemLoaderFactoryBinding.get());
        FragmentMembersInjector.injectLayoutInflater(fragment, component.layoutInflaterProvider.get());
        FragmentMembersInjector.injectItemActionHelper(fragment, component.copyrightWarningDialogBinding.get());
        FragmentMembersInjector.injectMenuHelper(fragment, component.contextMenuManagerBinding.get());
        FragmentMembersInjector.injectDialogFactory(fragment, component.dialogFactoryProvider.get());
        FragmentMembersInjector.injectSessionManager(fragment, component.vaultSyncManagerProvider.get());
        FragmentMembersInjector.injectAnalyticsTracker(fragment, component.analyticsServiceProvider.get());
        FragmentMembersInjector.injectPreferences(fragment, component.preferencesEndPointProvider.get());
        FragmentMembersInjector.injectDownloadManager(fragment, component.downloadControllerBinding.get());
        // This is the task factory built above for this inject call, so two fragments filled by
        // separate calls never share one.
        FragmentMembersInjector.injectLoaderFactory(fragment, playNowTaskFactory);
        // preferencesEndPointProvider is asked a second time for the timestamp store, after the
        // preferences member. Whether both members end up with one object depends on that
        // provider, not on this code.
        FragmentMembersInjector.injectTimestampStore(fragment, component.preferencesEndPointProvider.get());
        // The list rows are bound by the compact description binder; the adapter factory resolves its providers on create.
        FragmentMembersInjector.injectAdapterFactory(fragment, new AdapterFactory2(component.loggerBinding::get, component.sncConfigManagerBinding::get,
                component.dataConverterBinding::get, component.pagingMechanismFactoryBinding::get, () -> playNowTaskFactory,
                ui.visibility.TextVisibilityUpdaterProvider.getInstance()::get, () -> new app.thumbnails.DescriptionBinder(component.contextProvider.get(),
                component.loggerBinding.get(), component.sncConfigManagerBinding.get(), component.thumbnailCacheManagerBinding, component.dataConverterBinding.get(),
                component.deviceInfoProviderBinding.get(), component.resourceHelperBinding.get(), component.activityHelperBinding.get(), component.windowManagerProvider.get(),
                component.imageLoaderBinding.get(), component.fileContentMapperBinding.get(), component.thumbnailmanagerThumbnailLoaderBinding.get(),
                new app.bitmap.AppContextHolder(component.contextProvider.get())), component.playNowStoreBinding::get));
        FragmentMembersInjector.injectCastController(fragment, component.castManagerProvider.get());
        // shareProviderBinding feeds the analytics helper here, the same binding that
        // PhotoPrintShopActivityMembersInjector uses for its print-shop data provider.
        FragmentMembersInjector.injectAnalyticsHelper(fragment, component.shareProviderBinding.get());
        FragmentMembersInjector.injectInfoDialogFactory(fragment, component.detailsDialogFactoryBinding.get());
    }
}
