package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.MusicViewPagerFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import app.fonts.FontUtil;
import app.producers.IntentFactory;
import preferences.PreferenceStore;
import app.query3.QueryLogicHelper;
import offlinemode.auth.OfflineModeManager;
import tabs.TabViewUtils;
import clock.TextComparator;

/**
 * Sets the injected members of a MusicViewPagerFragment: base fragment members, then view pager
 * members.
 */
final class MusicViewPagerFragmentInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  MusicViewPagerFragmentInjector(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final void inject(Object instance) {
    // A target of another type fails with ClassCastException here. A null target fails at the
    // first assignment.
    MusicViewPagerFragment musicviewpagerfragment = (MusicViewPagerFragment) instance;
    ApplicationComponentImpl applicationcomponentimpl = component;
    musicviewpagerfragment.mBaseActivityUtils = ((ActivityHelper) applicationcomponentimpl.baseActivityUtilsProvider.get());
    musicviewpagerfragment.mLog = ((Logger) applicationcomponentimpl.utilProvider.get());
    musicviewpagerfragment.mApiConfigManager = ((SncConfigManager) applicationcomponentimpl.apiConfigManagerProvider.get());
    musicviewpagerfragment.featureManagerProvider = ApplicationComponentImpl.access$16400(applicationcomponentimpl);
    musicviewpagerfragment.authenticationStorage = ((AuthenticationStorage) applicationcomponentimpl.authStorageProvider.get());
    musicviewpagerfragment.mFragmentQueryLogicHelper = ((QueryLogicHelper) applicationcomponentimpl.fragmentQueryHelperProvider.get());
    musicviewpagerfragment.placeholderHelper = ((AppLabelReplacer) applicationcomponentimpl.placeholderHelperProvider.get());
    // This value comes from a component method rather than a provider field.
    musicviewpagerfragment.mBundleHelperProvider = applicationcomponentimpl.bundleHelperProvider();
    // These fields are passed as they are, with no get() call, so nothing is produced from them at
    // this point.
    BaseFragmentMembersInjector2.injectStoriesManagerProvider(musicviewpagerfragment, applicationcomponentimpl.itemDaoBinding);
    BaseFragmentMembersInjector2.injectStoriesPlayerProvider(musicviewpagerfragment, applicationcomponentimpl.storiesProvider2);
    BaseFragmentMembersInjector2.injectCollageUtilProvider(musicviewpagerfragment, applicationcomponentimpl.mediaCollectorProvider);
    musicviewpagerfragment.localFileDao = ((LocalThumbnailSource) applicationcomponentimpl.thumbnailCacheProvider.get());
    BaseFragmentMembersInjector2.injectPrivateFolderProvider(musicviewpagerfragment, applicationcomponentimpl.privateFolderProvider());
    BaseFragmentMembersInjector2.injectImageEditorHelperProvider(musicviewpagerfragment, applicationcomponentimpl.folderProvider2);
    musicviewpagerfragment.analyticsService = ((AnalyticsService) applicationcomponentimpl.analyticsServiceProvider.get());
    FileFormatHelper fileformathelper = (FileFormatHelper) applicationcomponentimpl.dialogProvider.get();
    musicviewpagerfragment.analyticsSession = ((AnalyticsSessionManager) applicationcomponentimpl.analyticsSessionManagerProvider.get());
    CastPresenter castpresenter = (CastPresenter) applicationcomponentimpl.castController.get();
    musicviewpagerfragment.castSessionController = ((CastSessionController) applicationcomponentimpl.castManagerProvider.get());
    musicviewpagerfragment.offlineModeManager = ((OfflineModeManager) applicationcomponentimpl.accountProvider2.get());
    musicviewpagerfragment.dialogFactory = ((DialogFactory) applicationcomponentimpl.dialogFactoryProvider.get());
    musicviewpagerfragment.intentFactory = ((IntentFactory) applicationcomponentimpl.analyticsHelperProvider.get());
    // The fragment gets its own new TabViewUtils instead of one taken from the component.
    BaseFragmentMembersInjector.setEventLogger(musicviewpagerfragment, new TabViewUtils());
    BaseFragmentMembersInjector.setDataSyncHelper(musicviewpagerfragment, ((FontUtil) applicationcomponentimpl.assetLoaderProvider.get()));
    ViewPagerFragmentMembersInjector.injectMusicPreferences(musicviewpagerfragment, ((PreferenceStore) applicationcomponentimpl.preferenceStoreProvider.get()));
    ViewPagerFragmentMembersInjector.injectTracker(musicviewpagerfragment, ((TextComparator) applicationcomponentimpl.alertProvider.get()));
  }
}
