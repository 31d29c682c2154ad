/*
 * Fills the injectable fields of an AppVersionFragment from the shared application component. Some
 * fields are assigned directly and others through the static helpers of
 * BaseFragmentMembersInjector2 and FragmentMembersInjector. Most values are taken with get() at
 * inject time, a few come from component factory methods, and some component fields are handed
 * over as they are.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AppVersionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentMembersInjector;
import dagger.android.AndroidInjector;

import apiconfig.SncConfigManager;
import javax.inject.Provider;

final class AbstractFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    AbstractFragmentInjector(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException for any other type. A null instance passes the cast
        // and then fails with NullPointerException at the first field assignment.
        AppVersionFragment appVersionFragment = (AppVersionFragment) instance;
        // Fields are filled in the order written, and each provider is asked once per inject call.
        appVersionFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        appVersionFragment.mLog = this.component.utilProvider.get();
        // The raw Provider cast lets get() be called whatever the field's declared type is. The
        // result must be an SncConfigManager, or the outer cast throws ClassCastException.
        appVersionFragment.mApiConfigManager = (SncConfigManager) ((Provider) this.component.albumOverlayIconHelperProvider).get();
        // This field and mBundleHelperProvider come from component methods rather than providers,
        // and each method is called once per inject call.
        appVersionFragment.featureManagerProvider = this.component.createOfflineFeatureStateChecker();
        appVersionFragment.authenticationStorage = this.component.authStorageProvider.get();
        appVersionFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        appVersionFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        appVersionFragment.mBundleHelperProvider = this.component.createBundleHelper();
        // These helper calls pass component fields without get(), so the fragment holds those
        // objects themselves rather than values taken from them.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(appVersionFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(appVersionFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(appVersionFragment, this.component.mediaCollectorProvider);
        appVersionFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(appVersionFragment, this.component.createSecurityFileDataFactory());
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(appVersionFragment, this.component.folderProvider2);
        // The last two members go through FragmentMembersInjector, and both receive values already
        // taken with get().
        FragmentMembersInjector.injectPreferences(appVersionFragment, this.component.toastHelperProvider.get());
        FragmentMembersInjector.injectAppLogs(appVersionFragment, this.component.clientLoggingUtilsProvider.get());
    }
}
