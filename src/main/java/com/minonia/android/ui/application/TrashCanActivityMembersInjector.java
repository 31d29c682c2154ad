package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.context.factories.HowToBackUpSettingHelper;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feature.BundleFactory;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import typeface.CustomTypefaceSpan;
import remote.description.GroupDescriptionItemManager;
import app.logout.ModelUtilHolder;
import app.producers.IntentFactory;
import app.di.providers.LoggingHelper;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import javax.inject.Provider;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import app.singleton2.TermsOfServicesManager;
import app.dialog2.LargeFileWarningIntentFactory;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.trash.ui.view.TrashCanActivity;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import dagger.android.AndroidInjector;

/**
 * Sets the same Root- and PlayNow-level members as SongsActivityMembersInjector, in the same order
 * and from the same providers. The launcher-level and songs-specific members are left out. Keep
 * the two injectors in step when a shared member changes.
 */
final class TrashCanActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    TrashCanActivityMembersInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // Only a TrashCanActivity is accepted; any other object throws ClassCastException before
        // any field is set.
        TrashCanActivity trashCanActivity = (TrashCanActivity) obj;
        // The access$14400 provider is read once here. This injector has no second read, unlike
        // the songs one.
        trashCanActivity.mApiConfigManager =
                (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // The provider itself is stored, so the activity resolves it later.
        trashCanActivity.featureManagerProvider =
                ApplicationComponentImpl.access$16400(this.component);
        trashCanActivity.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
        trashCanActivity.mActivityRuntimeState =
                (ActivityRuntimeState) this.component.activityProvider.get();
        // modelUtilSecondProvider also feeds injectAppInfoProvider below, each through its own
        // get().
        RootActivityMembersInjector.injectMPackageNameHelper(trashCanActivity,
                (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        trashCanActivity.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
        trashCanActivity.campaignService = (CampaignService) this.component.campaignService.get();
        trashCanActivity.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        // The value comes through Provider from access$43600 and must be a PermissionManager.
        trashCanActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get();
        trashCanActivity.mActivityLauncher =
                (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(trashCanActivity,
                (FileFormatHelper) this.component.dialogProvider.get());
        trashCanActivity.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        trashCanActivity.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        // Only mIntentFactory is set here; this activity has no second intentFactory field
        // assignment.
        trashCanActivity.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        trashCanActivity.log = (Logger) this.component.utilProvider.get();
        trashCanActivity.preferenceManager =
                (SyncPreferenceStore) this.component.configProvider2.get();
        // The error displayer factory comes from a component method called on every injection.
        trashCanActivity.errorDisplayerFactory = this.component.errorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(trashCanActivity,
                (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(trashCanActivity,
                (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(trashCanActivity,
                (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(trashCanActivity,
                (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(trashCanActivity,
                (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(trashCanActivity,
                (OfflineModeManager) this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(trashCanActivity,
                (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(trashCanActivity,
                (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        trashCanActivity.mBaseActivityUtils =
                (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(trashCanActivity,
                (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        trashCanActivity.mAuthenticationStorage =
                (AuthenticationStorage) this.component.authStorageProvider.get();
        trashCanActivity.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        // The result of access$70000 is passed on with no get().
        PlayNowActivityMembersInjector.injectBundleProvider(trashCanActivity,
                ApplicationComponentImpl.access$70000(this.component));
        trashCanActivity.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        trashCanActivity.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        trashCanActivity.tosManger = (TermsOfServicesManager) this.component.termsOfServicesManagerProvider.get();
        trashCanActivity.castInteractionManager = (CastPresenter) this.component.castController.get();
        // The component's selectionHelper field is passed as the object itself.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(trashCanActivity,
                this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(trashCanActivity,
                (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        trashCanActivity.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        // The value comes through Provider from access$1700 and is cast to AuthController.
        trashCanActivity.intentActivityManager =
                (AuthController) ((Provider) ApplicationComponentImpl.access$1700(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(trashCanActivity,
                (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(trashCanActivity,
                (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        trashCanActivity.storageInfoUpdateController =
                (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(trashCanActivity,
                (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(trashCanActivity,
                (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        // This is a second read of analyticsServiceProvider; the first filled the analytics field.
        PlayNowActivityMembersInjector.injectAnalyticsService(trashCanActivity,
                (AnalyticsService) this.component.analyticsServiceProvider.get());
        // A fresh registry is built per injection, so activities never share one.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(trashCanActivity,
                new AppModeListenerRegistry());
        // The handler comes from a component method, called anew for each activity.
        trashCanActivity.obtaZoCopyResultHandler = this.component.obtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(trashCanActivity,
                (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(trashCanActivity,
                (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
   }
}
