/*
 * Assembles copy-and-monitor operations for callers that bring the job-specific pieces: IxvaVio
 * and token providers, a listener, the operation type, the selection source and a checksum lookup.
 * The factory holds no per-copy state, only seven injected providers, so one instance can serve
 * many copies. Those providers are read only inside create(), and their results follow the
 * caller's seven arguments into the operation's constructor.
 */
package com.minonia.android.features.obtazo;

import com.minonia.android.obtazo.sdk.SelectionSource;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mockable.java.lang.ThreadUtils;

import app.checksum.ChecksumLookup;
import app.concurrency.DispatcherProvider;
import app.copy.IxvaVioTaskFactory;
import app.factory2.TaskRunner;
import app.feature.BundleFactory;

/**
 * Builds a CopyFileAndMonitorJobOperation per create(): the per-copy arguments come from the
 * caller, the shared collaborators are resolved from their providers at that call.
 */
public final class CopyFileAndMonitorJobOperationFactory {
    /**
     * Providers rather than instances: each get() runs on every create(), so the provider's own
     * scope decides whether operations share one collaborator or get their own.
     */
    private final javax.inject.Provider<IxvaVioTaskFactory> copyJobFactoryProvider;
    private final javax.inject.Provider<CopyFileJobOperationFactory> monitorJobFactoryProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<BundleFactory> eventReporterProvider;
    private final javax.inject.Provider<TaskRunner> configProviderProvider;
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

    /**
     * Stores the providers without calling any of them, so nothing is resolved until the first
     * create(); a null provider is not rejected here and only fails there with a
     * NullPointerException.
     */
    public CopyFileAndMonitorJobOperationFactory(
            final javax.inject.Provider<IxvaVioTaskFactory> copyJobFactoryProvider,
            final javax.inject.Provider<CopyFileJobOperationFactory> monitorJobFactoryProvider,
            final javax.inject.Provider<Logger> loggerProvider,
            final javax.inject.Provider<BundleFactory> eventReporterProvider,
            final javax.inject.Provider<TaskRunner> configProviderProvider,
            final javax.inject.Provider<ThreadUtils> threadUtilsProvider,
            final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.copyJobFactoryProvider = copyJobFactoryProvider;
        this.monitorJobFactoryProvider = monitorJobFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.configProviderProvider = configProviderProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    /**
     * The caller's providers are passed on unresolved, so the operation reads IxvaVio and both
     * tokens when it needs them; only the seven shared collaborators are resolved now, once each,
     * in field order.
     */
    public final CopyFileAndMonitorJobOperation create(
            final javax.inject.Provider<IxvaVio> ixvaVioProvider,
            final javax.inject.Provider<String> sourceTokenProvider,
            final javax.inject.Provider<String> destinationTokenProvider,
            final CopyFileAndMonitorJobListener copyFileAndMonitorJobCallback,
            final CopyFileAndMonitorJobOperation.OperationType operationType,
            final SelectionSource selectionSource,
            final ChecksumLookup checksumLookup) {
        // The order must match the operation's constructor. sourceTokenProvider and
        // destinationTokenProvider are both Provider<String>, so swapping them would still compile
        // but copy in the wrong direction.
        return new CopyFileAndMonitorJobOperation(
                ixvaVioProvider,
                sourceTokenProvider,
                destinationTokenProvider,
                copyFileAndMonitorJobCallback,
                operationType,
                selectionSource,
                checksumLookup,
                copyJobFactoryProvider.get(),
                monitorJobFactoryProvider.get(),
                loggerProvider.get(),
                eventReporterProvider.get(),
                configProviderProvider.get(),
                threadUtilsProvider.get(),
                dispatcherProviderProvider.get());
    }
}
