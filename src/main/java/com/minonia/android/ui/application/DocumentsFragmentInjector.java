/*
 * Fills the injectable members of a DocumentsFragment from the application component. inject casts
 * its argument, then runs one fixed sequence that mixes direct field writes with static setters on
 * three helper classes, and it ends with a block that reads the component's Binding fields. Some
 * members receive provider objects that the fragment resolves later. Others receive values built
 * by component methods, and one receives a new TabViewUtils.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.DocumentsFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector;

import dagger.android.AndroidInjector;
import tabs.TabViewUtils;

final class DocumentsFragmentInjector implements AndroidInjector {

    private final ApplicationComponent component;

    DocumentsFragmentInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException before a member is touched. A null argument
        // passes the cast and fails with NullPointerException at the first field write.
        final DocumentsFragment fragment = (DocumentsFragment) instance;

        fragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        fragment.mLog = component.utilProvider.get();
        fragment.mApiConfigManager = ApplicationComponent.getSncConfigManagerProvider(component).get();
        // Like getBundleHelperProvider below, this stores the provider itself without calling get,
        // so the fragment resolves a value only when it asks.
        fragment.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(component);
        fragment.authenticationStorage = component.authStorageProvider.get();
        fragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        fragment.placeholderHelper = component.placeholderHelperProvider.get();
        fragment.mBundleHelperProvider = ApplicationComponent.getBundleHelperProvider(component);
        // These BaseFragmentMembersInjector2 setters receive provider fields without get, so
        // nothing behind them is built during injection.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(fragment,
                component.itemActionsProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(fragment,
                component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(fragment,
                component.mediaCollectorProvider);
        fragment.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(fragment,
                ApplicationComponent.getPrivateFolderProvider(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(fragment,
                component.folderProvider2);
        fragment.presenter = component.analyticsProvider.get();
        // Resolved but not stored.
        component.dialogProvider.get();
        fragment.analyticsSession = component.analyticsSessionManagerProvider.get();
        // Resolved but not stored.
        component.castController.get();
        fragment.castManager = component.castManagerProvider.get();
        fragment.uxHelper = component.accountProvider2.get();
        fragment.dialogFactory = component.dialogFactoryProvider.get();
        // analyticsHelperProvider is read here and again for fragment.adapter. Whether both reads
        // yield one object depends on that provider.
        fragment.contextProvider = component.analyticsHelperProvider.get();
        // A new TabViewUtils is made on every injection, so no instance is shared between
        // fragments through this call.
        BaseFragmentMembersInjector.injectEventLogger(fragment,
                new TabViewUtils());
        BaseFragmentMembersInjector.setDataSyncHelper(fragment,
                component.assetLoaderProvider.get());
        GridListViewPagerFragmentMembersInjector.injectPreferenceStore(fragment,
                component.settingsProvider.get());
        GridListViewPagerFragmentMembersInjector.injectMediaHelper(fragment,
                component.notificationManagerProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabHelper(fragment,
                component.dialogHelperProvider.get());
        // createObtaZoRepository and createScreenshotController are static ApplicationComponent
        // methods taking the component. They are called on every injection rather than read from a
        // provider field.
        GridListViewPagerFragmentMembersInjector.injectPageLoader(fragment,
                ApplicationComponent.createObtaZoRepository(component));
        GridListViewPagerFragmentMembersInjector.injectDescriptionMapper(fragment,
                component.dataHelper.get());
        GridListViewPagerFragmentMembersInjector.injectTabState(fragment,
                component.selectionStateProvider.get());
        GridListViewPagerFragmentMembersInjector.injectTabController(fragment,
                component.selectionModeProvider.get());
        GridListViewPagerFragmentMembersInjector.injectSyncState(fragment,
                component.viewSettingsProvider.get());
        GridListViewPagerFragmentMembersInjector.injectRouter(fragment,
                component.dialogResolverProvider.get());
        GridListViewPagerFragmentMembersInjector.injectNavigator(fragment,
                component.fileTransferProvider.get());
        // createPagerAdapter() and bundleHelper() are component methods, so these values come from
        // those calls at injection time.
        GridListViewPagerFragmentMembersInjector.injectPagerAdapter(fragment,
                component.createPagerAdapter());
        GridListViewPagerFragmentMembersInjector.injectLocalContentUploader(fragment,
                component.localUploadProvider.get());
        GridListViewPagerFragmentMembersInjector.injectFragmentFactory(fragment,
                component.bundleHelper());
        GridListViewPagerFragmentMembersInjector.injectBottomBarHelper(fragment,
                ApplicationComponent.createScreenshotController(component));
        GridListViewPagerFragmentMembersInjector.injectResources(fragment,
                component.resourcesProvider.get());
        GridListViewPagerFragmentMembersInjector.injectGalleryPresenter(fragment,
                component.displayHelperProvider.get());
        fragment.adapter = component.analyticsHelperProvider.get();
        // Fields of this version of the fragment that nothing above sets.
        fragment.analyticsService = this.component.analyticsServiceBinding.get();
        // These setters run after every earlier GridListViewPagerFragmentMembersInjector call and
        // take values from the Binding fields, not from the Provider fields used above.
        com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector.injectActivityLauncher(fragment, this.component.activityLauncherBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector.injectLocalContentHelper(fragment, this.component.localContentHelperBinding.get());
        // This is a separate field from analyticsSession, which was set earlier from
        // analyticsSessionManagerProvider.
        fragment.analyticsSessionManager = this.component.analyticsSessionManagerBinding.get();
        fragment.castSessionController = this.component.castSessionControllerBinding.get();
        fragment.offlineModeManager = this.component.offlineModeManagerBinding.get();
        // setEventLogger runs after injectEventLogger received the new TabViewUtils, and it passes
        // the value from tabViewUtilsBinding instead.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setEventLogger(fragment, this.component.tabViewUtilsBinding.get());
    }
}
