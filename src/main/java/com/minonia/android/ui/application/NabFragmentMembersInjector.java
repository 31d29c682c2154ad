package com.minonia.android.ui.application;

import app.activity2.ActivityIntentHandler;
import app.fonts.FontUtil;
import app.download3.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import apiconfig.SncConfigManager;
import com.minonia.android.util.Logger;
import android.view.LayoutInflater;

import compose.injection.CloudForLifeRouter;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.ToolsFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.ToolsFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.seltevex.SelteVex;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import app.dialog2.LargeFileWarningIntentFactory;
import providers.ScopedProvider;
import app.query3.QueryLogicHelper;
import dradavo.DradaVoLauncher;

/**
 * Fills a ToolsFragment. The shared base fields are set first, then the ToolsFragment-specific
 * ones. Lookups run on every inject call.
 */
final class NabFragmentMembersInjector implements AndroidInjector
{
    private final ApplicationComponent component;

    NabFragmentMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    /**
     * Throws ClassCastException for any object that is not a ToolsFragment, before any provider is
     * asked.
     */
    @Override
    public final void inject(Object object)
    {
        final ToolsFragment instance = (ToolsFragment) object;
        // This block sets the same fields, from the same providers and in the same order, as the
        // opening block of StoryItemDataViewFragmentMembersInjector.
        instance.mBaseActivityUtils = (com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper) component.baseActivityUtilsProvider.get();
        instance.mLog = (Logger) component.utilProvider.get();
        instance.mApiConfigManager = (SncConfigManager) ((ScopedProvider) ApplicationComponent.getApiConfigProvider(component)).get();
        instance.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(component);
        instance.authenticationStorage = (AuthenticationStorage) component.authStorageProvider.get();
        instance.mFragmentQueryLogicHelper = (QueryLogicHelper) component.fragmentQueryHelperProvider.get();
        instance.placeholderHelper = (AppLabelReplacer) component.placeholderHelperProvider.get();
        instance.mBundleHelperProvider = ApplicationComponent.getBundleHelperProvider(component);
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, component.baseStoriesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, component.mediaCollectorProvider);
        instance.localFileDao = (LocalThumbnailSource) component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, ApplicationComponent.getPrivateFolderProvider(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance, component.folderProvider2);
        ToolsFragmentMembersInjector.injectDialogFactory(instance, (DialogFactory) component.dialogFactoryProvider.get());
        // The scoped api-config provider is asked a second time. The value handed to
        // injectDialogHelper is an ApiConfigManager from the same provider as mApiConfigManager.
        ToolsFragmentMembersInjector.injectDialogHelper(instance, (SncConfigManager) ((ScopedProvider) ApplicationComponent.getApiConfigProvider(component)).get());
        ToolsFragmentMembersInjector.injectSettings(instance, (SignatureVerifier) component.selectionHelper.get());
        ToolsFragmentMembersInjector.injectTransportController(instance, (DownloadDescriptionItemHolder) component.transportProvider.get());
        // The download-queue getter's result is cast to ScopedProvider and its value to
        // RestoreStatus. Either mismatch throws here.
        ToolsFragmentMembersInjector.injectRestoreStatusProvider(instance, (DownloadQueue) ((ScopedProvider) ApplicationComponent.getDownloadQueueProvider(component)).get());
        ToolsFragmentMembersInjector.injectFeatureSupport(instance, (LargeFileWarningIntentFactory) component.largeFileWarningProvider.get());
        // obtained but not injected
        SyncBackupManager syncBackupManager = (SyncBackupManager) ((ScopedProvider) ApplicationComponent.getSyncBackupProvider(component)).get();
        // The value read just above is not passed on, but its get() call still runs that scoped
        // provider.
        ToolsFragmentMembersInjector.injectActivityLauncher(instance, (ActivityLauncher) component.activityLauncherProvider.get());
        ToolsFragmentMembersInjector.injectNabUiUtils(instance, (NabUiUtils) component.nabUiUtilsProvider.get());
        ToolsFragmentMembersInjector.injectNabUtil(instance, (NabUtil) component.nabUtilProvider.get());
        // authStorageProvider feeds both authenticationStorage and injectUserCapabilities. Whether
        // they share one object depends on the provider's scope.
        ToolsFragmentMembersInjector.injectUserCapabilities(instance, (AuthenticationStorage) component.authStorageProvider.get());
        ToolsFragmentMembersInjector.injectLayoutInflater(instance, (LayoutInflater) component.layoutInflaterProvider.get());
        ToolsFragmentMembersInjector.injectToolsFileProvider(instance, (FontUtil) component.assetLoaderProvider.get());
        ToolsFragmentMembersInjector.injectAccountPropertiesManager(instance, (AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
        ToolsFragmentMembersInjector.injectToolsLauncher(instance, (ActivityIntentHandler) component.uiNodeProvider.get());
        ToolsFragmentMembersInjector.injectVobsManager(instance, (CloudForLifeRouter) component.vobsProvider.get());
        ToolsFragmentMembersInjector.injectDradaVoManager(instance, (DradaVoLauncher) component.dradaVoProvider.get());
        ToolsFragmentMembersInjector.injectSelteVex(instance, (SelteVex) component.selteVexProvider.get());
        // placeholderHelperProvider is asked again for injectUiUtil, as it was for
        // placeholderHelper.
        ToolsFragmentMembersInjector.injectUiUtil(instance, (AppLabelReplacer) component.placeholderHelperProvider.get());
    }
}
