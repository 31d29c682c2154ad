package com.bridato.syncdrive.android.ui.gui.dialogs;

import executor.TaskExecutor;
import app.search.session.SearchSession;
import app.toast.ToastHelper;

import com.minonia.android.util.Logger;

public final class NetworkSwitchingDialogsFactory implements n50.d_2 {
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<TaskExecutor> executorProvider;
    private final q50.a_2<SearchSession> connectivityMonitorProvider;
    private final q50.a_2<ToastHelper> dialogFactoryProvider;

    public NetworkSwitchingDialogsFactory(q50.a_2<Logger> loggerProvider, q50.a_2<TaskExecutor> executorProvider,
                                          q50.a_2<SearchSession> connectivityMonitorProvider, q50.a_2<ToastHelper> dialogFactoryProvider) {
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    /**
     * Builds a new NetworkSwitchingDialogs on every call, taking each dependency from its field's
     * get() at that moment. No instance is cached, so callers that need one shared instance must
     * keep it themselves.
     */
    @Override
    public final Object get() {
        Logger logger = this.loggerProvider.get();
        TaskExecutor executor = this.executorProvider.get();
        SearchSession connectivityMonitor = this.connectivityMonitorProvider.get();
        ToastHelper alertDialogFactory = this.dialogFactoryProvider.get();

        return new NetworkSwitchingDialogs(logger, executor, connectivityMonitor, alertDialogFactory);
    }

}
