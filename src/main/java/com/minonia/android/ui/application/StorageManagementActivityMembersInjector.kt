/*
 * Wires a StorageManagementActivity with the services its root and play-now base layers expect,
 * then with its own storage presenter. Fields are set either by direct assignment or through
 * static helpers on RootActivityMembersInjector and PlayNowActivityMembersInjector. Each provider
 * is resolved with get when its line runs, so the line order is also the order of the get calls.
 * The method ends by building a StorageManagementPresenterImpl around a new
 * StorageManagementModelImpl and then setting the font names and the placeholder helper.
 */
package com.minonia.android.ui.application

import app.analytics5.AnalyticsService
import app.analytics5.AnalyticsSessionManager
import app.analytics5.CampaignService
import offlinemode.auth.AuthController
import offlinemode.auth.OfflineModeManager
import auth2.AuthSession
import app.context.factories.HowToBackUpSettingHelper
import app.defaults.BetaLabFeatureConfiguration
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.feature.BundleFactory
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager
import com.bridato.syncdrive.android.model.nab.utils.JsonStore
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.AppInfoProvider
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.bridato.syncdrive.android.ui.cast.CastPresenter
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.bridato.syncdrive.android.ui.util.FileFormatHelper
import com.minonia.android.features.storage.model.StorageManagementModelImpl
import com.minonia.android.features.storage.view.StorageManagementActivity
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import dagger.android.AndroidInjector
import typeface.CustomTypefaceSpan
import app.fonts.FontNames
import remote.description.GroupDescriptionItemManager
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker
import app.producers.IntentFactory
import app.help.urls.LegalUrlProvider
import app.di.providers.LoggingHelper
import app.logout.ModelUtilHolder
import app.session.NavigationMenuTracker
import app.notification.NotificationFacade
import permission.PermissionManager
import app.search.session.SearchSession
import storage.meter.StorageFeatures
import storage.StorageManagementPresenterImpl
import app.singleton2.TermsOfServicesManager
import clock.TextComparator
import app.features.UsageProvider
import app.dialog2.LargeFileWarningIntentFactory

/**
 * Injects one StorageManagementActivity from the application component. Every "as" cast throws ClassCastException if a provider hands back a different
 * type, and an exception part way through leaves the activity partly injected.
 */
internal class StorageManagementActivityMembersInjector(
    private val componentImpl: ApplicationComponentImpl,
    private val activity: StorageManagementActivity
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        // Fields are written on this cast instance, while the presenter below receives the
        // constructor's activity, so the two refer to one object only when inject is given that
        // activity.
        val storageActivity = instance as StorageManagementActivity

        storageActivity.mApiConfigManager = componentImpl.sncConfigManagerProvider.get() as SncConfigManager
        // The provider itself is stored, so the feature manager is resolved later by the activity
        // rather than during injection.
        storageActivity.featureManagerProvider = componentImpl.featureManagerProvider
        storageActivity.notificationManager = componentImpl.notificationFacadeProvider.get() as NotificationFacade
        storageActivity.mActivityRuntimeState = componentImpl.activityProvider.get() as ActivityRuntimeState

        // modelUtilSecondProvider is asked three times in this method: here, for the play-now
        // package name helper and for the model. Whether the three results are one object depends
        // on how that provider is scoped.
        RootActivityMembersInjector.injectMPackageNameHelper(storageActivity, componentImpl.modelUtilSecondProvider.get() as AppInfoProvider)
        // analyticsServiceProvider is resolved twice, once for this field and again for
        // injectAnalyticsService further down. Whether the two references are the same object
        // depends on the provider's scoping.
        storageActivity.analytics = componentImpl.analyticsServiceProvider.get() as AnalyticsService
        storageActivity.campaignService = componentImpl.campaignService.get() as CampaignService
        storageActivity.analyticsSessionManager = componentImpl.analyticsSessionManagerProvider.get() as AnalyticsSessionManager

        storageActivity.mPermissionManager = componentImpl.permissionManagerProvider.get() as PermissionManager
        storageActivity.mActivityLauncher = componentImpl.activityLauncherProvider.get() as ActivityLauncher
        // The result of dialogProvider is cast to FileFormatHelper and set through
        // RootActivityMembersInjector rather than assigned directly.
        RootActivityMembersInjector.injectUtils(storageActivity, componentImpl.dialogProvider.get() as FileFormatHelper)
        storageActivity.mNabUtil = componentImpl.nabUtilProvider.get() as NabUtil
        storageActivity.nabUiUtils = componentImpl.nabUiUtilsProvider.get() as NabUiUtils
        storageActivity.mIntentFactory = componentImpl.analyticsHelperProvider.get() as IntentFactory
        // utilProvider supplies this logger and, further down, both the presenter's logger and the
        // model's logger, through three separate get calls.
        storageActivity.log = componentImpl.utilProvider.get() as Logger
        storageActivity.preferenceManager = componentImpl.configProvider2.get() as SyncPreferenceStore
        // errorHelper() is a method on the component, called directly with no get and no cast.
        storageActivity.errorDisplayerFactory = componentImpl.errorHelper()
        RootActivityMembersInjector.injectAccountPropertiesManager(storageActivity, componentImpl.accountPropertiesManagerProvider.get() as AccountPropertiesManager)
        // The object from clockProvider is cast to the androidx LocalBroadcastManager, so that
        // provider must yield one or injection stops at this line.
        RootActivityMembersInjector.injectLocalBroadcastManager(storageActivity, componentImpl.clockProvider.get() as LocalBroadcastManager)
        RootActivityMembersInjector.injectSncConfigRequest(storageActivity, componentImpl.sncConfigRequestProvider.get() as SncConfigRequest)

        // This block sets fields through PlayNowActivityMembersInjector, interleaved with direct
        // assignments. Moving a line changes when its provider is resolved, not which field it
        // fills.
        PlayNowActivityMembersInjector.injectPackageNameHelper(storageActivity, componentImpl.modelUtilSecondProvider.get() as AppInfoProvider)
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(storageActivity, componentImpl.analyticsProvider6.get() as GroupDescriptionItemManager)
        PlayNowActivityMembersInjector.injectOfflineModeManager(storageActivity, componentImpl.accountProvider2.get() as OfflineModeManager)
        PlayNowActivityMembersInjector.injectReachability(storageActivity, componentImpl.preferencesProvider2.get() as SearchSession)

        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(storageActivity, componentImpl.networkSwitchingDialogsProvider.get() as NetworkSwitchingDialogs)

        // Set between two play-now helpers; nothing in this method reads the field, so its
        // position only fixes when baseActivityUtilsProvider is resolved.
        storageActivity.mBaseActivityUtils = componentImpl.baseActivityUtilsProvider.get() as ActivityHelper

        PlayNowActivityMembersInjector.injectWarningFactory(storageActivity, componentImpl.alertProvider2.get() as LargeFileWarningIntentFactory)

        // authStorageProvider, sncConfigManagerProvider and activityProvider are each resolved
        // again for the model further down, separately from the values stored on the activity.
        storageActivity.mAuthenticationStorage = componentImpl.authStorageProvider.get() as AuthenticationStorage
        storageActivity.mCustomTypefaceSpan = componentImpl.customTypefaceSpanProvider.get() as CustomTypefaceSpan

        // baseActivityProvider is passed unresolved, so the bundle provider field receives a
        // provider rather than an object.
        PlayNowActivityMembersInjector.injectBundleProvider(storageActivity, componentImpl.baseActivityProvider)

        storageActivity.dialogFactory = componentImpl.dialogFactoryProvider.get() as DialogFactory
        storageActivity.mBundleFactory = componentImpl.analyticsProvider5.get() as BundleFactory

        storageActivity.tosManger = componentImpl.termsOfServicesManagerProvider.get() as TermsOfServicesManager
        storageActivity.castInteractionManager = componentImpl.castController.get() as CastPresenter
        // selectionHelper is passed as it is, without get, for the package signature helper
        // provider.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(storageActivity, componentImpl.selectionHelper)
        PlayNowActivityMembersInjector.injectLogoutUtil(storageActivity, componentImpl.modelUtilHolderProvider.get() as ModelUtilHolder)
        storageActivity.jsonStore = componentImpl.jsonStoreProvider.get() as JsonStore
        storageActivity.intentActivityManager = componentImpl.intentActivityManagerProvider.get() as AuthController
        PlayNowActivityMembersInjector.injectDataClassUtils(storageActivity, componentImpl.dataClassUtilsProvider.get() as DataClassUtils)
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(storageActivity, componentImpl.dialogBuilderFactory.get() as NavigationMenuTracker)
        storageActivity.storageInfoUpdateController = componentImpl.storageInfoController.get() as StorageFeatures

        PlayNowActivityMembersInjector.injectLoggingHelper(storageActivity, componentImpl.connectivityFactory.get() as LoggingHelper)
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(storageActivity, componentImpl.featureFlagsProvider.get() as BetaLabFeatureConfiguration)
        PlayNowActivityMembersInjector.injectAnalyticsService(storageActivity, componentImpl.analyticsServiceProvider.get() as AnalyticsService)
        // A new AppModeListenerRegistry is created on each injection, so every activity gets its
        // own registry instead of one taken from the component.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(storageActivity, AppModeListenerRegistry())
        // highlightsMigratorProvider() is called as a component method, and its result is stored
        // without a cast.
        storageActivity.obtaZoCopyResultHandler = componentImpl.highlightsMigratorProvider()
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(storageActivity, componentImpl.uiEventProvider.get() as FeatureFlaggedHowToBackUpTracker)
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(storageActivity, componentImpl.howToBackUpSettingHelperProvider.get() as HowToBackUpSettingHelper)

        // The presenter's view is the activity this injector was created for; the model is built fresh
        val log = componentImpl.utilProvider.get() as Logger
        // The presenter's logger is fetched on its own line before the model's logger, so
        // utilProvider is asked twice here. The model's eleven dependencies are resolved in
        // argument order.
        storageActivity.storageManagementPresentable = StorageManagementPresenterImpl(
            log,
            activity,
            StorageManagementModelImpl(
                componentImpl.utilProvider.get() as Logger,
                componentImpl.authSessionProvider.get() as AuthSession,
                componentImpl.sncConfigManagerProvider.get() as SncConfigManager,
                componentImpl.authStorageProvider.get() as AuthenticationStorage,
                componentImpl.activityProvider.get() as ActivityRuntimeState,
                componentImpl.userAgentProvider.get() as UserAgentProvider,
                componentImpl.modelUtilSecondProvider.get() as AppInfoProvider,
                componentImpl.usageProvider.get() as UsageProvider,
                componentImpl.usageHelper(),
                componentImpl.textComparatorProvider.get() as TextComparator,
                componentImpl.localizationProvider.get() as LegalUrlProvider
            )
        )

        // Set after the presenter is built, so fontNames and placeholderHelper still hold their
        // earlier values while the StorageManagementPresenterImpl constructor runs.
        storageActivity.fontNames = componentImpl.customViewProvider.get() as FontNames

        storageActivity.placeholderHelper = componentImpl.placeholderHelperProvider.get() as AppLabelReplacer
    }
}
