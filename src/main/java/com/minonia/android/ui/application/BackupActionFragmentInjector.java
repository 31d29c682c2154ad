/*
 * Performs member injection for a BackupActionFragment. inject casts the given object and fills
 * its fields from bindings held by one ApplicationComponentImpl. Fields declared on the fragment
 * are assigned directly from provider get() calls. Base-fragment and list-fragment fields go
 * through static helpers on BaseFragmentMembersInjector2 and ListFragmentMembersInjector. Some
 * fields receive a resolved instance, while others receive a Provider that the fragment resolves
 * later. Each inject call asks every provider again, so whether instances are shared between
 * fragments depends on how the component supplies them.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.gui.fragments.BackupActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.ListFragmentMembersInjector;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import permission.PermissionManager;
import permission.PermissionRequests;

final class BackupActionFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    BackupActionFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        // Any other type fails this cast with ClassCastException. A null argument passes the cast
        // but throws NullPointerException at the first field assignment.
        BackupActionFragment fragment = (BackupActionFragment) object;
        fragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        fragment.mLog = this.component.utilProvider.get();
        // This binding is reached through a static accessor and cast to Provider before
        // get(). The same pattern appears for sync settings and the permission manager.
        fragment.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.sncConfigManagerProvider(this.component)).get();
        // The feature manager field takes the Provider itself rather than a resolved value, so the
        // fragment decides when to resolve it. The bundle helper below is handled the same way.
        fragment.featureManagerProvider = ApplicationComponentImpl.featureManagerProvider(this.component);
        fragment.authenticationStorage = this.component.authStorageProvider.get();
        fragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        // placeholderHelperProvider is read again for the string resolver at the end. Both fields
        // therefore come from one binding, and they share an instance only if that binding returns
        // the same object.
        fragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        fragment.mBundleHelperProvider = ApplicationComponentImpl.bundleHelperProvider(this.component);
        // Base-fragment fields are set through static helpers that take Providers. The component
        // field passed in decides what the fragment receives, whatever that field's name suggests.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(fragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(fragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(fragment, this.component.mediaCollectorProvider);
        fragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(fragment, ApplicationComponentImpl.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(fragment, this.component.folderProvider2);
        // List-fragment fields get resolved instances, one get() per field in this order. The
        // error displayer comes from the component method errorHelper() instead of a provider
        // field.
        ListFragmentMembersInjector.injectEventReporter(fragment, this.component.analyticsServiceProvider.get());
        ListFragmentMembersInjector.injectErrorDisplayer(fragment, this.component.errorHelper());
        ListFragmentMembersInjector.injectSyncFactory(fragment, this.component.nabSyncHandlerFactoryProvider.get());
        ListFragmentMembersInjector.injectSyncPreferences(fragment, (SyncSettingsManager) ((Provider) ApplicationComponentImpl.syncSettingsManagerProvider(this.component)).get());
        ListFragmentMembersInjector.injectDialogFactory(fragment, this.component.dialogFactoryProvider.get());
        ListFragmentMembersInjector.injectNetworkUtil(fragment, this.component.modelUtilProvider.get());
        ListFragmentMembersInjector.injectNabUiUtils(fragment, this.component.nabUiUtilsProvider.get());
        // Resolved here, but the instance itself is not injected.
        SyncState stateValue = this.component.syncStateProvider.get();
        ListFragmentMembersInjector.injectDataLoader(fragment, this.component.placeholderProvider.get());
        ListFragmentMembersInjector.injectPermissionChecker(fragment, (PermissionManager) ((Provider) ApplicationComponentImpl.permissionManagerProvider(this.component)).get());
        ListFragmentMembersInjector.injectMenuHelper(fragment, this.component.dialogHelperProvider.get());
        // Resolved here, but the instance itself is not injected.
        PermissionRequests requests = this.component.permissionRequestsProvider.get();
        ListFragmentMembersInjector.injectNabUtil(fragment, this.component.nabUtilProvider.get());
        ListFragmentMembersInjector.injectIntentFactory(fragment, this.component.analyticsHelperProvider.get());
        ListFragmentMembersInjector.injectActionResolver(fragment, this.component.modelUtilSecondProvider.get());
        ListFragmentMembersInjector.injectLauncher(fragment, this.component.activityLauncherProvider.get());
        ListFragmentMembersInjector.injectLinkHelper(fragment, this.component.activityFeatureProvider.get());
        ListFragmentMembersInjector.injectLabelProvider(fragment, this.component.labelProviderProvider.get());
        ListFragmentMembersInjector.injectStringResolver(fragment, this.component.placeholderHelperProvider.get());
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.ListFragmentMembersInjector.injectAccountHelper(fragment, this.component.cachedDescriptionLoaderBinding.get());
    }
}
