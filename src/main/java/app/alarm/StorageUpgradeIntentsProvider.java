/*
 * Dagger factory that builds a StorageUpgradeIntents from four injected providers. Each get() call
 * asks every provider once and returns a new instance, so nothing is shared between calls unless
 * the providers themselves return shared objects.
 */
package app.alarm;

import android.content.Context;

import features.NotificationIntents;
import notifications.NotificationFactory;
import app.producers.IntentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageUpgradeIntentsProvider implements Factory {

    private final Provider<Context> contextProvider;
    private final Provider<NotificationFactory> storageProvider;
    private final Provider<IntentFactory> alarmConfigProvider;
    private final Provider<NotificationIntents> alarmSourceProvider;

    public StorageUpgradeIntentsProvider(Provider<Context> context, Provider<NotificationFactory> storageProvider, Provider<IntentFactory> alarmConfigProvider, Provider<NotificationIntents> alarmSourceProvider) {
        this.contextProvider = context;
        this.storageProvider = storageProvider;
        this.alarmConfigProvider = alarmConfigProvider;
        this.alarmSourceProvider = alarmSourceProvider;
    }

    @Override
    public final Object get() {

        // Values are fetched in the same order as the StorageUpgradeIntents constructor
        // parameters, and the arguments below keep that order because the constructor takes them
        // by position.
        Context context = contextProvider.get();
        NotificationFactory notificationPayloadBehaviorManager = storageProvider.get();
        IntentFactory intentFactory = alarmConfigProvider.get();
        // The NotificationIntents must stay the last constructor argument, where it becomes
        // alarmSource.
        NotificationIntents notificationIntents = alarmSourceProvider.get();

        return new StorageUpgradeIntents(
                context,
                notificationPayloadBehaviorManager,
                intentFactory,
                notificationIntents);
    }
}
