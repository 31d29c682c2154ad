/*
 * Builds RestoreTask objects from eighteen stored providers plus the per-restore arguments passed
 * to create. The constructor only checks and stores the providers, and nothing is fetched from
 * them until create runs. create calls get() on each provider, checks every result for null, and
 * hands them all to RestoreTask's constructor in that constructor's parameter order. Both null
 * checks go through checkNotNull, which reports a 1-based position so the failing argument can be
 * found. The providers are the class's only state, so create calls share nothing else.
 */
package com.minonia.mobilecomponents.android.restore;

import android.content.Context;
import android.os.PowerManager;

import app.analytics2.Analytics2;
import app.factory2.TaskRunner;
import app.cylavik.MineVanService;
import app.pairs.MessageCounts;
import app.logout.ServiceStopper;
import restore.manager.RestoreController;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.minevan.MessagesServiceFactory;
import minevan.restore.RestoreTimeWindow;
import sync.download.batch.DownloadController;
import transfer2.TransferListener;

import java.util.List;

/**
 * Final, and holds nothing but its providers; each create call returns a new RestoreTask object.
 */
public final class RestoreTaskFactory
{
    /**
     * Several field names do not match the type they supply: taskExecutorProvider yields a Logger,
     * handlerProvider a TaskRunner and preferencesProvider a ServiceStopper. When rewiring, go by
     * each field's declared type and position, not its name.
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
     * Arguments are checked top to bottom, so only the first null one is reported: a null
     * networkMonitorProvider fails with index 7 even if later ones are also null. The providers
     * are stored but not called, so building the factory cannot fail because a dependency is
     * unavailable; that surfaces only in create.
     */
    public RestoreTaskFactory(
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
        // The index equals the parameter position, 1 to 18, and appears in the exception message;
        // keep it in step if parameters are added or reordered.
        this.taskExecutorProvider = checkNotNull(taskExecutorProvider, 1);
        this.contextProvider = checkNotNull(contextProvider, 2);
        this.handlerProvider = checkNotNull(handlerProvider, 3);
        this.preferencesProvider = checkNotNull(preferencesProvider, 4);
        this.syncManagerProvider = checkNotNull(syncManagerProvider, 5);
        this.powerManagerProvider = checkNotNull(powerManagerProvider, 6);
        this.networkMonitorProvider = checkNotNull(networkMonitorProvider, 7);
        this.transportManagerProvider = checkNotNull(transportManagerProvider, 8);
        this.fileUtilsProvider = checkNotNull(fileUtilsProvider, 9);
        this.restoreCallbackProvider = checkNotNull(restoreCallbackProvider, 10);
        this.mineVanProvider = checkNotNull(mineVanProvider, 11);
        this.appConfigProvider = checkNotNull(appConfigProvider, 12);
        this.appFeedbackManagerProvider = checkNotNull(appFeedbackManagerProvider, 13);
        this.repositoryProvider = checkNotNull(repositoryProvider, 14);
        this.analyticsProvider = checkNotNull(analyticsProvider, 15);
        this.digitalVaultServiceProvider = checkNotNull(digitalVaultServiceProvider, 16);
        this.reporterProvider = checkNotNull(reporterProvider, 17);
        this.serviceHelperProvider = checkNotNull(serviceHelperProvider, 18);
    }

    /**
     * Generic so the checked value comes back with its own type and can be assigned or passed on
     * in the same expression; the index only builds the message and is not range-checked.
     */
    private static <T> T checkNotNull(final T value, final int index) {
        if (value != null) {
            return value;
        }
        // Thrown as an unchecked NullPointerException, so neither the constructor nor create needs
        // to declare it. The message carries only the index, not the parameter name: a null
        // preferencesProvider gives "Argument index: 4".
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }

    // The messages service provider feeds two constructor arguments of RestoreTask.
    public final RestoreTask create(final List<DescriptionItem> list, final MessageCounts messageCounts, final boolean firstFlag, final boolean secondFlag, final boolean thirdFlag, final RestoreTimeWindow restoreTimeWindow) {
        // Every call invokes each provider's get() afresh, so whether tasks share collaborators
        // depends on each provider's scope. The indices here follow RestoreTask's parameter
        // positions, not this constructor's. mineVanProvider is fetched twice, as 11 and 12,
        // so every later dependency is one higher than in the constructor: appConfigProvider is 12
        // there and 13 here. The list, counts, flags and time window are passed through unchecked,
        // so nulls among them reach RestoreTask.
        return new RestoreTask(checkNotNull(this.taskExecutorProvider.get(), 1), checkNotNull(this.contextProvider.get(), 2), checkNotNull(this.handlerProvider.get(), 3), checkNotNull(this.preferencesProvider.get(), 4), checkNotNull(this.syncManagerProvider.get(), 5), checkNotNull(this.powerManagerProvider.get(), 6), checkNotNull(this.networkMonitorProvider.get(), 7), checkNotNull(this.transportManagerProvider.get(), 8), checkNotNull(this.fileUtilsProvider.get(), 9), checkNotNull(this.restoreCallbackProvider.get(), 10), checkNotNull(this.mineVanProvider.get(), 11), checkNotNull(this.mineVanProvider.get(), 12), checkNotNull(this.appConfigProvider.get(), 13), checkNotNull(this.appFeedbackManagerProvider.get(), 14), checkNotNull(this.repositoryProvider.get(), 15), checkNotNull(this.analyticsProvider.get(), 16), checkNotNull(this.digitalVaultServiceProvider.get(), 17), checkNotNull(this.reporterProvider.get(), 18), checkNotNull(this.serviceHelperProvider.get(), 19), list, messageCounts, firstFlag, secondFlag, thirdFlag, restoreTimeWindow);
    }
}
