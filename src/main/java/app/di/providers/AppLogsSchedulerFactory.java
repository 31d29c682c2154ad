/*
 * Builds a new LoggingSession on each get call from a Context, Logger, AlarmManager,
 * IntentFactory, NotificationFactory and SyncPreferenceStore, each resolved from its provider at
 * that call and passed in that order.
 */
package app.di.providers;

import android.app.AlarmManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.applogs.LoggingSession;
import com.minonia.android.util.Logger;
import notifications.NotificationFactory;
import app.producers.IntentFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppLogsSchedulerFactory implements Factory {
    private final Provider<Context> contextProvider;
    /**
     * Holds the Logger provider, which the constructor takes as loggerProvider.
     */
    private final Provider<Logger> utilProvider;
    private final Provider<AlarmManager> alarmManagerProvider;
    /**
     * Despite their names, clockProvider holds the IntentFactory provider, schedulerProvider the
     * NotificationFactory provider and settingsProvider the SyncPreferenceStore provider.
     */
    private final Provider<IntentFactory> clockProvider;
    private final Provider<NotificationFactory> schedulerProvider;
    private final Provider<SyncPreferenceStore> settingsProvider;

    public AppLogsSchedulerFactory(Provider<Context> contextProvider,
                                   Provider<Logger> loggerProvider,
                                   Provider<AlarmManager> alarmManagerProvider,
                                   Provider<IntentFactory> clockProvider,
                                   Provider<NotificationFactory> schedulerProvider,
                                   Provider<SyncPreferenceStore> syncPreferenceStoreProvider) {
        this.contextProvider = contextProvider;
        this.utilProvider = loggerProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
        this.settingsProvider = syncPreferenceStoreProvider;
    }

    @Override
    public final Object get() {
        // Context is resolved first because Java evaluates arguments left to right; a provider
        // that throws stops construction before the later providers are asked.
        return new LoggingSession(contextProvider.get(), utilProvider.get(),
                           alarmManagerProvider.get(), clockProvider.get(),
                           schedulerProvider.get(), settingsProvider.get());
    }
}
