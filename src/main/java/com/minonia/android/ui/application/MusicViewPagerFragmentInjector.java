/*
 * Fills the dependencies of a MusicViewPagerFragment from the shared application component. inject
 * casts the target, then writes most members directly and the rest through static helpers named
 * for BaseFragment and ViewPagerFragment. Some members receive a provider's current value. Others
 * receive a component field or method result as-is, without get().
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.MusicViewPagerFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import dagger.android.AndroidInjector;
import tabs.TabViewUtils;

final class MusicViewPagerFragmentInjector implements AndroidInjector {
  /**
   * Set once by the constructor and read for every value below.
   */
  private final ApplicationComponentImpl component;

  MusicViewPagerFragmentInjector(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final void inject(Object instance) {
    // A target of another type throws ClassCastException before any member is set.
    MusicViewPagerFragment musicviewpagerfragment = (MusicViewPagerFragment) instance;
    ApplicationComponentImpl applicationcomponentimpl = component;
    // The direct assignments below need members visible from this package, since the fragment
    // class lives in another one.
    musicviewpagerfragment.mBaseActivityUtils = applicationcomponentimpl.baseActivityUtilsProvider.get();
    musicviewpagerfragment.mLog = applicationcomponentimpl.utilProvider.get();
    musicviewpagerfragment.mApiConfigManager = applicationcomponentimpl.apiConfigManagerProvider.get();
    // Taken from the component's static accessor access$16400, not from a get() call.
    musicviewpagerfragment.featureManagerProvider = ApplicationComponentImpl.access$16400(applicationcomponentimpl);
    musicviewpagerfragment.authenticationStorage = applicationcomponentimpl.authStorageProvider.get();
    musicviewpagerfragment.mFragmentQueryLogicHelper = applicationcomponentimpl.fragmentQueryHelperProvider.get();
    musicviewpagerfragment.placeholderHelper = applicationcomponentimpl.placeholderHelperProvider.get();
    // bundleHelperProvider() is a component method, called on every inject.
    musicviewpagerfragment.mBundleHelperProvider = applicationcomponentimpl.bundleHelperProvider();
    // itemDaoBinding, storiesProvider2 and mediaCollectorProvider are passed as component fields
    // without get(), so the fragment receives them rather than a value read at injection time.
    BaseFragmentMembersInjector2.injectStoriesManagerProvider(musicviewpagerfragment, applicationcomponentimpl.itemDaoBinding);
    BaseFragmentMembersInjector2.injectStoriesPlayerProvider(musicviewpagerfragment, applicationcomponentimpl.storiesProvider2);
    BaseFragmentMembersInjector2.injectCollageUtilProvider(musicviewpagerfragment, applicationcomponentimpl.mediaCollectorProvider);
    musicviewpagerfragment.localFileDao = applicationcomponentimpl.thumbnailCacheProvider.get();
    // privateFolderProvider() is a component method. folderProvider2 on the next line again goes
    // in as the field itself.
    BaseFragmentMembersInjector2.injectPrivateFolderProvider(musicviewpagerfragment, applicationcomponentimpl.privateFolderProvider());
    BaseFragmentMembersInjector2.injectImageEditorHelperProvider(musicviewpagerfragment, applicationcomponentimpl.folderProvider2);
    musicviewpagerfragment.analyticsService = applicationcomponentimpl.analyticsServiceProvider.get();
    FileFormatHelper fileformathelper = applicationcomponentimpl.dialogProvider.get();
    musicviewpagerfragment.analyticsSession = applicationcomponentimpl.analyticsSessionManagerProvider.get();
    CastPresenter castpresenter = applicationcomponentimpl.castController.get();
    musicviewpagerfragment.castSessionController = applicationcomponentimpl.castManagerProvider.get();
    musicviewpagerfragment.offlineModeManager = applicationcomponentimpl.accountProvider2.get();
    musicviewpagerfragment.dialogFactory = applicationcomponentimpl.dialogFactoryProvider.get();
    musicviewpagerfragment.intentFactory = applicationcomponentimpl.analyticsHelperProvider.get();
    // A new TabViewUtils is created for every injection, so each fragment gets its own through
    // this helper.
    BaseFragmentMembersInjector.setEventLogger(musicviewpagerfragment, new TabViewUtils());
    BaseFragmentMembersInjector.setDataSyncHelper(musicviewpagerfragment, applicationcomponentimpl.assetLoaderProvider.get());
    // ViewPagerFragmentMembersInjector sets the last two members, after all the BaseFragment ones.
    ViewPagerFragmentMembersInjector.injectMusicPreferences(musicviewpagerfragment, applicationcomponentimpl.preferenceStoreProvider.get());
    ViewPagerFragmentMembersInjector.injectTracker(musicviewpagerfragment, applicationcomponentimpl.alertProvider.get());
  }
}
