package app.di.providers;

import android.app.AlarmManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.applogs.LoggingSession;
import com.minonia.android.util.Logger;
import notification.NotificationFactory;
import app.producers.IntentFactory;
import n50.d_2;
import q50.a_2;

/**
 * Every get() builds a new LoggingSession. Names differ from types: utilProvider holds the Logger,
 * clockProvider the IntentFactory, schedulerProvider the NotificationFactory and settingsProvider
 * the SyncPreferenceStore.
 */
public final class AppLogsSchedulerFactory implements d_2 {
    private final a_2<Context> contextProvider;
    private final a_2<Logger> utilProvider;
    private final a_2<AlarmManager> alarmManagerProvider;
    private final a_2<IntentFactory> clockProvider;
    private final a_2<NotificationFactory> schedulerProvider;
    private final a_2<SyncPreferenceStore> settingsProvider;

    public AppLogsSchedulerFactory(a_2<Context> contextProvider,
                                   a_2<Logger> loggerProvider,
                                   a_2<AlarmManager> alarmManagerProvider,
                                   a_2<IntentFactory> clockProvider,
                                   a_2<NotificationFactory> schedulerProvider,
                                   a_2<SyncPreferenceStore> syncPreferenceStoreProvider) {
        this.contextProvider = contextProvider;
        this.utilProvider = loggerProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
        this.settingsProvider = syncPreferenceStoreProvider;
    }

    @Override
    public final Object get() {
        // Context comes first and Logger second here, unlike the other factories in this package,
        // which pass the Logger first.
        return new LoggingSession(contextProvider.get(), utilProvider.get(),
                           alarmManagerProvider.get(), clockProvider.get(),
                           schedulerProvider.get(), settingsProvider.get());
    }
}
