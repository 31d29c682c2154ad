package com.minonia.android.ui.application

import androidx.compose.foundation.lazy.layout.d_2
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry
import com.minonia.android.share.sdk.presenter.ShareFilesPresenter
import com.minonia.android.share.sdk.presenter.ShareLinkPresenter
import com.minonia.android.share.ux.ShareSheetActivity
import dagger.android.AndroidInjector
import app.layout.CompatUtils

/**
 * Member injector for ShareSheetActivity. Every dependency comes from componentImpl. The
 * constructor's activity goes only to the two presenters. All fields are written on the instance
 * passed to inject.
 */
internal class ShareSheetActivityInjector(
    private val componentImpl: ApplicationComponentImpl,
    private val shareSheetModule: CompatUtils,
    private val shareLinkModule: d_2,
    private val activity: ShareSheetActivity,
) : AndroidInjector<Any> {
    /**
     * Throws ClassCastException when instance is not a ShareSheetActivity. The cast comes first,
     * so nothing is assigned in that case.
     */
    override fun inject(instance: Any) {
        val shareSheetActivity = instance as ShareSheetActivity
        shareSheetActivity.mApiConfigManager =
            componentImpl.apiConfigManagerProvider
                .get()
        // The provider itself is stored, not a resolved value, so the activity resolves the
        // feature manager each time it asks for one.
        shareSheetActivity.featureManagerProvider =
            componentImpl.featureManagerProvider
        shareSheetActivity.notificationManager =
            componentImpl.notificationManagerProvider.get()
        shareSheetActivity.mActivityRuntimeState =
            componentImpl.activityProvider.get()
        // modelUtilSecondProvider is also used for injectAppInfoProvider below, through a separate
        // get() call.
        RootActivityMembersInjector.injectPackageNameHelper(shareSheetActivity, componentImpl.modelUtilSecondProvider.get())
        shareSheetActivity.analytics =
            componentImpl.analyticsProvider.get()
        shareSheetActivity.campaignService =
            componentImpl.campaignService.get()
        shareSheetActivity.analyticsSessionManager =
            componentImpl.analyticsSessionManagerProvider.get()
        shareSheetActivity.mPermissionManager =
            componentImpl.permissionManagerProvider
                .get()
        shareSheetActivity.mActivityLauncher =
            componentImpl.activityLauncherProvider.get()
        RootActivityMembersInjector.injectUtils(shareSheetActivity, componentImpl.dialogProvider.get())
        shareSheetActivity.mNabUtil =
            componentImpl.nabUtilProvider.get()
        shareSheetActivity.nabUiUtils =
            componentImpl.nabUiUtilsProvider.get()
        shareSheetActivity.mIntentFactory =
            componentImpl.analyticsHelperProvider.get()
        shareSheetActivity.log =
            componentImpl.utilProvider.get()
        shareSheetActivity.preferenceManager =
            componentImpl.configProvider2.get()
        shareSheetActivity.errorDisplayerFactory =
            componentImpl.errorHelper()
        RootActivityMembersInjector.injectAccountPropertiesManager(shareSheetActivity, componentImpl.accountPropertiesManagerProvider.get())
        RootActivityMembersInjector.injectLocalBroadcastManager(shareSheetActivity, componentImpl.clockProvider.get())
        RootActivityMembersInjector.injectSncConfigRequest(shareSheetActivity, componentImpl.sncConfigRequestProvider.get())
        BaseActivityMembersInjector.injectAppInfoProvider(shareSheetActivity, componentImpl.modelUtilSecondProvider.get())
        BaseActivityMembersInjector.injectGroupDescriptionItemManager(shareSheetActivity, componentImpl.analyticsProvider6.get())
        BaseActivityMembersInjector.injectOfflineModeManager(shareSheetActivity, componentImpl.accountProvider2.get())
        BaseActivityMembersInjector.injectSearchSession(shareSheetActivity, componentImpl.preferencesProvider2.get())
        BaseActivityMembersInjector.injectNetworkSwitchingDialogs(shareSheetActivity, componentImpl.networkSwitchingDialogsProvider.get())
        shareSheetActivity.mBaseActivityUtils =
            componentImpl.baseActivityUtilsProvider.get()
        BaseActivityMembersInjector.injectLargeFileWarningIntentFactory(shareSheetActivity, componentImpl.alertProvider2.get())
        shareSheetActivity.mAuthenticationStorage =
            componentImpl.authStorageProvider.get()
        shareSheetActivity.mCustomTypefaceSpan =
            componentImpl.customTypefaceSpanProvider.get()
        // Passed unresolved, like the feature manager provider, so the activity decides when to
        // resolve it.
        BaseActivityMembersInjector.injectActivityHelper(shareSheetActivity, componentImpl.activityHelperProvider)
        shareSheetActivity.dialogFactory =
            componentImpl.dialogFactoryProvider.get()
        shareSheetActivity.mBundleFactory =
            componentImpl.analyticsProvider5.get()
        shareSheetActivity.tosManger =
            componentImpl.tosManagerProvider.get()
        shareSheetActivity.castInteractionManager =
            componentImpl.castController.get()
        BaseActivityMembersInjector.injectSelectionHelper(shareSheetActivity, componentImpl.selectionHelper)
        BaseActivityMembersInjector.injectModelUtilHolder(shareSheetActivity, componentImpl.modelUtilHolderProvider.get())
        shareSheetActivity.jsonStore =
            componentImpl.jsonStoreProvider.get()
        shareSheetActivity.intentActivityManager =
            componentImpl.intentActivityManagerProvider
                .get()
        BaseActivityMembersInjector.injectDataClassUtils(shareSheetActivity, componentImpl.dataClassUtilsProvider.get())
        BaseActivityMembersInjector.injectNavigationMenuTracker(shareSheetActivity, componentImpl.dialogBuilderFactory.get())
        shareSheetActivity.storageInfoUpdateController =
            componentImpl.storageInfoController.get()
        BaseActivityMembersInjector.injectLoggingHelper(shareSheetActivity, componentImpl.connectivityFactory.get())
        BaseActivityMembersInjector.injectBetaLabFeatureConfiguration(shareSheetActivity, componentImpl.featureFlagsProvider.get())
        BaseActivityMembersInjector.injectAnalyticsService(shareSheetActivity, componentImpl.analyticsProvider.get())
        // A new registry is built on every inject call, so listeners registered on one activity
        // instance are not seen by another.
        BaseActivityMembersInjector.injectAppModeListenerRegistry(shareSheetActivity, AppModeListenerRegistry())
        shareSheetActivity.obtaZoCopyResultHandler =
            componentImpl.highlightsMigratorProvider()
        BaseActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(shareSheetActivity, componentImpl.uiEventProvider.get())
        BaseActivityMembersInjector.injectHowToBackUpSettingHelper(shareSheetActivity, componentImpl.howToBackUpSettingHelperProvider.get())
        // The presenter receives `activity` from the constructor rather than shareSheetActivity.
        // Both presenters call shareLinkProvider2, shareUtilsProvider and utilProvider separately,
        // so whether they share instances depends on how those providers are scoped.
        shareSheetActivity.shareLinkPresenter =
            ShareLinkPresenter(componentImpl.shareLinkProvider2.get(), activity,
                ApplicationComponentImpl.createShareLinkModel(componentImpl), componentImpl.shareUtilsProvider.get(),
                componentImpl.utilProvider.get(), componentImpl.fileSystemProvider.get())
        shareSheetActivity.shareFilesPresenter =
            ShareFilesPresenter(componentImpl.shareLinkProvider2.get(), activity,
                componentImpl.shareConfigProvider.get(), componentImpl.analyticsHelperProvider.get(),
                componentImpl.utilProvider.get(), componentImpl.shareUtilsProvider.get())
        // The same provider object assigned to featureManagerProvider above, so both fields
        // resolve through one source.
        shareSheetActivity.shareFeatureManagerProvider =
            componentImpl.featureManagerProvider
        // A third separate analyticsProvider.get() in this method, after the analytics field and
        // injectAnalyticsService. Whether they yield one instance depends on the provider's scope.
        shareSheetActivity.shareAnalytics =
            componentImpl.analyticsProvider.get()
        shareSheetActivity.connectivityHelper =
            componentImpl.connectivityProvider3.get()
        shareSheetActivity.appFeedbackConfig =
            componentImpl.appFeedbackConfig2()
        shareSheetActivity.obtaZoRepository =
            ApplicationComponentImpl.createObtaZoRepository(componentImpl)
        shareSheetActivity.thumbnailCache =
            componentImpl.createThumbnailCache()
        // The file content mapper is resolved here but not kept.
        componentImpl.fileContentMapperProvider.get()
        shareSheetActivity.fileOpener =
            componentImpl.fileOpenerProvider.get()
        // shareUtilsProvider is resolved again here, apart from the calls made for the two
        // presenters.
        shareSheetActivity.shareUtils =
            componentImpl.shareUtilsProvider.get()
        shareSheetActivity.apiConfiguration =
            componentImpl.apiConfigurationProvider.get()
    }
}
