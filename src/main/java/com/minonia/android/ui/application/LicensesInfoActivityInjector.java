package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import apiconfig.SncConfigManager;
import app.notification.NotificationFacade;
import app.analytics5.AnalyticsService;
import app.analytics5.CampaignService;
import app.analytics5.AnalyticsSessionManager;
import permission.PermissionManager;
import app.producers.IntentFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.singleton2.TermsOfServicesManager;
import app.feature.BundleFactory;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import typeface.CustomTypefaceSpan;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import app.search.session.SearchSession;
import app.session.NavigationMenuTracker;
import app.dialog2.LargeFileWarningIntentFactory;
import storage.meter.StorageFeatures;
import app.di.providers.LoggingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.context.factories.HowToBackUpSettingHelper;
import remote.description.GroupDescriptionItemManager;
import app.logout.ModelUtilHolder;

/**
 * Fills the dependencies of a LicensesInfoActivity from the application component. The order
 * follows the member injectors: root-activity members first, then every member handled by
 * PlayNowActivityMembersInjector. Only the component is held, so one injector serves any number of
 * activity instances.
 */
final class LicensesInfoActivityInjector
    implements AndroidInjector
{
    private final ApplicationComponent component;
    
    LicensesInfoActivityInjector(final ApplicationComponent component) {
        this.component = component;
    }
    
    @Override
    public final void inject(final Object o) {
        // A wrong argument type throws ClassCastException here, before any field is written. A
        // null argument passes the cast and then fails with NullPointerException at the first
        // assignment.
        final LicensesInfoActivity licensesInfoActivity = (LicensesInfoActivity)o;
        licensesInfoActivity.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponent.apiConfigManagerProvider(this.component)).get();
        // The Provider is stored rather than its value, so the feature manager is resolved by the
        // activity, on demand.
        licensesInfoActivity.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        licensesInfoActivity.notificationManager = (NotificationFacade)this.component.notificationManagerProvider.get();
        licensesInfoActivity.mActivityRuntimeState = (ActivityRuntimeState)this.component.activityProvider.get();
        RootActivityMembersInjector.injectPackageNameHelper(licensesInfoActivity, (AppInfoProvider)this.component.modelUtilSecondProvider.get());
        licensesInfoActivity.analytics = (AnalyticsService)this.component.analyticsServiceProvider.get();
        licensesInfoActivity.campaignService = (CampaignService)this.component.campaignService.get();
        licensesInfoActivity.analyticsSessionManager = (AnalyticsSessionManager)this.component.analyticsSessionManagerProvider.get();
        licensesInfoActivity.mPermissionManager = (PermissionManager)((Provider)ApplicationComponent.permissionManagerProvider(this.component)).get();
        licensesInfoActivity.mActivityLauncher = (ActivityLauncher)this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(licensesInfoActivity, (FileFormatHelper)this.component.dialogProvider.get());
        licensesInfoActivity.mNabUtil = (NabUtil)this.component.nabUtilProvider.get();
        licensesInfoActivity.nabUiUtils = (NabUiUtils)this.component.nabUiUtilsProvider.get();
        licensesInfoActivity.mIntentFactory = (IntentFactory)this.component.analyticsHelperProvider.get();
        licensesInfoActivity.log = (Logger)this.component.utilProvider.get();
        licensesInfoActivity.preferenceManager = (SyncPreferenceStore)this.component.configProvider2.get();
        licensesInfoActivity.errorDisplayerFactory = this.component.errorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(licensesInfoActivity, (AccountPropertiesManager)this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(licensesInfoActivity, (LocalBroadcastManager)this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(licensesInfoActivity, (SncConfigRequest)this.component.sncConfigRequestProvider.get());
        // From here the PlayNowActivityMembersInjector level is filled, after all root-level
        // members, so a field written in both parts keeps the value from this part.
        // AppInfoProvider comes from the same provider as the root-level injection above. Whether
        // both receive one instance depends on that binding's scope.
        PlayNowActivityMembersInjector.injectAppInfoProvider(licensesInfoActivity, (AppInfoProvider)this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(licensesInfoActivity, (GroupDescriptionItemManager)this.component.groupDescriptionItemManagerProvider.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(licensesInfoActivity, (OfflineModeManager)this.component.offlineModeManagerProvider.get());
        PlayNowActivityMembersInjector.injectSearchSession(licensesInfoActivity, (SearchSession)this.component.searchSessionProvider.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(licensesInfoActivity, (NetworkSwitchingDialogs)this.component.networkSwitchingDialogsProvider.get());
        licensesInfoActivity.mBaseActivityUtils = (ActivityHelper)this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(licensesInfoActivity, (LargeFileWarningIntentFactory)this.component.alertProvider2.get());
        licensesInfoActivity.mAuthenticationStorage = (AuthenticationStorage)this.component.authStorageProvider.get();
        licensesInfoActivity.mCustomTypefaceSpan = (CustomTypefaceSpan)this.component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectMediaHelper(licensesInfoActivity, ApplicationComponent.mediaHelper(this.component));
        licensesInfoActivity.dialogFactory = (DialogFactory)this.component.dialogFactoryProvider.get();
        licensesInfoActivity.mBundleFactory = (BundleFactory)this.component.analyticsProvider5.get();
        licensesInfoActivity.tosManger = (TermsOfServicesManager)this.component.tosManagerProvider.get();
        licensesInfoActivity.castInteractionManager = (CastPresenter)this.component.castController.get();
        // selectionHelper is a component field passed as is, without get(). Every activity
        // injected through this component therefore receives the object the field holds at that
        // moment.
        PlayNowActivityMembersInjector.injectSelectionHelper(licensesInfoActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(licensesInfoActivity, (ModelUtilHolder)this.component.modelUtilHolderProvider.get());
        licensesInfoActivity.jsonStore = (JsonStore)this.component.jsonStoreProvider.get();
        licensesInfoActivity.intentActivityManager = (AuthController)((Provider)ApplicationComponent.intentActivityManagerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(licensesInfoActivity, (DataClassUtils)this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(licensesInfoActivity, (NavigationMenuTracker)this.component.dialogBuilderFactory.get());
        licensesInfoActivity.storageInfoUpdateController = (StorageFeatures)this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(licensesInfoActivity, (LoggingHelper)this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(licensesInfoActivity, (BetaLabFeatureConfiguration)this.component.featureFlagsProvider.get());
        // Same provider as the analytics field set above, so both see the same instance only if
        // that binding is scoped.
        PlayNowActivityMembersInjector.injectAnalyticsService(licensesInfoActivity, (AnalyticsService)this.component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is built on every inject call. Each activity gets its own
        // registry, not shared with other activities or kept by the component.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(licensesInfoActivity, new AppModeListenerRegistry());
        licensesInfoActivity.obtaZoCopyResultHandler = this.component.obtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(licensesInfoActivity, (FeatureFlaggedHowToBackUpTracker)this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(licensesInfoActivity, (HowToBackUpSettingHelper)this.component.howToBackUpSettingHelperProvider.get());
    }
}
