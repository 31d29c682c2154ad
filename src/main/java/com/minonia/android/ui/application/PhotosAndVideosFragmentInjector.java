package com.minonia.android.ui.application;

import offlinemode.auth.OfflineModeManager;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import android.content.res.Resources;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.TabPagerFragment;
import tabs.TabViewUtils;
import com.bridato.syncdrive.android.ui.gui.fragments.PhotosAndVideosFragment;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.localcontent.upload.AutoUploadHeaderController;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import apiconfig.SncConfigManager;
import dagger.android.AndroidInjector;
import app.gallery4.DataViewFragmentFactory;
import app.fonts.FontUtil;
import app.producers.IntentFactory;
import navigation.ActivityWireframe;
import app.notification.NotificationFacade;
import preferences.PreferenceStore;
import app.di3.PuzzleEnabledCheck;
import app.di3.PuzzleHost;
import app.query3.QueryLogicHelper;
import gallery.section.SectionNotifier;
import slideshow.SlideshowController;

/**
 * Populates a PhotosAndVideosFragment. Some members are written directly as fields, which only
 * compiles because those fields are accessible from this package. The rest go through static
 * injector helpers.
 */
final class PhotosAndVideosFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    PhotosAndVideosFragmentInjector(ApplicationComponentImpl component2) {
        this.component = component2;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type fails here with ClassCastException. A null instance passes the cast and
        // then fails with NullPointerException at the first field write.
        PhotosAndVideosFragment target = (PhotosAndVideosFragment) instance;
        target.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        target.mLog = (Logger) this.component.utilProvider.get();
        target.mApiConfigManager = (SncConfigManager) ApplicationComponentImpl.getSncConfigManagerProvider(this.component).get();
        // The provider is stored rather than its value, so feature manager lookups are deferred
        // until the fragment calls get().
        target.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        target.authenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        target.mFragmentQueryLogicHelper = (QueryLogicHelper) this.component.fragmentQueryHelperProvider.get();
        target.placeholderHelper = (AppLabelReplacer) this.component.placeholderHelperProvider.get();
        // The provider is stored here too, so bundle helpers are obtained when the fragment asks
        // for them.
        target.mBundleHelperProvider = ApplicationComponentImpl.getBundleHelperProvider(this.component);
        // These receive providers instead of instances, so list controllers, stories and media
        // collectors are resolved only when the fragment calls get().
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(target, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(target, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(target, this.component.mediaCollectorProvider);
        target.localFileDao = (LocalThumbnailSource) this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(target, ApplicationComponentImpl.getPrivateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(target, this.component.folderProvider2);
        target.analyticsService = (AnalyticsService) this.component.analyticsServiceProvider.get();
        // Resolved from its provider but not injected into the fragment
        FileFormatHelper fileFormatHelper = (FileFormatHelper) this.component.dialogProvider.get();
        target.analyticsSession = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        // Resolved from its provider but not injected into the fragment
        CastPresenter castPresenter = (CastPresenter) this.component.castController.get();
        target.castManager = (CastSessionController) this.component.castManagerProvider.get();
        target.offlineModeManager = (OfflineModeManager) this.component.accountProvider2.get();
        target.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        ((TabPagerFragment) target).intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        // A new EventLogger is created per injected fragment. It is not drawn from the component.
        BaseFragmentMembersInjector.injectEventLogger(target, new TabViewUtils());
        BaseFragmentMembersInjector.setDataSyncHelper(target, (FontUtil) this.component.assetLoaderProvider.get());
        GridListViewPagerFragmentMembersInjector.injectPreferenceStore(target, (PreferenceStore) this.component.preferenceStoreProvider.get());
        GridListViewPagerFragmentMembersInjector.injectMediaHelper(target, (NotificationFacade) this.component.notificationFacadeProvider.get());
        GridListViewPagerFragmentMembersInjector.injectGalleryPresenter(target, (DataViewFragmentFactory) this.component.bottomSheetProvider.get());
        GridListViewPagerFragmentMembersInjector.injectPageLoader(target, ApplicationComponentImpl.createObtaZoRepository(this.component));
        GridListViewPagerFragmentMembersInjector.injectDescriptionMapper(target, (SlideshowController) this.component.dataHelper.get());
        GridListViewPagerFragmentMembersInjector.injectTabState(target, (ActivityWireframe) this.component.cursorLoaderProvider.get());
        // Fully qualified because intent.IntentFactory is already imported under the same simple
        // name. The two are distinct types.
        GridListViewPagerFragmentMembersInjector.injectTabController(target, (navigation.IntentFactory) this.component.playerProvider2.get());
        GridListViewPagerFragmentMembersInjector.injectSyncState(target, (SectionNotifier) this.component.sectionNotifierProvider.get());
        GridListViewPagerFragmentMembersInjector.injectRouter(target, (PuzzleHost) this.component.dialogResolverProvider.get());
        GridListViewPagerFragmentMembersInjector.injectNavigator(target, (PuzzleEnabledCheck) this.component.fileTransferProvider.get());
        GridListViewPagerFragmentMembersInjector.injectPagerAdapter(target, this.component.createPagerAdapter());
        GridListViewPagerFragmentMembersInjector.injectLocalContentUploader(target, (AutoUploadHeaderController) this.component.localUploadProvider.get());
        GridListViewPagerFragmentMembersInjector.injectFragmentFactory(target, this.component.createFragmentFactory());
        GridListViewPagerFragmentMembersInjector.injectBottomBarHelper(target, ApplicationComponentImpl.createScreenshotController(this.component));
        GridListViewPagerFragmentMembersInjector.injectResources(target, (Resources) this.component.resourcesProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabHelper(target, (ContextMenuManager) this.component.dialogHelperProvider.get());
        // This is a second get() on analyticsHelperProvider. contextProvider and adapter share one
        // object only if that provider returns the same instance on each call.
        target.adapter = (IntentFactory) this.component.analyticsHelperProvider.get();
    }
}
