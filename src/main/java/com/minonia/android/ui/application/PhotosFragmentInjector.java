package com.minonia.android.ui.application;

import android.content.res.Resources;

import apiconfig.SncConfigManager;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.di3.PuzzleEnabledCheck;
import app.di3.PuzzleHost;
import app.gallery4.DataViewFragmentFactory;
import app.notification.NotificationFacade;
import app.query3.QueryLogicHelper;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.PhotosFragment;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.localcontent.upload.AutoUploadHeaderController;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import tabs.TabViewUtils;
import slideshow.SlideshowController;
import gallery.section.SectionNotifier;
import javax.inject.Provider;
import navigation.ActivityWireframe;
import navigation.IntentFactory;
import offlinemode.auth.OfflineModeManager;
import app.fonts.FontUtil;
import preferences.PreferenceStore;

/**
 * Fills a PhotosFragment's fields from the shared application component. Any other instance type
 * fails the cast with ClassCastException before any field is set.
 */
final class PhotosFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    PhotosFragmentInjector(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    /**
     * Order is base-fragment members first, then grid and pager members, then photosIntentFactory
     * last. A null instance passes the cast and throws NullPointerException at the first field
     * write.
     */
    @Override
    public final void inject(Object instance) {
        PhotosFragment photosFragment = (PhotosFragment) instance;
        photosFragment.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        photosFragment.mLog = (Logger) this.component.utilProvider.get();
        // albumOverlayIconHelperProvider is cast to Provider before get(). If that field
        // holds another provider type, this throws ClassCastException.
        photosFragment.mApiConfigManager = (SncConfigManager) ((Provider) this.component.albumOverlayIconHelperProvider).get();
        photosFragment.featureManagerProvider = this.component.createOfflineFeatureStateChecker();
        photosFragment.authenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        photosFragment.mFragmentQueryLogicHelper = (QueryLogicHelper) this.component.fragmentQueryHelperProvider.get();
        photosFragment.placeholderHelper = (AppLabelReplacer) this.component.placeholderHelperProvider.get();
        photosFragment.mBundleHelperProvider = this.component.createBundleHelper();
        // These setters take the providers themselves rather than resolved values. The fragment
        // resolves them through its own get() calls, not during injection.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(photosFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(photosFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(photosFragment, this.component.mediaCollectorProvider);
        photosFragment.localFileDao = (LocalThumbnailSource) this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(photosFragment, this.component.createSecurityFileDataFactory());
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(photosFragment, this.component.folderProvider2);
        photosFragment.analyticsService = (AnalyticsService) this.component.analyticsServiceProvider.get();
        // Obtained from the provider but not used further.
        FileFormatHelper fileFormatHelper = (FileFormatHelper) this.component.dialogProvider.get();
        photosFragment.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        photosFragment.analyticsSession = photosFragment.analyticsSessionManager;
        // Obtained from the provider but not used further.
        CastPresenter castPresenter = (CastPresenter) this.component.castController.get();
        photosFragment.castSessionController = (CastSessionController) this.component.castManagerProvider.get();
        photosFragment.offlineModeManager = (OfflineModeManager) this.component.accountProvider2.get();
        photosFragment.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        ((com.bridato.syncdrive.android.ui.gui.fragments.TabPagerFragment) photosFragment).intentFactory = (app.producers.IntentFactory) this.component.analyticsHelperProvider.get();
        // A new EventLogger is built on every inject call, so no two fragments share one.
        BaseFragmentMembersInjector.setEventLogger(photosFragment, new TabViewUtils());
        BaseFragmentMembersInjector.setDataSyncHelper(photosFragment, (FontUtil) this.component.assetLoaderProvider.get());
        // Each cast must match the parameter type of its inject method. A binding of another type
        // fails here at runtime.
        GridListViewPagerFragmentMembersInjector.injectPreferenceStore(photosFragment, (PreferenceStore) this.component.preferenceStoreProvider.get());
        GridListViewPagerFragmentMembersInjector.injectMediaHelper(photosFragment, (NotificationFacade) this.component.notificationFacadeProvider.get());
        GridListViewPagerFragmentMembersInjector.injectGalleryPresenter(photosFragment, (DataViewFragmentFactory) this.component.bottomSheetProvider.get());
        GridListViewPagerFragmentMembersInjector.injectPageLoader(photosFragment, ApplicationComponentImpl.createObtaZoRepository(this.component));
        GridListViewPagerFragmentMembersInjector.injectDescriptionMapper(photosFragment, (SlideshowController) this.component.dataHelper.get());
        GridListViewPagerFragmentMembersInjector.injectTabState(photosFragment, (ActivityWireframe) this.component.cursorLoaderProvider.get());
        // There is no cast here, so the declared result type of playerProvider2 must already fit
        // this method.
        GridListViewPagerFragmentMembersInjector.injectTabController(photosFragment, this.component.playerProvider2.get());
        GridListViewPagerFragmentMembersInjector.injectSyncState(photosFragment, (SectionNotifier) this.component.sectionNotifierProvider.get());
        GridListViewPagerFragmentMembersInjector.injectRouter(photosFragment, (PuzzleHost) this.component.dialogResolverProvider.get());
        GridListViewPagerFragmentMembersInjector.injectNavigator(photosFragment, (PuzzleEnabledCheck) this.component.fileTransferProvider.get());
        GridListViewPagerFragmentMembersInjector.injectPagerAdapter(photosFragment, this.component.createPagerAdapter());
        GridListViewPagerFragmentMembersInjector.injectLocalContentUploader(photosFragment, (AutoUploadHeaderController) this.component.localUploadProvider.get());
        GridListViewPagerFragmentMembersInjector.injectFragmentFactory(photosFragment, this.component.bundleHelper());
        GridListViewPagerFragmentMembersInjector.injectBottomBarHelper(photosFragment, ApplicationComponentImpl.createScreenshotController(this.component));
        GridListViewPagerFragmentMembersInjector.injectResources(photosFragment, (Resources) this.component.resourcesProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabHelper(photosFragment, (ContextMenuManager) this.component.dialogHelperProvider.get());
        // analyticsHelperProvider is resolved a second time, after intentFactory. Whether both
        // fields hold one instance depends on that provider's scoping.
        photosFragment.adapter = (app.producers.IntentFactory) this.component.analyticsHelperProvider.get();
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector.injectActivityLauncher(photosFragment, this.component.activityLauncherBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector.injectLocalContentHelper(photosFragment, this.component.localContentHelperBinding.get());
        photosFragment.presenter = this.component.analyticsServiceBinding.get();
        photosFragment.contextProvider = this.component.intentFactoryBinding.get();
        photosFragment.uxHelper = this.component.offlineModeManagerBinding.get();
        photosFragment.castManager = this.component.castSessionControllerBinding.get();
    }
}
