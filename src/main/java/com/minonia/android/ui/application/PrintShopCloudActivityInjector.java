package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityMembersInjector;
import com.minonia.android.di.AppModuleHandlerFactory;

import dagger.android.AndroidInjector;

/**
 * Injects PrintShopCloudActivity only through PrintShopCloudActivityMembersInjector. Unlike the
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
        // Any other type throws ClassCastException here. A null argument fails with
        // NullPointerException in the first injector call below.
        PrintShopCloudActivity printShopCloudActivity = (PrintShopCloudActivity) obj;
        PrintShopCloudActivityMembersInjector.injectAnalyticsTracker(printShopCloudActivity, this.component.analyticsProvider3.get());
        PrintShopCloudActivityMembersInjector.injectLogger(printShopCloudActivity, this.component.utilProvider.get());
        PrintShopCloudActivityMembersInjector.injectBundleHelper(printShopCloudActivity, this.component.bundleHelperProvider.get());
        PrintShopCloudActivityMembersInjector.injectPrintShopHelper(printShopCloudActivity, this.component.printShopHelperProvider.get());
        PrintShopCloudActivityMembersInjector.injectPrintConfiguration(printShopCloudActivity, this.component.printConfigurationProvider.get());
        PrintShopCloudActivityMembersInjector.injectModelUtil(printShopCloudActivity, this.component.modelUtilProvider.get());
        PrintShopCloudActivityMembersInjector.injectDialogFactory(printShopCloudActivity, this.component.dialogFactoryProvider.get());
        PrintShopCloudActivityMembersInjector.injectSecondaryActivityLauncher(printShopCloudActivity, this.component.activityLauncher2Provider.get());
        NabUiUtils utils = this.component.nabUiUtilsProvider.get();
        // The handler comes from a static call on appModule5 rather than from a provider field, so
        // it is requested again on every inject call.
        PrintShopCloudActivityMembersInjector.injectHandler(printShopCloudActivity, AppModuleHandlerFactory.provideHandler(this.component.appModule5));
        PrintShopCloudActivityMembersInjector.injectAnalyticsService(printShopCloudActivity, this.component.analyticsServiceProvider.get());
        PrintShopCloudActivityMembersInjector.injectAnalyticsSessionManager(printShopCloudActivity, this.component.analyticsSessionManagerProvider.get());
        PrintShopCloudActivityMembersInjector.injectNabUtil(printShopCloudActivity, this.component.nabUtilProvider.get());
        PrintShopCloudActivityMembersInjector.injectFileOpener(printShopCloudActivity, this.component.fileOpenerProvider.get());
        PrintShopCloudActivityMembersInjector.injectPermissionManager(printShopCloudActivity, ApplicationComponent.permissionManagerProvider(this.component).get());
        // The secondary app feature is handed over as a provider, with no get() call.
        PrintShopCloudActivityMembersInjector.injectSecondaryAppFeature(printShopCloudActivity, ApplicationComponent.secondaryAppFeatureProvider(this.component));
        PrintShopCloudActivityMembersInjector.injectAppFeedback(printShopCloudActivity, ApplicationComponent.appFeedbackHandlerProvider(this.component).get());
        PrintShopCloudActivityMembersInjector.injectPresenter(printShopCloudActivity, this.component.rawProvider.get());
        PrintShopCloudActivityMembersInjector.injectApiConfigManager(printShopCloudActivity, ApplicationComponent.apiConfigManagerProvider(this.component).get());
        PrintShopCloudActivityMembersInjector.injectDataclassSettings(printShopCloudActivity, this.component.authStorageProvider.get());
        PrintShopCloudActivityMembersInjector.injectUiHelper(printShopCloudActivity, this.component.uiHelperProvider.get());
        PrintShopCloudActivityMembersInjector.injectNotificationManager(printShopCloudActivity, this.component.notificationManagerProvider.get());
        PrintShopCloudActivityMembersInjector.injectLauncher(printShopCloudActivity, this.component.activityLauncherProvider.get());
        PrintShopCloudActivityMembersInjector.injectPlaceholderHelper(printShopCloudActivity, this.component.placeholderHelperProvider.get());
    }
}
