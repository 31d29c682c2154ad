/*
 * Fills an AutoRestoreActionFragment from the shared ApplicationComponent. inject first sets the
 * same base-fragment fields as the other fragment injectors, then a run of values through
 * SyncFragmentMembersInjector's static setters, and last the fragment's own logger,
 * autoRestoreService and notificationManager. Several values come from component accessor methods
 * as raw javax.inject.Provider objects, and their results are cast to the expected type on get.
 */
package com.minonia.android.ui.application;

import android.content.pm.PackageManager;

import apiconfig.SncConfigManager;
import app.autorestore.AutoRestoreService;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.gui.fragments.AutoRestoreActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import dagger.android.AndroidInjector;
import app.download3.DownloadQueue;
import permission.PermissionManager;
import restore.manager.RestoreController;

final class AutoRestoreActionFragmentInjector implements AndroidInjector {
    /**
     * Every value below is resolved from this component; inject only reads it.
     */
    private final ApplicationComponent component;

    AutoRestoreActionFragmentInjector(ApplicationComponent applicationComponent) {
        component = applicationComponent;
    }

    /**
     * A non-AutoRestoreActionFragment argument fails the cast with ClassCastException. Repeated
     * calls overwrite every field with freshly resolved values.
     */
    @Override
    public final void inject(Object obj)
    {
        AutoRestoreActionFragment autorestoreactionfragment = (AutoRestoreActionFragment)obj;
        autorestoreactionfragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        autorestoreactionfragment.mLog = component.utilProvider.get();
        autorestoreactionfragment.mApiConfigManager = (SncConfigManager)((javax.inject.Provider)ApplicationComponent.access$14400(component)).get();
        autorestoreactionfragment.featureManagerProvider = ApplicationComponent.access$16400(component);
        autorestoreactionfragment.authenticationStorage = component.authStorageProvider.get();
        autorestoreactionfragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        autorestoreactionfragment.placeholderHelper = component.placeholderHelperProvider.get();
        // Stored as a provider, not a value, so the fragment resolves it itself.
        autorestoreactionfragment.mBundleHelperProvider = ApplicationComponent.access$27300(component);
        // These helpers are handed providers, not instances.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(autorestoreactionfragment, component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(autorestoreactionfragment, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(autorestoreactionfragment, component.mediaCollectorProvider);
        autorestoreactionfragment.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(autorestoreactionfragment, ApplicationComponent.access$32900(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(autorestoreactionfragment, component.folderProvider2);
        // Resolved from its provider but not injected.
        ActivityLauncher activityLauncher = component.activityLauncherProvider.get();
        // The restore manager comes from a component factory method, not from a provider.
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setRestoreManager(autorestoreactionfragment, ApplicationComponent.createInjectionFactory(component));
        RestoreController restoreController = component.bundleHelper.get();
        DigitalVaultRestoreService restoreService = component.digitalVaultRestoreProvider.get();
        // Same raw-provider pattern: the get result from access$58100 must be a DownloadQueue, or
        // the cast throws ClassCastException.
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setAnalyticsTracker(autorestoreactionfragment, (DownloadQueue)((javax.inject.Provider)ApplicationComponent.access$58100(component)).get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setTransportManager(autorestoreactionfragment, component.transportProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setScanHelper(autorestoreactionfragment, component.alertProvider2.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setErrorReporter(autorestoreactionfragment, component.preferencesProvider2.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setSessionManager(autorestoreactionfragment, component.contentProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setStorageManager(autorestoreactionfragment, component.preferenceStoreProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setPreferenceUtils(autorestoreactionfragment, component.modelUtilProvider.get());
        PackageManager packageManager = component.packageManagerProvider.get();
        // The results from access$51400 and access$43600 are cast to DataStorage and
        // PermissionManager the same way.
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setSyncUtils(autorestoreactionfragment, (DataStorage)((javax.inject.Provider)ApplicationComponent.access$51400(component)).get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setNavigator(autorestoreactionfragment, (PermissionManager)((javax.inject.Provider)ApplicationComponent.access$43600(component)).get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setPresenter(autorestoreactionfragment, component.analytics2Provider.get());
        NabUiUtils nabUiUtils = component.nabUiUtilsProvider.get();
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setDataProvider(autorestoreactionfragment, component.fileFactoryProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setConnectivity(autorestoreactionfragment, component.contactSourceProvider.get());
        // The AppFeedbackHandler is also obtained through a raw provider and a cast.
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setAppFeedbackHelper(autorestoreactionfragment, (AppFeedbackHandler)((javax.inject.Provider)ApplicationComponent.access$49600(component)).get());
        // logger and mLog are both filled from utilProvider, with a separate get for each field.
        autorestoreactionfragment.logger = component.utilProvider.get();
        // autoRestoreService follows the same cast-on-get pattern, via access$39700.
        autorestoreactionfragment.autoRestoreService = (AutoRestoreService)((javax.inject.Provider)ApplicationComponent.access$39700(component)).get();
        autorestoreactionfragment.notificationManager = component.notificationFacadeProvider.get();
    }
}
