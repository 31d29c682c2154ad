package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.DocumentsFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragmentMembersInjector;

import dagger.android.AndroidInjector;
import events.EventLogger;

/**
 * Fills a DocumentsFragment from one component, starting with its base fragment members and ending
 * with the grid/list pager members.
 */
final class DocumentsFragmentInjector implements AndroidInjector {

    private final ApplicationComponent component;

    DocumentsFragmentInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        final ApplicationComponent component = this.component;
        // A fragment of any other type fails here with a ClassCastException. A null fragment
        // throws a NullPointerException at the first member write.
        final DocumentsFragment fragment = (DocumentsFragment) instance;

        fragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        fragment.mLog = component.utilProvider.get();
        fragment.mApiConfigManager = ApplicationComponent.getSncConfigManagerProvider(component).get();
        fragment.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(component);
        fragment.authenticationStorage = component.authStorageProvider.get();
        fragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        fragment.placeholderHelper = component.placeholderHelperProvider.get();
        // Several members receive providers rather than instances, so those dependencies are
        // resolved only when the fragment asks for them.
        fragment.mBundleHelperProvider = ApplicationComponent.getBundleHelperProvider(component);
        BaseFragmentMembersInjector2.injectItemActionsProvider(fragment,
                component.itemActionsProvider);
        BaseFragmentMembersInjector2.injectStoriesProvider(fragment,
                component.storiesProvider2);
        BaseFragmentMembersInjector2.injectMediaCollectorProvider(fragment,
                component.mediaCollectorProvider);
        fragment.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(fragment,
                ApplicationComponent.getPrivateFolderProvider(component));
        BaseFragmentMembersInjector2.injectFolderProvider(fragment,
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
        fragment.contextProvider = component.analyticsHelperProvider.get();
        // Each fragment gets its own EventLogger, never shared with another fragment.
        BaseFragmentMembersInjector.injectEventLogger(fragment,
                new EventLogger());
        BaseFragmentMembersInjector.injectAssetLoader(fragment,
                component.assetLoaderProvider.get());
        GridListViewPagerFragmentMembersInjector.injectSettings(fragment,
                component.settingsProvider.get());
        GridListViewPagerFragmentMembersInjector.injectNotificationManager(fragment,
                component.notificationManagerProvider.get());
        GridListViewPagerFragmentMembersInjector.injectDialogHelper(fragment,
                component.dialogHelperProvider.get());
        // The family-share repository and the screenshot controller come from static component
        // methods, called afresh on every injection.
        GridListViewPagerFragmentMembersInjector.injectObtaZoRepository(fragment,
                ApplicationComponent.createObtaZoRepository(component));
        GridListViewPagerFragmentMembersInjector.injectDataHelper(fragment,
                component.dataHelper.get());
        GridListViewPagerFragmentMembersInjector.injectSelectionState(fragment,
                component.selectionStateProvider.get());
        GridListViewPagerFragmentMembersInjector.injectSelectionMode(fragment,
                component.selectionModeProvider.get());
        GridListViewPagerFragmentMembersInjector.injectViewSettings(fragment,
                component.viewSettingsProvider.get());
        GridListViewPagerFragmentMembersInjector.injectDialogResolver(fragment,
                component.dialogResolverProvider.get());
        GridListViewPagerFragmentMembersInjector.injectFileTransfer(fragment,
                component.fileTransferProvider.get());
        GridListViewPagerFragmentMembersInjector.injectAlertHelper(fragment,
                component.alertHelper());
        GridListViewPagerFragmentMembersInjector.injectLocalUpload(fragment,
                component.localUploadProvider.get());
        GridListViewPagerFragmentMembersInjector.injectBundleHelper(fragment,
                component.bundleHelper());
        GridListViewPagerFragmentMembersInjector.injectScreenshotController(fragment,
                ApplicationComponent.createScreenshotController(component));
        GridListViewPagerFragmentMembersInjector.injectResources(fragment,
                component.resourcesProvider.get());
        GridListViewPagerFragmentMembersInjector.injectDisplayHelper(fragment,
                component.displayHelperProvider.get());
        // analyticsHelperProvider is requested a second time, after contextProvider above. The two
        // values are the same object only if the provider is scoped.
        fragment.adapter = component.analyticsHelperProvider.get();
    }
}
