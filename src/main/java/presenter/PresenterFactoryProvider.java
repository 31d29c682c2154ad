package presenter;

import clientsync.SyncServiceChecker;

import auth2.AuthSession;

import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;
import preferences.PreferenceStore;
import apiconfig.SncConfigManager;

/**
 * Holds the nine dependency fields and builds a PresenterFactory from them on demand.
 */
public final class PresenterFactoryProvider implements n50.d_2 {

    /**
     * Stores the arguments without null checks. A null here fails only later, when get() runs the
     * PresenterFactory constructor, which rejects it.
     */
    public PresenterFactoryProvider(q50.a_2<Logger> logger,
                                    q50.a_2<SyncServiceChecker> configProvider,
                                    q50.a_2<PreferenceStore> eventProvider,
                                    q50.a_2<SncConfigManager> settingsProvider,
                                    q50.a_2<AuthSession> castStateProvider,
                                    q50.a_2<SyncState> nabProvider,
                                    q50.a_2<DispatcherProvider> sessionProvider,
                                    q50.a_2<SncConfigRequest> requestProvider,
                                    q50.a_2<SyncPreferenceStore> deviceProvider){
        this.logger = logger;
        this.configProvider = configProvider;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
        this.castStateProvider = castStateProvider;
        this.nabProvider = nabProvider;
        this.sessionProvider = sessionProvider;
        this.requestProvider = requestProvider;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public final Object get() {
        // Returns a new factory on every call. Arguments must follow the factory constructor's
        // parameter order, which differs from the field order inside PresenterFactory.
        return new PresenterFactory(
                logger,
                configProvider,
                eventProvider,
                settingsProvider,
                castStateProvider,
                nabProvider,
                sessionProvider,
                requestProvider,
                deviceProvider);
    }

    private final q50.a_2<Logger> logger;
    private final q50.a_2<SyncServiceChecker> configProvider;
    private final q50.a_2<PreferenceStore> eventProvider;
    private final q50.a_2<SncConfigManager> settingsProvider;
    private final q50.a_2<AuthSession> castStateProvider;
    private final q50.a_2<SyncState> nabProvider;
    private final q50.a_2<DispatcherProvider> sessionProvider;
    private final q50.a_2<SncConfigRequest> requestProvider;
    private final q50.a_2<SyncPreferenceStore> deviceProvider;
}
