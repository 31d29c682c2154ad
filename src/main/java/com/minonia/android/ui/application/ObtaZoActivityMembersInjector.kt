/*
 * Fills an ObtaZoActivity from the application component in three stages: RootActivity members,
 * BaseActivity members set largely through PlayNowActivityMembersInjector, then the activity's own
 * presenter and session-store field. Values come from providers' get(), apart from a few providers
 * passed as they stand, a registry made on the spot and a component method call. The presenter is
 * built from an action handler, the constructor's activity and a long list of fetched services,
 * with an ErrorDialogHelper made inline as one argument.
 */
package com.minonia.android.ui.application

import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry
import com.minonia.android.features.obtazo.ui.ErrorDialogHelper
import com.minonia.android.features.obtazo.ui.ObtaZoActivity
import com.minonia.android.features.obtazo.ui.ObtaZoPresenter
import dagger.android.AndroidInjector

import java.util.Objects

/**
 * Fills the RootActivity and BaseActivity members of an ObtaZoActivity, then its presenter. The
 * presenter is bound to the activity given here, so inject that same activity.
 */
internal class ObtaZoActivityMembersInjector(
    private val component: ApplicationComponentImpl,
    private val activity: ObtaZoActivity
) : AndroidInjector<Any> {

    override fun inject(`object`: Any) {
        // Throws ClassCastException for anything but an ObtaZoActivity, before any member is set.
        val instance = `object` as ObtaZoActivity
        // A local alias of the same component object; every value below comes through it.
        val mComponent = component

        // RootActivity.
        instance.mApiConfigManager = mComponent.sncConfigManagerBinding.get()
        // The provider itself is stored, so the activity resolves the feature manager on use.
        instance.featureManagerProvider = mComponent.featureCheckerBinding
        instance.notificationManager = mComponent.notificationFacadeBinding.get()
        instance.mActivityRuntimeState = mComponent.activityProvider.get()
        // modelUtilSecondProvider feeds the package name helper both here and in the
        // PlayNowActivityMembersInjector call below, with one get() each.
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
        instance.errorDisplayerFactory = mComponent.errorHelper()
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, mComponent.accountPropertiesManagerProvider.get())
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, mComponent.clockProvider.get())
        RootActivityMembersInjector.injectSncConfigRequest(instance, mComponent.sncConfigRequestProvider.get())
        // BaseActivity.
        PlayNowActivityMembersInjector.injectPackageNameHelper(instance, mComponent.modelUtilSecondProvider.get())
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, mComponent.analyticsProvider6.get())
        PlayNowActivityMembersInjector.injectOfflineModeManager(instance, mComponent.accountProvider2.get())
        PlayNowActivityMembersInjector.injectReachability(instance, mComponent.preferencesProvider2.get())
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, mComponent.networkSwitchingDialogsProvider.get())
        instance.mBaseActivityUtils = mComponent.baseActivityUtilsProvider.get()
        PlayNowActivityMembersInjector.injectWarningFactory(instance, mComponent.alertProvider2.get())
        instance.mAuthenticationStorage = mComponent.authStorageProvider.get()
        instance.mCustomTypefaceSpan = mComponent.customTypefaceSpanProvider.get()
        // bundleBinding is passed without a get() call, so the activity receives it as the
        // component holds it.
        PlayNowActivityMembersInjector.injectBundleProvider(instance, mComponent.bundleBinding)
        instance.dialogFactory = mComponent.dialogFactoryProvider.get()
        instance.mBundleFactory = mComponent.analyticsProvider5.get()
        instance.tosManger = mComponent.tosManagerProvider.get()
        instance.castInteractionManager = mComponent.castController.get()
        // selectionHelper is also passed without a get() call.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(instance, mComponent.selectionHelper)
        PlayNowActivityMembersInjector.injectLogoutUtil(instance, mComponent.modelUtilHolderProvider.get())
        instance.jsonStore = mComponent.jsonStoreProvider.get()
        // intentActivityManager is filled from authControllerBinding.
        instance.intentActivityManager = mComponent.authControllerBinding.get()
        PlayNowActivityMembersInjector.injectDataClassUtils(instance, mComponent.dataClassUtilsProvider.get())
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(instance, mComponent.dialogBuilderFactory.get())
        instance.storageInfoUpdateController = mComponent.storageInfoController.get()
        PlayNowActivityMembersInjector.injectLoggingHelper(instance, mComponent.connectivityFactory.get())
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, mComponent.featureFlagsProvider.get())
        PlayNowActivityMembersInjector.injectAnalyticsService(instance, mComponent.analyticsServiceProvider.get())
        // A new registry is made on each injection, so no two activities share one.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, AppModeListenerRegistry())
        // A component method call rather than a provider's get().
        instance.obtaZoCopyResultHandler = mComponent.highlightsMigratorProvider()
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, mComponent.uiEventProvider.get())
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, mComponent.howToBackUpSettingHelperProvider.get())
        // ObtaZoActivity. textFieldUtils only serves as the value checked for presence before and
        // after the presenter is built. It is never passed to the presenter.
        val obtaZoModule = mComponent.textFieldUtils
        // The action handler is fetched before the first presence check, so its provider has
        // already run if that check throws NullPointerException.
        val actionHandler = mComponent.obtaZoActionHandlerProvider.get()
        Objects.requireNonNull(obtaZoModule)
        // The presenter takes the constructor's activity, not the injected instance. Its
        // dependencies are fetched in argument order.
        val presenter = ObtaZoPresenter(
            actionHandler,
            activity,
            mComponent.obtaZoSelectionControllerProvider.get(),
            mComponent.userProfileLauncherProvider.get(),
            mComponent.analyticsHelperProvider.get(),
            mComponent.utilProvider.get(),
            mComponent.preferencesProvider2.get(),
            mComponent.clockProvider.get(),
            mComponent.producedObjectProvider.get(),
            mComponent.obtaZoAuthSessionProvider.get(),
            mComponent.notifierActionsProvider.get(),
            mComponent.activityLauncherProvider.get(),
            mComponent.profileAnalyticsProvider.get(),
            mComponent.obtaZoAnalyticsReporterProvider.get(),
            mComponent.quaroZaSessionStoreProvider.get(),
            ErrorDialogHelper(mComponent.utilProvider.get(), mComponent.alertDialogBuilderFactoryProvider.get(), mComponent.obtaZoAnalyticsReporterProvider.get()),
            mComponent.obtaZoIntentHandlerProvider.get()
        )
        Objects.requireNonNull(obtaZoModule)
        instance.obtaZoPresenter = presenter
        // These values are fetched but not used.
        mComponent.analyticsHelperProvider.get()
        mComponent.layoutInflaterProvider.get()
        // This is a second get() of the session store, separate from the one passed to the
        // presenter.
        instance.obtaZoByContentOwnerFilterable = mComponent.quaroZaSessionStoreProvider.get()
    }
}
