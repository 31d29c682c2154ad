package com.minonia.android.ui.application

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager
import com.bridato.syncdrive.android.model.nab.utils.JsonStore
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity_MembersInjector
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity_MembersInjector
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListenerHolder
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils
import com.minonia.android.features.obtazo.ui.ObtaZoActivity
import com.minonia.android.features.obtazo.ui.ObtaZoPresenter
import com.minonia.android.snc.SncConfigRequest
import dagger.android.AndroidInjector

import java.util.Objects

/**
 * Fills the RootActivity and BaseActivity fields, then the presenter. The presenter is bound to
 * the activity given here, so inject that same activity.
 */
internal class ObtaZoActivityMembersInjector(
    private val component: ApplicationComponentImpl,
    private val activity: ObtaZoActivity) : AndroidInjector<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun inject(instance: Any) {
        // Any other type fails here with ClassCastException before any field is set.
        val target = instance as ObtaZoActivity
        target.mApiConfigManager = component.apiConfigManagerProvider().get()
        target.featureManagerProvider = component.featureManagerProvider()
        target.notificationManager = component.notificationManagerProvider.get()
        target.mActivityRuntimeState = component.activityProvider.get()
        // Configuration is injected here and again for BaseActivity, each from a separate get()
        // call.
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
        // dialogFactory comes from dialogHelperProvider2, a different source from the RootActivity
        // dialog helper above.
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
        // Analytics is fed here as well as into target.analytics above, through separate get()
        // calls.
        BaseActivity_MembersInjector.injectAnalytics(target, component.analyticsProvider.get())
        // A new holder is made on each injection, so no selection state is carried between
        // activities.
        BaseActivity_MembersInjector.injectSelectionListenerHolder(target, SelectionListenerHolder())
        // This is read as a component property, not fetched through a provider's get().
        target.obtaZoCopyResultHandler = component.obtaZoCopyResultHandler
        BaseActivity_MembersInjector.injectHowToBackUpTracker(target, component.howToBackUpTrackerProvider.get())
        BaseActivity_MembersInjector.injectHowToBackUpSettingHelper(target, component.howToBackUpSettingHelperProvider.get())
        // textFieldUtils only serves as the value checked for presence before and after the
        // presenter is built. It is never passed to the presenter.
        val obtaZoModule = component.textFieldUtils
        val actionHandler = component.obtaZoActionHandlerProvider.get()
        Objects.requireNonNull(obtaZoModule)
        // The presenter takes the constructor's activity, not target. Its dependencies are fetched
        // in argument order, so a failing cast on the launcher stops the build before the later
        // arguments are fetched.
        val presenter = ObtaZoPresenter(
            actionHandler,
            activity,
            component.obtaZoSelectionController(),
            component.contentActionHelper(),
            component.analyticsHelperProvider.get(),
            component.logProvider.get(),
            component.searchSessionProvider.get(),
            component.broadcastProvider.get(),
            component.intentBuilderProvider.get(),
            component.authSessionProvider().get(),
            component.provideFeatureNotifier(),
            component.activityLauncherProvider.get() as ActivityLauncher,
            component.profileAnalytics(),
            component.obtaZoConfiguration(),
            component.createObtaZoFilter(),
            component.obtaZoViewHelper(),
            component.activityIntentHandlerProvider.get()
        )
        Objects.requireNonNull(obtaZoModule)
        target.obtaZoPresenter = presenter
        // These values are fetched but not used.
        component.analyticsHelperProvider.get()
        component.layoutInflaterProvider.get()
        // This is a second createObtaZoFilter() call, separate from the one passed to the
        // presenter. Whether both hold one filter depends on what that method returns.
        target.obtaZoByContentOwnerFilterable = component.createObtaZoFilter()
    }
}
