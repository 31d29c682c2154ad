/*
 * Builds UploadManagerImpl objects for dagger from twenty-three injected providers, one for each
 * constructor argument. The constructor only stores the providers, and nothing is resolved until
 * get(). Each get() call asks the providers for their values in the order UploadManagerImpl takes
 * them and returns a new instance. The folder item observer store is handed over as a method
 * reference instead of a value, so it is resolved only when UploadManagerImpl calls that
 * reference. Whether two instances share a dependency is decided by each provider, not here.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;

import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.MediaStoreFileChecker;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import download.FileTaskFactory;
import brabefen.DvtUserApi;
import dagger.internal.Factory;
import app.feature.id.FeatureMatcher;
import app.download3.FileDetailTaskFactory;
import javax.inject.Provider;
import app.search.session.SearchSession;
import sync.SyncConfiguration;

/**
 * Implements the raw Factory type, so get() is declared to return Object and callers must cast the
 * result to UploadManagerImpl.
 */
public final class UploadManagerFactory implements Factory {
    /**
     * Several field names describe a role other than the type they carry; for example,
     * transferUtilsProvider supplies a WakeLockManager and dataStoreProvider a FileTaskFactory.
     * When wiring, go by the generic type.
     */
    private final Provider<Context> contextProvider;
    private final Provider<SyncConfiguration> configProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<SearchSession> sessionProvider;
    private final Provider<StorageHandler> storageProvider;
    private final Provider<WakeLockManager> transferUtilsProvider;
    private final Provider<PowerManager> powerManagerProvider;
    private final Provider<TelephonyState> telephonyStateProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<BatteryState> batteryStateProvider;
    private final Provider<FileTaskFactory> dataStoreProvider;
    private final Provider<QueueProgressStorage> queueHelperProvider;
    /**
     * TransferFlagsFactory returns a new TransferFlags on every get(). If it backs this provider,
     * each UploadManagerImpl holds its own flags and lock object rather than sharing them.
     */
    private final Provider<TransferFlags> transferFlagsProvider;
    /**
     * get() never calls this provider directly. Each call through the method reference passed to
     * UploadManagerImpl invokes this provider's get() again, so the binding decides whether
     * repeated lookups return one store or several.
     */
    private final Provider<FolderItemTransferObserverStore> folderItemObserverStoreProvider;
    private final Provider<DVTBackUpObserverStore> backUpObserverStoreProvider;
    private final Provider<DvtUserApi> preferencesProvider;
    private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    private final Provider<MediaStoreFileChecker> fileHelperProvider;
    private final Provider<FileDetailTaskFactory> queueManagerProvider;
    private final Provider<FeatureMatcher> taskManagerProvider;
    private final Provider<BatchFileCreatorHandler.Factory> batchFileCreatorProvider;
    private final Provider<UploadAsyncModelFactory> uploadProcessorProvider;
    /**
     * UploadTaskFactory has no import here, so it is the type from this package.
     * UploadQueueFactory imports a different UploadTaskFactory from app.transfer.upload.
     */
    private final Provider<UploadTaskFactory> uploadConfigProvider;

    /**
     * Parameter order differs from field order but matches the argument order in get(), and
     * callers pass these arguments by position. Every generic type is distinct, so swapping two
     * arguments fails to compile instead of silently crossing dependencies.
     */
    public UploadManagerFactory(Provider<Logger> loggerProvider, Provider<PowerManager> powerManagerProvider,
            Provider<TelephonyState> telephonyStateProvider, Provider<Resources> resourcesProvider,
            Provider<Context> contextProvider, Provider<SyncConfiguration> configProvider,
            Provider<SearchSession> sessionProvider, Provider<BatteryState> batteryStateProvider,
            Provider<TransferFlags> transferFlagsProvider, Provider<QueueProgressStorage> queueHelperProvider,
            Provider<FileTaskFactory> dataStoreProvider, Provider<DvtUserApi> preferencesProvider,
            Provider<FolderItemTransferObserverStore> folderItemObserverStoreProvider,
            Provider<DVTBackUpObserverStore> backUpObserverStoreProvider,
            Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
            Provider<WakeLockManager> transferUtilsProvider, Provider<FileDetailTaskFactory> queueManagerProvider,
            Provider<StorageHandler> storageProvider, Provider<MediaStoreFileChecker> fileHelperProvider,
            Provider<BatchFileCreatorHandler.Factory> batchFileCreatorProvider, Provider<FeatureMatcher> taskManagerProvider,
            Provider<UploadAsyncModelFactory> uploadProcessorProvider,
            Provider<UploadTaskFactory> uploadConfigProvider) {
        // These are plain assignments with no null checks. A null provider only shows up as a
        // NullPointerException in get(), including for the method reference, which is bound when
        // it is created.
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.transferUtilsProvider = transferUtilsProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.telephonyStateProvider = telephonyStateProvider;
        this.resourcesProvider = resourcesProvider;
        this.batteryStateProvider = batteryStateProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.queueHelperProvider = queueHelperProvider;
        this.transferFlagsProvider = transferFlagsProvider;
        this.folderItemObserverStoreProvider = folderItemObserverStoreProvider;
        this.backUpObserverStoreProvider = backUpObserverStoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
        this.fileHelperProvider = fileHelperProvider;
        this.queueManagerProvider = queueManagerProvider;
        this.taskManagerProvider = taskManagerProvider;
        this.batchFileCreatorProvider = batchFileCreatorProvider;
        this.uploadProcessorProvider = uploadProcessorProvider;
        this.uploadConfigProvider = uploadConfigProvider;
    }

    /**
     * Java evaluates the arguments left to right, so providers are called in the listed order. If
     * one throws, the later ones are not called and no UploadManagerImpl is created.
     */
    @Override
    public Object get() {
        // This factory keeps no instance and builds a new UploadManagerImpl on every call, so any
        // single-instance behaviour must come from the scope around it.
        return new UploadManagerImpl(
                loggerProvider.get(),
                powerManagerProvider.get(),
                telephonyStateProvider.get(),
                resourcesProvider.get(),
                contextProvider.get(),
                configProvider.get(),
                sessionProvider.get(),
                batteryStateProvider.get(),
                transferFlagsProvider.get(),
                queueHelperProvider.get(),
                dataStoreProvider.get(),
                preferencesProvider.get(),
                folderItemObserverStoreProvider::get,
                backUpObserverStoreProvider.get(),
                serviceUnavailableHandlerProvider.get(),
                transferUtilsProvider.get(),
                queueManagerProvider.get(),
                storageProvider.get(),
                fileHelperProvider.get(),
                batchFileCreatorProvider.get(),
                taskManagerProvider.get(),
                uploadProcessorProvider.get(),
                uploadConfigProvider.get());
    }
}
