/*
 * Fills a UiPreferencesFragment's base-fragment members, then gives it a presenter and two setting
 * bindings. The base members match those TermsAndConditionsFragmentInjector sets, and they read
 * the same component members in the same order. The presenter is constructed here on every
 * injection, around a biometric helper obtained from the component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;

import dagger.android.AndroidInjector;
import fuji.touch.UiPreferencesFragment;
import app.uipreferences2.UiPreferencesPresenter;

final class UiPreferencesFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    UiPreferencesFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        UiPreferencesFragment uiPreferencesFragment = (UiPreferencesFragment) instance;
        uiPreferencesFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        uiPreferencesFragment.mLog = this.component.utilProvider.get();
        uiPreferencesFragment.mApiConfigManager = this.component.apiConfigManagerProvider.get();
        // The field is kept as a provider, like mBundleHelperProvider below, so the fragment
        // resolves it on demand.
        uiPreferencesFragment.featureManagerProvider = this.component.featureManagerProvider;
        uiPreferencesFragment.authenticationStorage = this.component.authStorageProvider.get();
        uiPreferencesFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        uiPreferencesFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        uiPreferencesFragment.mBundleHelperProvider = this.component.bundleHelperProvider;
        // These base-fragment providers are passed unresolved; only localFileDao is fetched now.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(uiPreferencesFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(uiPreferencesFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(uiPreferencesFragment, this.component.mediaCollectorProvider);
        uiPreferencesFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(uiPreferencesFragment, this.component.privateFolderProvider);
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(uiPreferencesFragment, this.component.folderProvider2);
        // createBiometricHelper() runs on every injection, and each fragment receives its own new
        // UiPreferencesPresenter.
        uiPreferencesFragment.presenter = new UiPreferencesPresenter(this.component.createBiometricHelper());
        // Fields of this version of the fragment that nothing above sets.
        uiPreferencesFragment.uiPreferencesModel = this.component.uiPreferencesSettingControllerBinding.get();
        uiPreferencesFragment.tagEventUiPreferencesSetting = this.component.uiPreferencesAnalyticsBinding.get();
    }
}
