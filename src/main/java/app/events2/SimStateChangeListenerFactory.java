/*
 * Dependency-injection factory that builds a new SimStateChangeListener on each get() call from a
 * logger, the NAB utility and a SimStateReceiver.
 */
package app.events2;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;

public final class SimStateChangeListenerFactory implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;
    private final javax.inject.Provider<SimStateReceiver> receiverProvider;

    public SimStateChangeListenerFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<NabUtil> nabUtilProvider, javax.inject.Provider<SimStateReceiver> receiverProvider) {
        this.loggerProvider = loggerProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.receiverProvider = receiverProvider;
    }

    @Override
    public final Object get() {
        Logger logger = loggerProvider.get();
        NabUtil nabUtil = nabUtilProvider.get();
        // The listener is not registered here. It joins the receiver only when startListening() is
        // called.
        return new SimStateChangeListener(logger, nabUtil, receiverProvider.get());
    }
}
