package com.minonia.android.ui.application

import account.IntentActivityManager
import account.UserInfoManager
import app.analytics5.AnalyticsService
import app.analytics5.AnalyticsSessionManager
import app.analytics5.CampaignService
import analyticsutil.AnalyticsUtil
import androidx.compose.animation.core.e_2
import apiconfig.ApiConfigManager
import apps.AppsManager
import auth.AuthActionsHelper
import app.feature.BundleFactory
import casting.CastService
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager
import com.bridato.syncdrive.android.model.nab.utils.JsonStore
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.LoginActivityRequest
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.bridato.syncdrive.android.ui.cast.CastController
import com.bridato.syncdrive.android.ui.cast.CastInteractionManager
import com.bridato.syncdrive.android.ui.cast.CastUtils
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState
import com.bridato.syncdrive.android.ui.gui.activities.AppActivityInjector
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper
import com.bridato.syncdrive.android.ui.gui.activities.ContentActivityInjector
import com.bridato.syncdrive.android.ui.gui.activities.CoreActivityInjector
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs
import com.bridato.syncdrive.android.ui.gui.fragments.NdwTelephonyManagerWrapper
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.bridato.syncdrive.android.ui.util.PreferencesHelper
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderModel
import content.ContentManager
import content.ContentRepository
import crypto.PasswordCryptoUtils
import dagger.android.AndroidInjector
import entry.EntryIntentFactory
import entrypoint.EntryPointModel
import featureconfig.FeatureConfig
import generaldialogs.GeneralDialogFactory
import imagelog.HomeImageLogger
import app.producers.IntentFactory
import java.util.concurrent.ThreadFactory
import localization.LocalizationUtils
import logout.LogOutActions
import media.MediaPlayerHelper
import navigation.NavigationHelper
import notifications.NotificationManager
import permission.PermissionManager
import privatefolderhelper.PrivateFolderHelper
import privatefolderpresenter.PrivateFolderPresenter
import requests.FilterParamsUtils
import runtimepermissions.PermissionHelper
import space.SpaceAvailability
import storageinfo.StorageInfoUpdateController
import syncexec.SyncThreadPoolExecutor
import app.toast.ToastHelper
import tos.TosManager
import typeface.CustomTypefaceSpan
import uikit.ToastUtils
import vault.VaultRepository
import vaultui.VaultUiHelper

/**
 * Hand-written injector for PrivateFolderActivity. Fields declared by the core, app and content
 * activity layers are set through their static injector helpers or by direct assignment. The
 * private folder's own fields follow at the end.
 */
internal class PrivateFolderActivityInjector(private val mComponent: ApplicationComponent,
                                    private val mPrivateFolderComponent: e_2<Any?>,
                                  private val mPrivateFolderActivity: PrivateFolderActivity): AndroidInjector<Any> {
	override fun inject(`object`: Any) {
		// Any other type throws ClassCastException before a single field is set.
		val instance = `object` as PrivateFolderActivity
		instance.mApiConfigManager = (mComponent.apiConfigManagerProvider()).get() as ApiConfigManager
		// Stores the provider itself, not an instance, so the feature manager is resolved later,
		// when the activity calls it.
		instance.featureManagerProvider = mComponent.featureManagerProvider()
		instance.notificationManager = mComponent.notificationManagerProvider.get() as NotificationManager
		instance.mActivityRuntimeState = mComponent.activityRuntimeStateProvider.get() as ActivityRuntimeState
		// The login activity request is injected once through the core layer and again through the
		// app layer. Each pass calls the provider's get separately.
		CoreActivityInjector.injectLoginActivityRequest(instance, mComponent.loginActivityRequestProvider.get() as LoginActivityRequest)
		instance.analytics = mComponent.analyticsServiceProvider.get() as AnalyticsService
		instance.campaignService = mComponent.campaignServiceProvider.get() as CampaignService
		instance.analyticsSessionManager = mComponent.analyticsSessionManagerProvider.get() as AnalyticsSessionManager
		instance.mPermissionManager = (mComponent.permissionManagerProvider()).get() as PermissionManager
		instance.mActivityLauncher = mComponent.activityLauncherProvider.get() as ActivityLauncher
		CoreActivityInjector.injectPreferencesHelper(instance, mComponent.preferencesHelperProvider.get() as PreferencesHelper)
		instance.mNabUtil = mComponent.nabUtilProvider.get() as NabUtil
		instance.nabUiUtils = mComponent.nabUiUtilsProvider.get() as NabUiUtils
		instance.mIntentFactory = mComponent.intentFactoryProvider.get() as IntentFactory
		instance.log = mComponent.logProvider.get() as Logger
		instance.preferenceManager = mComponent.preferenceManagerProvider.get() as SyncPreferenceStore
		// Taken from a component method rather than a provider. The same applies to the
		// family-share handler, both hbMHelper values and the private folder module.
		instance.errorDisplayerFactory = mComponent.errorHelper()
		CoreActivityInjector.injectAccountPropertiesManager(instance, mComponent.accountPropertiesManagerProvider.get() as AccountPropertiesManager)
		CoreActivityInjector.injectAppsManager(instance, mComponent.appsManagerProvider.get() as AppsManager)
		CoreActivityInjector.injectSncConfigRequest(instance, mComponent.sncConfigRequestProvider.get() as SncConfigRequest)
		AppActivityInjector.injectLoginActivityRequest(instance, mComponent.loginActivityRequestProvider.get() as LoginActivityRequest)
		AppActivityInjector.injectPermissionHelper(instance, mComponent.permissionHelperProvider.get() as PermissionHelper)
		AppActivityInjector.injectUserInfoManager(instance, mComponent.userInfoManagerProvider.get() as UserInfoManager)
		AppActivityInjector.injectLogOutActions(instance, mComponent.logOutActionsProvider.get() as LogOutActions)
        AppActivityInjector.injectNetworkSwitchingDialogs(instance, mComponent.networkSwitchingDialogsProvider.get() as NetworkSwitchingDialogs)
		instance.mBaseActivityUtils = mComponent.baseActivityUtilsProvider.get() as ActivityHelper
		AppActivityInjector.injectEntryIntentFactory(instance, mComponent.entryIntentFactoryProvider.get() as EntryIntentFactory)
		instance.mAuthenticationStorage = mComponent.authenticationStorageProvider.get() as AuthenticationStorage
		instance.mCustomTypefaceSpan = mComponent.customTypefaceSpanProvider.get() as CustomTypefaceSpan
		AppActivityInjector.injectContext(instance, mComponent.contextProvider())
		instance.dialogFactory = mComponent.dialogFactoryProvider.get() as DialogFactory
		instance.mBundleFactory = mComponent.bundleFactoryProvider.get() as BundleFactory
		instance.tosManger = mComponent.tosManagerProvider.get() as TosManager
		instance.castInteractionManager = mComponent.castInteractionManagerProvider.get() as CastInteractionManager
		// Passes the provider unresolved, unlike its neighbours, so the activity decides when to
		// obtain the appointment logs helper.
		AppActivityInjector.injectAppointmentLogsUtil(instance, mComponent.appointmentLogsUtilProvider)
		AppActivityInjector.injectSpaceAvailability(instance, mComponent.spaceAvailabilityProvider.get() as SpaceAvailability)
		instance.jsonStore = mComponent.jsonStoreProvider.get() as JsonStore
		instance.intentActivityManager = (mComponent.authControllerProvider()).get() as IntentActivityManager
		AppActivityInjector.injectDataClassUtils(instance, mComponent.dataClassUtilsProvider.get() as DataClassUtils)
		AppActivityInjector.injectContentManager(instance, mComponent.contentManagerProvider.get() as ContentManager)
		instance.storageInfoUpdateController = mComponent.storageInfoUpdateControllerProvider.get() as StorageInfoUpdateController
		AppActivityInjector.injectGeneralDialogFactory(instance, mComponent.generalDialogFactoryProvider.get() as GeneralDialogFactory)
		AppActivityInjector.injectEntryPointModel(instance, mComponent.entryPointModelProvider.get() as EntryPointModel)
		AppActivityInjector.injectAnalyticsService(instance, mComponent.analyticsServiceProvider.get() as AnalyticsService)
		// Created directly instead of coming from the component, so each injection gets a new
		// wrapper. LocalizationUtils below is handled the same way.
		AppActivityInjector.injectTelephonyManagerWrapper(instance, NdwTelephonyManagerWrapper())
		instance.obtaZoCopyResultHandler = mComponent.highlightsMigrator()
		AppActivityInjector.injectSyncThreadPoolExecutor(instance, mComponent.syncThreadPoolExecutorProvider.get() as SyncThreadPoolExecutor)
		AppActivityInjector.injectAnalyticsUtil(instance, mComponent.analyticsUtilProvider.get() as AnalyticsUtil)
		ContentActivityInjector.injectToastHelper(instance, mComponent.toastHelperProvider.get() as ToastHelper)
		ContentActivityInjector.injectFeatureConfig(instance, mComponent.featureConfigProvider.get() as FeatureConfig)
		ContentActivityInjector.injectFilterParamsUtils(instance, mComponent.filterParamsUtilsProvider.get() as FilterParamsUtils)
		ContentActivityInjector.injectPasswordCryptoUtils(instance, mComponent.passwordCryptoUtilsProvider.get() as PasswordCryptoUtils)
		ContentActivityInjector.injectNavigationHelper(instance, mComponent.navigationHelperProvider.get() as NavigationHelper)
		ContentActivityInjector.injectThreadFactory(instance, mComponent.threadFactoryProvider.get() as ThreadFactory)
		ContentActivityInjector.injectHbMHelper(instance, mComponent.hbMHelper())
		// The API config manager is fetched again here for the content layer, separately from
		// mApiConfigManager set at the top.
		ContentActivityInjector.injectApiConfigManager(instance, (mComponent.apiConfigManagerProvider()).get() as ApiConfigManager)
		ContentActivityInjector.injectCastUtils(instance, mComponent.castUtilsProvider.get() as CastUtils)
		ContentActivityInjector.injectCastService(instance, mComponent.castServiceProvider.get() as CastService)
		ContentActivityInjector.injectCastController(instance, mComponent.castControllerProvider.get() as CastController)
		instance.intentFactory = mComponent.intentFactoryProvider.get() as IntentFactory
		ContentActivityInjector.injectAppLabelReplacer(instance, mComponent.appLabelReplacerProvider.get() as AppLabelReplacer)
		ContentActivityInjector.injectToastUtils(instance, mComponent.toastUtilsProvider.get() as ToastUtils)
		ContentActivityInjector.injectLocalizationUtils(instance, LocalizationUtils())
		val privateFolderHelper = mComponent.privateFolderHelperProvider.get() as PrivateFolderHelper
		val module2 = mComponent.privateFolderModelProvider.get() as PrivateFolderModel
		// The presenter's view is the activity passed to the constructor, while the presenter is
		// stored on the injected object.
		val mv = mPrivateFolderActivity
		val migrationContract = PrivateFolderPresenter(module2, mv)
		instance.privateFolderPresenter = migrationContract
		// intentFactory, mIntentFactory and privateFolderIntentFactory are all filled from
		// intentFactoryProvider, each with its own get call.
		instance.privateFolderIntentFactory = mComponent.intentFactoryProvider.get() as IntentFactory
		val permissionManager = (mComponent.permissionManagerProvider()).get() as PermissionManager
		val loginActivityRequest = mComponent.loginActivityRequestProvider.get() as LoginActivityRequest
		val logOutActions = mComponent.logOutActionsProvider.get() as LogOutActions
		// The executor is built here from a permission manager, login request and log-out actions
		// fetched from their providers again, not from the fields set above.
		instance.executor = AuthActionsHelper(permissionManager, loginActivityRequest, logOutActions)
		// Uses the same ToastHelper provider as the content layer's toast helper, stored under the
		// private folder's own field.
		instance.privateFolderToastHelper = mComponent.toastHelperProvider.get() as ToastHelper
		instance.privateFolderModule = mComponent.privateFolderModule()
		// Also stored in the activity's own hbMHelper field, from a second call to the component
		// method.
		instance.hbMHelper = mComponent.hbMHelper()
		instance.mediaPlayerHelper = mComponent.mediaPlayerHelperProvider.get() as MediaPlayerHelper
		instance.vaultUiHelper = mComponent.vaultUiHelperProvider.get() as VaultUiHelper
		instance.vaultRepository = mComponent.vaultRepositoryProvider.get() as VaultRepository
		instance.contentRepository = mComponent.contentRepositoryProvider.get() as ContentRepository
		// Filled from the app label replacer provider, the same source as the content layer's
		// appLabelReplacer.
		instance.locatizationUtils = mComponent.appLabelReplacerProvider.get() as AppLabelReplacer
		instance.homeImageLogger = mComponent.homeImageLoggerProvider.get() as HomeImageLogger

	}
}
