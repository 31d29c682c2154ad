package com.minonia.android.ui.application;

import android.content.pm.PackageManager;

import apiconfig.SncConfigManager;
import app.autorestore.AutoRestoreService;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.gui.fragments.AutoRestoreActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import dagger.android.AndroidInjector;
import app.download3.DownloadQueue;
import app.providers.FileFactory;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.query3.QueryLogicHelper;
import app.rcs.state.RcsFeatureFlags;
import restore.manager.RestoreController;
import app.search.session.SearchSession;
import app.permissions.DefaultSmsAppChecker;
import app.analytics2.Analytics2;
import app.dialog2.LargeFileWarningIntentFactory;

/**
 * Fills an AutoRestoreActionFragment in two stages. First come the fields it inherits from the
 * base fragment, then its own logger, auto-restore service and notification facade. All values are
 * resolved when inject() runs.
 */
final class FragmentMembersInjector3 implements AndroidInjector {
    private final ApplicationComponent component;

    FragmentMembersInjector3(ApplicationComponent applicationComponent) {
        component = applicationComponent;
    }

    @Override
    public final void inject(Object obj)
    {
        // Any other type fails here with ClassCastException. A null argument passes the cast and
        // then fails with NullPointerException at the first field write.
        AutoRestoreActionFragment autorestoreactionfragment = (AutoRestoreActionFragment)obj;
        autorestoreactionfragment.mBaseActivityUtils = (ActivityHelper)component.baseActivityUtilsProvider.get();
        autorestoreactionfragment.mLog = (Logger)component.utilProvider.get();
        autorestoreactionfragment.mApiConfigManager = (SncConfigManager)((javax.inject.Provider)ApplicationComponent.access$14400(component)).get();
        // Unlike the fields above, this one takes the accessor's result as it is, with no get()
        // and no cast. Whatever it holds is resolved later by whoever uses the field.
        autorestoreactionfragment.featureManagerProvider = ApplicationComponent.access$16400(component);
        autorestoreactionfragment.authenticationStorage = (AuthenticationStorage)component.authStorageProvider.get();
        autorestoreactionfragment.mFragmentQueryLogicHelper = (QueryLogicHelper)component.fragmentQueryHelperProvider.get();
        autorestoreactionfragment.placeholderHelper = (AppLabelReplacer)component.placeholderHelperProvider.get();
        autorestoreactionfragment.mBundleHelperProvider = ApplicationComponent.access$27300(component);
        // These base-fragment helpers receive the providers themselves rather than resolved
        // instances, so nothing is created for them during injection.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(autorestoreactionfragment, component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(autorestoreactionfragment, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(autorestoreactionfragment, component.mediaCollectorProvider);
        autorestoreactionfragment.localFileDao = (LocalThumbnailSource)component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(autorestoreactionfragment, ApplicationComponent.access$32900(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(autorestoreactionfragment, component.folderProvider2);
        // Resolved from its provider but not injected.
        ActivityLauncher activityLauncher = (ActivityLauncher)component.activityLauncherProvider.get();
        // createInjectionFactory is called once for every inject() call, so each fragment gets the
        // result of its own call.
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setRestoreManager(autorestoreactionfragment, ApplicationComponent.createInjectionFactory(component));
        RestoreController restoreController = (RestoreController)component.bundleHelper.get();
        DigitalVaultRestoreService restoreService = (DigitalVaultRestoreService)component.digitalVaultRestoreProvider.get();
        // Each cast must match the parameter type of the static setter it feeds. If a provider
        // returns another type, the failure is a ClassCastException at runtime.
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setAnalyticsTracker(autorestoreactionfragment, (DownloadQueue)((javax.inject.Provider)ApplicationComponent.access$58100(component)).get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setTransportManager(autorestoreactionfragment, (DownloadDescriptionItemHolder)component.transportProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setScanHelper(autorestoreactionfragment, (LargeFileWarningIntentFactory)component.alertProvider2.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setErrorReporter(autorestoreactionfragment, (SearchSession)component.preferencesProvider2.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setSessionManager(autorestoreactionfragment, (DefaultSmsAppChecker)component.contentProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setStorageManager(autorestoreactionfragment, (PreferenceStore)component.preferenceStoreProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setPreferenceUtils(autorestoreactionfragment, (DataConverter)component.modelUtilProvider.get());
        PackageManager packageManager = (PackageManager)component.packageManagerProvider.get();
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setSyncUtils(autorestoreactionfragment, (DataStorage)((javax.inject.Provider)ApplicationComponent.access$51400(component)).get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setNavigator(autorestoreactionfragment, (PermissionManager)((javax.inject.Provider)ApplicationComponent.access$43600(component)).get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setPresenter(autorestoreactionfragment, (Analytics2)component.analytics2Provider.get());
        NabUiUtils nabUiUtils = (NabUiUtils)component.nabUiUtilsProvider.get();
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setDataProvider(autorestoreactionfragment, (FileFactory)component.fileFactoryProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setConnectivity(autorestoreactionfragment, (RcsFeatureFlags)component.contactSourceProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setAppFeedbackHelper(autorestoreactionfragment, (AppFeedbackHandler)((javax.inject.Provider)ApplicationComponent.access$49600(component)).get());
        // logger and mLog are filled by two separate get() calls on utilProvider. They refer to
        // the same object only if that provider hands out a shared instance.
        autorestoreactionfragment.logger = (Logger)component.utilProvider.get();
        // The fragment-specific fields are set last, after every inherited field has been filled.
        autorestoreactionfragment.autoRestoreService = (AutoRestoreService)((javax.inject.Provider)ApplicationComponent.access$39700(component)).get();
        autorestoreactionfragment.notificationManager = (NotificationFacade)component.notificationFacadeProvider.get();
    }
}
