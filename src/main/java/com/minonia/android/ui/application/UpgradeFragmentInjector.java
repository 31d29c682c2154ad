/*
 * Fills an UpgradeFragment. inject first writes the base-fragment members in the same order and
 * from the same sources as the settings fragment injector. It then sets three members of its own:
 * a logger, a search session and a text comparator. All writes are direct field assignments except
 * the provider handoffs through BaseFragmentMembersInjector2.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import apiconfig.SncConfigManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.storage2.UpgradeFragment;

final class UpgradeFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    UpgradeFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // An argument that is not an UpgradeFragment throws ClassCastException here, before any
        // write.
        UpgradeFragment upgradeFragment = (UpgradeFragment) obj;
        upgradeFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        upgradeFragment.mLog = this.component.utilProvider.get();
        // The config manager comes from a static accessor whose result is cast to Provider and
        // then read with get().
        upgradeFragment.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // featureManagerProvider and mBundleHelperProvider take the accessors' results as is, with
        // no get() during inject.
        upgradeFragment.featureManagerProvider = ApplicationComponentImpl.access$16400(this.component);
        upgradeFragment.authenticationStorage = this.component.authStorageProvider.get();
        upgradeFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        upgradeFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        upgradeFragment.mBundleHelperProvider = ApplicationComponentImpl.access$27300(this.component);
        // The stories, collage, private folder and image editor providers are passed as providers,
        // so none of them is resolved here.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(upgradeFragment, this.component.queryProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(upgradeFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(upgradeFragment, this.component.mediaCollectorProvider);
        upgradeFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(upgradeFragment, ApplicationComponentImpl.access$32900(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(upgradeFragment, this.component.folderProvider2);
        // logger and mLog are both filled from utilProvider through two separate get() calls.
        upgradeFragment.logger = this.component.utilProvider.get();
        upgradeFragment.searchSession = this.component.searchSessionProvider.get();
        upgradeFragment.textComparator = this.component.alertProvider.get();
    }
}
