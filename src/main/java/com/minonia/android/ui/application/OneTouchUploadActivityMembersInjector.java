package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.OneTouchUploadActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.lornetro.ScreenshotFileClassifier;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import apiconfig.SncConfigManager;
import app.notification.NotificationFacade;
import app.analytics5.AnalyticsService;
import app.analytics5.CampaignService;
import app.analytics5.AnalyticsSessionManager;
import permission.PermissionManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.producers.IntentFactory;
import preferences.PreferenceStore;
import offlinemode.auth.AuthController;
import app.description.factory2.DescriptionItemFactory;
import app.description.factory2.LocalUriCursorFactory;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import app.search.session.SearchSession;
import app.query2.FileController;
import app.download.MediaFileHelper;
import scanpath.ScanPathSourceTagger;
import javax.inject.Provider;
import dagger.android.AndroidInjector;

/**
 * Fills every injected member of a OneTouchUploadActivity from the providers held by the one
 * ApplicationComponent passed in; the component reference is kept for the lifetime of this
 * injector.
 */
final class OneTouchUploadActivityMembersInjector implements AndroidInjector<OneTouchUploadActivity> {
    private final ApplicationComponent component;

    OneTouchUploadActivityMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    /**
     * A null instance fails with a NullPointerException on the first field write, before any other
     * provider is asked for a value.
     */
    @Override
    public final void inject(OneTouchUploadActivity instance) {
        // Providers here return untyped values, so each cast fixes the expected type; if a binding
        // changes type, the failure is a ClassCastException at inject time rather than at compile
        // time.
        instance.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponent.access$14400(component)).get();
        // No get() is called, so what the component returns is stored as is and any resolution is
        // left to the activity.
        instance.featureManagerProvider = ApplicationComponent.access$16400(component);
        instance.notificationManager = (NotificationFacade) component.notificationFacadeProvider.get();
        instance.mActivityRuntimeState = (ActivityRuntimeState) component.activityProvider.get();
        // Members of the root activity type go through RootActivityMembersInjector, and those of
        // the base activity type through BaseActivityMembersInjector, so those classes keep
        // control of how their own members are set.
        RootActivityMembersInjector.injectPackageNameHelper(instance, (AppInfoProvider) component.modelUtilSecondProvider.get());
        instance.analytics = (AnalyticsService) component.analyticsServiceProvider.get();
        instance.campaignService = (CampaignService) component.campaignService.get();
        instance.analyticsSessionManager = (AnalyticsSessionManager) component.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponent.access$43600(component)).get();
        instance.mActivityLauncher = (ActivityLauncher) component.activityLauncherProvider.get();
        // The cast, not the provider name, decides the type that is injected.
        RootActivityMembersInjector.injectUtils(instance, (FileFormatHelper) component.dialogProvider.get());
        instance.mNabUtil = (NabUtil) component.nabUtilProvider.get();
        ((com.bridato.syncdrive.android.ui.gui.activities.RootActivity) instance).nabUiUtils = (NabUiUtils) component.nabUiUtilsProvider.get();
        instance.mIntentFactory = (IntentFactory) component.analyticsHelperProvider.get();
        instance.log = (Logger) component.utilProvider.get();
        // configProvider2 is asked again for the base-class store further down; whether both
        // members get the same object depends on how that provider is scoped.
        instance.preferenceManager = (SyncPreferenceStore) component.configProvider2.get();
        // Obtained from a component method on each injection rather than from a provider field.
        instance.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, (AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, (LocalBroadcastManager) component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(instance, (SncConfigRequest) component.sncConfigRequestProvider.get());
        instance.storagePathProvider = (DataStorage) ((Provider) ApplicationComponent.access$51400(component)).get();
        instance.loginState = (SyncPreferenceStore) component.configProvider2.get();
        instance.authenticationStorage = (AuthenticationStorage) component.authStorageProvider.get();
        instance.syncSettings = (PreferenceStore) component.preferenceStoreProvider.get();
        // Second get() on nabUiUtilsProvider; the field set earlier and this member share one
        // object only if the provider returns the same one each time.
        instance.nabUiUtils = (NabUiUtils) component.nabUiUtilsProvider.get();
        instance.appInfoProvider = (AuthController) ((Provider) ApplicationComponent.access$1700(component)).get();
        // Built by a component factory method on every inject call, not read from a provider.
        instance.closeableUtils = ApplicationComponent.createMediaStoreHelper(component).get();
        instance.mediaContentResolver = (LocalUriCursorFactory) component.localUriCursorFactoryProvider.get();
        instance.toastHelper = (ToastHelper) component.toastHelperProvider.get();
        instance.preferenceHandler = component.supportHelperProvider.get();
        instance.appFeedbackManager = (AppFeedbackHandler) ((Provider) ApplicationComponent.access$49600(component)).get();
        // Resolved from the graph but not injected into this activity
        ActivityHelper activityHelper = (ActivityHelper) component.baseActivityUtilsProvider.get();
        // The get() above still runs, so any creation work in that provider happens even though
        // its result is dropped.
        instance.nabSyncServiceHandlerFactory = (NabSyncServiceHandlerFactory) component.nabSyncHandlerFactoryProvider.get();
        instance.syncStatusHolder = (TermsOfServicesManager) component.termsOfServicesManagerProvider.get();
        instance.networkStateProvider = ApplicationComponent.access$8800(component);
        instance.networkChecker = (SearchSession) component.preferencesProvider2.get();
        instance.userSessionChecker = (AppUpdateHandler) component.appUpdateHandlerProvider.get();
        instance.descriptionItemFactory = (DescriptionItemFactory) component.contactsProvider.get();
        instance.lorneTroManager = (ScreenshotFileClassifier) component.lorneTroProvider.get();
        instance.mediaInfoLoader = (ScanPathSourceTagger) component.scanPathSourceTaggerProvider.get();
        instance.mediaStoreUriHelper = (MediaFileHelper) component.mediaFileHelperProvider.get();
        instance.uploadSizeChecker = (FileController) component.fileControllerProvider.get();
        instance.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        // Read by the activity but not set by the members above.
        instance.uploadFileActionFactory = component.uploadFileActionFactoryProvider.get();
        instance.preferences = component.sharedPreferencesProvider.get();
    }
}
