package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BackupActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.ListFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.analytics5.AnalyticsService;
import app.feature.Placeholder;
import app.query3.QueryLogicHelper;
import app.ui.LinkTextHelper;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.resources.LabelProvider;
import permission.PermissionManager;
import permission.PermissionRequests;
import app.producers.IntentFactory;

/**
 * Sets the fields of a BackupActionFragment from the application component. Every call resolves
 * each binding again, so repeated injection may replace earlier values.
 */
final class GuiFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    GuiFragmentMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        // Any other type fails here with ClassCastException before a field is set. Null passes the
        // cast and throws NullPointerException at the first field assignment.
        BackupActionFragment fragment = (BackupActionFragment) object;
        fragment.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        fragment.mLog = (Logger) this.component.utilProvider.get();
        // This binding is reached through a static accessor and cast to Provider before
        // get(). The same pattern appears for sync settings and the permission manager.
        fragment.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.sncConfigManagerProvider(this.component)).get();
        // The provider itself is stored, so the fragment resolves this dependency only when it
        // asks for it.
        fragment.featureManagerProvider = ApplicationComponentImpl.featureManagerProvider(this.component);
        fragment.authenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        fragment.mFragmentQueryLogicHelper = (QueryLogicHelper) this.component.fragmentQueryHelperProvider.get();
        fragment.placeholderHelper = (AppLabelReplacer) this.component.placeholderHelperProvider.get();
        // As with the feature manager, the fragment gets the provider and not an instance.
        fragment.mBundleHelperProvider = ApplicationComponentImpl.bundleHelperProvider(this.component);
        // Fields of the base fragment layer are set before those of the list layer. The next
        // several calls hand over providers, not resolved instances.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(fragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(fragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(fragment, this.component.mediaCollectorProvider);
        fragment.localFileDao = (LocalThumbnailSource) this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(fragment, ApplicationComponentImpl.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(fragment, this.component.folderProvider2);
        ListFragmentMembersInjector.injectEventReporter(fragment, (AnalyticsService) this.component.analyticsServiceProvider.get());
        // This value comes from a component method and not from a provider field.
        ListFragmentMembersInjector.injectErrorDisplayer(fragment, this.component.errorHelper());
        ListFragmentMembersInjector.injectSyncFactory(fragment, (NabSyncServiceHandlerFactory) this.component.nabSyncHandlerFactoryProvider.get());
        ListFragmentMembersInjector.injectSyncPreferences(fragment, (SyncSettingsManager) ((Provider) ApplicationComponentImpl.syncSettingsManagerProvider(this.component)).get());
        ListFragmentMembersInjector.injectDialogFactory(fragment, (DialogFactory) this.component.dialogFactoryProvider.get());
        ListFragmentMembersInjector.injectNetworkUtil(fragment, (DataConverter) this.component.modelUtilProvider.get());
        ListFragmentMembersInjector.injectNabUiUtils(fragment, (NabUiUtils) this.component.nabUiUtilsProvider.get());
        // Resolved here, but the instance itself is not injected.
        SyncState stateValue = (SyncState) this.component.syncStateProvider.get();
        ListFragmentMembersInjector.injectDataLoader(fragment, (Placeholder) this.component.placeholderProvider.get());
        ListFragmentMembersInjector.injectPermissionChecker(fragment, (PermissionManager) ((Provider) ApplicationComponentImpl.permissionManagerProvider(this.component)).get());
        ListFragmentMembersInjector.injectMenuHelper(fragment, (ContextMenuManager) this.component.dialogHelperProvider.get());
        // Resolved here, but the instance itself is not injected.
        PermissionRequests requests = (PermissionRequests) this.component.permissionRequestsProvider.get();
        ListFragmentMembersInjector.injectNabUtil(fragment, (NabUtil) this.component.nabUtilProvider.get());
        ListFragmentMembersInjector.injectIntentFactory(fragment, (IntentFactory) this.component.analyticsHelperProvider.get());
        ListFragmentMembersInjector.injectActionResolver(fragment, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        ListFragmentMembersInjector.injectLauncher(fragment, (ActivityLauncher) this.component.activityLauncherProvider.get());
        ListFragmentMembersInjector.injectLinkHelper(fragment, (LinkTextHelper) this.component.activityFeatureProvider.get());
        ListFragmentMembersInjector.injectLabelProvider(fragment, (LabelProvider) this.component.labelProviderProvider.get());
        // This is the same binding assigned to placeholderHelper above, fetched a second time.
        // Whether both fields hold one instance depends on the scope of that provider.
        ListFragmentMembersInjector.injectStringResolver(fragment, (AppLabelReplacer) this.component.placeholderHelperProvider.get());
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.ListFragmentMembersInjector.injectAccountHelper(fragment, this.component.cachedDescriptionLoaderBinding.get());
    }
}
