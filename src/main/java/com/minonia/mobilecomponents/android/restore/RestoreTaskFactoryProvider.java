/*
 * Supplies RestoreTaskFactory objects through dagger's Factory interface, holding the same
 * eighteen providers in the same order and forwarding them unchanged. The constructor stores them
 * without checks. Each get() call builds a fresh RestoreTaskFactory, whose own constructor then
 * rejects any null provider, so a missing provider is detected only when get() runs, not when this
 * object is built. Every factory returned holds these same provider instances, so what the tasks
 * receive depends on the providers' scopes, not on how many factories exist.
 */
package com.minonia.mobilecomponents.android.restore;

import android.content.Context;
import android.os.PowerManager;

import app.analytics2.Analytics2;
import app.factory2.TaskRunner;
import app.cylavik.MineVanService;
import restore.manager.RestoreController;
import app.logout.ServiceStopper;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.minevan.MessagesServiceFactory;
import sync.download.batch.DownloadController;
import transfer2.TransferListener;

import dagger.internal.Factory;

/**
 * Implements the raw Factory type, so get() is typed Object and callers must cast the result to
 * RestoreTaskFactory.
 */
public final class RestoreTaskFactoryProvider implements Factory
{
    /**
     * The names and types mirror RestoreTaskFactory field for field. get() passes them
     * positionally, so their order must match RestoreTaskFactory's constructor; because every
     * provider type is distinct, a mismatch fails to compile.
     */
    private final javax.inject.Provider<Logger> taskExecutorProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<TaskRunner> handlerProvider;
    private final javax.inject.Provider<ServiceStopper> preferencesProvider;
    private final javax.inject.Provider<SyncBackupManager> syncManagerProvider;
    private final javax.inject.Provider<PowerManager> powerManagerProvider;
    private final javax.inject.Provider<DownloadController> networkMonitorProvider;
    private final javax.inject.Provider<DownloadDescriptionItemHolder> transportManagerProvider;
    private final javax.inject.Provider<FileUtils2> fileUtilsProvider;
    private final javax.inject.Provider<RestoreTask.RestoreCallback> restoreCallbackProvider;
    private final javax.inject.Provider<MessagesServiceFactory> mineVanProvider;
    private final javax.inject.Provider<MineVanService> appConfigProvider;
    private final javax.inject.Provider<AppFeedbackHandler> appFeedbackManagerProvider;
    private final javax.inject.Provider<RestoreController> repositoryProvider;
    private final javax.inject.Provider<Analytics2> analyticsProvider;
    private final javax.inject.Provider<DigitalVaultRestoreService> digitalVaultServiceProvider;
    private final javax.inject.Provider<TransferListener> reporterProvider;
    private final javax.inject.Provider<ServiceHelper> serviceHelperProvider;

    /**
     * Unlike RestoreTaskFactory's constructor, this one accepts nulls silently. A null here
     * surfaces later as a NullPointerException from get() naming the argument's 1-based index, for
     * example 14 for repositoryProvider.
     */
    public RestoreTaskFactoryProvider(
            final javax.inject.Provider<Logger> taskExecutorProvider,
            final javax.inject.Provider<Context> contextProvider,
            final javax.inject.Provider<TaskRunner> handlerProvider,
            final javax.inject.Provider<ServiceStopper> preferencesProvider,
            final javax.inject.Provider<SyncBackupManager> syncManagerProvider,
            final javax.inject.Provider<PowerManager> powerManagerProvider,
            final javax.inject.Provider<DownloadController> networkMonitorProvider,
            final javax.inject.Provider<DownloadDescriptionItemHolder> transportManagerProvider,
            final javax.inject.Provider<FileUtils2> fileUtilsProvider,
            final javax.inject.Provider<RestoreTask.RestoreCallback> restoreCallbackProvider,
            final javax.inject.Provider<MessagesServiceFactory> mineVanProvider,
            final javax.inject.Provider<MineVanService> appConfigProvider,
            final javax.inject.Provider<AppFeedbackHandler> appFeedbackManagerProvider,
            final javax.inject.Provider<RestoreController> repositoryProvider,
            final javax.inject.Provider<Analytics2> analyticsProvider,
            final javax.inject.Provider<DigitalVaultRestoreService> digitalVaultServiceProvider,
            final javax.inject.Provider<TransferListener> reporterProvider,
            final javax.inject.Provider<ServiceHelper> serviceHelperProvider) {
        super();
        this.taskExecutorProvider = taskExecutorProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
        this.preferencesProvider = preferencesProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.transportManagerProvider = transportManagerProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.restoreCallbackProvider = restoreCallbackProvider;
        this.mineVanProvider = mineVanProvider;
        this.appConfigProvider = appConfigProvider;
        this.appFeedbackManagerProvider = appFeedbackManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.digitalVaultServiceProvider = digitalVaultServiceProvider;
        this.reporterProvider = reporterProvider;
        this.serviceHelperProvider = serviceHelperProvider;
    }

    /**
     * Each call returns a new RestoreTaskFactory rather than a cached one. Since the factory holds
     * only providers, repeated calls cost one small allocation and produce factories that behave
     * alike.
     */
    @Override
    public final Object get() {
        // Arguments follow the exact order of RestoreTaskFactory's constructor, which is also the
        // order of this class's constructor.
        return new RestoreTaskFactory(this.taskExecutorProvider, this.contextProvider, this.handlerProvider, this.preferencesProvider, this.syncManagerProvider, this.powerManagerProvider, this.networkMonitorProvider, this.transportManagerProvider, this.fileUtilsProvider, this.restoreCallbackProvider, this.mineVanProvider, this.appConfigProvider, this.appFeedbackManagerProvider, this.repositoryProvider, this.analyticsProvider, this.digitalVaultServiceProvider, this.reporterProvider, this.serviceHelperProvider);
    }
}
