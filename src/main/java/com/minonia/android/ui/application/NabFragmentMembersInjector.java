/*
 * Fills a ToolsFragment's dependencies from the application component. inject casts its argument,
 * then sets base-fragment members through direct field writes and BaseFragmentMembersInjector2
 * helpers, then sets ToolsFragment members through ToolsFragmentMembersInjector. Most values are
 * pulled with get() at injection time, while a few fields receive the Provider itself so the
 * fragment resolves them later. Scoped bindings are reached through ApplicationComponent's static
 * accessors and cast to ScopedProvider before get().
 */
package com.minonia.android.ui.application;

import app.download3.DownloadQueue;
import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.ToolsFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.ToolsFragmentMembersInjector;
import dagger.android.AndroidInjector;
import providers.ScopedProvider;

final class NabFragmentMembersInjector implements AndroidInjector
{
    /**
     * Source of each binding read by inject; it is set once in the constructor.
     */
    private final ApplicationComponent component;

    NabFragmentMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object)
    {
        // An argument that is not a ToolsFragment throws ClassCastException here; null passes the
        // cast but fails with NullPointerException on the first field write.
        final ToolsFragment instance = (ToolsFragment) object;
        instance.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        instance.mLog = component.utilProvider.get();
        instance.mApiConfigManager = (SncConfigManager) ((ScopedProvider) ApplicationComponent.getApiConfigProvider(component)).get();
        // Stores the provider, not a value, so no feature manager is fetched here; the fragment
        // resolves it through the provider.
        instance.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(component);
        instance.authenticationStorage = component.authStorageProvider.get();
        instance.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        instance.placeholderHelper = component.placeholderHelperProvider.get();
        instance.mBundleHelperProvider = ApplicationComponent.getBundleHelperProvider(component);
        // These helpers likewise receive providers, leaving resolution of the stories and collage
        // dependencies to the fragment.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, component.baseStoriesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, component.mediaCollectorProvider);
        instance.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, ApplicationComponent.getPrivateFolderProvider(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance, component.folderProvider2);
        ToolsFragmentMembersInjector.injectDialogFactory(instance, component.dialogFactoryProvider.get());
        // The API config manager is fetched a second time for the dialog helper, through a
        // separate get() call.
        ToolsFragmentMembersInjector.injectDialogHelper(instance, (SncConfigManager) ((ScopedProvider) ApplicationComponent.getApiConfigProvider(component)).get());
        ToolsFragmentMembersInjector.injectSettings(instance, component.selectionHelper.get());
        ToolsFragmentMembersInjector.injectTransportController(instance, component.transportProvider.get());
        ToolsFragmentMembersInjector.injectRestoreStatusProvider(instance, (DownloadQueue) ((ScopedProvider) ApplicationComponent.getDownloadQueueProvider(component)).get());
        ToolsFragmentMembersInjector.injectFeatureSupport(instance, component.largeFileWarningProvider.get());
        // obtained but not injected
        SyncBackupManager syncBackupManager = (SyncBackupManager) ((ScopedProvider) ApplicationComponent.getSyncBackupProvider(component)).get();
        ToolsFragmentMembersInjector.injectActivityLauncher(instance, component.activityLauncherProvider.get());
        ToolsFragmentMembersInjector.injectNabUiUtils(instance, component.nabUiUtilsProvider.get());
        ToolsFragmentMembersInjector.injectNabUtil(instance, component.nabUtilProvider.get());
        // The same authStorageProvider that filled authenticationStorage also supplies the user
        // capabilities.
        ToolsFragmentMembersInjector.injectUserCapabilities(instance, component.authStorageProvider.get());
        ToolsFragmentMembersInjector.injectLayoutInflater(instance, component.layoutInflaterProvider.get());
        ToolsFragmentMembersInjector.injectToolsFileProvider(instance, component.assetLoaderProvider.get());
        ToolsFragmentMembersInjector.injectAccountPropertiesManager(instance, component.accountPropertiesManagerProvider.get());
        ToolsFragmentMembersInjector.injectToolsLauncher(instance, component.uiNodeProvider.get());
        ToolsFragmentMembersInjector.injectVobsManager(instance, component.vobsProvider.get());
        ToolsFragmentMembersInjector.injectDradaVoManager(instance, component.dradaVoProvider.get());
        ToolsFragmentMembersInjector.injectSelteVex(instance, component.selteVexProvider.get());
        // placeholderHelperProvider is reused here for the UI util, as it was for
        // placeholderHelper.
        ToolsFragmentMembersInjector.injectUiUtil(instance, component.placeholderHelperProvider.get());
    }
}
