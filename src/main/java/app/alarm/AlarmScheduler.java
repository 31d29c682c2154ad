/*
 * Schedules a single wall-clock alarm through Android's AlarmManager and can record its trigger
 * time in SharedPreferences. Callers fill in a Builder and call schedule(), which checks the
 * inputs, copies them into a fresh AlarmScheduler and hands it to scheduleAlarm. Only when
 * persist() was called does it then go on to persistTime. The outer instance only carries these
 * values from the Builder to the static helpers.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;

/**
 * Schedules alarms; instances are configured and scheduled through the {@link Builder}.
 */
public final class AlarmScheduler {

  private long triggerAtMillis;
  private PendingIntent operation;
  private AlarmManager alarmManager;
  private SharedPreferences preferences;

  /**
   * Builder class for Alarm Scheduling
   */
  public static final class Builder {

    private PendingIntent operation;
    private AlarmManager alarmManager;
    private long triggerAtMillis;
    private SharedPreferences preferences;
    /**
     * Defaults to false, so nothing is written to preferences unless persist() is called before
     * schedule().
     */
    private boolean shouldPersist;
    private String preferenceKey;

    public Builder setTriggerAtMillis(final long triggerAtMillis) {
      this.triggerAtMillis = triggerAtMillis;
      return this;
    }

    public Builder setOperation(final PendingIntent operation) {
      this.operation = operation;
      return this;
    }

    public Builder setAlarmManager(final AlarmManager alarmManager) {
      this.alarmManager = alarmManager;
      return this;
    }

    public Builder persist() {
      this.shouldPersist = true;
      return this;
    }

    public Builder setPreferences(final SharedPreferences preferences, final String key) {
      this.preferences = preferences;
      this.preferenceKey = key;
      return this;
    }

    public void schedule() {

      if (alarmManager == null) {
        throw new IllegalArgumentException("U cannot trigger Alarm " +
            "with out Alarm Manager");
      }

      // Only negative times are rejected; an unset time stays 0 and any past instant passes, e.g.
      // -1 throws while 0 is accepted.
      if (0 > triggerAtMillis) {
        throw new IllegalArgumentException("Hello, alarms are meant to be future." +
            " U must be hallucinating!");
      }

      if (operation == null) {
        throw new IllegalArgumentException("I dont understand your Intent in setting " +
            "this alarm");
      }

      final AlarmScheduler scheduler = new AlarmScheduler();
      scheduler.alarmManager = alarmManager;
      scheduler.triggerAtMillis = this.triggerAtMillis;
      scheduler.operation = operation;
      scheduleAlarm(scheduler);

      if (shouldPersist) {
        // This check runs after scheduleAlarm, so when preferences are missing the alarm is
        // already registered before the exception is thrown.
        if (preferences == null) {
          throw new IllegalArgumentException("Well I cannot persist in" +
              "SharedPreferences out Shared Preference. Please give me " +
              "one");
        }
        scheduler.preferences = preferences;
        persistTime(scheduler, this.preferenceKey);
      }

    }
  }

  static void persistTime(final AlarmScheduler scheduler, final String KEY_TIME) {
    final SharedPreferences.Editor editor = scheduler.preferences.edit();
    editor.putLong(KEY_TIME, scheduler.triggerAtMillis);
    // apply() queues the write to disk asynchronously and returns at once without reporting a
    // result.
    editor.apply();
  }

  AlarmScheduler() {

  }

  static void scheduleAlarm(final AlarmScheduler scheduler) {
    // RTC_WAKEUP treats the time as wall-clock milliseconds since the epoch and wakes the device
    // when the alarm fires.
    scheduler.alarmManager.set(AlarmManager.RTC_WAKEUP, scheduler.triggerAtMillis, scheduler
        .operation);
  }
}
