/*
 * Fills every injected member of a LorneTroActivity from the application component in stages. It
 * first sets members by direct assignment and through RootActivityMembersInjector helpers, then
 * those set through PlayNowActivityMembersInjector, then AbstractLauncherActivity setters, and
 * last the activity's own fields. Most members get a value from a provider's get(). A few receive
 * a provider as it stands, an object made on the spot or the result of a component method. The
 * presentable is assembled from a LorneTroPresenter and values fetched just before it. Several
 * providers are read more than once, so whether two fields share an instance depends on how those
 * providers are scoped.
 */
package com.minonia.android.ui.application

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager
import com.bridato.syncdrive.android.model.nab.utils.JsonStore
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils
import com.minonia.android.screenshots.view.LorneTroActivity
import com.minonia.android.snc.SncConfigRequest
import dagger.android.AndroidInjector
import modules.ProvidersModule
import screenshots.LorneTroPresenterImpl
import lornetro.LorneTroPresenter

import java.util.Objects
import java.util.concurrent.ThreadFactory

/**
 * Fills every injected field of one LorneTroActivity. The presentable is bound to the
 * activity passed here, so create one injector per activity and call inject with that same
 * activity.
 */
internal class LorneTroActivityMembersInjector(
    private val component: ApplicationComponentImpl,
    private val module: ProvidersModule,
    private val activity: LorneTroActivity) : AndroidInjector<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun inject(instance: Any) {
        // Throws ClassCastException for anything other than a LorneTroActivity, before any member
        // is set.
        val target = instance as LorneTroActivity
        target.mApiConfigManager = component.sncConfigProvider.get()
        // The provider itself is stored, so the feature manager is resolved when the activity uses
        // it.
        target.featureManagerProvider = component.featureManagerProvider
        target.notificationManager = component.notificationFacadeProvider.get()
        target.mActivityRuntimeState = component.activityProvider.get()
        // Some members are set through static helpers on RootActivityMembersInjector instead of
        // direct assignment, with arguments from the same component providers.
        RootActivityMembersInjector.injectMPackageNameHelper(target, component.packageNameHelperProvider.get())
        target.analytics = component.analyticsServiceProvider.get()
        target.campaignService = component.campaignService.get()
        target.analyticsSessionManager = component.analyticsSessionManagerProvider.get()
        target.mPermissionManager = component.permissionManagerProvider.get()
        target.mActivityLauncher = component.activityLauncherProvider.get()
        RootActivityMembersInjector.injectUtils(target, component.dialogProvider.get())
        target.mNabUtil = component.nabUtilProvider.get()
        target.nabUiUtils = component.nabUiUtilsProvider.get()
        target.mIntentFactory = component.analyticsHelperProvider.get()
        target.log = component.utilProvider.get()
        target.preferenceManager = component.configProvider2.get()
        target.errorDisplayerFactory = component.errorHelper()
        RootActivityMembersInjector.injectAccountPropertiesManager(target, component.accountPropertiesManagerProvider.get())
        RootActivityMembersInjector.injectLocalBroadcastManager(target, component.clockProvider.get())
        RootActivityMembersInjector.injectSncConfigRequest(target, component.sncConfigRequestProvider.get())
        // packageNameHelperProvider is read again here, with a get() separate from the one passed
        // to RootActivityMembersInjector above.
        PlayNowActivityMembersInjector.injectPackageNameHelper(target, component.packageNameHelperProvider.get())
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(target, component.analyticsProvider6.get())
        PlayNowActivityMembersInjector.injectOfflineModeManager(target, component.accountProvider2.get())
        PlayNowActivityMembersInjector.injectReachability(target, component.preferencesProvider2.get())
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(target, component.networkSwitchingDialogsProvider.get())
        target.mBaseActivityUtils = component.baseActivityUtilsProvider.get()
        PlayNowActivityMembersInjector.injectWarningFactory(target, component.alertProvider2.get())
        target.mAuthenticationStorage = component.authStorageProvider.get()
        target.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get()
        // playNowDependency is passed without a get() call, so the activity receives it as the
        // component holds it.
        PlayNowActivityMembersInjector.injectBundleProvider(target, component.playNowDependency)
        target.dialogFactory = component.dialogFactoryProvider.get()
        target.mBundleFactory = component.analyticsProvider5.get()
        target.tosManger = component.termsOfServicesManagerProvider.get()
        target.castInteractionManager = component.castController.get()
        // selectionHelper is likewise passed without a get() call.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(target, component.selectionHelper)
        PlayNowActivityMembersInjector.injectLogoutUtil(target, component.modelUtilHolderProvider.get())
        target.jsonStore = component.jsonStoreProvider.get()
        target.intentActivityManager = component.intentActivityManagerProvider.get()
        PlayNowActivityMembersInjector.injectDataClassUtils(target, component.dataClassUtilsProvider.get())
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(target, component.dialogBuilderFactory.get())
        target.storageInfoUpdateController = component.storageInfoController.get()
        PlayNowActivityMembersInjector.injectLoggingHelper(target, component.connectivityFactory.get())
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(target, component.featureFlagsProvider.get())
        PlayNowActivityMembersInjector.injectAnalyticsService(target, component.analyticsServiceProvider.get())
        // A new AppModeListenerRegistry is created on each injection, so no two activities share
        // one.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(target, com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry())
        // This value comes from a method call on the component rather than a provider's get().
        target.obtaZoCopyResultHandler = component.highlightsMigratorProvider()
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(target, component.uiEventProvider.get())
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(target, component.howToBackUpSettingHelperProvider.get())
        // AbstractLauncherActivity, through the setters of its members injector.
        AbstractLauncherActivityMembersInjector.setToastFactory(target, component.toastHelperProvider.get())
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(target, component.preferenceStoreProvider.get())
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(target, component.vaultSyncManagerProvider.get())
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(target, component.imageLoaderProvider.get())
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(target, component.highlightHelper.get())
        AbstractLauncherActivityMembersInjector.setThreadFactory(target, component.threadFactoryProvider.get())
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(target, component.privateFolderModule())
        // sncConfigProvider is read a second time; the same provider already filled
        // mApiConfigManager.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(target, component.sncConfigProvider.get())
        AbstractLauncherActivityMembersInjector.setDataContainer(target, component.castSessionProvider.get())
        AbstractLauncherActivityMembersInjector.setIntentBuilder(target, component.descriptionIntentsProvider.get())
        AbstractLauncherActivityMembersInjector.setCastController(target, component.castManagerProvider.get())
        // intentFactory draws from analyticsHelperProvider, the same provider that filled
        // mIntentFactory.
        target.intentFactory = component.analyticsHelperProvider.get()
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(target, component.placeholderHelperProvider.get())
        AbstractLauncherActivityMembersInjector.setFontUtil(target, component.assetLoaderProvider.get())
        // A new TabViewUtils is made for each activity.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(target, tabs.TabViewUtils())
        // These three values are fetched before LorneTroPresenter is built and are then handed to
        // LorneTroPresenterImpl together with it.
        val logger = component.utilProvider.get()
        val preferences = component.configProvider2.get()
        val dialogPresenterFactory = component.dialogPresenterFactory()
        // LorneTroPresenter makes its own get() calls on utilProvider and configProvider2,
        // separate from logger and preferences above. It also takes values from the screenshots
        // task, vault sync manager and preference store providers, plus a vault sync request
        // factory.
        val albumPresenter = LorneTroPresenter(
            component.utilProvider.get(),
            component.configProvider2.get(),
            component.screenshotsProcessingTaskProvider.get(),
            component.vaultSyncManagerProvider.get(),
            component.preferenceStoreProvider.get(),
            component.vaultSyncRequestFactory())
        // module is only checked for presence, here and twice more around the presentable's
        // construction. A null module throws NullPointerException before the presentable is made.
        Objects.requireNonNull(module)
        Objects.requireNonNull(module)
        val presentable = LorneTroPresenterImpl(logger, preferences, dialogPresenterFactory, albumPresenter, activity)
        Objects.requireNonNull(module)
        target.lorneTroPresentable = presentable
        // helper is filled from analyticsServiceProvider, already read for analytics and for
        // injectAnalyticsService above.
        target.helper = component.analyticsServiceProvider.get()
        // placeholderHelper is set from the same provider used for setPlaceholderHelper above,
        // with its own get().
        target.placeholderHelper = component.placeholderHelperProvider.get()
        target.fragmentMenuHelper = component.fragmentMenuHelperProvider.get()
    }
}
