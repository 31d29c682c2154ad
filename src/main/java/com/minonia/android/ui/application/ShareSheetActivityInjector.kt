/*
 * Wires a ShareSheetActivity with its dependencies from a shared ApplicationComponentImpl when
 * inject is called. inject casts its argument, then sets each field either directly or through the
 * static helpers on RootActivityMembersInjector and PlayNowActivityMembersInjector. Most values
 * come from a provider's get() call at that moment, but a few fields or helpers receive the
 * provider object itself, or the result of a component method. The last block builds two share
 * presenters bound to the activity passed to the constructor. It then sets the share, thumbnail
 * and dialog fields.
 */
package com.minonia.android.ui.application

import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry
import com.minonia.android.share.sdk.presenter.ShareFilesPresenter
import com.minonia.android.share.sdk.presenter.ShareLinkPresenter
import com.minonia.android.share.ux.ShareSheetActivity
import dagger.android.AndroidInjector

/**
 * Implements AndroidInjector<Any>, so callers pass an untyped instance. The constructor's activity
 * is used only as the view argument of the two presenters.
 */
internal class ShareSheetActivityInjector(
    private val componentImpl: ApplicationComponentImpl,
    private val activity: ShareSheetActivity,
) : AndroidInjector<Any> {
    /**
     * Assigns all fields in one pass. Each get() is resolved at the moment its line runs, so a
     * provider whose value depends on other state sees that state as of this call.
     */
    override fun inject(instance: Any) {
        // An instance that is not a ShareSheetActivity throws ClassCastException here, before any
        // field is set. Nothing checks that instance and the constructor's activity are the same
        // object.
        val shareSheetActivity = instance as ShareSheetActivity
        shareSheetActivity.mApiConfigManager =
            componentImpl.apiConfigManagerProvider
                .get()
        // The provider itself is stored, not a value from get(). The activity therefore resolves
        // the feature manager whenever it calls get(), rather than once at injection.
        shareSheetActivity.featureManagerProvider =
            componentImpl.featureManagerProvider
        shareSheetActivity.notificationManager =
            componentImpl.notificationManagerProvider.get()
        shareSheetActivity.mActivityRuntimeState =
            componentImpl.activityProvider.get()
        // modelUtilSecondProvider is read again for
        // PlayNowActivityMembersInjector.injectPackageNameHelper below. Each get() call hands its
        // own result to a different helper.
        RootActivityMembersInjector.injectMPackageNameHelper(shareSheetActivity, componentImpl.modelUtilSecondProvider.get())
        // analyticsProvider.get() is also called for injectAnalyticsService further down, so those
        // two reads are separate calls on the same provider.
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
        PlayNowActivityMembersInjector.injectPackageNameHelper(shareSheetActivity, componentImpl.modelUtilSecondProvider.get())
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(shareSheetActivity, componentImpl.analyticsProvider6.get())
        PlayNowActivityMembersInjector.injectOfflineModeManager(shareSheetActivity, componentImpl.accountProvider2.get())
        PlayNowActivityMembersInjector.injectReachability(shareSheetActivity, componentImpl.preferencesProvider2.get())
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(shareSheetActivity, componentImpl.networkSwitchingDialogsProvider.get())
        shareSheetActivity.mBaseActivityUtils =
            componentImpl.baseActivityUtilsProvider.get()
        PlayNowActivityMembersInjector.injectWarningFactory(shareSheetActivity, componentImpl.alertProvider2.get())
        shareSheetActivity.mAuthenticationStorage =
            componentImpl.authStorageProvider.get()
        shareSheetActivity.mCustomTypefaceSpan =
            componentImpl.customTypefaceSpanProvider.get()
        // Hands over activityHelperProvider without calling get(), so the helper receives the
        // provider object rather than a value.
        PlayNowActivityMembersInjector.injectBundleProvider(shareSheetActivity, componentImpl.activityHelperProvider)
        shareSheetActivity.dialogFactory =
            componentImpl.dialogFactoryProvider.get()
        shareSheetActivity.mBundleFactory =
            componentImpl.analyticsProvider5.get()
        shareSheetActivity.tosManger =
            componentImpl.tosManagerProvider.get()
        shareSheetActivity.castInteractionManager =
            componentImpl.castController.get()
        // selectionHelper is passed as it sits on the component, with no get() call.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(shareSheetActivity, componentImpl.selectionHelper)
        PlayNowActivityMembersInjector.injectLogoutUtil(shareSheetActivity, componentImpl.modelUtilHolderProvider.get())
        shareSheetActivity.jsonStore =
            componentImpl.jsonStoreProvider.get()
        shareSheetActivity.intentActivityManager =
            componentImpl.intentActivityManagerProvider
                .get()
        PlayNowActivityMembersInjector.injectDataClassUtils(shareSheetActivity, componentImpl.dataClassUtilsProvider.get())
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(shareSheetActivity, componentImpl.dialogBuilderFactory.get())
        shareSheetActivity.storageInfoUpdateController =
            componentImpl.storageInfoController.get()
        PlayNowActivityMembersInjector.injectLoggingHelper(shareSheetActivity, componentImpl.connectivityFactory.get())
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(shareSheetActivity, componentImpl.featureFlagsProvider.get())
        PlayNowActivityMembersInjector.injectAnalyticsService(shareSheetActivity, componentImpl.analyticsProvider.get())
        // A new AppModeListenerRegistry is constructed on every inject call instead of coming from
        // the component. Two injected activities therefore never share one registry through this
        // code.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(shareSheetActivity, AppModeListenerRegistry())
        shareSheetActivity.obtaZoCopyResultHandler =
            componentImpl.highlightsMigratorProvider()
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(shareSheetActivity, componentImpl.uiEventProvider.get())
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(shareSheetActivity, componentImpl.howToBackUpSettingHelperProvider.get())
        // The presenters receive `activity` from the constructor rather than shareSheetActivity.
        // Both take shareLinkProvider2, shareUtilsProvider and utilProvider through separate get()
        // calls, so whether they share instances depends on how those providers are scoped.
        shareSheetActivity.shareLinkView =
            ShareLinkPresenter(componentImpl.shareLinkProvider2.get(), activity,
                ApplicationComponentImpl.createShareLinkModel(componentImpl), componentImpl.shareUtilsProvider.get(),
                componentImpl.utilProvider.get(), componentImpl.fileSystemProvider.get())
        // Takes shareConfigProvider and analyticsHelperProvider where ShareLinkPresenter took
        // createShareLinkModel and fileSystemProvider. Its shared arguments come from fresh get()
        // calls.
        shareSheetActivity.shareFilesPresentable =
            ShareFilesPresenter(componentImpl.shareLinkProvider2.get(), activity,
                componentImpl.shareConfigProvider.get(), componentImpl.analyticsHelperProvider.get(),
                componentImpl.utilProvider.get(), componentImpl.shareUtilsProvider.get())
        // shareUtilsProvider is read once more here, after both presenters took their own get()
        // results.
        shareSheetActivity.shareOptionsHelper = componentImpl.shareUtilsProvider.get()
        shareSheetActivity.deviceProperties = componentImpl.deviceMemoryInfoProvider.get()
        shareSheetActivity.gridSizeResolver = componentImpl.gridSizeResolverProvider.get()
        // A third separate analytics get() in this method, after the analytics field and
        // injectAnalyticsService.
        shareSheetActivity.analyticsService = componentImpl.analyticsServiceProvider.get()
        // The same provider object assigned to featureManagerProvider above.
        shareSheetActivity.featureFlagsProvider = componentImpl.featureManagerProvider
        shareSheetActivity.shareUtil = componentImpl.shareUtilProvider.get()
        shareSheetActivity.remoteDescriptionObserver = componentImpl.albumArtCacheProvider.get()
        shareSheetActivity.thumbnailLoader = componentImpl.thumbnailLoaderProvider.get()
        shareSheetActivity.alertDialogBuilderFactory = componentImpl.alertDialogBuilderFactoryProvider.get()
    }
}
