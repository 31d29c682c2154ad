/*
 * Static setters that assign each injectable field of AbstractSyncDriveActivity. They can do this
 * because the fields are package-private or protected and this class is in the same package. Each
 * method only stores the given value.
 */
package com.bridato.syncdrive.android.ui.application;

import apiconfig.SncConfigManager;
import app.auth5.AuthCallback;
import app.migration.MigrationHelper;
import printing.PrintServiceProvider;
import uiconfig.UiConfigurator;
import app.items.factories.TaskWorkerFactory;

import com.minonia.android.features.notifier.NotifierActions;

public final class SyncDriveMembersInjector {

    public static void injectUiConfigurator(AbstractSyncDriveActivity instance, UiConfigurator uiConfigurator) {
        instance.uiConfigurator = uiConfigurator;
    }

    /**
     * workerFactory has to be set before WorkManager requests its configuration from the instance.
     */
    public static void injectWorkerFactory(AbstractSyncDriveActivity instance, TaskWorkerFactory workerFactory) {
        instance.workerFactory = workerFactory;
    }

    public static void injectPrintServiceProvider(AbstractSyncDriveActivity instance, PrintServiceProvider printServiceProvider) {
        instance.printServiceProvider = printServiceProvider;
    }

    public static void injectMigrationHelper(AbstractSyncDriveActivity instance, MigrationHelper migrationHelper) {
        instance.migrationHelper = migrationHelper;
    }

    public static void injectNotifierHandler(AbstractSyncDriveActivity instance, NotifierActions notifierHandler) {
        instance.notifierHandler = notifierHandler;
    }

    public static void injectPrintService(AbstractSyncDriveActivity instance, AuthCallback printService) {
        instance.printService = printService;
    }

    /**
     * Must be assigned during injection, because onCreate calls setApplicationState on this field
     * right after inject().
     */
    public static void injectApiConfigManager(AbstractSyncDriveActivity instance, SncConfigManager apiConfigManager) {
        instance.apiConfigManager = apiConfigManager;
    }
}
