/*
 * Supplies the PendingIntents and Intent used for storage-upgrade notifications.
 * buildStorageUpgradeIntent creates its own broadcast aimed at
 * StorageUpgradeAlarmBroadcastReceiver, while the remaining getters forward to the injected
 * NotificationIntents.
 */
package app.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;

import java.util.Objects;

import features.NotificationIntents;
import notifications.NotificationFactory;
import app.producers.IntentFactory;

public final class StorageUpgradeIntents {


    private final Context context;
    private final NotificationFactory storageProvider;
    private final IntentFactory alarmConfig;
    private final NotificationIntents alarmSource;

    public StorageUpgradeIntents(Context context, NotificationFactory storageProvider
            , IntentFactory alarmConfig, NotificationIntents alarmSource) {
        this.context = context;
        this.storageProvider = storageProvider;
        this.alarmConfig = alarmConfig;
        this.alarmSource = alarmSource;
    }

    public final PendingIntent buildStorageUpgradeIntent(boolean storageFull) {

        // Fails with NullPointerException before any Intent is built if the IntentFactory was
        // injected as null; the later check does the same for the NotificationFactory just before
        // the PendingIntent is created.
        Objects.requireNonNull(this.alarmConfig);
        Intent buildIntent = new Intent(context, StorageUpgradeAlarmBroadcastReceiver.class);
        buildIntent.putExtra("extra_storage_is_full_flag", storageFull);
        NotificationFactory notificationPayloadBehaviorManager = this.storageProvider;
        Context broadcastContext = context;
        Objects.requireNonNull(notificationPayloadBehaviorManager);
        // The fixed request code makes every call resolve to the same PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces its extras, so the latest storageFull value wins.
        return PendingIntent.getBroadcast(broadcastContext, 234324243, buildIntent,
                67108864 | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final PendingIntent getPrimaryPendingIntent() {
        // Each getter delegates directly with no caching, so it returns whatever
        // NotificationIntents produces on that call.
        return this.alarmSource.flashbackPendingIntent();
    }

    public final Intent getIntent() {
        return this.alarmSource.storyCompletionIntent();
    }

    public final PendingIntent getSecondaryPendingIntent() {
        return this.alarmSource.storiesPendingIntent();
    }

    public final PendingIntent getTertiaryPendingIntent() {
        return this.alarmSource.enhancedStoriesPendingIntent();
    }
}
