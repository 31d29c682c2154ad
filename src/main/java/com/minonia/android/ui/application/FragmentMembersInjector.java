/*
 * Fills an AppConfigurationFragment from the shared component in three steps: first the fields it
 * sets directly, then the providers set through BaseFragmentMembersInjector2, then the fragment's
 * own members through AppConfigurationFragmentMembersInjector. Some slots receive values resolved
 * with get(), and others receive component fields as they are.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AppConfigurationFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AppConfigurationFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;

import dagger.android.AndroidInjector;

final class FragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    FragmentMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
            // A wrong type throws ClassCastException here; null passes the cast and fails at the
            // first field write.
            AppConfigurationFragment target = (AppConfigurationFragment) instance;
            target.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
            target.mLog = this.component.utilProvider.get();
            target.mApiConfigManager = this.component.sncConfigProvider.get();
            // Passed without get(), so nothing is resolved for this slot now; bundleHelperProvider
            // and the five BaseFragmentMembersInjector2 calls below are handled the same way.
            target.featureManagerProvider = this.component.featureManagerProvider;
            target.authenticationStorage = this.component.authStorageProvider.get();
            target.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
            // placeholderHelperProvider is resolved again for setTextFormatter, so both slots hold
            // one object only if the provider returns the same one each time.
            target.placeholderHelper = this.component.placeholderHelperProvider.get();
            target.mBundleHelperProvider = this.component.bundleHelperProvider;
            BaseFragmentMembersInjector2.injectStoriesManagerProvider(target, this.component.itemDaoBinding);
            BaseFragmentMembersInjector2.injectStoriesPlayerProvider(target, this.component.storiesProvider2);
            BaseFragmentMembersInjector2.injectCollageUtilProvider(target, this.component.mediaCollectorProvider);
            target.localFileDao = this.component.thumbnailCacheProvider.get();
            BaseFragmentMembersInjector2.injectPrivateFolderProvider(target, this.component.privateFolderProvider);
            BaseFragmentMembersInjector2.injectImageEditorHelperProvider(target, this.component.folderProvider2);
            AppConfigurationFragmentMembersInjector.setNabUiUtils(target, this.component.nabUiUtilsProvider.get());
            AppConfigurationFragmentMembersInjector.setFontProvider(target, this.component.assetLoaderProvider.get());
            AppConfigurationFragmentMembersInjector.setTextFormatter(target, this.component.placeholderHelperProvider.get());
        }
}
