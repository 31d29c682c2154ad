/*
 * Wires a SortAndFilterActivity with its dependencies from ApplicationComponentImpl when inject is
 * called. The first part sets the same run of fields and static helper calls as the other activity
 * injectors, mostly from provider get() calls. Then it builds a FilterModelImpl from four
 * component values and wraps it, with the constructor's activity, in a FilterStateDelegate. That
 * delegate receives the feature manager provider and becomes the activity's
 * sortAndFilterPresentable. The remaining analytics, utility and settings fields are set last.
 */
package com.minonia.android.ui.application

import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry
import com.minonia.android.features.sortandfilter.view.SortAndFilterActivity
import dagger.android.AndroidInjector
import filter2.FilterModelImpl
import app.filter3.FilterStateDelegate
import kotlinx.coroutines.e0_2

/**
 * Holds the component, a sortModule and the activity. The activity becomes the first argument of
 * FilterStateDelegate.
 */
internal class SortAndFilterActivityInjector(
    private val componentImpl: ApplicationComponentImpl,
    private val sortModule: e0_2,
    private val activity: SortAndFilterActivity,
) : AndroidInjector<Any> {
    /**
     * Sets every field in one pass, in the order shown. The delegate block must come after its own
     * inputs are read and before it is assigned to the activity.
     */
    override fun inject(instance: Any) {
        // A non-SortAndFilterActivity argument fails this cast with ClassCastException, so no
        // field is set. The cast result and the constructor's activity are not compared.
        val sortAndFilterActivity = instance as SortAndFilterActivity
        sortAndFilterActivity.mApiConfigManager =
            componentImpl.apiConfigManagerProvider
                .get()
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
        // modelUtilSecondProvider was already read for
        // RootActivityMembersInjector.injectPackageNameHelper above. This is a second get() for a
        // different helper.
        PlayNowActivityMembersInjector.injectAppInfoProvider(sortAndFilterActivity, componentImpl.modelUtilSecondProvider.get())
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(sortAndFilterActivity, componentImpl.analyticsProvider6.get())
        PlayNowActivityMembersInjector.injectOfflineModeManager(sortAndFilterActivity, componentImpl.accountProvider2.get())
        PlayNowActivityMembersInjector.injectSearchSession(sortAndFilterActivity, componentImpl.preferencesProvider2.get())
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(sortAndFilterActivity, componentImpl.networkSwitchingDialogsProvider.get())
        sortAndFilterActivity.mBaseActivityUtils =
            componentImpl.baseActivityUtilsProvider.get()
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(sortAndFilterActivity, componentImpl.alertProvider2.get())
        sortAndFilterActivity.mAuthenticationStorage =
            componentImpl.authStorageProvider.get()
        sortAndFilterActivity.mCustomTypefaceSpan =
            componentImpl.customTypefaceSpanProvider.get()
        // bundleBinding is passed as it sits on the component, with no get() call.
        PlayNowActivityMembersInjector.injectSharedDependency(sortAndFilterActivity, componentImpl.bundleBinding)
        sortAndFilterActivity.dialogFactory =
            componentImpl.dialogFactoryProvider.get()
        sortAndFilterActivity.mBundleFactory =
            componentImpl.analyticsProvider5.get()
        sortAndFilterActivity.tosManger =
            componentImpl.tosManagerProvider.get()
        sortAndFilterActivity.castInteractionManager =
            componentImpl.castController.get()
        PlayNowActivityMembersInjector.injectSelectionHelper(sortAndFilterActivity, componentImpl.selectionHelper)
        PlayNowActivityMembersInjector.injectModelUtilHolder(sortAndFilterActivity, componentImpl.modelUtilHolderProvider.get())
        sortAndFilterActivity.jsonStore =
            componentImpl.jsonStoreProvider.get()
        sortAndFilterActivity.intentActivityManager =
            componentImpl.intentActivityManagerProvider
                .get()
        PlayNowActivityMembersInjector.injectDataClassUtils(sortAndFilterActivity, componentImpl.dataClassUtilsProvider.get())
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(sortAndFilterActivity, componentImpl.dialogBuilderFactory.get())
        sortAndFilterActivity.storageInfoUpdateController =
            componentImpl.storageInfoController.get()
        PlayNowActivityMembersInjector.injectLoggingHelper(sortAndFilterActivity, componentImpl.connectivityFactory.get())
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(sortAndFilterActivity, componentImpl.featureFlagsProvider.get())
        PlayNowActivityMembersInjector.injectAnalyticsService(sortAndFilterActivity, componentImpl.analyticsProvider.get())
        // Builds a new AppModeListenerRegistry per inject call rather than taking one from the
        // component.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(sortAndFilterActivity, AppModeListenerRegistry())
        sortAndFilterActivity.obtaZoCopyResultHandler =
            componentImpl.highlightsMigratorProvider()
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(sortAndFilterActivity, componentImpl.uiEventProvider.get())
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(sortAndFilterActivity, componentImpl.howToBackUpSettingHelperProvider.get())
        // Reads the sort, filter, selected-sources and date-range values in that order.
        // FilterModelImpl receives them as four positional arguments.
        val filterStateDelegate =
            FilterStateDelegate(activity,
                FilterModelImpl(componentImpl.sortModelProvider.get(),
                    componentImpl.filterModelProvider.get(), componentImpl.selectedSourcesStoreProvider.get(),
                    componentImpl.dateRangeManagerBinding.get()))
        // Set after construction and before the delegate is stored on the activity below, so
        // within this method the activity only ever holds a delegate whose field is set.
        filterStateDelegate.featureManagerProvider =
            componentImpl.featureManagerProvider
        sortAndFilterActivity.sortAndFilterPresentable = filterStateDelegate
        // The third analyticsProvider.get() in this method, after the analytics field and
        // injectAnalyticsService.
        sortAndFilterActivity.analyticsService =
            componentImpl.analyticsProvider.get()
        sortAndFilterActivity.sortAndFilterUtils =
            componentImpl.filterManagerProvider.get()
        // The same provider object already stored in featureManagerProvider and in the delegate,
        // so three fields here hold one reference.
        sortAndFilterActivity.settingsProvider =
            componentImpl.featureManagerProvider
    }
}
