package com.minonia.android.ui.application;

import app.flashback2.GridAdapterFactory;

import com.bridato.syncdrive.android.ui.gui.fragments.CursorDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment;

import dagger.android.AndroidInjector;

/**
 * Fills a StoriesGridFragment (the stories page of the albums tab, and the server flashbacks page
 * that extends it) from the application component: the data-fragment members first, then the
 * grid's own.
 */
final class StoriesGridFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;
    /**
     * The grid's adapter factory. The component has no binding of its type, so the injector builds
     * one from the component's bindings, the way DataViewFragmentInjector builds its factories,
     * and gives it to every fragment it fills.
     */
    private final GridAdapterFactory gridAdapterFactory;

    StoriesGridFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
        this.gridAdapterFactory = new GridAdapterFactory(component.contextProvider, component.loggerBinding, component.featureCheckerBinding,
                component.activityHelperBinding, component.deviceMemoryInfoBinding, component.itemListFactoryBinding, component.storyItemListenerBinding,
                component.resourceHelperBinding, component.thumbnailmanagerThumbnailLoaderBinding, component.lowMemoryCheckerBinding);
    }

    /**
     * Anything but a StoriesGridFragment fails the cast before a member is set. Not set, for want
     * of a binding of their types: networkHelper (SearchViewHelper, which may stay null), and the
     * unused adapterFactory, groupItemStoreFactory, supportComponent, displaySettings,
     * extrasComponent and galleryComponent.
     */
    @Override
    public final void inject(Object paramT) {
        StoriesGridFragment<?> instance = (StoriesGridFragment<?>) paramT;
        AbstractDataFragmentInjector.inject(component, instance);
        instance.dialogFactory2 = component.dialogFactoryBinding.get();
        CursorDataFragmentMembersInjector.injectItemHelperFactory(instance, component.thumbnailPresenterFactoryBinding.get());
        CursorDataFragmentMembersInjector.injectHandlerProvider(instance, component.fileUtils2Binding.get());
        instance.storyCache = component.storyDescriptionCacheBinding.get();
        CursorDataFragmentMembersInjector.injectAddToHelper(instance, component.groupPickerHelperBinding.get());
        CursorDataFragmentMembersInjector.injectNabUiUtils(instance, component.nabUiUtilsBinding.get());
        instance.bundleFactory = component.bundleFactoryBinding.get();
        instance.intentFactory = component.intentFactoryBinding.get();
        CursorDataFragmentMembersInjector.injectFavoriteHelper(instance, component.favoriteFileActionFactoryBinding.get());
        CursorDataFragmentMembersInjector.injectFavoriteManager(instance, component.vaultSyncManagerBinding.get());
        CursorDataFragmentMembersInjector.injectPickerIntentFactory(instance, component.fileUriHelperBinding.get());
        CursorDataFragmentMembersInjector.injectNabUtil(instance, component.nabUtilBinding.get());
        instance.titleFormatter = component.storyDescriptionHelperBinding.get();
        CursorDataFragmentMembersInjector.injectFavoriteTaskHelper(instance, component.authSessionBinding.get());
        CursorDataFragmentMembersInjector.injectDataHelper(instance, component.dataConverterBinding.get());
        CursorDataFragmentMembersInjector.injectMediaProvider(instance, component.requestRequestBuilderBinding.get());
        CursorDataFragmentMembersInjector.injectIntentFilterFactory(instance, component.producedObjectBinding.get());
        CursorDataFragmentMembersInjector.injectPrivateFolderManager(instance, component.privateFolderActionsBinding.get());
        CursorDataFragmentMembersInjector.injectAlbumPickerFactory(instance, component.albumIntentFactoryProviderBinding.get());
        CursorDataFragmentMembersInjector.injectObtaZoManager(instance, component.obtaZoActionHandlerBinding.get());
        CursorDataFragmentMembersInjector.injectIntentActionProvider(instance, component.appInfoProviderBinding.get());
        CursorDataFragmentMembersInjector.injectBottomBarHelper(instance, component.sectionNotifierBinding.get());
        CursorDataFragmentMembersInjector.injectDpHelper(instance, component.nabSyncNotificationCallbackBinding.get());
        CursorDataFragmentMembersInjector.injectItemSource(instance, component.descriptionIntentsBinding.get());
        CursorDataFragmentMembersInjector.injectListAdapterFactory(instance, gridAdapterFactory);
        CursorDataFragmentMembersInjector.injectPresenterFactory(instance, component.thumbnailTaskFactoryBinding.get());
        CursorDataFragmentMembersInjector.injectBroadcastManager(instance, component.localBroadcastManagerProvider.get());
        CursorDataFragmentMembersInjector.injectAnalyticsTracker(instance, component.analyticsServiceBinding.get());
        CursorDataFragmentMembersInjector.injectCleanupHelper(instance, component.puzzleHostBinding.get());
    }
}
