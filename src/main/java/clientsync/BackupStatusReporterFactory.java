/*
 * Dagger factory that builds a new BackupStatusReporter on every get(), taking a PreferenceStore
 * and a ConnectivityMonitor from the providers each time.
 */
package clientsync;

import app.analytics2.ConnectivityMonitor;
import preferences.PreferenceStore;

public final class BackupStatusReporterFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ConnectivityMonitor> analyticsProvider;
    private final javax.inject.Provider<PreferenceStore> prefsProvider;

    /**
     * Parameters come in prefs-then-analytics order, matching the BackupStatusReporter
     * constructor, although the fields are declared the other way round.
     */
    public BackupStatusReporterFactory(
            final javax.inject.Provider<PreferenceStore> prefsProvider,
            final javax.inject.Provider<ConnectivityMonitor> analyticsProvider) {
        this.prefsProvider = prefsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        final PreferenceStore prefs = this.prefsProvider.get();
        final ConnectivityMonitor analytic = this.analyticsProvider.get();
        return new BackupStatusReporter(prefs, analytic);
    }
}
