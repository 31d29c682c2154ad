package clientsync;

import app.analytics2.ConnectivityMonitor;
import preferences.PreferenceStore;

public final class BackupStatusReporterFactory implements n50.d_2 {

    private final q50.a_2<ConnectivityMonitor> analyticsProvider;
    private final q50.a_2<PreferenceStore> prefsProvider;

    public BackupStatusReporterFactory(
            final q50.a_2<PreferenceStore> prefsProvider,
            final q50.a_2<ConnectivityMonitor> analyticsProvider) {
        this.prefsProvider = prefsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Returns a new reporter on every call, so status state lives only in the preference store.
     */
    @Override
    public final Object get() {
        final PreferenceStore prefs = this.prefsProvider.get();
        final ConnectivityMonitor analytic = this.analyticsProvider.get();
        return new BackupStatusReporter(prefs, analytic);
    }
}
