/*
 * Fills the dependency fields of a ConnectionsViewPagerFragment from the ApplicationComponent in
 * one fixed pass. inject casts the instance, then sets fields either directly or through static
 * helpers on BaseFragmentMembersInjector, BaseFragmentMembersInjector2 and
 * ViewPagerFragmentMembersInjector. Most values come from a get call made during injection, while
 * several providers are handed over whole so the fragment resolves them itself later. Two objects
 * are built fresh on each call rather than taken from the component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.fragments.ConnectionsViewPagerFragment;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import dagger.android.AndroidInjector;

final class ConnectionsViewPagerFragmentMembersInjector implements AndroidInjector {
    /**
     * The one source of every dependency; it is read anew on each inject call, and the injector
     * keeps no per-fragment state.
     */
    private final ApplicationComponent component;

    ConnectionsViewPagerFragmentMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type fails with ClassCastException; null passes the cast and then fails with
        // NullPointerException at the first field write below.
        ConnectionsViewPagerFragment annotatedInstance = (ConnectionsViewPagerFragment) instance;
        annotatedInstance.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        annotatedInstance.mLog = component.utilProvider.get();
        // The provider from access$14400 is used as a raw javax.inject.Provider, so its result is
        // cast to SncConfigManager; a binding of another type would fail here at runtime.
        annotatedInstance.mApiConfigManager = (apiconfig.SncConfigManager) ((javax.inject.Provider) ApplicationComponent.access$14400(component)).get();
        // Unlike the field above, the provider itself is stored with no get call, so the fragment
        // decides when to resolve it.
        annotatedInstance.featureManagerProvider = ApplicationComponent.access$16400(component);
        annotatedInstance.authenticationStorage = component.authStorageProvider.get();
        annotatedInstance.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        annotatedInstance.placeholderHelper = component.placeholderHelperProvider.get();
        annotatedInstance.mBundleHelperProvider = ApplicationComponent.access$27300(component);
        // These helper calls pass component fields as is, without get, so the fragment keeps
        // whatever those fields hold rather than a value drawn from them.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesManagerProvider(annotatedInstance, component.itemDaoBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesPlayerProvider(annotatedInstance, component.storiesProvider2);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectCollageUtilProvider(annotatedInstance, component.mediaCollectorProvider);
        annotatedInstance.localFileDao = component.thumbnailCacheProvider.get();
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectPrivateFolderProvider(annotatedInstance, ApplicationComponent.access$32900(component));
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectImageEditorHelperProvider(annotatedInstance, component.folderProvider2);
        annotatedInstance.analyticsService = component.analyticsServiceProvider.get();
        // resolved but not injected into this fragment
        final FileFormatHelper fileFormatHelper = component.dialogProvider.get();
        annotatedInstance.analyticsSession = component.analyticsSessionManagerProvider.get();
        // resolved but not injected into this fragment
        final CastPresenter castPresenter = component.castController.get();
        annotatedInstance.castManager = component.castManagerProvider.get();
        annotatedInstance.offlineModeManager = component.accountProvider2.get();
        annotatedInstance.dialogFactory = component.dialogFactoryProvider.get();
        annotatedInstance.intentFactory = component.analyticsHelperProvider.get();
        // TabViewUtils is built new on each injection instead of coming from the component, so no
        // two fragments share one.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.injectEventLogger(annotatedInstance, new tabs.TabViewUtils());
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setDataSyncHelper(annotatedInstance, component.assetLoaderProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectNabUtil(annotatedInstance, component.nabUtilProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectNabUiUtils(annotatedInstance, component.nabUiUtilsProvider.get());
        // Raw-provider lookups again: each result is cast to the type the helper expects, so a
        // mismatched binding surfaces here as ClassCastException.
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectSyncHelper(annotatedInstance, (com.bridato.syncdrive.android.model.util.sync.SyncBackupManager) ((javax.inject.Provider) ApplicationComponent.access$6900(component)).get());
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectSyncSettings(annotatedInstance, (clientsync.SyncSettingsManager) ((javax.inject.Provider) ApplicationComponent.access$8800(component)).get());
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectPermissionManager(annotatedInstance, (permission.PermissionManager) ((javax.inject.Provider) ApplicationComponent.access$43600(component)).get());
        // ConnectionsScreenController is built here from four component dependencies;
        // analyticsServiceProvider and utilProvider get a second get call, which yields the same
        // objects as the fields set earlier only if those providers are scoped.
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectSyncStatusHandler(annotatedInstance, new app.session.ConnectionsScreenController(component.analyticsServiceProvider.get(), component.utilProvider.get(), component.contactSyncServiceProvider.get(), component.nabUtilProvider.get()));
        // Passed unresolved, like the providers from access$16400 and access$27300 above.
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectProvider(annotatedInstance, ApplicationComponent.access$43300(component));
        com.bridato.syncdrive.android.ui.gui.fragments.ViewPagerFragmentMembersInjector.injectPreferences(annotatedInstance, component.preferenceStoreProvider.get());
    }
}
