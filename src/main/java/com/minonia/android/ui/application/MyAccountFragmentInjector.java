/*
 * Fills a MyAccountFragment from the shared ApplicationComponent. Plain values are resolved with
 * get() during inject. The feature manager, the bundle helper and the bindings passed to
 * BaseFragmentMembersInjector2 are handed over unresolved, so the fragment obtains them later.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.minonia.android.myaccount.view.MyAccountFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

final class MyAccountFragmentInjector implements AndroidInjector<MyAccountFragment> {
    private final ApplicationComponent component;

    MyAccountFragmentInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(MyAccountFragment myAccountFragment) {
        myAccountFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        myAccountFragment.mLog = this.component.utilProvider.get();
        // The accessor's result is cast to Provider before get(). The cast throws
        // ClassCastException if it returns any other type.
        myAccountFragment.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponent.sncConfigManagerProvider(this.component)).get();
        // Kept as a provider rather than a value, the same way the HowToBackUpActivity injector
        // passes it.
        myAccountFragment.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        myAccountFragment.authenticationStorage = this.component.authStorageProvider.get();
        myAccountFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        myAccountFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        // bundleHelperProvider comes from a static component accessor and is stored without get().
        myAccountFragment.mBundleHelperProvider = ApplicationComponent.bundleHelperProvider(this.component);
        // These setters receive component fields without get(), and the field names differ from
        // the slot names: itemDaoBinding feeds the stories manager, storiesProvider2 the stories
        // player and mediaCollectorProvider the collage util.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(myAccountFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(myAccountFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(myAccountFragment, this.component.mediaCollectorProvider);
        myAccountFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        // privateFolderProvider is fetched through a static accessor rather than a field, but it
        // is likewise passed unresolved.
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(myAccountFragment, ApplicationComponent.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(myAccountFragment, this.component.folderProvider2);
        myAccountFragment.dialogFactory = this.component.dialogFactoryProvider.get();
        myAccountFragment.analyticsService = this.component.analyticsServiceProvider.get();
    }
}
