/*
 * Schedules alarms through the AlarmManager: a flashback alarm, a premium storage reminder, and
 * two story notification alarms. Each one fills an AlarmScheduler Builder with the manager,
 * trigger time, PendingIntent and a nab preferences key, then calls schedule(). Story trigger
 * times come from pickAlarmOffsetTime, which draws a random offset in minutes and remembers it in
 * preferences.
 */
package app.story.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;

import androidx.compose.animation.core.g_2;

import app.alarm.AlarmScheduler.Builder;
import app.alarm.StorageUpgradeIntents;
import app.config7.DateFormatter;
import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;
import com.minonia.android.util.Logger;

import java.util.Calendar;
import java.util.Random;

public final class StoryAlarmScheduler {
    public static final int NO_FLAGS = 0;
    private final AlarmManager alarmManager;
    private final StorageUpgradeIntents intentProvider;
    private final Logger logger;
    private final NabUtil nabUtil;
    private final SncConfigManager config;

    public StoryAlarmScheduler(AlarmManager alarmManager, StorageUpgradeIntents intentProvider, NabUtil nabUtil, Logger logger, SncConfigManager config) {
        this.alarmManager = alarmManager;
        this.intentProvider = intentProvider;
        this.nabUtil = nabUtil;
        this.logger = logger;
        this.config = config;
    }

    /**
     * Does nothing when the primary PendingIntent is absent; otherwise the alarm fires at the
     * given absolute time under the save_flash_back_alarm_time key.
     */
    public void scheduleFlashBackAlarm(long timeInMillis) {
        PendingIntent operation = intentProvider.getPrimaryPendingIntent();
        if (operation != null) {
            Builder storageAlarmBuilder = new Builder();
            storageAlarmBuilder.setAlarmManager(alarmManager);
            storageAlarmBuilder.setTriggerAtMillis(timeInMillis);
            storageAlarmBuilder.setOperation(operation);
            storageAlarmBuilder.persist();
            storageAlarmBuilder.setPreferences(nabUtil.getNabPreferences(), "save_flash_back_alarm_time");
            storageAlarmBuilder.schedule();
        }
    }

    /**
     * Builds a fresh storage-upgrade PendingIntent from autoUpload on every call instead of
     * reading a prepared one.
     */
    public void setPremiumStorageAlarm(boolean autoUpload, long triggerTimeInMillis) {
        Builder builder = new Builder();
        builder.setAlarmManager(alarmManager);
        builder.setOperation(intentProvider.buildStorageUpgradeIntent(autoUpload));
        builder.setTriggerAtMillis(triggerTimeInMillis);
        builder.persist();
        builder.setPreferences(nabUtil.getNabPreferences(), "premium_storage_alarm_time");
        builder.schedule();
    }

    public void cancelAlarm(PendingIntent pendingIntent) {
        alarmManager.cancel(pendingIntent);
    }

    /**
     * The trigger time is now plus the configured remind interval, both in milliseconds. For
     * example, an interval of 3600000 fires one hour from now; the Calendar round trip gives the
     * same value as the plain sum.
     */
    public void schedulePremiumStorageAlarmAfterDelay(boolean autoUpload) {
        long delay = config.getPremiumStorageRemindInterval();
        Calendar alarmCal = Calendar.getInstance();
        alarmCal.setTimeInMillis(System.currentTimeMillis() + delay);
        setPremiumStorageAlarm(autoUpload, alarmCal.getTimeInMillis());
    }

    /**
     * The STANDARD offset from pickAlarmOffsetTime goes through g_2.D, and the returned value
     * becomes the trigger time.
     */
    public void scheduleStoriesAlarm() {
        long timeInMillis = g_2.D(pickAlarmOffsetTime(MediaStoryGenerationType.STANDARD.getType()));
        setStoriesAlarm(timeInMillis);
    }


    /**
     * Same as scheduleStoriesAlarm but for ENHANCED, whose range starts two days later and which
     * is kept under its own preference key.
     */
    public void scheduleEnhancedTagAlarm() {
        long epochInMillis = g_2.D(pickAlarmOffsetTime(MediaStoryGenerationType.ENHANCED.getType()));
        setEnhancedTagAlarm(epochInMillis);
    }

    /**
     * Logs and skips when the secondary PendingIntent is absent, so callers need not check for it
     * first.
     */
    public void setStoriesAlarm(long epochInMillis) {
        PendingIntent pendingIntent = intentProvider.getSecondaryPendingIntent();
        if (pendingIntent != null) {
            Builder builder = new Builder();
            builder.setAlarmManager(alarmManager);
            builder.setTriggerAtMillis(epochInMillis);
            builder.setOperation(pendingIntent);
            builder.persist();
            builder.setPreferences(nabUtil.getNabPreferences(), "save_stories_alarm_time");
            builder.schedule();
            logger.d("a", "StoryNotification Alarm set for %s", DateFormatter.formatTimestamp(epochInMillis));
        } else {
            logger.d("a", "StoryNotification ignored");
        }
    }

    /**
     * Mirrors setStoriesAlarm, but with the tertiary PendingIntent and the
     * save_tag_enhanced_stories_alarm_time key.
     */
    public void setEnhancedTagAlarm(long epochInMillis) {
        PendingIntent pendingIntent = intentProvider.getTertiaryPendingIntent();
        if (pendingIntent != null) {
            Builder builder = new Builder();
            builder.setAlarmManager(alarmManager);
            builder.setTriggerAtMillis(epochInMillis);
            builder.setOperation(pendingIntent);
            builder.persist();
            builder.setPreferences(nabUtil.getNabPreferences(), "save_tag_enhanced_stories_alarm_time");
            builder.schedule();
            logger.d("a", "Tag enhanced story notification Alarm set for %s", DateFormatter.formatTimestamp(epochInMillis));
        } else {
            logger.d("a", "Tag enhanced story ignored");
        }
    }

    /**
     * Returns minutes: the configured minimum day count (plus two for ENHANCED) is turned into
     * hours and added to the start and end hours. With day 3, start 9 and end 18 that gives 72
     * hours, so the range is 4860 to 5400; ENHANCED uses day 5, 120 hours, so 7740 to 8280.
     */
    int pickAlarmOffsetTime(String storyType) {
        int alarmOffsetTime;
        int minimumStoryDay = config.getNotificationDay2();
        if (MediaStoryGenerationType.ENHANCED.getType().equals(storyType)) {
            minimumStoryDay += 2;
        }
        int MIN_DAY_IN_HOURS = 24 * minimumStoryDay;
        int startHour = config.getRandomizationStartHourOfDay2();
        int endHour = config.getRandomizationEndHourOfDay2();

        int minOffsetTime = (startHour + MIN_DAY_IN_HOURS) * 60;
        int maxOffsetTime = (endHour + MIN_DAY_IN_HOURS) * 60;

        SharedPreferences nabPreferences = nabUtil.getNabPreferences();
        String key_story_alarm_offset_time = MediaStoryGenerationType.ENHANCED.getType().equals(storyType)
                ? "tag_enhanced_story_alarm_offset_time" : "story_alarm_offset_time";
        // -1 means nothing is saved. A saved value is reused only while it lies inside the current
        // range, so changed config values lead to a new draw. Standard and enhanced each use their
        // own key, so a draw for one type leaves the value kept for the other alone.
        int savedOffsetTime = nabPreferences.getInt(key_story_alarm_offset_time, -1);
        if (savedOffsetTime >= minOffsetTime && savedOffsetTime <= maxOffsetTime) {
            alarmOffsetTime = savedOffsetTime;
        } else {
            Random random = new Random();
            int OFFSET_DELTA = maxOffsetTime - minOffsetTime;
            // The bound of nextInt is exclusive, so the +1 makes maxOffsetTime reachable; in the
            // example the draw is 0 to 540 added to 4860. If the end hour is below the start hour,
            // the bound is not positive and nextInt throws IllegalArgumentException.
            alarmOffsetTime = random.nextInt(OFFSET_DELTA + 1) + minOffsetTime;
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the next call already sees the new value.
            nabUtil.getNabPreferences().edit()
                    .putInt(key_story_alarm_offset_time, alarmOffsetTime)
                    .apply();
        }
        return alarmOffsetTime;
    }
}
