/*
 * Sets the injected members of a WebViewFragment in one inject() call. The base-fragment members
 * come first, then four of the fragment's own. Each value comes from a binding or provider of the
 * component held since construction.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

/**
 * Fills the injected fields of a WebViewFragment from the application component. Any other instance type fails the
 * cast with ClassCastException before a field is set.
 */
final class WebViewFragmentInjector implements AndroidInjector {
    /**
     * Kept for the injector's lifetime. Each inject() calls these bindings again, so one injector
     * can fill many fragments.
     */
    private final ApplicationComponentImpl component;

    WebViewFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment target = (com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment) instance;
        // Fields of this version of the fragment that nothing above sets.
        target.mApiConfigManager = this.component.sncConfigManagerBinding.get();
        target.mBaseActivityUtils = this.component.activityHelperBinding.get();
        // The collage, image editor, private folder and stories members receive the binding object
        // itself, not a get() result, so nothing behind them is resolved during injection.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectCollageUtilProvider(target, this.component.collageDialogControllerBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectImageEditorHelperProvider(target, this.component.imageEditLauncherBinding);
        target.authenticationStorage = this.component.authenticationStorageBinding.get();
        target.mLog = this.component.loggerBinding.get();
        target.mFragmentQueryLogicHelper = this.component.queryLogicHelperBinding.get();
        // mBundleHelperProvider and, below, featureManagerProvider take the binding objects
        // unresolved, unlike the neighbouring fields, which take get() results.
        target.mBundleHelperProvider = this.component.descriptionBundleBuilderBinding;
        target.localFileDao = this.component.localThumbnailSourceBinding.get();
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectPrivateFolderProvider(target, this.component.privateFolderThumbnailLoaderBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesManagerProvider(target, this.component.itemDaoBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesPlayerProvider(target, this.component.intentHandlerBinding);
        target.featureManagerProvider = this.component.featureCheckerBinding;
        target.placeholderHelper = this.component.appLabelReplacerBinding.get();
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragmentMembersInjector.injectConnectedAppsCallback(target, this.component.appsUsingCloudProvider.get());
        // loggerBinding is asked again, so mLog and the fragment's own logger come from two
        // separate get() calls.
        com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragmentMembersInjector.injectLogger(target, this.component.loggerBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragmentMembersInjector.injectDialogFactory(target, this.component.dialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragmentMembersInjector.injectConnectionChecker(target, this.component.activityRuntimeStateBinding.get());
    }
}
