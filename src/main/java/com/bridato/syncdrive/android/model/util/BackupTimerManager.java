/*
 * Schedules the backup alarm through AlarmManager, always targeting AlarmReceiver with one fixed
 * request code so the same PendingIntent can later be found, tested and cancelled. startTimer2 is
 * the entry point: it skips work when an identical configuration is already armed or the
 * authenticated_once flag is not set, persists the new configuration, cancels any old alarm,
 * computes the first fire time and schedules it as an exact, inexact or repeating alarm. The last
 * configuration lives both in the last* fields and in PreferenceStore, so it survives restarts,
 * and clearConfig resets it. Every public method takes the same lock, which Java lets one thread
 * re-enter.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.util.Logger;

import java.util.Calendar;
import java.util.Date;

import apiconfig.ConfigProperties;
import apiconfig.SncConfigManager;
import app.feature.VersionChecks;
import preferences.PreferenceStore;

public final class BackupTimerManager
{
    private static final String TAG = "TimerManager";

    private final Context context;
    private final PreferenceStore keyValueStore;
    private final Logger logger;
    private final ConfigProperties configProperties;
    private final AlarmManager alarmManager;
    private final SncConfigManager featureFlags;
    private final VersionChecks versionChecker;

    /**
     * Guards the last* fields and the check, cancel and reschedule sequence; startTimer2 calls
     * isTimerSet and cancelTimer while already holding it, which works because Java monitors are
     * reentrant.
     */
    private final Object lock = new Object();

    /**
     * -1 marks an unset value; these four mirror the persisted keys and are compared against new
     * requests to detect an unchanged configuration.
     */
    private int lastDontStartSecs = -1;
    private int lastRepeatIntervalSecs = -1;
    private int lastNightlyWindowStart = -1;
    private int lastNightlyWindowEnd = -1;

    public BackupTimerManager(Context context, PreferenceStore keyValueStore, Logger logger,
            ConfigProperties configProperties, AlarmManager alarmManager, SncConfigManager featureFlags,
            VersionChecks versionChecker) {
        this.context = context;
        this.keyValueStore = keyValueStore;
        this.logger = logger;
        this.configProperties = configProperties;
        this.alarmManager = alarmManager;
        this.featureFlags = featureFlags;
        this.versionChecker = versionChecker;

        // Restores the values written by saveConfig, so the same-config check still works after
        // the process restarts.
        lastDontStartSecs = keyValueStore.getInt2("last_bck_dont_start_secs", -1);
        lastRepeatIntervalSecs = keyValueStore.getInt2("last_bck_repeat_interval_secs", -1);
        lastNightlyWindowStart = keyValueStore.getInt2("last_nightly_bck_window_start", -1);
        lastNightlyWindowEnd = keyValueStore.getInt2("last_nightly_bck_window_end", -1);
    }

    /**
     * Updates memory and storage together so the fields and the persisted keys cannot drift apart;
     * both callers hold lock.
     */
    private void saveConfig(int dontStartSecs, int repeatIntervalSecs, int nightlyWindowStart, int nightlyWindowEnd)
    {
        this.lastDontStartSecs = dontStartSecs;
        this.lastRepeatIntervalSecs = repeatIntervalSecs;
        this.lastNightlyWindowStart = nightlyWindowStart;
        this.lastNightlyWindowEnd = nightlyWindowEnd;

        keyValueStore.putInt("last_bck_dont_start_secs", lastDontStartSecs);
        keyValueStore.putInt("last_bck_repeat_interval_secs", lastRepeatIntervalSecs);
        keyValueStore.putInt("last_nightly_bck_window_start", lastNightlyWindowStart);
        keyValueStore.putInt("last_nightly_bck_window_end", lastNightlyWindowEnd);
    }

    /**
     * Sets a one-shot RTC_WAKEUP alarm that may fire while the device is idle. Before Android S
     * the exact variant is always used; from S on it is used only if canScheduleExactAlarms allows
     * it, otherwise the inexact variant, because the exact API throws without that permission.
     */
    @SuppressLint("MissingPermission")
    private void scheduleAlarm(long startInMillis, PendingIntent pendingIntent) {
        boolean shouldSetExactAlarm = true;
        // If device has API S or later version, check if device is granted with privileges to set exact alarms
        if(versionChecker.isSOrLater()){
            logger.d("TimerManager",
                    "canScheduleExactAlarms - device is compatible with AndroidS, return if it has privilege to set exact alarms");
            shouldSetExactAlarm = alarmManager.canScheduleExactAlarms();
        }
        if(shouldSetExactAlarm) {
            logger.d("TimerManager",
                    "canScheduleExactAlarms returns true, scheduling alarm with setExactAndAllowWhileIdle API");
            //set an exact one time alarm (exact in the sense that it is all set up here, just one alarm)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startInMillis, pendingIntent);
        }else{
            logger.d("TimerManager",
                    "canScheduleExactAlarms returns false, scheduling alarm with setAndAllowWhileIdle API");
            //set an inexact one time alarm
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startInMillis, pendingIntent);
        }
    }

    /**
     * Cancelling the PendingIntent itself, not just the alarm, is what makes the FLAG_NO_CREATE
     * lookup in createPendingIntent return null afterwards, so isTimerSet then reports false.
     */
    public final void cancelTimer() {
        logger.d(TAG, "cancelTimer start");
        synchronized (lock) {
            logger.d(TAG, "cancelTimer - inside synchronized");

            final PendingIntent pendingIntent = createPendingIntent();

            if (pendingIntent != null) {
                logger.d(TAG, "cancelTimer - canceling");
                alarmManager.cancel(pendingIntent);
                // Currently marking the existing alarm intent cancel.
                pendingIntent.cancel();
            } else {
                logger.d(TAG, "cancelTimer - there is nothing to cancel");
            }
        }
        logger.d(TAG, "cancelTimer end");
    }

    /**
     * Looks up, without creating, the broadcast PendingIntent for AlarmReceiver, returning null
     * when none exists. The intent and request code must stay identical to those used in
     * startTimer2, or this lookup would never find the scheduled alarm.
     */
    PendingIntent createPendingIntent() {
        PendingIntent pendingIntent;
        Intent intentForAlarm = new Intent(context, AlarmReceiver.class);

        pendingIntent = PendingIntent.getBroadcast(context, 234324243, intentForAlarm,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    /**
     * True exactly when the alarm's PendingIntent currently exists, as found by
     * createPendingIntent.
     */
    public final boolean isTimerSet() {
        boolean result;
        synchronized (lock) {
            PendingIntent pendingIntent = createPendingIntent();
            result = (pendingIntent != null);
            logger.d(TAG, "isTimerSet: %b, pendingIntent: %s", result, pendingIntent);
        }
        return result;
    }

    /**
     * True only when an alarm is set and all four values equal the last saved ones; after
     * clearConfig it is false unless the caller also passes -1 for every value.
     */
    public final boolean isSameConfigRunning(int dontStartSecs, int repeatIntervalSecs, int nightlyWindowStart,
            int nightlyWindowEnd) {
        synchronized (lock) {
            return isTimerSet() && lastDontStartSecs == dontStartSecs && lastRepeatIntervalSecs == repeatIntervalSecs
                    && lastNightlyWindowStart == nightlyWindowStart && lastNightlyWindowEnd == nightlyWindowEnd;
        }
    }

    /**
     * All four values are in seconds: dontStartSecs delays the first run, repeatIntervalSecs is
     * the period, where 86400 means once during the day and -86400 once inside the night window,
     * and the window bounds are seconds since local midnight.
     */
    @SuppressLint("NewApi")
    public final void startTimer2(int dontStartSecs, int repeatIntervalSecs, int nightlyWindowStart,
            int nightlyWindowEnd, boolean isAndroidMinimumSdkM) {

        final String TAG = "TimerManager";

        logger.d(TAG, "startTimer start: %d, %d", dontStartSecs, repeatIntervalSecs);

        synchronized (lock) {
            logger.d(TAG, "startTimer inside synchronized");

            // first check if a timer with the same values is already set
            if (isTimerSet() && (lastDontStartSecs == dontStartSecs && lastRepeatIntervalSecs == repeatIntervalSecs
                    && lastNightlyWindowStart == nightlyWindowStart && lastNightlyWindowEnd == nightlyWindowEnd)) {
                logger.w(TAG, "startTimer - timer already running with the same config - returning");
                return;
            }

            // second check if application is initialized (authenticated)
            boolean appInitialized = keyValueStore.getBoolean2("authenticated_once");
            if (!appInitialized) {
                logger.w(TAG, "startTimer - application not initialized - returning");
                return;
            }

            // Must be read before saveConfig overwrites lastRepeatIntervalSecs; it decides below
            // whether a stored alarm time of day can be reused.
            boolean hasIntervalChanged = repeatIntervalSecs != lastRepeatIntervalSecs;

            saveConfig(dontStartSecs, repeatIntervalSecs, nightlyWindowStart, nightlyWindowEnd);

            // Overrides are read as minutes and multiplied by 60; a result of 0 means no override,
            // and a non-zero value replaces the caller's delay or interval.
            int automation_dontstart_override_sec = configProperties.getScaledInt(
                    "backup.dont.start.in.mins", 0, 1) * 60;
            int automation_interval_override_sec = configProperties.getScaledInt(
                    "backup.repeat.interval.mins", 0, 1) * 60;

            // Check if we have overrides for the regular alarm timings
            long startInMillis = 1000L * (automation_dontstart_override_sec != 0 ?
                    automation_dontstart_override_sec :
                    dontStartSecs);
            // Math.abs turns the negative night marker into a positive period, so -86400 s becomes
            // 86,400,000 ms.
            long repeatInterval = 1000L * Math.abs(automation_interval_override_sec != 0 ?
                    automation_interval_override_sec :
                    repeatIntervalSecs);
            if (automation_dontstart_override_sec != 0) {
                logger.d(TAG,
                        "startTimer - Alarm property DONT_START_IN_... is overridden to %d secs!",
                        automation_dontstart_override_sec);
            }
            if (automation_interval_override_sec != 0) {
                logger.d(TAG,
                        "startTimer - Alarm property REPEAT_INTERVAL_... is overridden to %d secs!",
                        automation_interval_override_sec);
            }

            // first cancel alarm, if it is already set
            cancelTimer();

            // Create an intent
            Intent intentForAlarm = new Intent(context, AlarmReceiver.class);

            // Created without FLAG_NO_CREATE, so a fresh PendingIntent exists after cancelTimer
            // above, matching what createPendingIntent later looks up.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 234324243, intentForAlarm,
                    PendingIntent.FLAG_IMMUTABLE);

            // Both flags test the effective interval, so an override of -1440 minutes, which
            // becomes -86400 s, also selects the nightly mode.
            boolean isOnceAtNight = -86400 == (
                    automation_interval_override_sec != 0 ?
                            automation_interval_override_sec :
                            repeatIntervalSecs);
            boolean isOnceDuringTheDay = 86400 == (
                    automation_interval_override_sec != 0 ?
                            automation_interval_override_sec :
                            repeatIntervalSecs);
            logger.d(TAG, "isOnceAtNight=%b, isOnceDuringTheDay=%b", isOnceAtNight, isOnceDuringTheDay);

            long nightWindowStartMsecOfDay = 1000L * nightlyWindowStart;
            long nightWindowEndMsecOfDay = 1000L * nightlyWindowEnd;
            // Window length in ms, counting the end second inclusively; when start > end the
            // window wraps past midnight and a day is added. Example: 22:00 to 06:00 is 79200 to
            // 21600 s, so 21,600,000 - 79,200,000 + 86,400,000 + 1000 = 28,801,000 ms.
            long nightLengthMilliseconds = (nightlyWindowStart > nightlyWindowEnd ?
                    86400000L :
                    0L) + (nightWindowEndMsecOfDay - nightWindowStartMsecOfDay + 1000L);

            Calendar calendar = Calendar.getInstance();

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            int secs = calendar.get(Calendar.SECOND);
            int msec = calendar.get(Calendar.MILLISECOND);
            // Milliseconds since local midnight from the calendar fields; subtracting it from now
            // gives today's local midnight in epoch ms, the base for time-of-day alarms.
            long milliSecondOfDay = (hour * 3600L + minutes * 60L + secs) * 1000L + msec;
            long timeInMillis = calendar.getTimeInMillis();
            long dayStartInMillis = timeInMillis - milliSecondOfDay;

            logger.d(TAG, "milliSecondOfDay=%d, dayStartInMillis=%d, timeInMillis=%d",
                    milliSecondOfDay,
                    dayStartInMillis,
                    timeInMillis);

            long firstAlarm = 0;

            if (isOnceAtNight || isOnceDuringTheDay) {
                long alarmMsecOfDay = -1;

                // If the interval has changed, the stored time of day for the recurring alarm is reset.
                if (hasIntervalChanged) {
                    alarmMsecOfDay = -1;
                } else {
                    // get the currently set msec of the day to start from for the recurring alarm
                    alarmMsecOfDay = keyValueStore.getLong2("alarm_msec_of_day", -1L);
                }

                // -1 means no stored time: a random time of day is picked once and persisted, so
                // later reschedules with the same interval keep firing at that same time.
                if (-1 == alarmMsecOfDay) {
                    logger.d(TAG, "Alarm msec of day not set yet for this interval, calculating one");

                    if (isOnceAtNight) {
                        logger.d(TAG, "Once at night");

                        logger.d(TAG, "nightLengthMillisecs=%d", nightLengthMilliseconds);

                        // Uniform in [start, start + length); for a wrapping window the result can
                        // exceed 86,400,000, e.g. up to 108,000,999 for 22:00 to 06:00, which
                        // lands early the next morning once added to dayStartInMillis.
                        alarmMsecOfDay = nightWindowStartMsecOfDay + (long) (Math.random() * nightLengthMilliseconds);
                    } else {
                        logger.d(TAG, "Once during the day");

                        long dayLengthMillisecs = 86400000L - nightLengthMilliseconds;

                        logger.d(TAG, "dayLengthMillisecs=%d", dayLengthMillisecs);

                        // The day part is whatever the night window leaves, starting at its end;
                        // with 22:00 to 06:00 that is 57,599,000 ms from 21,600,000, so roughly
                        // 06:00 to 22:00.
                        alarmMsecOfDay = (long) (Math.random() * dayLengthMillisecs) + nightWindowEndMsecOfDay;
                    }

                    // store the msec of the day to start from for the recurring alarm
                    keyValueStore.putLong("alarm_msec_of_day", alarmMsecOfDay);
                } else {
                    logger.d(TAG, "Alarm msec of day is already set for this interval, using the stored value");
                }

                // If the chosen time is not strictly after now plus the start delay, it moves to
                // tomorrow. Example: at 23:00 (82,800,000) with no delay and an alarm at 03:00
                // (10,800,000), the alarm becomes 97,200,000, which is 03:00 the next day.
                if (milliSecondOfDay + startInMillis >= alarmMsecOfDay) {
                    logger.d(TAG,
                            "(milliSecondOfDay(%d)+dontStartInMillisecs(%d))>=alarmMsecOfDay(%d), adding one day",
                            milliSecondOfDay,
                            startInMillis,
                            alarmMsecOfDay);

                    alarmMsecOfDay += 86400000L;
                }

                firstAlarm = dayStartInMillis + alarmMsecOfDay;

                logger.d(TAG,
                        "firstAlarm(%d) = dayStartInMillis(%d) + alarmMsecOfDay(%d)",
                        firstAlarm,
                        dayStartInMillis,
                        alarmMsecOfDay);
            } else {
                logger.d(TAG, "Any time of the day");

                // just not to leave dead key...
                keyValueStore.putLong("alarm_msec_of_day", -1L);

                // Adds a random fraction of the interval to the delay; e.g. a delay of 600 s, an
                // interval of 3600 s and r = 0.5 give now + 600,000 + 1,800,000 ms.
                double r = Math.random();
                firstAlarm = System.currentTimeMillis() + startInMillis + (long) (r * repeatInterval);
            }

            // In this branch the computed firstAlarm is not used: a single alarm is set one full
            // repeat interval from now, and the next-sync time keys are left as they were.
            if (isAndroidMinimumSdkM) {
                long nextAlarmInterval = System.currentTimeMillis() + repeatInterval;

                logger.i(TAG, "startTimer(Marshmallow) - next alarm will fire at %s", new Date(nextAlarmInterval));
                scheduleAlarm(nextAlarmInterval, pendingIntent);

            } else {
                // set an alarm to wake up the device at a certain time and set the repeat time
                SharedPreferenceDocumentStore
                        sharedPreferenceStore = SharedPreferenceDocumentStore.open(context, "Account_props");
                sharedPreferenceStore.putLong("nextSyncIntervalTime", firstAlarm);
                keyValueStore.putLong("last_schedule_sync_start_time", firstAlarm);

                // With this flag set, only a one-shot alarm is placed through scheduleAlarm;
                // otherwise setRepeating re-fires every repeatInterval starting at firstAlarm.
                if (featureFlags.isMarshmallowOrLater()) {
                    logger.i(TAG, "startTimer(Marshmallow) - first alarm will fire at %s", new Date(firstAlarm));
                    scheduleAlarm(firstAlarm, pendingIntent);
                } else {
                    logger.i(TAG,
                            "startTimer - Repeating alarm set with an interval of %d milliseconds, first alarm will fire at %s",
                            repeatInterval,
                            new Date(firstAlarm));
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            firstAlarm,
                            repeatInterval,
                            pendingIntent);
                }
            }
        }

        logger.d(TAG, "startTimer end");
    }

    /**
     * Resets all four remembered values to -1 in memory and storage so the next startTimer2 is not
     * skipped as a same-config call; it does not cancel a scheduled alarm.
     */
    public final void clearConfig()
    {
        synchronized (lock) {
            saveConfig(-1, -1, -1, -1);
        }
    }
}
