package com.minonia.android.ui.application

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry
import com.minonia.android.features.sortandfilter.view.SortAndFilterActivity
import dagger.android.AndroidInjector
import filter2.FilterModelImpl
import app.filter3.FilterStateDelegate
import kotlinx.coroutines.e0_2

/**
 * Member injector for SortAndFilterActivity. The constructor's activity is used only to build the
 * filter state delegate. All fields are written on the instance passed to inject.
 */
internal class SortAndFilterActivityInjector(
    private val componentImpl: ApplicationComponentImpl,
    private val sortModule: e0_2,
    private val activity: SortAndFilterActivity,
) : AndroidInjector<Any> {
    /**
     * Throws ClassCastException when instance is not a SortAndFilterActivity. The cast comes
     * before any field is written.
     */
    override fun inject(instance: Any) {
        val sortAndFilterActivity = instance as SortAndFilterActivity
        sortAndFilterActivity.mApiConfigManager =
            componentImpl.apiConfigManagerProvider
                .get()
        // Stores the provider, not a resolved value. The same provider object also goes to the
        // filter state delegate and to sortFilterFeatureManagerProvider, so all three resolve
        // through one source.
        sortAndFilterActivity.featureManagerProvider =
            componentImpl.featureManagerProvider
        sortAndFilterActivity.notificationManager =
            componentImpl.notificationManagerProvider.get()
        sortAndFilterActivity.mActivityRuntimeState =
            componentImpl.activityProvider.get()
        RootActivityMembersInjector.injectPackageNameHelper(sortAndFilterActivity, componentImpl.modelUtilSecondProvider.get())
        sortAndFilterActivity.analytics =
            componentImpl.analyticsProvider.get()
        sortAndFilterActivity.campaignService =
            componentImpl.campaignService.get()
        sortAndFilterActivity.analyticsSessionManager =
            componentImpl.analyticsSessionManagerProvider.get()
        sortAndFilterActivity.mPermissionManager =
            componentImpl.permissionManagerProvider
                .get()
        sortAndFilterActivity.mActivityLauncher =
            componentImpl.activityLauncherProvider.get()
        RootActivityMembersInjector.injectUtils(sortAndFilterActivity, componentImpl.dialogProvider.get())
        sortAndFilterActivity.mNabUtil =
            componentImpl.nabUtilProvider.get()
        sortAndFilterActivity.nabUiUtils =
            componentImpl.nabUiUtilsProvider.get()
        sortAndFilterActivity.mIntentFactory =
            componentImpl.analyticsHelperProvider.get()
        sortAndFilterActivity.log =
            componentImpl.utilProvider.get()
        sortAndFilterActivity.preferenceManager =
            componentImpl.configProvider2.get()
        sortAndFilterActivity.errorDisplayerFactory =
            componentImpl.errorHelper()
        RootActivityMembersInjector.injectAccountPropertiesManager(sortAndFilterActivity, componentImpl.accountPropertiesManagerProvider.get())
        RootActivityMembersInjector.injectLocalBroadcastManager(sortAndFilterActivity, componentImpl.clockProvider.get())
        RootActivityMembersInjector.injectSncConfigRequest(sortAndFilterActivity, componentImpl.sncConfigRequestProvider.get())
        BaseActivityMembersInjector.injectAppInfoProvider(sortAndFilterActivity, componentImpl.modelUtilSecondProvider.get())
        BaseActivityMembersInjector.injectGroupDescriptionItemManager(sortAndFilterActivity, componentImpl.analyticsProvider6.get())
        BaseActivityMembersInjector.injectOfflineModeManager(sortAndFilterActivity, componentImpl.accountProvider2.get())
        BaseActivityMembersInjector.injectSearchSession(sortAndFilterActivity, componentImpl.preferencesProvider2.get())
        BaseActivityMembersInjector.injectNetworkSwitchingDialogs(sortAndFilterActivity, componentImpl.networkSwitchingDialogsProvider.get())
        sortAndFilterActivity.mBaseActivityUtils =
            componentImpl.baseActivityUtilsProvider.get()
        BaseActivityMembersInjector.injectLargeFileWarningIntentFactory(sortAndFilterActivity, componentImpl.alertProvider2.get())
        sortAndFilterActivity.mAuthenticationStorage =
            componentImpl.authStorageProvider.get()
        sortAndFilterActivity.mCustomTypefaceSpan =
            componentImpl.customTypefaceSpanProvider.get()
        // Passed unresolved, so resolution is left to the activity.
        BaseActivityMembersInjector.injectActivityHelper(sortAndFilterActivity, componentImpl.activityHelperProvider)
        sortAndFilterActivity.dialogFactory =
            componentImpl.dialogFactoryProvider.get()
        sortAndFilterActivity.mBundleFactory =
            componentImpl.analyticsProvider5.get()
        sortAndFilterActivity.tosManger =
            componentImpl.tosManagerProvider.get()
        sortAndFilterActivity.castInteractionManager =
            componentImpl.castController.get()
        BaseActivityMembersInjector.injectSelectionHelper(sortAndFilterActivity, componentImpl.selectionHelper)
        BaseActivityMembersInjector.injectModelUtilHolder(sortAndFilterActivity, componentImpl.modelUtilHolderProvider.get())
        sortAndFilterActivity.jsonStore =
            componentImpl.jsonStoreProvider.get()
        sortAndFilterActivity.intentActivityManager =
            componentImpl.intentActivityManagerProvider
                .get()
        BaseActivityMembersInjector.injectDataClassUtils(sortAndFilterActivity, componentImpl.dataClassUtilsProvider.get())
        BaseActivityMembersInjector.injectNavigationMenuTracker(sortAndFilterActivity, componentImpl.dialogBuilderFactory.get())
        sortAndFilterActivity.storageInfoUpdateController =
            componentImpl.storageInfoController.get()
        BaseActivityMembersInjector.injectLoggingHelper(sortAndFilterActivity, componentImpl.connectivityFactory.get())
        BaseActivityMembersInjector.injectBetaLabFeatureConfiguration(sortAndFilterActivity, componentImpl.featureFlagsProvider.get())
        BaseActivityMembersInjector.injectAnalyticsService(sortAndFilterActivity, componentImpl.analyticsProvider.get())
        // A new registry is built on every inject call, so each activity instance keeps its own
        // listener set.
        BaseActivityMembersInjector.injectAppModeListenerRegistry(sortAndFilterActivity, AppModeListenerRegistry())
        sortAndFilterActivity.obtaZoCopyResultHandler =
            componentImpl.highlightsMigratorProvider()
        BaseActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(sortAndFilterActivity, componentImpl.uiEventProvider.get())
        BaseActivityMembersInjector.injectHowToBackUpSettingHelper(sortAndFilterActivity, componentImpl.howToBackUpSettingHelperProvider.get())
        // The delegate and its FilterModelImpl are constructed here on every inject call, so they
        // are never shared between activity instances. The model's four dependencies come from
        // component providers.
        val filterStateDelegate =
            FilterStateDelegate(activity,
                FilterModelImpl(componentImpl.networkProviderFactory.get(),
                    componentImpl.taskFactory.get(), componentImpl.analyticsFactory.get(),
                    componentImpl.searchProvider2.get()))
        // Set before the delegate is attached to the activity, so the activity never holds a
        // delegate that lacks its feature manager provider.
        filterStateDelegate.featureManagerProvider =
            componentImpl.featureManagerProvider
        sortAndFilterActivity.filterStateDelegate = filterStateDelegate
        // A separate get() from the analytics field and injectAnalyticsService above. Whether
        // these fields share one instance depends on the provider's scope.
        sortAndFilterActivity.sortFilterAnalytics =
            componentImpl.analyticsProvider.get()
        sortAndFilterActivity.sortAndFilterHelper =
            componentImpl.sortAndFilterHelperProvider.get()
        sortAndFilterActivity.sortFilterFeatureManagerProvider =
            componentImpl.featureManagerProvider
    }
}
