/*
 * Fills the members of a PhotosFragment from the shared application component in three stages. The
 * first stage sets the same base fragment fields that AppVersionFragment receives. The second sets
 * analytics, cast, dialog and tab fields, and the third sets the grid and pager members through
 * GridListViewPagerFragmentMembersInjector. Most values are fetched with get() at inject time,
 * some come from instance or static factory methods of the component, and some binding fields are
 * passed as they are.
 */
package com.minonia.android.ui.application;


import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.PhotosFragment;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import dagger.android.AndroidInjector;
import tabs.TabViewUtils;
import javax.inject.Provider;

final class PhotosFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    PhotosFragmentInjector(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Only PhotosFragment instances pass this cast, and others throw ClassCastException. A
        // null instance passes and then fails with NullPointerException at the first assignment.
        PhotosFragment photosFragment = (PhotosFragment) instance;
        photosFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        photosFragment.mLog = this.component.utilProvider.get();
        // albumOverlayIconHelperProvider is cast to Provider before get(). If that field
        // holds another provider type, this throws ClassCastException.
        photosFragment.mApiConfigManager = (SncConfigManager) ((Provider) this.component.albumOverlayIconHelperProvider).get();
        // This field and the bundle helper below come from component methods rather than
        // providers, so each inject call invokes those methods once.
        photosFragment.featureManagerProvider = this.component.createOfflineFeatureStateChecker();
        photosFragment.authenticationStorage = this.component.authStorageProvider.get();
        photosFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        photosFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        photosFragment.mBundleHelperProvider = this.component.createBundleHelper();
        // These calls hand over component fields without get(), so the fragment holds those
        // objects themselves rather than values taken from them.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(photosFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(photosFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(photosFragment, this.component.mediaCollectorProvider);
        photosFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(photosFragment, this.component.createSecurityFileDataFactory());
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(photosFragment, this.component.folderProvider2);
        // The analytics, cast and dialog members start here, after the base fragment fields.
        photosFragment.analyticsService = this.component.analyticsServiceProvider.get();
        // Obtained from the provider but not used further.
        FileFormatHelper fileFormatHelper = this.component.dialogProvider.get();
        photosFragment.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        // analyticsSession is given the same object that analyticsSessionManager just received, so
        // both fields share one instance. This line must stay after the one above, or it would
        // copy the field's earlier value.
        photosFragment.analyticsSession = photosFragment.analyticsSessionManager;
        // Obtained from the provider but not used further.
        CastPresenter castPresenter = this.component.castController.get();
        photosFragment.castSessionController = this.component.castManagerProvider.get();
        photosFragment.offlineModeManager = this.component.accountProvider2.get();
        photosFragment.dialogFactory = this.component.dialogFactoryProvider.get();
        ((com.bridato.syncdrive.android.ui.gui.fragments.TabPagerFragment) photosFragment).intentFactory = this.component.analyticsHelperProvider.get();
        // A new TabViewUtils is created for each fragment here instead of coming from the
        // component.
        BaseFragmentMembersInjector.setEventLogger(photosFragment, new TabViewUtils());
        // The grid and pager members that follow go through static helper methods rather than
        // direct field writes.
        BaseFragmentMembersInjector.setDataSyncHelper(photosFragment, this.component.assetLoaderProvider.get());
        GridListViewPagerFragmentMembersInjector.injectPreferenceStore(photosFragment, this.component.preferenceStoreProvider.get());
        GridListViewPagerFragmentMembersInjector.injectMediaHelper(photosFragment, this.component.notificationFacadeProvider.get());
        GridListViewPagerFragmentMembersInjector.injectGalleryPresenter(photosFragment, this.component.bottomSheetProvider.get());
        // createObtaZoRepository and the createScreenshotController call below are static methods
        // that receive this component as an argument. Instance methods such as createPagerAdapter
        // are called on the component instead.
        GridListViewPagerFragmentMembersInjector.injectPageLoader(photosFragment, ApplicationComponentImpl.createObtaZoRepository(this.component));
        GridListViewPagerFragmentMembersInjector.injectDescriptionMapper(photosFragment, this.component.dataHelper.get());
        GridListViewPagerFragmentMembersInjector.injectTabState(photosFragment, this.component.cursorLoaderProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabController(photosFragment, this.component.playerProvider2.get());
        GridListViewPagerFragmentMembersInjector.injectSyncState(photosFragment, this.component.sectionNotifierProvider.get());
        GridListViewPagerFragmentMembersInjector.injectRouter(photosFragment, this.component.dialogResolverProvider.get());
        GridListViewPagerFragmentMembersInjector.injectNavigator(photosFragment, this.component.fileTransferProvider.get());
        GridListViewPagerFragmentMembersInjector.injectPagerAdapter(photosFragment, this.component.createPagerAdapter());
        GridListViewPagerFragmentMembersInjector.injectLocalContentUploader(photosFragment, this.component.localUploadProvider.get());
        // bundleHelper() is a component method, not a provider, so it is called once for each
        // inject call.
        GridListViewPagerFragmentMembersInjector.injectFragmentFactory(photosFragment, this.component.bundleHelper());
        GridListViewPagerFragmentMembersInjector.injectBottomBarHelper(photosFragment, ApplicationComponentImpl.createScreenshotController(this.component));
        GridListViewPagerFragmentMembersInjector.injectResources(photosFragment, this.component.resourcesProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabHelper(photosFragment, this.component.dialogHelperProvider.get());
        // This is the second get() on analyticsHelperProvider in this method. Whether adapter and
        // intentFactory end up holding the same object depends on that provider.
        photosFragment.adapter = this.component.analyticsHelperProvider.get();
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector.injectActivityLauncher(photosFragment, this.component.activityLauncherBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector.injectLocalContentHelper(photosFragment, this.component.localContentHelperBinding.get());
        // The last four fields each draw on a separate binding field of the component and are
        // fetched with get().
        photosFragment.presenter = this.component.analyticsServiceBinding.get();
        photosFragment.contextProvider = this.component.intentFactoryBinding.get();
        photosFragment.uxHelper = this.component.offlineModeManagerBinding.get();
        photosFragment.castManager = this.component.castSessionControllerBinding.get();
    }
}
