/*
 * Fills the dependency fields of a ConnectionsViewPagerFragment from one ApplicationComponentImpl.
 * inject casts the instance once, then sets each field in one of two ways: through a static helper
 * of ViewPagerFragmentMembersInjector, BaseFragmentMembersInjector or
 * BaseFragmentMembersInjector2, or by plain assignment. Most values come from get() on a component
 * binding while inject runs. A few fields receive the binding object itself, so the fragment gets
 * a source it can call later. The component is fixed at construction and is the only state, so one
 * injector can serve any number of fragments.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

/**
 * Fills the injected fields of a ConnectionsViewPagerFragment from the application component. Any other instance type fails the
 * cast with ClassCastException before a field is set.
 */
final class ConnectionsViewPagerFragmentInjector implements AndroidInjector {
    /**
     * Never replaced after construction. Every value set below is fetched from it during the
     * inject call that sets it.
     */
    private final ApplicationComponentImpl component;

    /**
     * There is no null check here, so a null component shows up only as a NullPointerException at
     * the first binding read inside inject.
     */
    ConnectionsViewPagerFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // A null instance passes this cast. No binding is read until the cast has succeeded.
        com.bridato.syncdrive.android.ui.gui.fragments.ConnectionsViewPagerFragment target = (com.bridato.syncdrive.android.ui.gui.fragments.ConnectionsViewPagerFragment) instance;
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectSyncHelper(target, this.component.syncBackupManagerBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectNabUiUtils(target, this.component.nabUiUtilsBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectNabUtil(target, this.component.nabUtilBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectSyncSettings(target, this.component.syncSettingsManagerBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectSyncStatusHandler(target, this.component.connectionsScreenControllerBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectPermissionManager(target, this.component.permissionManagerBinding.get());
        // The binding object is handed over instead of a value from it, so the fragment receives a
        // source to call rather than an instance made now.
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectProvider(target, this.component.contactsContentFragmentBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectPreferences(target, this.component.preferenceStoreBinding.get());
        // These fields are assigned directly from this package while the fragment's class lives in
        // another one, so in Java they must be public.
        target.analyticsService = this.component.analyticsServiceBinding.get();
        target.analyticsSession = this.component.analyticsSessionManagerBinding.get();
        target.castSessionController = this.component.castSessionControllerBinding.get();
        target.offlineModeManager = this.component.offlineModeManagerBinding.get();
        target.intentFactory = this.component.intentFactoryBinding.get();
        target.presenter = this.component.analyticsServiceBinding.get();
        target.dialogFactory = this.component.dialogFactoryBinding.get();
        target.contextProvider = this.component.intentFactoryBinding.get();
        target.uxHelper = this.component.offlineModeManagerBinding.get();
        // Each line reads its own binding, so putting the base-fragment values after the
        // view-pager ones only decides the order in which the bindings' get() calls run.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setDataSyncHelper(target, this.component.fontUtilBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setEventLogger(target, this.component.tabViewUtilsBinding.get());
        // Reads the same castSessionControllerBinding as castSessionController above, with a
        // second get() call.
        target.castManager = this.component.castSessionControllerBinding.get();
        target.mApiConfigManager = this.component.sncConfigManagerBinding.get();
        target.mBaseActivityUtils = this.component.activityHelperBinding.get();
        // Binding objects, not values, go to this helper, the image-editor, private-folder and two
        // stories helpers, and the mBundleHelperProvider and featureManagerProvider fields. The
        // fields in between still get values.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectCollageUtilProvider(target, this.component.collageDialogControllerBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectImageEditorHelperProvider(target, this.component.imageEditLauncherBinding);
        target.authenticationStorage = this.component.authenticationStorageBinding.get();
        target.mLog = this.component.loggerBinding.get();
        target.mFragmentQueryLogicHelper = this.component.queryLogicHelperBinding.get();
        target.mBundleHelperProvider = this.component.descriptionBundleBuilderBinding;
        target.localFileDao = this.component.localThumbnailSourceBinding.get();
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectPrivateFolderProvider(target, this.component.privateFolderThumbnailLoaderBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesManagerProvider(target, this.component.itemDaoBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesPlayerProvider(target, this.component.intentHandlerBinding);
        target.featureManagerProvider = this.component.featureCheckerBinding;
        target.placeholderHelper = this.component.appLabelReplacerBinding.get();
    }
}
