package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import dagger.android.AndroidInjector;
import app.prinetro.ui.PrineTroFragment;

/**
 * Fills a PrineTroFragment's members from the application component. Only base-fragment
 * members and one filter helper are set.
 */
final class PrineTroFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    PrineTroFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any object that is not a PrineTroFragment throws ClassCastException here, before any
        // member is set.
        PrineTroFragment prineTroFragment = (PrineTroFragment) instance;
        // These steps set the same members, from the same component providers, as the opening
        // steps of AllSectionFragmentInjector. A change to that shared set has to be made in
        // both injectors.
        prineTroFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        prineTroFragment.mLog = this.component.utilProvider.get();
        prineTroFragment.mApiConfigManager = ApplicationComponentImpl.apiConfigProvider(this.component).get();
        // featureManagerProvider and mBundleHelperProvider receive providers, not values. The
        // fragment resolves them itself each time it calls get().
        prineTroFragment.featureManagerProvider = ApplicationComponentImpl.featureManagerProvider(this.component);
        prineTroFragment.authenticationStorage = this.component.authStorageProvider.get();
        prineTroFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        prineTroFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        prineTroFragment.mBundleHelperProvider = ApplicationComponentImpl.bundleHelperProvider(this.component);
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(prineTroFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(prineTroFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(prineTroFragment, this.component.mediaCollectorProvider);
        prineTroFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(prineTroFragment, ApplicationComponentImpl.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(prineTroFragment, this.component.folderProvider2);
        // This is the only member set beyond the shared base steps; it is resolved once, at
        // injection time.
        prineTroFragment.sortAndFilterUtils = this.component.filterManagerProvider.get();
    }
}
