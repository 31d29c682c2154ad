package com.minonia.android.ui.application

import activityhelper.BaseActivityHelperStub
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager
import com.bridato.syncdrive.android.model.nab.utils.JsonStore
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity_MembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.ContentActivity_MembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity_MembersInjector
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListenerHolder
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils
import com.minonia.android.features.lornetro.ScreenshotsProcessingTask
import com.minonia.android.screenshots.view.LorneTroActivity
import com.minonia.android.snc.SncConfigRequest
import dagger.android.AndroidInjector
import modules.ProvidersModule
import screenshotspresentation.LorneTroPresentableImpl
import screenshotspresenter.LorneTroPresenter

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
        // Any other type fails here with ClassCastException before any field is set.
        val target = instance as LorneTroActivity
        target.mApiConfigManager = component.apiConfigManagerProvider().get()
        target.featureManagerProvider = component.featureManagerProvider()
        target.notificationManager = component.notificationManagerProvider.get()
        target.mActivityRuntimeState = component.activityProvider.get()
        // Fields are set in the order RootActivity, BaseActivity, ContentActivity, then the
        // activity's own. Configuration is injected here and again for BaseActivity, each from a
        // separate get() call.
        RootActivity_MembersInjector.injectConfiguration(target, component.configProvider2.get())
        target.analytics = component.analyticsProvider.get()
        target.campaignService = component.campaignService.get()
        target.analyticsSessionManager = component.analyticsSessionManagerProvider.get()
        target.mPermissionManager = component.permissionManagerProvider().get()
        // These casts throw ClassCastException if the provider yields another type, and every
        // field after the failing line stays unset.
        target.mActivityLauncher = component.activityLauncherProvider.get() as ActivityLauncher
        RootActivity_MembersInjector.injectDialogHelper(target, component.dialogProvider.get())
        target.mNabUtil = component.nabUtilProvider.get() as NabUtil
        target.nabUiUtils = component.nabUiUtilsProvider.get() as NabUiUtils
        target.mIntentFactory = component.analyticsHelperProvider.get()
        target.log = component.logProvider.get()
        target.preferenceManager = component.preferencesProvider2.get()
        target.errorDisplayerFactory = component.getErrorHelper()
        RootActivity_MembersInjector.injectAccountPropertiesManager(target, component.accountPropertiesManagerProvider.get() as AccountPropertiesManager)
        RootActivity_MembersInjector.injectBroadcastHelper(target, component.broadcastProvider.get())
        RootActivity_MembersInjector.injectSncConfigRequest(target, component.sncConfigRequestProvider.get() as SncConfigRequest)
        BaseActivity_MembersInjector.injectConfiguration(target, component.configProvider2.get())
        BaseActivity_MembersInjector.injectActivityConfig(target, component.activityConfigProvider.get())
        BaseActivity_MembersInjector.injectAuthSessionHolder(target, component.authSessionHolderProvider.get())
        BaseActivity_MembersInjector.injectSearchSession(target, component.searchSessionProvider.get())
        BaseActivity_MembersInjector.injectNetworkSwitchingDialogs(target, component.networkSwitchingDialogsProvider.get() as NetworkSwitchingDialogs)
        target.mBaseActivityUtils= component.baseActivityUtilsProvider.get()
        BaseActivity_MembersInjector.injectSyncStatus(target, component.syncStatusProvider.get())
        target.mAuthenticationStorage= component.authStorageProvider.get()
        target.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get()
        BaseActivity_MembersInjector.injectHelperProvider(target, component.helperProvider())
        target.dialogFactory = component.dialogHelperProvider2.get()
        target.mBundleFactory = component.bundleFactoryProvider.get()
        target.tosManger = component.tosManagerProvider.get()
        target.castInteractionManager = component.castInteractionManagerProvider.get()
        BaseActivity_MembersInjector.injectScreenStateProvider(target, component.screenStateProvider)
        BaseActivity_MembersInjector.injectModelUtilHolder(target, component.modelUtilHolderProvider.get())
        target.jsonStore = component.jsonStoreProvider.get() as JsonStore
        target.intentActivityManager = component.authControllerProvider().get()
        BaseActivity_MembersInjector.injectDataClassUtils(target, component.dataClassUtilsProvider.get() as DataClassUtils)
        BaseActivity_MembersInjector.injectNavigationMenuTracker(target, component.navigationMenuTrackerProvider.get())
        target.storageInfoUpdateController = component.storageInfoController.get()
        BaseActivity_MembersInjector.injectEventHelper(target, component.eventHelperProvider.get())
        BaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(target, component.betaLabFeatureConfigurationProvider.get())
        BaseActivity_MembersInjector.injectAnalytics(target, component.analyticsProvider.get())
        // A new holder is made on each injection, so no selection state is carried between
        // activities.
        BaseActivity_MembersInjector.injectSelectionListenerHolder(target, SelectionListenerHolder())
        target.obtaZoCopyResultHandler = component.obtaZoCopyResultHandler
        BaseActivity_MembersInjector.injectHowToBackUpTracker(target, component.howToBackUpTrackerProvider.get())
        BaseActivity_MembersInjector.injectHowToBackUpSettingHelper(target, component.howToBackUpSettingHelperProvider.get())
        ContentActivity_MembersInjector.injectToastHelper(target, component.toastHelperProvider.get())
        ContentActivity_MembersInjector.injectPreferenceStore(target, component.preferenceStoreProvider.get())
        ContentActivity_MembersInjector.injectVaultSyncManager(target, component.vaultSyncManagerProvider.get())
        ContentActivity_MembersInjector.injectWarningIntentFactory(target, component.warningIntentFactoryProvider.get())
        ContentActivity_MembersInjector.injectImageProcessor(target, component.imageProcessorProvider.get())
        ContentActivity_MembersInjector.injectThreadFactory(target, component.threadFactoryProvider.get() as ThreadFactory)
        ContentActivity_MembersInjector.injectPrivateFolderManagerApi(target, component.privateFolderManagerApi())
        // This uses the same provider as mApiConfigManager above. Each get() is a separate call,
        // so whether both fields hold one instance depends on the provider's scope.
        ContentActivity_MembersInjector.injectApiConfigManager(target, component.apiConfigManagerProvider().get())
        ContentActivity_MembersInjector.injectCastStatusHolder(target, component.castStatusHolderProvider.get())
        ContentActivity_MembersInjector.injectContextMenuHelper(target, component.contextMenuHelperProvider.get())
        ContentActivity_MembersInjector.injectCastSessionController(target, component.castSessionControllerProvider.get())
        // This uses the same provider as mIntentFactory, fetched again.
        target.intentFactory = component.analyticsHelperProvider.get()
        ContentActivity_MembersInjector.injectPlaceholderHelper(target, component.placeholderHelperProvider.get())
        ContentActivity_MembersInjector.injectFontUtil(target, component.fontUtilProvider.get())
        // A new stub is created on every injection.
        ContentActivity_MembersInjector.injectBaseActivityHelper(target, BaseActivityHelperStub())
        // These values go to the presentable. The presenter below makes its own get() calls to the
        // same providers.
        val logger = component.logProvider.get()
        val preferences = component.preferencesProvider2.get()
        val dialogPresenterFactory = component.dialogPresenterFactory()
        val albumPresenter = LorneTroPresenter(
            component.logProvider.get(),
            component.preferencesProvider2.get(),
            component.screenshotsProcessingProvider.get() as ScreenshotsProcessingTask,
            component.vaultSyncManagerProvider.get(),
            component.preferenceStoreProvider.get(),
            component.vaultSyncRequestFactory)
        // This only checks that the module is present. Nothing is read from it.
        Objects.requireNonNull(module)
        Objects.requireNonNull(module)
        // This takes the activity given to the constructor, not target.
        val presentable = LorneTroPresentableImpl(logger, preferences, dialogPresenterFactory, albumPresenter, activity)
        Objects.requireNonNull(module)
        target.lorneTroPresentable = presentable
        // This is the third field fed from the analytics provider, after analytics and the
        // BaseActivity analytics.
        target.helper = component.analyticsProvider.get()
        target.placeholderHelper = component.placeholderHelperProvider.get()
        target.fragmentMenuHelper = component.fragmentMenuHelperProvider.get()
    }
}
