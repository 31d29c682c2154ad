/*
 * Fills a StorageInfoFragment from the ApplicationComponentImpl given at construction, writing
 * most fields directly and a few through BaseFragmentMembersInjector2. Some targets receive values
 * resolved via get, while others receive provider objects that the fragment resolves later.
 */
package com.minonia.android.ui.application;

import androidx.fragment.app.Fragment;

import apiconfig.SncConfigManager;
import javax.inject.Provider;
import app.storage2.StorageInfoFragment;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;

import dagger.android.AndroidInjector;

final class StorageInfoFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    StorageInfoFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // Any other type fails this cast with ClassCastException before anything is written.
        StorageInfoFragment storageInfoFragment = (StorageInfoFragment) obj;
        storageInfoFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        storageInfoFragment.mLog = this.component.utilProvider.get();
        // This is the same raw Provider cast as in the activity injectors: the get result from
        // access$14400 must be an SncConfigManager.
        storageInfoFragment.mApiConfigManager =
                (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // featureManagerProvider and mBundleHelperProvider below take the accessor results as they
        // are, with no get call.
        storageInfoFragment.featureManagerProvider =
                ApplicationComponentImpl.access$16400(this.component);
        storageInfoFragment.authenticationStorage = this.component.authStorageProvider.get();
        storageInfoFragment.mFragmentQueryLogicHelper =
                this.component.fragmentQueryHelperProvider.get();
        storageInfoFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        storageInfoFragment.mBundleHelperProvider =
                ApplicationComponentImpl.access$27300(this.component);
        // These BaseFragmentMembersInjector2 helpers receive the component's provider fields
        // themselves, plus what access$32900 returns, so the fragment resolves them on demand.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(storageInfoFragment,
                this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(storageInfoFragment,
                this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(storageInfoFragment,
                this.component.mediaCollectorProvider);
        storageInfoFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(storageInfoFragment,
                ApplicationComponentImpl.access$32900(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(storageInfoFragment,
                this.component.folderProvider2);
        storageInfoFragment.selectPlanFragment = this.component.fragmentFactory.get();
        // utilProvider is read twice, for mLog above and for log here, each through its own get
        // call.
        storageInfoFragment.log = this.component.utilProvider.get();
        storageInfoFragment.fontUtil = this.component.assetLoaderProvider.get();
        storageInfoFragment.fontNames = this.component.customViewProvider.get();
        storageInfoFragment.converter = this.component.modelUtilProvider.get();
    }
}
