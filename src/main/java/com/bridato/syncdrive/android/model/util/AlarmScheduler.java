package com.bridato.syncdrive.android.model.util;

import app.alarm.StorageUpgradeIntents;
import app.story.alarm.StoryAlarmScheduler;

/**
 * Cancels the premium storage (storage upgrade) alarm that {@link StoryAlarmScheduler} sets.
 */
public class AlarmScheduler {

    private final StoryAlarmScheduler alarmScheduler;

    private final StorageUpgradeIntents storageUpgradeIntents;

    public AlarmScheduler(final StoryAlarmScheduler alarmScheduler,
            final StorageUpgradeIntents storageUpgradeIntents) {
        this.alarmScheduler = alarmScheduler;
        this.storageUpgradeIntents = storageUpgradeIntents;
    }

    /**
     * Cancels the premium storage alarm. The storage-full flag is only an extra of the alarm's
     * intent and takes no part in intent matching, so either value addresses the scheduled alarm.
     */
    public void cancelAlarm() {
        alarmScheduler.cancelAlarm(storageUpgradeIntents.buildStorageUpgradeIntent(false));
    }
}
