/*
 * Wires one PrivateFolderActivity from the application component when inject is called. Almost
 * every value is fetched with get at that moment. Whether two activities share an object therefore
 * depends on the provider's scope, not on this class. The exceptions are fields that receive a
 * provider or a component method result as is, and objects built here with new. The blocks only
 * group the class layers: no step reads a field set by an earlier one, so lines can move between
 * blocks without changing the result.
 */
package com.minonia.android.ui.application

import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import dagger.android.AndroidInjector
import privatefolderpresenter.PrivateFolderPresenter
import tabs.TabViewUtils

/**
 * Injector for PrivateFolderActivity. The members of RootActivity, BaseActivity and
 * AbstractLauncherActivity are set through their static injector helpers or by direct assignment,
 * as for the other launcher activities; the private folder's own members follow at the end.
 */
internal class PrivateFolderActivityInjector(
    private val mComponent: ApplicationComponentImpl,
    private val mPrivateFolderActivity: PrivateFolderActivity
) : AndroidInjector<Any> {

    /**
     * Runs every block in one pass with no early exit. If a provider throws, injection stops
     * partway and the later fields of that activity stay unset.
     */
    override fun inject(`object`: Any) {
        // Any object other than a PrivateFolderActivity makes this cast throw ClassCastException
        // before any field is set.
        val instance = `object` as PrivateFolderActivity

        // RootActivity.
        instance.mApiConfigManager = mComponent.sncConfigManagerBinding.get()
        // The provider itself is stored, so the activity resolves the feature manager on use.
        instance.featureManagerProvider = mComponent.featureCheckerBinding
        instance.notificationManager = mComponent.notificationFacadeBinding.get()
        instance.mActivityRuntimeState = mComponent.activityProvider.get()
        // The RootActivity layer's package name helper is set through a static helper. The
        // BaseActivity block sets its own from the same provider with a second get.
        RootActivityMembersInjector.injectMPackageNameHelper(instance, mComponent.modelUtilSecondProvider.get())
        instance.analytics = mComponent.analyticsServiceProvider.get()
        instance.campaignService = mComponent.campaignService.get()
        instance.analyticsSessionManager = mComponent.analyticsSessionManagerProvider.get()
        instance.mPermissionManager = mComponent.permissionManagerBinding.get()
        instance.mActivityLauncher = mComponent.activityLauncherProvider.get()
        RootActivityMembersInjector.injectUtils(instance, mComponent.dialogProvider.get())
        instance.mNabUtil = mComponent.nabUtilProvider.get()
        instance.nabUiUtils = mComponent.nabUiUtilsProvider.get()
        instance.mIntentFactory = mComponent.analyticsHelperProvider.get()
        instance.log = mComponent.utilProvider.get()
        instance.preferenceManager = mComponent.configProvider2.get()
        // errorHelper() is a component method, not a provider, so the field takes whatever that
        // call returns.
        instance.errorDisplayerFactory = mComponent.errorHelper()
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, mComponent.accountPropertiesManagerProvider.get())
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, mComponent.clockProvider.get())
        RootActivityMembersInjector.injectSncConfigRequest(instance, mComponent.sncConfigRequestProvider.get())
        // BaseActivity.
        PlayNowActivityMembersInjector.injectPackageNameHelper(instance, mComponent.modelUtilSecondProvider.get())
        // From here on, the static PlayNowActivityMembersInjector helpers fill BaseActivity
        // members alongside the direct assignments.
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, mComponent.analyticsProvider6.get())
        PlayNowActivityMembersInjector.injectOfflineModeManager(instance, mComponent.accountProvider2.get())
        PlayNowActivityMembersInjector.injectReachability(instance, mComponent.preferencesProvider2.get())
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, mComponent.networkSwitchingDialogsProvider.get())
        instance.mBaseActivityUtils = mComponent.baseActivityUtilsProvider.get()
        PlayNowActivityMembersInjector.injectWarningFactory(instance, mComponent.alertProvider2.get())
        instance.mAuthenticationStorage = mComponent.authStorageProvider.get()
        instance.mCustomTypefaceSpan = mComponent.customTypefaceSpanProvider.get()
        // bundleBinding is passed with no get call, so the activity receives the binding object
        // itself, as with featureManagerProvider above.
        PlayNowActivityMembersInjector.injectBundleProvider(instance, mComponent.bundleBinding)
        instance.dialogFactory = mComponent.dialogFactoryProvider.get()
        instance.mBundleFactory = mComponent.analyticsProvider5.get()
        instance.tosManger = mComponent.tosManagerProvider.get()
        instance.castInteractionManager = mComponent.castController.get()
        // selectionHelper is also passed as is, without get.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(instance, mComponent.selectionHelper)
        PlayNowActivityMembersInjector.injectLogoutUtil(instance, mComponent.modelUtilHolderProvider.get())
        instance.jsonStore = mComponent.jsonStoreProvider.get()
        instance.intentActivityManager = mComponent.authControllerBinding.get()
        PlayNowActivityMembersInjector.injectDataClassUtils(instance, mComponent.dataClassUtilsProvider.get())
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(instance, mComponent.dialogBuilderFactory.get())
        instance.storageInfoUpdateController = mComponent.storageInfoController.get()
        PlayNowActivityMembersInjector.injectLoggingHelper(instance, mComponent.connectivityFactory.get())
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, mComponent.featureFlagsProvider.get())
        // The analytics service provider is read again here, after the RootActivity block's own
        // get into analytics. Both values match only if that provider is scoped.
        PlayNowActivityMembersInjector.injectAnalyticsService(instance, mComponent.analyticsServiceProvider.get())
        // A new registry is made on each injection, so no two activities share one.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, AppModeListenerRegistry())
        // highlightsMigratorProvider() is called as a component method, so the field holds that
        // call's result rather than a get from a provider.
        instance.obtaZoCopyResultHandler = mComponent.highlightsMigratorProvider()
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, mComponent.uiEventProvider.get())
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, mComponent.howToBackUpSettingHelperProvider.get())
        // AbstractLauncherActivity.
        AbstractLauncherActivityMembersInjector.setToastFactory(instance, mComponent.toastHelperBinding.get())
        // The AbstractLauncherActivity layer is filled mostly through static setters on its
        // members injector.
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(instance, mComponent.preferenceStoreBinding.get())
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(instance, mComponent.vaultSyncManagerBinding.get())
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(instance, mComponent.imageLoaderProvider.get())
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(instance, mComponent.highlightHelper.get())
        AbstractLauncherActivityMembersInjector.setThreadFactory(instance, mComponent.threadFactoryProvider.get())
        // privateFolderModule() is a component method call, not a provider get, just like
        // errorHelper above.
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(instance, mComponent.privateFolderModule())
        // sncConfigManagerBinding also fills mApiConfigManager in the RootActivity block. This
        // layer's setter receives the result of a separate get.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(instance, mComponent.sncConfigManagerBinding.get())
        AbstractLauncherActivityMembersInjector.setDataContainer(instance, mComponent.castSessionProvider.get())
        AbstractLauncherActivityMembersInjector.setIntentBuilder(instance, mComponent.descriptionIntentsProvider.get())
        AbstractLauncherActivityMembersInjector.setCastController(instance, mComponent.castManagerProvider.get())
        instance.intentFactory = mComponent.analyticsHelperProvider.get()
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(instance, mComponent.placeholderHelperProvider.get())
        AbstractLauncherActivityMembersInjector.setFontUtil(instance, mComponent.assetLoaderProvider.get())
        // A new TabViewUtils is made for each activity.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(instance, TabViewUtils())
        // PrivateFolderActivity. The presenter's view is the activity this injector was made for,
        // while the presenter is stored on the injected object; each injection builds a new
        // presenter over the shared private folder model.
        val privateFolderModel = mComponent.privateFolderModelProvider.get()
        val mv = mPrivateFolderActivity
        instance.privateFolderPresenter = PrivateFolderPresenter(privateFolderModel, mv)
        // intentFactory, mIntentFactory and zenvaRa are all filled from the intent factory
        // binding, each with its own get call.
        instance.zenvaRa = mComponent.analyticsHelperProvider.get()
        // The remaining private folder fields are set by plain assignment, each from its own
        // provider.
        instance.privateFolderDropOffRateAnalytics = mComponent.privateFolderDropOffRateAnalyticsProvider.get()
        // Uses the same ToastHelper binding as the launcher layer's toast factory, stored under the
        // private folder's own field.
        instance.toastFactory = mComponent.toastHelperBinding.get()
        instance.privateFolderManager = mComponent.privateFolderManagerProvider.get()
        instance.privateFolderAnalytics = mComponent.privateFolderAnalyticsProvider.get()
        instance.cameraHelper = mComponent.photoCapturerProvider.get()
        instance.cloudForLifeRouter = mComponent.cloudForLifeRouterProvider.get()
        instance.privateFolderAuthSession = mComponent.privateFolderAuthSessionProvider.get()
        instance.appFeature = mComponent.privateFolderIntentHandlerProvider.get()
        // Filled from the app label replacer binding, the same source as the launcher layer's
        // placeholder helper.
        instance.placeholderHelper = mComponent.placeholderHelperProvider.get()
        // This is the last assignment, and nothing after it depends on the order of the fields
        // above.
        instance.appLaunchEventHelper = mComponent.activityLifecycleTrackerProvider.get()
    }
}
