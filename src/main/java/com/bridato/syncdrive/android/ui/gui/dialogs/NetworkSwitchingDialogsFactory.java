/*
 * Builds NetworkSwitchingDialogs for Dagger's generated wiring. Each get() call pulls one value
 * from each of its four providers and passes them to a new NetworkSwitchingDialogs, so every call
 * returns a separate instance.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

import app.feature.Placeholder;
import app.search.session.SearchSession;
import app.toast.ToastHelper;

import com.minonia.android.util.Logger;

public final class NetworkSwitchingDialogsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Placeholder> executorProvider;
    private final javax.inject.Provider<SearchSession> connectivityMonitorProvider;
    private final javax.inject.Provider<ToastHelper> dialogFactoryProvider;

    public NetworkSwitchingDialogsFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Placeholder> executorProvider,
                                          javax.inject.Provider<SearchSession> connectivityMonitorProvider, javax.inject.Provider<ToastHelper> dialogFactoryProvider) {
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    @Override
    public final Object get() {
        Logger logger = this.loggerProvider.get();
        Placeholder executor = this.executorProvider.get();
        SearchSession connectivityMonitor = this.connectivityMonitorProvider.get();
        ToastHelper alertDialogFactory = this.dialogFactoryProvider.get();

        return new NetworkSwitchingDialogs(logger, executor, connectivityMonitor, alertDialogFactory);
    }

}
