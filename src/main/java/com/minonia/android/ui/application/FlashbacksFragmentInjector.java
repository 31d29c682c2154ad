/*
 * Fills one fragment's dependencies from the application component held by this injector. inject
 * casts its argument and runs the shared data-fragment injection first. It then sets the
 * fragment's own members from the component's bindings, some by direct field assignment and others
 * through DataFragmentMembersInjector helpers. It finishes with injectAdapterFactories, which
 * builds the list adapter factory from further bindings.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.DataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;

import app.flashback2.FlashbackAdapterFactory;
import app.flashback2.StoryAdapterFactoryProvider;

import dagger.android.AndroidInjector;

/**
 * Fills a FlashbacksFragment (the flashbacks page of the albums tab while the server flashbacks
 * are off) from the application component: the data-fragment members first, then its own.
 */
final class FlashbacksFragmentInjector implements AndroidInjector {
    /**
     * Set once in the constructor; every inject call reads its bindings from this component.
     */
    private final ApplicationComponentImpl component;

    FlashbacksFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Anything but a FlashbacksFragment fails the cast before a member is set.
     */
    @Override
    public final void inject(Object paramT) {
        FlashbacksFragment<?> instance = (FlashbacksFragment<?>) paramT;
        // Base data-fragment members are set before any of the assignments below, so each
        // fragment-specific member is written after the shared injection has run.
        AbstractDataFragmentInjector.inject(component, instance);
        instance.contentLoaderFactory = component.thumbnailTaskFactoryBinding.get();
        DataFragmentMembersInjector.injectPreferenceHelper(instance, component.vaultSyncManagerBinding.get());
        instance.queryDataSource = component.descriptionIntentsBinding.get();
        DataFragmentMembersInjector.injectDownloadManager(instance, component.favoriteFileActionFactoryBinding.get());
        // The binding object itself is passed here rather than a value from get(), so this member
        // receives the binding and not an instance resolved at injection time.
        DataFragmentMembersInjector.injectCursorProvider(instance, component.descriptionBundleBuilderBinding);
        instance.shareHandler2 = component.copyrightWarningDialogBinding.get();
        DataFragmentMembersInjector.injectUiUtil(instance, component.appLabelReplacerBinding.get());
        DataFragmentMembersInjector.injectAnalyticsTracker(instance, component.requestRequestBuilderBinding.get());
        DataFragmentMembersInjector.injectSharingManager(instance, component.authSessionBinding.get());
        DataFragmentMembersInjector.injectStoriesManager(instance, component.sectionNotifierBinding.get());
        DataFragmentMembersInjector.injectAlertHelper(instance, component.vaultSyncRequestFactoryBinding.get());
        instance.albumHelper = component.groupPickerHelperBinding.get();
        DataFragmentMembersInjector.injectObtaZoFeature(instance, component.obtaZoActionHandlerBinding.get());
        DataFragmentMembersInjector.injectUploadManager(instance, component.flashbackDateFormatterBinding.get());
        instance.selectionManager = component.descriptionListBinding.get();
        DataFragmentMembersInjector.injectPrivateFolderFeature(instance, component.privateFolderActionsBinding.get());
        DataFragmentMembersInjector.injectPrivateFolderManager(instance, component.storyDescriptionSourceBinding.get());
        instance.storyStore = component.storyItemListenerBinding.get();
        DataFragmentMembersInjector.injectModelUtil(instance, component.appInfoProviderBinding.get());
        DataFragmentMembersInjector.injectCleanupHelper(instance, component.puzzleHostBinding.get());
        // Adapter factories are set after every other member of this fragment.
        injectAdapterFactories(component, instance);
    }

    /**
     * The flashback pages' adapter factories (this fragment's and the server flashback detail's): the query adapter
     * factory and the flashback adapter factory, whose story adapters come from StoryAdapterFactory.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void injectAdapterFactories(ApplicationComponentImpl component, FlashbacksFragment<?> instance) {
        // The sync feature member takes its value from adapterFactoryBinding, resolved at once
        // with get().
        DataFragmentMembersInjector.injectSyncFeature(instance, component.adapterFactoryBinding.get());
        // The lambda's body runs only when it is invoked, so the StoryAdapterFactoryProvider is
        // built and its get() called when the binding is asked for a value, not while this method
        // runs.
        Binding<Object> storyAdapterFactory = Binding.unscoped(() -> new StoryAdapterFactoryProvider(component.storyItemListenerBinding,
                component.thumbnailPresenterFactoryBinding, component.thumbnailTaskFactoryBinding, component.descriptionIntentsBinding,
                component.descriptionListBinding, component.localThumbnailSourceBinding, component.contextProvider).get());
        // Every dependency is handed over as a binding or provider rather than a resolved value.
        // The raw javax.inject.Provider cast lets the Binding<Object> fill the last argument and
        // causes the warnings suppressed on this method.
        instance.listAdapterFactory = new FlashbackAdapterFactory(component.windowManagerProvider, component.descriptionListBinding,
                component.sncConfigManagerBinding, component.printServiceUtilBinding, component.groupPickerHelperBinding,
                component.copyrightWarningDialogBinding, component.loggerBinding, component.imageLoaderBinding,
                component.lowMemoryCheckerBinding, component.featureCheckerBinding, (javax.inject.Provider) storyAdapterFactory);
    }
}
