/*
 * Injects InitialSyncAlertFragment in layers: base-fragment fields and provider-typed dependencies
 * first, then the fragment's own preferences and view-model factory, and finally its API config
 * manager. Some fields receive resolved instances. The feature manager, bundle helper, stories
 * manager, stories player, collage util, private folder and image editor dependencies instead
 * receive Provider objects, which the fragment can call later.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.InitialSyncAlertFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.InitialSyncAlertFragmentInjector;
import dagger.android.AndroidInjector;

final class InitialSyncAlertFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    InitialSyncAlertFragmentMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object arg) {
        // Any other argument type fails the cast with ClassCastException.
        InitialSyncAlertFragment instance = (InitialSyncAlertFragment) arg;
        instance.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        instance.mLog = this.component.utilProvider.get();
        // The provider itself is stored, as in the folders-and-files activity injector.
        instance.featureManagerProvider = ApplicationComponent.access$16400(this.component);
        instance.authenticationStorage = this.component.authStorageProvider.get();
        instance.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        instance.placeholderHelper = this.component.placeholderHelperProvider.get();
        // The accessor's result is stored without get(), so mBundleHelperProvider holds a
        // provider.
        instance.mBundleHelperProvider = ApplicationComponent.access$27300(this.component);
        // BaseFragmentMembersInjector2 setters take the component's provider fields unresolved, so
        // nothing behind them is created during injection.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, this.component.fragmentHelperProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, this.component.mediaCollectorProvider);
        // localFileDao is resolved immediately from thumbnailCacheProvider, unlike the provider
        // fields around it.
        instance.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, ApplicationComponent.access$32900(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance, this.component.folderProvider2);
        // The fragment-specific setters run after all base-fragment members have been set.
        InitialSyncAlertFragmentInjector.injectPreferences(instance, this.component.preferenceStoreProvider.get());
        InitialSyncAlertFragmentInjector.injectViewModelFactory(instance, this.component.homeCardFactory.get());
        // Fields of this version of the fragment that nothing above sets.
        instance.mApiConfigManager = this.component.sncConfigManagerBinding.get();
    }
}
