/*
 * Fills in the dependencies of a PhotosAndVideosFragment when Dagger's Android injection passes
 * the fragment to inject. Values come from the component given at construction: some are written
 * straight to the fragment's fields, others go through the BaseFragment and
 * GridListViewPagerFragment member-injector helpers. A few members receive a provider for lazy
 * lookup instead of a value. The intentFactory field is reached through a cast to
 * TabPagerFragment, and the adapter field set last takes a value from that same analytics helper
 * provider.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.TabPagerFragment;
import tabs.TabViewUtils;
import com.bridato.syncdrive.android.ui.gui.fragments.PhotosAndVideosFragment;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import dagger.android.AndroidInjector;
import app.producers.IntentFactory;

/**
 * Holds only the component, so nothing carries over from one inject call to the next.
 */
final class PhotosAndVideosFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    /**
     * Stored as given; a null component is not checked and would fail only at the first inject
     * call.
     */
    PhotosAndVideosFragmentInjector(ApplicationComponentImpl component2) {
        this.component = component2;
    }

    @Override
    public final void inject(Object instance) {
        // Throws ClassCastException unless the instance is a PhotosAndVideosFragment.
        PhotosAndVideosFragment target = (PhotosAndVideosFragment) instance;
        target.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        target.mLog = this.component.utilProvider.get();
        target.mApiConfigManager = ApplicationComponentImpl.getSncConfigManagerProvider(this.component).get();
        // Both this field and the bundle helper field receive providers from static accessors, not
        // resolved values, so the fragment decides when to call get().
        target.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        target.authenticationStorage = this.component.authStorageProvider.get();
        target.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        target.placeholderHelper = this.component.placeholderHelperProvider.get();
        target.mBundleHelperProvider = ApplicationComponentImpl.getBundleHelperProvider(this.component);
        // These helper calls receive component fields as they are, without get(), so the fragment
        // stores lookups it can run later instead of objects created now.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(target, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(target, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(target, this.component.mediaCollectorProvider);
        target.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(target, ApplicationComponentImpl.getPrivateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(target, this.component.folderProvider2);
        target.analyticsService = this.component.analyticsServiceProvider.get();
        // Resolved from its provider but not injected into the fragment
        FileFormatHelper fileFormatHelper = this.component.dialogProvider.get();
        target.analyticsSession = this.component.analyticsSessionManagerProvider.get();
        // Resolved from its provider but not injected into the fragment
        CastPresenter castPresenter = this.component.castController.get();
        target.castManager = this.component.castManagerProvider.get();
        target.offlineModeManager = this.component.accountProvider2.get();
        target.dialogFactory = this.component.dialogFactoryProvider.get();
        ((TabPagerFragment) target).intentFactory = this.component.analyticsHelperProvider.get();
        // A new TabViewUtils is made on each injection rather than taken from the component.
        BaseFragmentMembersInjector.injectEventLogger(target, new TabViewUtils());
        BaseFragmentMembersInjector.setDataSyncHelper(target, this.component.assetLoaderProvider.get());
        // GridListViewPagerFragment group: apart from the calls to component methods, each value
        // is resolved now with get().
        GridListViewPagerFragmentMembersInjector.injectPreferenceStore(target, this.component.preferenceStoreProvider.get());
        GridListViewPagerFragmentMembersInjector.injectMediaHelper(target, this.component.notificationFacadeProvider.get());
        GridListViewPagerFragmentMembersInjector.injectGalleryPresenter(target, this.component.bottomSheetProvider.get());
        // Built by a static component method on each injection, as is the bottom bar helper below.
        GridListViewPagerFragmentMembersInjector.injectPageLoader(target, ApplicationComponentImpl.createObtaZoRepository(this.component));
        GridListViewPagerFragmentMembersInjector.injectDescriptionMapper(target, this.component.dataHelper.get());
        GridListViewPagerFragmentMembersInjector.injectTabState(target, this.component.cursorLoaderProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabController(target, this.component.playerProvider2.get());
        GridListViewPagerFragmentMembersInjector.injectSyncState(target, this.component.sectionNotifierProvider.get());
        GridListViewPagerFragmentMembersInjector.injectRouter(target, this.component.dialogResolverProvider.get());
        GridListViewPagerFragmentMembersInjector.injectNavigator(target, this.component.fileTransferProvider.get());
        // Both this and the fragment factory come from component factory methods rather than
        // providers, so each inject call asks for them anew.
        GridListViewPagerFragmentMembersInjector.injectPagerAdapter(target, this.component.createPagerAdapter());
        GridListViewPagerFragmentMembersInjector.injectLocalContentUploader(target, this.component.localUploadProvider.get());
        GridListViewPagerFragmentMembersInjector.injectFragmentFactory(target, this.component.createFragmentFactory());
        GridListViewPagerFragmentMembersInjector.injectBottomBarHelper(target, ApplicationComponentImpl.createScreenshotController(this.component));
        GridListViewPagerFragmentMembersInjector.injectResources(target, this.component.resourcesProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabHelper(target, this.component.dialogHelperProvider.get());
        // analyticsHelperProvider is resolved a second time here, after the intentFactory
        // assignment; whether both fields get the same object depends on how that provider is
        // scoped.
        target.adapter = this.component.analyticsHelperProvider.get();
    }
}
