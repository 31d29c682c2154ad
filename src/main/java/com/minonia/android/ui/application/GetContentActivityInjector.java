/*
 * Fills the dependency fields of a GetContentActivity from an ApplicationComponent, following the
 * dagger.android AndroidInjector contract. The constructor only stores the component. Each inject
 * call casts its argument and reads every dependency from the component's providers at that
 * moment, so one injector can serve many activity instances. Fields that belong to the root
 * activity class are set first, either by direct assignment or through RootActivityMembersInjector
 * helpers. The activity's own fields follow through GetContentActivityMembersInjector. The
 * component must already be built when inject runs, because nothing here creates providers.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.GetContentActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GetContentActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import apiconfig.SncConfigManager;
import permission.PermissionManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

/**
 * Implements the raw AndroidInjector type, so inject accepts any Object and the type is checked
 * only by the cast inside it.
 */
final class GetContentActivityInjector
    implements AndroidInjector
{
    /**
     * Source of every provider and accessor that inject reads; it is set once in the constructor
     * and never replaced.
     */
    private final ApplicationComponent component;
    
    GetContentActivityInjector(final ApplicationComponent component) {
        this.component = component;
    }
    
    @Override
    public final void inject(final Object o) {
        // Any other type makes this cast throw ClassCastException. A null argument passes the cast
        // but then fails with NullPointerException at the first field write.
        final GetContentActivity getContentActivity = (GetContentActivity)o;
        // The accessor result is treated as a raw Provider, so get() yields Object and the cast to
        // SncConfigManager is required. A binding of another type would fail here, during
        // injection, rather than later at use.
        getContentActivity.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponent.apiConfigManagerProvider(this.component)).get();
        // Stores the provider itself instead of calling get(), so the activity resolves the
        // feature manager only when it asks for it.
        getContentActivity.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        getContentActivity.notificationManager = this.component.notificationManagerProvider.get();
        getContentActivity.mActivityRuntimeState = this.component.activityProvider.get();
        // Root-activity fields without direct access go through the static helper, which takes the
        // target and the value already resolved from the provider.
        RootActivityMembersInjector.injectPackageNameHelper(getContentActivity, this.component.modelUtilSecondProvider.get());
        getContentActivity.analytics = this.component.analyticsServiceProvider.get();
        getContentActivity.campaignService = this.component.campaignService.get();
        getContentActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        getContentActivity.mPermissionManager = (PermissionManager)((Provider)ApplicationComponent.permissionManagerProvider(this.component)).get();
        getContentActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(getContentActivity, this.component.dialogProvider.get());
        getContentActivity.mNabUtil = this.component.nabUtilProvider.get();
        getContentActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        getContentActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        getContentActivity.log = this.component.utilProvider.get();
        getContentActivity.preferenceManager = this.component.configProvider2.get();
        getContentActivity.errorDisplayerFactory = this.component.errorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(getContentActivity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(getContentActivity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(getContentActivity, this.component.sncConfigRequestProvider.get());
        // Reads activityLauncherProvider a second time instead of reusing the value assigned to
        // mActivityLauncher above. Whether both places hold the same object depends on that
        // provider's scope, and the same applies to configProvider2 and nabUtilProvider further
        // down.
        GetContentActivityMembersInjector.injectActivityLauncher(getContentActivity, this.component.activityLauncherProvider.get());
        GetContentActivityMembersInjector.injectLoginStatus(getContentActivity, this.component.configProvider2.get());
        GetContentActivityMembersInjector.injectProvisioningStatus(getContentActivity, this.component.authStorageProvider.get());
        // obtained from the provider but not injected
        final ActivityHelper baseActivityUtils = this.component.baseActivityUtilsProvider.get();
        GetContentActivityMembersInjector.injectNabUtil(getContentActivity, this.component.nabUtilProvider.get());
        GetContentActivityMembersInjector.injectSyncServiceHandlerFactory(getContentActivity, this.component.nabSyncHandlerFactoryProvider.get());
        GetContentActivityMembersInjector.injectStartupChecker(getContentActivity, this.component.tosManagerProvider.get());
        // Same raw-Provider pattern as the config manager: the Object from get() is cast to
        // AppFeedbackHandler before being handed to the helper.
        GetContentActivityMembersInjector.injectFeedbackTracker(getContentActivity, (AppFeedbackHandler)((Provider)ApplicationComponent.appFeedbackHandlerProvider(this.component)).get());
        GetContentActivityMembersInjector.injectReadinessChecker(getContentActivity, this.component.appUpdateHandlerProvider.get());
    }
}
