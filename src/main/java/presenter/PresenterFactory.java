/*
 * Factory that builds SyncConfigTask objects from nine injected Providers plus a per-call callback
 * and flag. The constructor checks each Provider for null in parameter order. createPresenter
 * fetches one instance from each Provider on every call, checks it, and passes the nine results
 * followed by the callback and flag to SyncConfigTask. The index in a null error matches the
 * parameter position, from 1 for logger through 9 for deviceProvider.
 */
package presenter;

import clientsync.SyncServiceChecker;

import androidx.appcompat.widget.r_2;

import auth2.AuthSession;

import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;
import preferences.PreferenceStore;
import apiconfig.SncConfigManager;
import app.callback7.AbstractTaskCallback;

public final class PresenterFactory {
    /**
     * Several field names differ from the constructor parameters they hold: dispatchersProvider
     * holds sessionProvider, and managerProvider holds requestProvider.
     */
    private final javax.inject.Provider<SyncServiceChecker> configProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatchersProvider;
    private final javax.inject.Provider<SyncPreferenceStore> deviceProvider;
    private final javax.inject.Provider<SncConfigRequest> managerProvider;
    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<PreferenceStore> eventProvider;
    private final javax.inject.Provider<SncConfigManager> settingsProvider;
    private final javax.inject.Provider<SyncState> nabProvider;
    private final javax.inject.Provider<AuthSession> castStateProvider;

    public PresenterFactory(javax.inject.Provider<Logger> logger, javax.inject.Provider<SyncServiceChecker> configProvider, javax.inject.Provider<PreferenceStore> eventProvider, javax.inject.Provider<SncConfigManager> settingsProvider, javax.inject.Provider<AuthSession> castStateProvider, javax.inject.Provider<SyncState> nabProvider, javax.inject.Provider<DispatcherProvider> sessionProvider, javax.inject.Provider<SncConfigRequest> requestProvider, javax.inject.Provider<SyncPreferenceStore> deviceProvider)
    {
        super();
        this.checkArgumentNotNull(logger, 1);
        this.logger = logger;
        this.checkArgumentNotNull(configProvider, 2);
        this.configProvider = configProvider;
        this.checkArgumentNotNull(eventProvider, 3);
        this.eventProvider = eventProvider;
        this.checkArgumentNotNull(settingsProvider, 4);
        this.settingsProvider = settingsProvider;
        this.checkArgumentNotNull(castStateProvider, 5);
        this.castStateProvider = castStateProvider;
        this.checkArgumentNotNull(nabProvider, 6);
        this.nabProvider = nabProvider;
        this.checkArgumentNotNull(sessionProvider, 7);
        // sessionProvider is stored as dispatchersProvider and is checked under index 7.
        this.dispatchersProvider = sessionProvider;
        this.checkArgumentNotNull(requestProvider, 8);
        // requestProvider is stored as managerProvider and is checked under index 8.
        this.managerProvider = requestProvider;
        this.checkArgumentNotNull(deviceProvider, 9);
        this.deviceProvider = deviceProvider;
    }

    /**
     * Returns its argument unchanged so it can wrap each get call inline; a null reference throws
     * NullPointerException built from a fixed text and the index n.
     */
    private static <T> T checkArgumentNotNull(final T reference, final int n) {
        if (reference == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", n));
        }
        return reference;
    }

    public final SyncConfigTask createPresenter(final AbstractTaskCallback<Boolean> abstractTaskCallback, final boolean b) {
        // The arguments follow the SyncConfigTask constructor order, not the field declaration
        // order. Only the Provider results are null-checked: for example, a null from
        // castStateProvider.get throws with index 5, while the callback is passed on as is.
        return new SyncConfigTask(checkArgumentNotNull(this.logger.get(), 1), checkArgumentNotNull(this.configProvider.get(), 2), checkArgumentNotNull(this.eventProvider.get(), 3), checkArgumentNotNull(this.settingsProvider.get(), 4), checkArgumentNotNull(this.castStateProvider.get(), 5), checkArgumentNotNull(this.nabProvider.get(), 6), checkArgumentNotNull(this.dispatchersProvider.get(), 7), checkArgumentNotNull(this.managerProvider.get(), 8), checkArgumentNotNull(this.deviceProvider.get(), 9), abstractTaskCallback, b);
    }
}
