/*
 * Populates an AlbumsFragment's fields from the shared ApplicationComponent. inject casts the
 * object, then does one of three things for each field: calls get on a component provider and
 * stores the result, hands a provider itself to the fragment so it can resolve it later, or passes
 * a value to static helpers. The calls are grouped by helper: BaseFragmentMembersInjector2 and
 * BaseFragmentMembersInjector first, then GridListViewPagerFragmentMembersInjector, with plain
 * field assignments in between. inject only reads the component's fields and keeps no other state.
 */
package com.minonia.android.ui.application;

import android.content.res.Resources;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.fragments.AlbumsFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.DataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import dagger.android.AndroidInjector;
import tabs.TabViewUtils;

final class AlbumsFragmentMembersInjector implements AndroidInjector {
    /**
     * Source of every dependency, so each inject call resolves against the same graph.
     */
    private final ApplicationComponent component;

    AlbumsFragmentMembersInjector(ApplicationComponent applicationComponent) {
        component = applicationComponent;
    }

    /**
     * Expects an AlbumsFragment; any other type fails the cast with ClassCastException before any
     * field is written. Calling it again resolves every provider anew and overwrites the fields.
     */
    @Override
    public final void inject(Object obj)
    {
        AlbumsFragment albumsfragment = (AlbumsFragment)obj;
        albumsfragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        albumsfragment.mLog = component.utilProvider.get();
        // access$14400 hands back an untyped provider, and its result is cast to SncConfigManager
        // on get; a value of another type would throw ClassCastException here.
        albumsfragment.mApiConfigManager = (SncConfigManager)((javax.inject.Provider)ApplicationComponent.access$14400(component)).get();
        // Stores the provider itself rather than a resolved value, so the fragment decides when,
        // and how often, to call get.
        albumsfragment.featureManagerProvider = ApplicationComponent.access$16400(component);
        albumsfragment.authenticationStorage = component.authStorageProvider.get();
        albumsfragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        albumsfragment.placeholderHelper = component.placeholderHelperProvider.get();
        albumsfragment.mBundleHelperProvider = ApplicationComponent.access$27300(component);
        // These helpers receive component providers rather than instances, which leaves resolution
        // to the fragment.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(albumsfragment, component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(albumsfragment, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(albumsfragment, component.mediaCollectorProvider);
        albumsfragment.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(albumsfragment, ApplicationComponent.access$32900(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(albumsfragment, component.folderProvider2);
        albumsfragment.analyticsService = component.analyticsServiceProvider.get();
        // Resolved from its provider but not injected.
        FileFormatHelper fileFormatHelper = component.dialogProvider.get();
        albumsfragment.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        // Copies the object just stored in analyticsSessionManager, so both fields refer to one
        // instance. This line must stay after that assignment, or it would copy the previous
        // value, which is null on a first inject.
        albumsfragment.analyticsSession = albumsfragment.analyticsSessionManager;
        CastPresenter castPresenter = component.castController.get();
        albumsfragment.castSessionController = component.castManagerProvider.get();
        albumsfragment.offlineModeManager = component.accountProvider2.get();
        albumsfragment.dialogFactory = component.dialogFactoryProvider.get();
        ((com.bridato.syncdrive.android.ui.gui.fragments.TabPagerFragment) albumsfragment).intentFactory = component.analyticsHelperProvider.get();
        // A new TabViewUtils is constructed on every inject rather than taken from the component.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.injectEventLogger(albumsfragment, new TabViewUtils());
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setDataSyncHelper(albumsfragment, component.assetLoaderProvider.get());
        GridListViewPagerFragmentMembersInjector.injectPreferenceStore(albumsfragment, component.preferenceStoreProvider.get());
        GridListViewPagerFragmentMembersInjector.injectMediaHelper(albumsfragment, component.notificationFacadeProvider.get());
        GridListViewPagerFragmentMembersInjector.injectGalleryPresenter(albumsfragment, component.dataViewFragmentFactoryProvider.get());
        // Some values come from component methods instead of stored providers: this repository,
        // the pager adapter, the fragment factory and the screenshot controller.
        GridListViewPagerFragmentMembersInjector.injectPageLoader(albumsfragment, ApplicationComponent.createObtaZoRepository(component));
        GridListViewPagerFragmentMembersInjector.injectDescriptionMapper(albumsfragment, component.slideshowControllerProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabState(albumsfragment, component.cursorLoaderProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabController(albumsfragment, component.tabControllerProvider.get());
        GridListViewPagerFragmentMembersInjector.injectSyncState(albumsfragment, component.sectionNotifierProvider.get());
        GridListViewPagerFragmentMembersInjector.injectRouter(albumsfragment, component.puzzleHostProvider.get());
        GridListViewPagerFragmentMembersInjector.injectNavigator(albumsfragment, component.puzzleEnabledCheckProvider.get());
        GridListViewPagerFragmentMembersInjector.injectPagerAdapter(albumsfragment, component.createPagerAdapter());
        GridListViewPagerFragmentMembersInjector.injectLocalContentUploader(albumsfragment, component.localUploadProvider.get());
        GridListViewPagerFragmentMembersInjector.injectFragmentFactory(albumsfragment, component.createFragmentFactory());
        GridListViewPagerFragmentMembersInjector.injectBottomBarHelper(albumsfragment, ApplicationComponent.createScreenshotController(component));
        GridListViewPagerFragmentMembersInjector.injectResources(albumsfragment, component.resourcesProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabHelper(albumsfragment, component.dialogHelperProvider.get());
        // Uses the same provider that supplied intentFactory above; whether both fields end up
        // with one object depends on how that provider is scoped.
        albumsfragment.adapter = component.analyticsHelperProvider.get();
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector.injectActivityLauncher(albumsfragment, this.component.activityLauncherBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector.injectLocalContentHelper(albumsfragment, this.component.localContentHelperBinding.get());
        // These fields read the component's Binding fields, a different set from the Provider
        // fields used above.
        albumsfragment.presenter = this.component.analyticsServiceBinding.get();
        albumsfragment.contextProvider = this.component.intentFactoryBinding.get();
        albumsfragment.uxHelper = this.component.offlineModeManagerBinding.get();
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setEventLogger(albumsfragment, this.component.tabViewUtilsBinding.get());
        albumsfragment.castManager = this.component.castSessionControllerBinding.get();
    }
}
