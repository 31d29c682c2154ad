package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.GetContentActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GetContentActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import apiconfig.SncConfigManager;
import app.notification.NotificationFacade;
import app.analytics5.AnalyticsService;
import app.analytics5.CampaignService;
import app.analytics5.AnalyticsSessionManager;
import permission.PermissionManager;
import app.producers.IntentFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.singleton2.TermsOfServicesManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

/**
 * Fills the dependencies of a GetContentActivity from the application component. It keeps only the
 * component, so one injector can serve any number of activity instances. Each inject call resolves
 * the providers again, and whether it gets the same objects as before depends on how each binding
 * is scoped.
 */
final class GetContentActivityInjector
    implements AndroidInjector
{
    private final ApplicationComponent component;
    
    GetContentActivityInjector(final ApplicationComponent component) {
        this.component = component;
    }
    
    @Override
    public final void inject(final Object o) {
        // A wrong argument type throws ClassCastException here, before any field is written. A
        // null argument passes the cast and then fails with NullPointerException at the first
        // field assignment.
        final GetContentActivity getContentActivity = (GetContentActivity)o;
        getContentActivity.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponent.apiConfigManagerProvider(this.component)).get();
        // The provider itself is stored, not a resolved value, so the activity decides when to
        // call get().
        getContentActivity.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        getContentActivity.notificationManager = (NotificationFacade)this.component.notificationManagerProvider.get();
        getContentActivity.mActivityRuntimeState = (ActivityRuntimeState)this.component.activityProvider.get();
        RootActivityMembersInjector.injectPackageNameHelper(getContentActivity, (AppInfoProvider)this.component.modelUtilSecondProvider.get());
        getContentActivity.analytics = (AnalyticsService)this.component.analyticsServiceProvider.get();
        getContentActivity.campaignService = (CampaignService)this.component.campaignService.get();
        getContentActivity.analyticsSessionManager = (AnalyticsSessionManager)this.component.analyticsSessionManagerProvider.get();
        getContentActivity.mPermissionManager = (PermissionManager)((Provider)ApplicationComponent.permissionManagerProvider(this.component)).get();
        getContentActivity.mActivityLauncher = (ActivityLauncher)this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(getContentActivity, (FileFormatHelper)this.component.dialogProvider.get());
        getContentActivity.mNabUtil = (NabUtil)this.component.nabUtilProvider.get();
        getContentActivity.nabUiUtils = (NabUiUtils)this.component.nabUiUtilsProvider.get();
        getContentActivity.mIntentFactory = (IntentFactory)this.component.analyticsHelperProvider.get();
        getContentActivity.log = (Logger)this.component.utilProvider.get();
        getContentActivity.preferenceManager = (SyncPreferenceStore)this.component.configProvider2.get();
        getContentActivity.errorDisplayerFactory = this.component.errorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(getContentActivity, (AccountPropertiesManager)this.component.accountPropertiesManagerProvider.get());
        // The cast, not the provider's name, fixes the type each binding must yield. A binding of
        // another type fails here at runtime.
        RootActivityMembersInjector.injectLocalBroadcastManager(getContentActivity, (LocalBroadcastManager)this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(getContentActivity, (SncConfigRequest)this.component.sncConfigRequestProvider.get());
        GetContentActivityMembersInjector.injectActivityLauncher(getContentActivity, (ActivityLauncher)this.component.activityLauncherProvider.get());
        GetContentActivityMembersInjector.injectLoginStatus(getContentActivity, (SyncPreferenceStore)this.component.configProvider2.get());
        GetContentActivityMembersInjector.injectProvisioningStatus(getContentActivity, (AuthenticationStorage)this.component.authStorageProvider.get());
        // obtained from the provider but not injected
        final ActivityHelper baseActivityUtils = (ActivityHelper)this.component.baseActivityUtilsProvider.get();
        GetContentActivityMembersInjector.injectNabUtil(getContentActivity, (NabUtil)this.component.nabUtilProvider.get());
        GetContentActivityMembersInjector.injectSyncServiceHandlerFactory(getContentActivity, (NabSyncServiceHandlerFactory)this.component.nabSyncHandlerFactoryProvider.get());
        GetContentActivityMembersInjector.injectStartupChecker(getContentActivity, (TermsOfServicesManager)this.component.tosManagerProvider.get());
        GetContentActivityMembersInjector.injectFeedbackTracker(getContentActivity, (AppFeedbackHandler)((Provider)ApplicationComponent.appFeedbackHandlerProvider(this.component)).get());
        GetContentActivityMembersInjector.injectReadinessChecker(getContentActivity, (AppUpdateHandler)this.component.appUpdateHandlerProvider.get());
    }
}
