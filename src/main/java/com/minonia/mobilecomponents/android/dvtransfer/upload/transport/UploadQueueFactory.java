/*
 * Builds UploadQueue objects for dagger from twenty-six injected providers. The constructor only
 * stores them, and each get() call resolves the providers in UploadQueue constructor order and
 * returns a new queue. The folder item observer store provider is passed as the Provider object
 * itself, not as a value or method reference, so UploadQueue decides when and how often to resolve
 * it. Compared with UploadManagerFactory, this wiring adds a DispatcherProvider, DataStorage,
 * ChecksumAssigner and UploadErrorHandler.Factory, and it has no UploadAsyncModelFactory.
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
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.dvtransfer.util.MediaStoreFileChecker;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import app.concurrency.DispatcherProvider;
import download.FileTaskFactory;
import brabefen.DvtUserApi;
import dagger.internal.Factory;
import app.feature.id.FeatureMatcher;
import app.download3.FileDetailTaskFactory;
import javax.inject.Provider;
import app.search.session.SearchSession;
import sync.SyncConfiguration;
import app.transfer.upload.UploadTaskFactory;
import app.upload.ChecksumAssigner;
import app.upload.UploadErrorHandler;

/**
 * Implements the raw Factory type, so get() returns Object and the caller must cast the result to
 * UploadQueue.
 */
public final class UploadQueueFactory implements Factory {
    /**
     * Several field names describe a role other than the type they carry; for example,
     * uploadStoreProvider supplies a ChecksumAssigner and uploadStateProvider an
     * UploadErrorHandler.Factory. The generic type, not the name, decides what gets wired.
     */
    private final Provider<Context> contextProvider;
    private final Provider<SyncConfiguration> configProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<SearchSession> sessionProvider;
    private final Provider<StorageHandler> storageProvider;
    private final Provider<PowerManager> powerManagerProvider;
    private final Provider<TelephonyState> telephonyStateProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<BatteryState> batteryStateProvider;
    private final Provider<FileTaskFactory> dataStoreProvider;
    private final Provider<QueueProgressStorage> queueHelperProvider;
    /**
     * TransferFlagsFactory creates a new TransferFlags on every get(). If it backs this provider
     * and the one in UploadManagerFactory, the queue and each upload manager hold separate flags,
     * each with its own lock object.
     */
    private final Provider<TransferFlags> transferFlagsProvider;
    /**
     * This provider is handed to UploadQueue without being called. A null provider therefore
     * reaches UploadQueue instead of failing in get(), unlike the method reference built in
     * UploadManagerFactory.
     */
    private final Provider<FolderItemTransferObserverStore> folderItemObserverStoreProvider;
    private final Provider<DVTBackUpObserverStore> backUpObserverStoreProvider;
    private final Provider<WakeLockManager> transferUtilsProvider;
    private final Provider<DvtUserApi> preferencesProvider;
    private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    private final Provider<DataStorage> clientUtilsProvider;
    private final Provider<MediaStoreFileChecker> fileHelperProvider;
    private final Provider<FileDetailTaskFactory> queueManagerProvider;
    private final Provider<ChecksumAssigner> uploadStoreProvider;
    private final Provider<FeatureMatcher> taskManagerProvider;
    private final Provider<BatchFileCreatorHandler.Factory> batchFileCreatorProvider;
    private final Provider<UploadErrorHandler.Factory> uploadStateProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    /**
     * This field holds the imported app.transfer.upload.UploadTaskFactory, not the same-package
     * type that UploadManagerFactory uses. It is filled from the constructor parameter named
     * networkManagerProvider.
     */
    private final Provider<UploadTaskFactory> networkProvider;

    /**
     * Parameter order matches the argument order of get() rather than the field order, and callers
     * pass these arguments by position. All generic types are distinct, so swapping two arguments
     * fails to compile.
     */
    public UploadQueueFactory(Provider<Context> contextProvider, Provider<DispatcherProvider> dispatcherProvider,
                              Provider<Logger> loggerProvider, Provider<SyncConfiguration> configProvider,
                              Provider<PowerManager> powerManagerProvider, Provider<SearchSession> sessionProvider,
                              Provider<TelephonyState> telephonyStateProvider, Provider<BatteryState> batteryStateProvider,
                              Provider<UploadTaskFactory> networkManagerProvider, Provider<TransferFlags> transferFlagsProvider,
                              Provider<QueueProgressStorage> queueHelperProvider, Provider<FileTaskFactory> dataStoreProvider,
                              Provider<Resources> resourcesProvider, Provider<DvtUserApi> preferencesProvider,
                              Provider<FolderItemTransferObserverStore> folderItemObserverStoreProvider,
                              Provider<DVTBackUpObserverStore> backUpObserverStoreProvider,
                              Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
                              Provider<DataStorage> clientUtilsProvider, Provider<WakeLockManager> transferUtilsProvider,
                              Provider<FileDetailTaskFactory> queueManagerProvider, Provider<StorageHandler> storageProvider,
                              Provider<MediaStoreFileChecker> fileHelperProvider, Provider<ChecksumAssigner> uploadStoreProvider,
                              Provider<BatchFileCreatorHandler.Factory> batchFileCreatorProvider,
                              Provider<FeatureMatcher> taskManagerProvider,
                              Provider<UploadErrorHandler.Factory> uploadStateProvider) {
        // The constructor only stores references and calls no provider, so building this factory
        // creates none of the dependencies.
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
        this.clientUtilsProvider = clientUtilsProvider;
        this.fileHelperProvider = fileHelperProvider;
        this.queueManagerProvider = queueManagerProvider;
        this.uploadStoreProvider = uploadStoreProvider;
        this.taskManagerProvider = taskManagerProvider;
        this.batchFileCreatorProvider = batchFileCreatorProvider;
        this.uploadStateProvider = uploadStateProvider;
        this.dispatcherProvider = dispatcherProvider;
        // This is the only field whose name differs from its parameter. Because the field is
        // final, it must be assigned here or the class will not compile.
        this.networkProvider = networkManagerProvider;
    }

    /**
     * Each call invokes get() on twenty-five providers, left to right, and passes the twenty-sixth
     * uncalled. If any of them throws, construction stops and the later providers are never
     * called.
     */
    @Override
    public Object get() {
        // Returns a new UploadQueue every time, so sharing one queue depends on how the caller
        // scopes this factory.
        return new UploadQueue(
                contextProvider.get(),
                dispatcherProvider.get(),
                loggerProvider.get(),
                configProvider.get(),
                powerManagerProvider.get(),
                sessionProvider.get(),
                telephonyStateProvider.get(),
                batteryStateProvider.get(),
                networkProvider.get(),
                transferFlagsProvider.get(),
                queueHelperProvider.get(),
                dataStoreProvider.get(),
                resourcesProvider.get(),
                preferencesProvider.get(),
                folderItemObserverStoreProvider,
                backUpObserverStoreProvider.get(),
                serviceUnavailableHandlerProvider.get(),
                clientUtilsProvider.get(),
                transferUtilsProvider.get(),
                queueManagerProvider.get(),
                storageProvider.get(),
                fileHelperProvider.get(),
                uploadStoreProvider.get(),
                batchFileCreatorProvider.get(),
                taskManagerProvider.get(),
                uploadStateProvider.get());
    }
}
