/*
 * Fills a PrintShopCloudActivity by passing one component value to each static setter of the
 * same-named helper class in the printshop package. Most values come from a provider field's
 * get(); the permission manager, app feedback handler and api config manager come through static
 * ApplicationComponent accessors instead. Each setter gets its own value, and no setter receives a
 * value taken from the activity or from another setter.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity;

import dagger.android.AndroidInjector;

/**
 * Injects PrintShopCloudActivity only through com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector. Unlike the
 * settings and deeplinking injectors, it makes no direct field writes and no inherited-member
 * injector calls.
 */
final class PrintShopCloudActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    PrintShopCloudActivityInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public void inject(Object obj) {
        // A wrong type fails this cast with ClassCastException before any setter runs.
        PrintShopCloudActivity printShopCloudActivity = (PrintShopCloudActivity) obj;
        // The helper shares this class's simple name, so it is written in full; an unqualified
        // name would resolve to this class, which has no such static methods.
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectShareRequestSender(printShopCloudActivity, this.component.analyticsProvider3.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectLogger(printShopCloudActivity, this.component.utilProvider.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectDeviceChecker(printShopCloudActivity, this.component.appUpdateHandlerBinding.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectPrintShopFactory(printShopCloudActivity, this.component.cloudPrintScannerProviderBinding.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectTaskExecutor(printShopCloudActivity, this.component.placeholderBinding.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectAdapterConfig(printShopCloudActivity, this.component.modelUtilProvider.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectDialogFactory(printShopCloudActivity, this.component.dialogFactoryProvider.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectActivityNavigator(printShopCloudActivity, this.component.activityLauncher2Provider.get());
        NabUiUtils utils = this.component.nabUiUtilsProvider.get();
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectHandler(printShopCloudActivity, this.component.mainHandlerProvider.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectEventTracker(printShopCloudActivity, this.component.analyticsServiceProvider.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectSessionLifecycle(printShopCloudActivity, this.component.analyticsSessionManagerProvider.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectNabUtil(printShopCloudActivity, this.component.nabUtilProvider.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectUiUtils(printShopCloudActivity, this.component.fileOpenerProvider.get());
        // permissionManagerProvider is a static accessor that takes the component, so it is called
        // with this.component and its provider then resolved with get().
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectPermissionChecker(printShopCloudActivity, ApplicationComponent.permissionManagerProvider(this.component).get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectDataStore(printShopCloudActivity, this.component.syncServiceFactoryBinding.get());
        // appFeedbackHandlerProvider is reached the same way, through a static accessor rather
        // than a field.
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectAppFeedback(printShopCloudActivity, ApplicationComponent.appFeedbackHandlerProvider(this.component).get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectPresenter(printShopCloudActivity, this.component.rawProvider.get());
        // The session-state setter receives the api config manager, fetched through the static
        // accessor and resolved on the spot.
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectSessionState(printShopCloudActivity, ApplicationComponent.apiConfigManagerProvider(this.component).get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectDataclassSettings(printShopCloudActivity, this.component.offlineModeManagerBinding.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectUploadManager(printShopCloudActivity, this.component.vaultSyncRequestFactoryBinding.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectAnalytics(printShopCloudActivity, this.component.notificationManagerProvider.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectLauncher(printShopCloudActivity, this.component.activityLauncherProvider.get());
        com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector.injectStringResolver(printShopCloudActivity, this.component.placeholderHelperProvider.get());
    }
}
