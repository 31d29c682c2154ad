package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feature.BundleFactory;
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
import com.bridato.syncdrive.android.ui.gui.activities.WebPageActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import remote.description.GroupDescriptionItemManager;
import app.logout.ModelUtilHolder;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import javax.inject.Provider;
import app.search.session.SearchSession;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import storage.meter.StorageFeatures;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;

/**
 * Fills the injectable fields of a WebPageActivity from the application component, one value per
 * field. Provider field names do not say what they supply. The cast on each line fixes the type,
 * so pairing a field with the wrong provider fails only at runtime.
 */
final class WebPageActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    WebPageActivityMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Any instance that is not a WebPageActivity throws ClassCastException before a field is set.
     * A null instance throws NullPointerException at the first assignment.
     */
    @Override
    public final void inject(Object instance) {
        WebPageActivity activity = (WebPageActivity)instance;
        // The accessor's result is cast to Provider before get() is called. The permission
        // manager and auth controller are fetched the same way.
        activity.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigManagerProvider(this.component)).get();
        // The feature manager is stored as a provider, not resolved here, so the activity decides
        // when get() runs.
        activity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        activity.notificationManager = (NotificationFacade)this.component.notificationFacadeProvider.get();
        activity.mActivityRuntimeState = (ActivityRuntimeState)this.component.activityProvider.get();
        // The Root and PlayNow helpers take the activity itself, so WebPageActivity must be
        // assignable to the type each helper accepts.
        RootActivityMembersInjector.injectPackageNameHelper(activity, (AppInfoProvider)this.component.modelUtilSecondProvider.get());
        activity.analytics = (AnalyticsService)this.component.analyticsServiceProvider.get();
        activity.campaignService = (CampaignService)this.component.campaignService.get();
        activity.analyticsSessionManager = (AnalyticsSessionManager)this.component.analyticsSessionManagerProvider.get();
        activity.mPermissionManager = (PermissionManager)((Provider)ApplicationComponentImpl.getPermissionManagerProvider(this.component)).get();
        activity.mActivityLauncher = (ActivityLauncher)this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(activity, (FileFormatHelper)this.component.dialogProvider.get());
        activity.mNabUtil = (NabUtil)this.component.nabUtilProvider.get();
        activity.nabUiUtils = (NabUiUtils)this.component.nabUiUtilsProvider.get();
        activity.mIntentFactory = (IntentFactory)this.component.analyticsHelperProvider.get();
        activity.log = (Logger)this.component.utilProvider.get();
        activity.preferenceManager = (SyncPreferenceStore)this.component.configProvider2.get();
        // This comes from a component method called on each injection, not from a provider field.
        activity.errorDisplayerFactory = this.component.createErrorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(activity, (AccountPropertiesManager)this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(activity, (LocalBroadcastManager)this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(activity, (SncConfigRequest)this.component.sncConfigRequestProvider.get());
        // This is a second AppInfoProvider from a separate get() on the same provider used for the
        // earlier package-name injection. Whether both calls return one instance depends on that
        // provider's scope.
        PlayNowActivityMembersInjector.injectPackageNameHelper(activity, (AppInfoProvider)this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, (GroupDescriptionItemManager)this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(activity, (OfflineModeManager)this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(activity, (SearchSession)this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, (NetworkSwitchingDialogs)this.component.networkSwitchingDialogsProvider.get());
        activity.mBaseActivityUtils = (ActivityHelper)this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(activity, (LargeFileWarningIntentFactory)this.component.alertProvider2.get());
        activity.mAuthenticationStorage = (AuthenticationStorage)this.component.authStorageProvider.get();
        activity.mCustomTypefaceSpan = (CustomTypefaceSpan)this.component.customTypefaceSpanProvider.get();
        // The provider is passed rather than an instance, which leaves resolution to the activity.
        PlayNowActivityMembersInjector.injectAppDependency(activity, ApplicationComponentImpl.getAppDependencyProvider(this.component));
        activity.dialogFactory = (DialogFactory)this.component.dialogFactoryProvider.get();
        activity.mBundleFactory = (BundleFactory)this.component.analyticsProvider5.get();
        activity.tosManger = (TermsOfServicesManager)this.component.termsOfServicesManagerProvider.get();
        activity.castInteractionManager = (CastPresenter)this.component.castController.get();
        // The component's selectionHelper field is passed directly, so every activity injected by
        // this component gets whatever object that field holds.
        PlayNowActivityMembersInjector.injectSelectionHelper(activity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(activity, (ModelUtilHolder)this.component.modelUtilHolderProvider.get());
        activity.jsonStore = (JsonStore)this.component.jsonStoreProvider.get();
        activity.intentActivityManager = (AuthController)((Provider)ApplicationComponentImpl.getAuthControllerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(activity, (DataClassUtils)this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(activity, (NavigationMenuTracker)this.component.dialogBuilderFactory.get());
        activity.storageInfoUpdateController = (StorageFeatures)this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(activity, (LoggingHelper)this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, (BetaLabFeatureConfiguration)this.component.featureFlagsProvider.get());
        // This get() is separate from the one for the analytics field above, and this value goes
        // through the PlayNow helper.
        PlayNowActivityMembersInjector.injectAnalyticsService(activity, (AnalyticsService)this.component.analyticsServiceProvider.get());
        // A new registry is built on every injection, so listeners are never shared between
        // activity instances.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(activity, new AppModeListenerRegistry());
        activity.obtaZoCopyResultHandler = this.component.createObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(activity, (FeatureFlaggedHowToBackUpTracker)this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, (HowToBackUpSettingHelper)this.component.howToBackUpSettingHelperProvider.get());
    }
}
