/*
 * Fills the dependency fields of a GridListViewPagerFragment from an ApplicationComponent when
 * dagger.android passes the instance to inject. It first writes the same block of base fragment
 * fields as DataViewFragmentInjector. Then come direct writes, including one through a cast to
 * TabPagerFragment, static setters on BaseFragmentMembersInjector and
 * GridListViewPagerFragmentMembersInjector, and a closing block of binding-backed fields. The
 * class keeps only the component, so one instance serves every fragment, and each dependency is
 * looked up during the call.
 */
package com.minonia.android.ui.application;


import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import tabs.TabViewUtils;
import dagger.android.AndroidInjector;

/**
 * Stateless apart from the component, so it can inject any number of GridListViewPagerFragment
 * instances.
 */
final class GridListViewPagerFragmentInjector implements AndroidInjector {

    private final ApplicationComponent component;

    GridListViewPagerFragmentInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    /**
     * Expects a GridListViewPagerFragment; any other object fails at the cast with a
     * ClassCastException before any field is written.
     */
    @Override
    public final void inject(Object obj) {
        GridListViewPagerFragment gridListViewPagerFragment = (GridListViewPagerFragment) obj;
        // The writes up to localFileDao and the BaseFragmentMembersInjector2 calls repeat
        // DataViewFragmentInjector's opening steps with the same providers, so a change to how
        // these shared fields are filled has to be made in both classes.
        gridListViewPagerFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        gridListViewPagerFragment.mLog = this.component.utilProvider.get();
        gridListViewPagerFragment.mApiConfigManager = ApplicationComponent.apiConfigProvider(this.component).get();
        gridListViewPagerFragment.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        gridListViewPagerFragment.authenticationStorage = this.component.authStorageProvider.get();
        gridListViewPagerFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        gridListViewPagerFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        gridListViewPagerFragment.mBundleHelperProvider = ApplicationComponent.bundleHelperProvider(this.component);
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(gridListViewPagerFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(gridListViewPagerFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(gridListViewPagerFragment, this.component.mediaCollectorProvider);
        gridListViewPagerFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(gridListViewPagerFragment, ApplicationComponent.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(gridListViewPagerFragment, this.component.folderProvider2);
        gridListViewPagerFragment.analyticsService = this.component.analyticsServiceProvider.get();
        FileFormatHelper fileFormatHelper = this.component.dialogProvider.get();
        gridListViewPagerFragment.analyticsSession = this.component.analyticsSessionManagerProvider.get();
        CastPresenter castPresenter = this.component.castPresenterProvider.get();
        // castManager here comes from castManagerProvider, whereas DataViewFragmentInjector fills
        // its castManager from castSessionControllerBinding; in this class that binding goes to
        // castSessionController instead.
        gridListViewPagerFragment.castManager = this.component.castManagerProvider.get();
        gridListViewPagerFragment.offlineModeManager = this.component.accountProvider2.get();
        // The next write goes through a cast to TabPagerFragment, so it targets the intentFactory
        // field as declared on that type even if GridListViewPagerFragment declared its own field
        // of the same name.
        gridListViewPagerFragment.dialogFactory = this.component.dialogFactoryProvider.get();
        ((com.bridato.syncdrive.android.ui.gui.fragments.TabPagerFragment) gridListViewPagerFragment).intentFactory = this.component.analyticsHelperProvider.get();
        // Unlike every other dependency here, TabViewUtils is created with new, so each fragment
        // gets its own instance outside the component; setEventLogger is later called with
        // tabViewUtilsBinding.
        BaseFragmentMembersInjector.injectEventLogger(gridListViewPagerFragment, new TabViewUtils());
        BaseFragmentMembersInjector.setDataSyncHelper(gridListViewPagerFragment, this.component.assetLoaderProvider.get());
        GridListViewPagerFragmentMembersInjector.injectPreferenceStore(gridListViewPagerFragment, this.component.preferenceStoreProvider.get());
        GridListViewPagerFragmentMembersInjector.injectMediaHelper(gridListViewPagerFragment, this.component.notificationFacadeProvider.get());
        GridListViewPagerFragmentMembersInjector.injectGalleryPresenter(gridListViewPagerFragment, this.component.dataViewFragmentFactoryProvider.get());
        // createObtaZoRepository and createScreenshotController are static component methods, each
        // invoked once per inject call.
        GridListViewPagerFragmentMembersInjector.injectPageLoader(gridListViewPagerFragment, ApplicationComponent.createObtaZoRepository(this.component));
        GridListViewPagerFragmentMembersInjector.injectDescriptionMapper(gridListViewPagerFragment, this.component.dataHelper.get());
        GridListViewPagerFragmentMembersInjector.injectTabState(gridListViewPagerFragment, this.component.cursorLoaderProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabController(gridListViewPagerFragment, this.component.tabControllerProvider.get());
        GridListViewPagerFragmentMembersInjector.injectSyncState(gridListViewPagerFragment, this.component.sectionNotifierProvider.get());
        GridListViewPagerFragmentMembersInjector.injectRouter(gridListViewPagerFragment, this.component.dialogResolverProvider.get());
        GridListViewPagerFragmentMembersInjector.injectNavigator(gridListViewPagerFragment, this.component.puzzleEnabledCheckProvider.get());
        // createPagerAdapter and bundleHelper are component methods called during injection, not
        // providers handed over for later lookup.
        GridListViewPagerFragmentMembersInjector.injectPagerAdapter(gridListViewPagerFragment, this.component.createPagerAdapter());
        GridListViewPagerFragmentMembersInjector.injectLocalContentUploader(gridListViewPagerFragment, this.component.autoUploadHeaderControllerProvider.get());
        GridListViewPagerFragmentMembersInjector.injectFragmentFactory(gridListViewPagerFragment, this.component.bundleHelper());
        GridListViewPagerFragmentMembersInjector.injectBottomBarHelper(gridListViewPagerFragment, ApplicationComponent.createScreenshotController(this.component));
        GridListViewPagerFragmentMembersInjector.injectResources(gridListViewPagerFragment, this.component.resourcesProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabHelper(gridListViewPagerFragment, this.component.dialogHelperProvider.get());
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector.injectActivityLauncher(gridListViewPagerFragment, this.component.activityLauncherBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector.injectLocalContentHelper(gridListViewPagerFragment, this.component.localContentHelperBinding.get());
        // analyticsSession above came from analyticsSessionManagerProvider, while
        // analyticsSessionManager is filled from a separate binding; both fields are written.
        gridListViewPagerFragment.analyticsSessionManager = this.component.analyticsSessionManagerBinding.get();
        gridListViewPagerFragment.castSessionController = this.component.castSessionControllerBinding.get();
        gridListViewPagerFragment.presenter = this.component.analyticsServiceBinding.get();
        gridListViewPagerFragment.contextProvider = this.component.intentFactoryBinding.get();
        gridListViewPagerFragment.uxHelper = this.component.offlineModeManagerBinding.get();
        // Runs after injectEventLogger received the new TabViewUtils, and it is the last step of
        // inject.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setEventLogger(gridListViewPagerFragment, this.component.tabViewUtilsBinding.get());
    }
}
