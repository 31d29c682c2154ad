package com.torsavio.android.alarm;

/**
 * Registry of alarm events for calnezo accounts.
 */
public interface AlarmRegistry

{
   /**
    * Adds an alarm event for calnezo account.
    *
    * @param account
    *        - account name
    * @param alarmEvent
    *        - alarm event
    */
   void addAlarm(String account, AlarmEvent alarmEvent);

   /**
    * Removes an alarm registered for calnezo account.
    *
    * @param account
    *        - account name
    * @param alarmEvent
    *        - exact alarm event to remove
    */
   void removeAlarm(String account, AlarmEvent alarmEvent);

   /**
    * Removes an alarm registered for calnezo account.
    *
    * @param account
    *        - account name
    */
   void removeAlarm(String account);

}
