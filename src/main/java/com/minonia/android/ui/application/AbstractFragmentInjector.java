package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.AppVersionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentMembersInjector;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.applogs.ClientLoggingUtils;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;

import app.query3.QueryLogicHelper;
import apiconfig.SncConfigManager;
import app.toast.ToastHelper;
import javax.inject.Provider;

/**
 * Fills an AppVersionFragment's fields. The base-fragment steps match PhotosFragmentInjector's;
 * only the two FragmentMembersInjector setters at the end are specific to this fragment.
 */
final class AbstractFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    AbstractFragmentInjector(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other instance type fails this cast before any field is written. Null passes the
        // cast and fails at the first write.
        AppVersionFragment appVersionFragment = (AppVersionFragment) instance;
        appVersionFragment.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        appVersionFragment.mLog = (Logger) this.component.utilProvider.get();
        appVersionFragment.mApiConfigManager = (SncConfigManager) ((Provider) this.component.albumOverlayIconHelperProvider).get();
        appVersionFragment.featureManagerProvider = this.component.createOfflineFeatureStateChecker();
        appVersionFragment.authenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        appVersionFragment.mFragmentQueryLogicHelper = (QueryLogicHelper) this.component.fragmentQueryHelperProvider.get();
        appVersionFragment.placeholderHelper = (AppLabelReplacer) this.component.placeholderHelperProvider.get();
        appVersionFragment.mBundleHelperProvider = this.component.createBundleHelper();
        // Providers, not values, are handed over here, so these dependencies resolve when the
        // fragment asks for them.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(appVersionFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(appVersionFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(appVersionFragment, this.component.mediaCollectorProvider);
        appVersionFragment.localFileDao = (LocalThumbnailSource) this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(appVersionFragment, this.component.createSecurityFileDataFactory());
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(appVersionFragment, this.component.folderProvider2);
        // Fragment-specific members are set after the base members, in the same order as the other
        // injectors.
        FragmentMembersInjector.injectPreferences(appVersionFragment, (ToastHelper) this.component.toastHelperProvider.get());
        FragmentMembersInjector.injectAppLogs(appVersionFragment, (ClientLoggingUtils) this.component.clientLoggingUtilsProvider.get());
    }
}
