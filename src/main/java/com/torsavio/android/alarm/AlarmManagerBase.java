/*
 * Keeps alarm events per account in memory, saves them and a session time stamp through a settings
 * storage, and keeps one device alarm set to the earliest coming occurrence across all accounts.
 * Subclasses do the device side (register, unregister) and get notifications through onAlarm. init
 * must run first: it loads the stamp and the collection, reports alarms missed within the
 * notification window since the last session, then setAlarmOnDevice drops past one-shot alarms,
 * reschedules older misses with a random delay, saves, and registers the device alarm again. The
 * stamp is saved only after notifying, so the next session measures misses from that point.
 */
package com.torsavio.android.alarm;

import com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * Base class for alarm handling.
 * <br>add/remove/use alarms
 * <br>save/load alarms
 * <br>save/load time stamp of class operations
 * <br>notifies about alarms that have expired within some interval
 *  of time in past from the current time.
 * <br>reschedules older overdue alarms with a random delay.
 */
public abstract class AlarmManagerBase implements AlarmRegistry
{
   /**
    * key value pair contains long time in device registered format (long).
    */
   private static final String fAlarmTimeKey = "AMAlarmTime";
   /**
    * Name of the store that holds the serialized alarm collection, also used as the key inside it.
    */
   public static final String fHashtableStorageName = "AMALARMHT";
   /**
    * Name of the store that holds the session stamp (under this same name as key) and the device
    * alarm time.
    */
   public static final String fTimeStampStorageName = "AMTIMESTAMP";

   /**
    * Time of the last finished init or notifyAlarm; overdue checks only count misses after this
    * moment, so nothing is reported twice across sessions.
    */
   private long fAppLastSessionTime;
   /**
    * Here are storaged device registered nearest alarm date.
    */
   private long fDeviceRegisteredAlarmTime;

   /**
    * Set by setAlarmCollectionModifyed and cleared after a save or load; saveAlarmCollection
    * writes only while it is true.
    */
   private boolean fIsAlarmCollectionModifyed;

   /**
    * Gates updateAlarmOnDevice: the device alarm is touched only after the collection changed or
    * setAlarmOnDevice forced it.
    */
   private boolean fIsRequiredAlarmRegistration;

   /**
    * Account name to its alarm events; each Vector holds no two events equal by AlarmEvent.equals,
    * which compares time and period but not message.
    */
   private Hashtable<String, Vector<AlarmEvent>> fAlarms;
   /**
    * May be null; each load and save then skips storage and works only in memory.
    */
   private com.torsavio.calnezo.sdk.settingsstorage.SettingsStorage fSettingsStorage;
   
   public AlarmManagerBase(com.torsavio.calnezo.sdk.settingsstorage.SettingsStorage ss) 
   {
      // Defaults in milliseconds: notify misses up to 5 minutes old, reschedule only if the
      // account's next alarm is over 7 hours away, with a random delay between 30 minutes and 6.5
      // hours.
      this(ss, 5 * 60 * 1000L, 7 * 60 * 60 * 1000, 
               30 * 60 * 1000, 6 * 60 * 60 * 1000 + 30 * 60 * 1000);
   }

   
   
   public AlarmManagerBase() 
   {
      // No storage; setSettingStorage can supply one before init, otherwise nothing is saved.
      this(null);
   }

   public AlarmManagerBase(com.torsavio.calnezo.sdk.settingsstorage.SettingsStorage ss, long maxNotificationTime, 
         long nextScheduledAlarmTime, long minRescheduleTimeValue, 
         long maxRescheduleTimeValue)
   {
      fMaxNotificationTime = maxNotificationTime; 
      fNextScheduledAlarmTime = nextScheduledAlarmTime;
      // The two bounds are made positive and ordered, so their order or sign as passed does not
      // matter.
      initRescheduleTimeLimit(minRescheduleTimeValue, maxRescheduleTimeValue);
      fHandlers = new Vector<AlarmExitListener>();
      fAlarms = new Hashtable<String, Vector<AlarmEvent>>();
      fSettingsStorage = ss;
  }
   
   /**
    * Only read by later load and save calls; it does not reload data already in memory.
    */
   protected void setSettingStorage(com.torsavio.calnezo.sdk.settingsstorage.SettingsStorage ss) {
      fSettingsStorage = ss;
   }
   
   /**
    * Order matters: past one-shot alarms go first so they are not seen as overdue, the misses then
    * get new one-shot alarms, and only then is the collection saved and the nearest alarm
    * registered.
    */
   protected final void setAlarmOnDevice() {
      removeOutdatedAlarmFromStorage();
      registerOverdueAlarmsToStorage();
      saveAlarmCollection();
      // Forced so the device alarm is set again even when the collection did not change, since the
      // nearest occurrence of a periodic alarm moves on with time.
      fIsRequiredAlarmRegistration = true;
      updateAlarmOnDevice();
   }
   
   /**
    * Maximal time in past for which overdue alarms are notified.
    */
   private long fMaxNotificationTime;
   
   /**
    * Overdue alarms are rescheduled when the next alarm of the account
    * is further away than this time.
    */
   private long fNextScheduledAlarmTime;
   
   /**
    * Maximal delay could be added to alarm event
    * while rescheduling.
    */
   private long fMaxRescheduleRandomTime;
   /** minimal delay could be added to alarm event while rescheduling */
   private long fMinRescheduleRandomTime;
   

   
   /**
    * Called by application when the time of device registered alarm is come.
    */
   public final void notifyAlarm() {
      // true tells onAlarm the call came from the device alarm rather than from init.
      notifyOverdueAlarms(fMaxNotificationTime, true);
      setAlarmOnDevice();
      // Moves the session stamp to now, so the misses just reported fall before it next time.
      saveTimeStamp();
   }
   
   /**
    * Loads stored data, notifies overdue alarms
    * and sets alarm on device.
    */
   public void init() {
      // Must precede the overdue check, which needs the restored session stamp.
      loadLocalData();
      loadAlarmCollection();
      // Overdue means missed between the last session and now, and at most fMaxNotificationTime
      // ago.
      boolean hasNotifiedOverdueAlarms = notifyOverdueAlarms(fMaxNotificationTime, false);
      setAlarmOnDevice();
      saveTimeStamp();
      
      if (!hasNotifiedOverdueAlarms && fIsRunningByAlarm) {
         notifyExit(); // nothing was notified, so listeners may finish
      }
   }


   /**
    * Last occurrence at or before now for a periodic alarm: one period before the next future one.
    * For a one-shot alarm (period 0) it is just the alarm's own time.
    */
   private long getAlarmNearestTimeInPast(AlarmEvent alarmEvent) {
      return getAlarmNearestDateInFuture(alarmEvent) - alarmEvent.getPeriod();
   }
   
   /**
    * For a periodic alarm already started, steps to the first occurrence after now. Example: first
    * at 1000, period 300, now 1700: rest = 700 % 300 = 100, result 1700 + 300 - 100 = 1900. If now
    * is exactly 1600 the rest is 0 and the result is 1900, never now itself. One-shot or not yet
    * started alarms return their own time, which may be in the past.
    */
   private long getAlarmNearestDateInFuture(AlarmEvent alarmEvent) {
      long currentTime = getCurrentTime();
      long alarmFirstOccurenceTime = alarmEvent.getTime().getTime();
      
      long period = alarmEvent.getPeriod();
      if (0 < period  && alarmFirstOccurenceTime <= currentTime) {
         long rest = (currentTime - alarmFirstOccurenceTime) % period;
         return currentTime + period - rest;
      } else {
         return alarmFirstOccurenceTime;
      }
   }
   
   /**
    * Adds alarm event to the collection, saves the collection
    * and refreshes the alarm on device.
    *
    * @param account
    *        - the account value
    * @param alarmEvent
    *        - the alarmEvent
    */
   @Override
   public void addAlarm(String account, AlarmEvent alarmEvent) {
      // Skips one-shot alarms already past and duplicates; in that case nothing is saved and the
      // device alarm stays as it was.
      addAlarmToHashtable(account, alarmEvent);
      saveAlarmCollection();
      updateAlarmOnDevice();
   }

   private boolean notifyOverdueAlarms(long maxNotificationTime, boolean overdueTimeNotifyingRisk) {
      // From 0 up to maxNotificationTime ago, also capped at the last session time inside
      // isAlarmOverdueWithLimit.
      Hashtable overdueAlarms = getOverdueAlarmHashtable(0, maxNotificationTime);
      
      notifyAlarms(overdueAlarms, overdueTimeNotifyingRisk);
      // Tells init whether anything was reported.
      return !overdueAlarms.isEmpty();
   }

   
   /**
    * Only the first overdue event of each account is passed on, so an account gets one onAlarm
    * call per pass however many alarms it missed.
    */
   private void notifyAlarms(Hashtable alarmEventsHashtable, boolean overdueTimeNotifyingRisk) {
      Enumeration accountsKeys = alarmEventsHashtable.keys();
      while(accountsKeys.hasMoreElements()) {
         String key = (String) accountsKeys.nextElement();
         Vector alarmEvents = (Vector) alarmEventsHashtable.get(key);
         AlarmEvent alarmEvent = (AlarmEvent) alarmEvents.elementAt(0); 
         onAlarm(overdueTimeNotifyingRisk, key, alarmEvent.getMessage());
      }
   }

   /**
    * Builds new Vectors rather than sharing those of fAlarms, so callers can change fAlarms while
    * going through the result.
    */
   private Hashtable getOverdueAlarmHashtable(long minRequiredMissedPeriodInPast, long maxRequiredMissedPeriodInPast) {
      Hashtable<String, Vector<AlarmEvent>> filteredAlarms = new Hashtable<String, Vector<AlarmEvent>>();
      Enumeration accountsKeys = fAlarms.keys();
      while(accountsKeys.hasMoreElements()) {
         String account = (String) accountsKeys.nextElement();
         Vector alarmEvents = (Vector) fAlarms.get(account);
         Enumeration alarmsEnumeration = alarmEvents.elements();
         while(alarmsEnumeration.hasMoreElements()) {
            AlarmEvent alarmEvent = (AlarmEvent) alarmsEnumeration.nextElement();
            if (isAlarmOverdueWithLimit(alarmEvent, minRequiredMissedPeriodInPast,  maxRequiredMissedPeriodInPast))  {
               addAlarmToSpecificHashtable(filteredAlarms, account, alarmEvent);
            }
         }
      }
      return filteredAlarms;
   }



   /**
    * An alarm counts when its last occurrence lies strictly between min and max ago, with max
    * capped at the time since the last session. Example: session 10 minutes ago, window 0 to 5
    * minutes: an alarm that last went off 3 minutes ago counts, one 7 minutes ago does not.
    */
   private boolean isAlarmOverdueWithLimit(AlarmEvent alarmEvent, long minRequiredMissedPeriodInPast,
         long maxRequiredMissedPeriodInPast)
   {
      long minRequiredPeriodValue = Math.abs(minRequiredMissedPeriodInPast);
      long maxRequiredPeriodValue = Math.abs(maxRequiredMissedPeriodInPast);
      long minRequiredPeriod = Math.min(minRequiredPeriodValue, maxRequiredPeriodValue);
      long maxRequiredPeriod = Math.max(minRequiredPeriodValue, maxRequiredPeriodValue);
      
      long currentTime = getCurrentTime();
      // The lower limit itself falls before the last session, so any miss in the window was
      // already handled then.
      if (currentTime - minRequiredPeriod < fAppLastSessionTime) {
         return false; 
      } else {
         // Misses from before the last session are left out by capping the upper limit here.
         long shouldBeInPastByCurrentTime = currentTime - fAppLastSessionTime;
         if (maxRequiredPeriod > shouldBeInPastByCurrentTime) {
            maxRequiredPeriod = shouldBeInPastByCurrentTime;
         }
         long alarmNearestTimeInPast = getAlarmNearestTimeInPast(alarmEvent);
         long difference = currentTime - alarmNearestTimeInPast;
         // Both ends are exclusive, so an occurrence exactly at now (difference 0) never counts.
         if (difference > minRequiredPeriod && difference < maxRequiredPeriod) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * This function returns current time.
    * This is package protected.
    *
    * @return the current time
    */
   long getCurrentTime() {
      // Package-private and not final, so code in the same package can override it with another
      // clock; every time calculation here goes through it.
      return System.currentTimeMillis();
   }

   /**
    * Called when the alarm should be removed from device.
    */
   protected abstract void unregisterAlarmOnDevice();

   /**
    * Called when the alarm should be set on device.
    */
   protected abstract void registerAlarmOnDevice(java.util.Date date, String message);
   
   
   /**
    * Removes an alarm registered for calnezo account.
    *
    * @param account
    *        - account name
    */
   @Override
   public void removeAlarm(String account) {
      // Drops every event of the account at once; unknown accounts change nothing and cause no
      // save.
      removeAlarmFromHashtable(account);
      saveAlarmCollection();
      updateAlarmOnDevice();
   }

   /**
    * Removes an alarm registered for calnezo account.
    *
    * @param account
    *        - the account value
    * @param alarmEvent
    *        - the alarmEvent value
    */
   @Override
   public void removeAlarm(String account, AlarmEvent alarmEvent)
   {
      // Matching uses AlarmEvent.equals, so an event with the same time and period but another
      // message also matches.
      removeAlarmFromHashtable(account, alarmEvent);
      saveAlarmCollection();
      updateAlarmOnDevice();
   }

   /**
    * Called to notify that alarm is triggered.
    *
    * @param overdueTimeNotifyingRisk true when notified from the device alarm,
    *        false when notified on init.
    * @param token the alarm registered token
    * @param message the message of the alarm
    */
   protected abstract void onAlarm(boolean overdueTimeNotifyingRisk, String token, String message);
   
   /**
    * A stamp at or after now (clock set back, or no time passed) would make
    * isAlarmOverdueWithLimit reject everything; setting it to now - 1 keeps the window at least
    * one millisecond wide.
    */
   private void adjustTimeStamp() {
      // 'If time changed' part of timestamp logic
      if (getCurrentTime() <= fAppLastSessionTime) {
         fAppLastSessionTime = getCurrentTime() - 1;
      }
   }

   /**
    * This function loads local application data.<br>
    *
    */
   private void loadLocalData() {
      // Both values are read from the stamp store; when storage is null or fails they stay 0, so a
      // stamp of 0 lets the reschedule window reach back to the epoch.
      try {
         if (null != fSettingsStorage) {
            openSettingsStorage(fTimeStampStorageName);
            restoreTimeStamp();
            restoreAlarmTime();
         }
      } catch (com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException ex) {
         // storage errors are ignored
      } finally {
         closeSettingsStorage();
      }
      // Runs even when storage was skipped, so the stamp is always checked against the clock.
      adjustTimeStamp();
   }

   private void loadAlarmCollection() {
      loadAlarmCollectionStorage();
      // The collection just loaded matches storage, so no save is pending.
      fIsAlarmCollectionModifyed = false;
   }

   private void loadAlarmCollectionStorage() {
      try {
         if (null != fSettingsStorage) {
            openSettingsStorage(fHashtableStorageName);
            // The stored bytes replace the whole in-memory collection.
            byteArrayToAlarmCollectionHashtable(fSettingsStorage.get(fHashtableStorageName));
         }
      } catch (com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException ex) {
         // storage errors are ignored
      } finally {
         closeSettingsStorage();
      }
   }

   /** Writes the whole alarm collection into its store, the counterpart of loadAlarmCollectionStorage. */
   private void saveAlarmCollectionStorage() {
      try {
         if (null != fSettingsStorage) {
            openSettingsStorage(fHashtableStorageName);
            // The whole collection is written in one value, not per account.
            fSettingsStorage.set(fHashtableStorageName, alarmCollectionHashtableToByteArray());
         }
      } catch (com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException ex) {
         // storage errors are ignored
      } finally {
         closeSettingsStorage();
      }
   }

   private void saveAlarmCollection() {
      if (fIsAlarmCollectionModifyed) {
         // Flag is cleared even when the write failed, since storage errors are swallowed.
         saveAlarmCollectionStorage();
         fIsAlarmCollectionModifyed = false;
      }
   }


   private void addAlarmToHashtable(String account, AlarmEvent alarmEvent) {
      // One-shot alarms already in the past are dropped silently; periodic ones are kept whatever
      // their start time.
      if (!isAlarmInPastAgainstCurrentTime(alarmEvent)) {
         if (addAlarmToSpecificHashtable(fAlarms, account, alarmEvent)) {
            setAlarmCollectionModifyed();
         }
      }
         
   }

   private boolean isAlarmInPastAgainstCurrentTime(AlarmEvent alarmEvent) {
      // True only for a one-shot alarm (period 0 or less) whose time is before now.
      return isSingleTypeAlarmEvent(alarmEvent) 
                  && isAlarmInitialTimeLessThenCurrentTime(alarmEvent);
   }


   private boolean isAlarmInitialTimeLessThenCurrentTime(
         AlarmEvent alarmEvent)
   {
      return alarmEvent.getTime().getTime() <  getCurrentTime();
   }


   private boolean isSingleTypeAlarmEvent(AlarmEvent alarmEvent) {
      return 0 >= alarmEvent.getPeriod();
   }

   /**
    * Creates the account entry when missing, even if the event then turns out to be a duplicate;
    * returns whether the event was added.
    */
   private boolean addAlarmToSpecificHashtable(Hashtable<String, Vector<AlarmEvent>> alarmCollectionHashtable, String account, AlarmEvent alarmEvent) {
      Vector<AlarmEvent> alarmsAssociatedWithAccount = null;
      if (alarmCollectionHashtable.containsKey(account)) 
      {
         alarmsAssociatedWithAccount = alarmCollectionHashtable.get(account);
      } else 
      {
         alarmsAssociatedWithAccount = new Vector<AlarmEvent>();
         alarmCollectionHashtable.put(account, alarmsAssociatedWithAccount);
      }
      
      if (!alarmsAssociatedWithAccount.contains(alarmEvent)) {
         alarmsAssociatedWithAccount.addElement(alarmEvent);
         return true;
      }
      
      return false;
   }

   private void initRescheduleTimeLimit(
         long minRescheduleTimeLimit, 
         long maxRescheduleTimeLimit)
   {
      // With defaults min is 30 minutes and max 6.5 hours; the delay is drawn from that range in
      // rescheduleAlarms.
      long minRescheduleTimeLimitValue = Math.abs(minRescheduleTimeLimit); 
      long maxRescheduleTimeLimitValue = Math.abs(maxRescheduleTimeLimit);
      fMaxRescheduleRandomTime = Math.max(minRescheduleTimeLimitValue, maxRescheduleTimeLimitValue);
      fMinRescheduleRandomTime = Math.min(minRescheduleTimeLimitValue, maxRescheduleTimeLimitValue);
   }

   /**
    * Any change to the collection both needs a save and may change the nearest alarm, so both
    * flags are set together.
    */
   private void setAlarmCollectionModifyed() {
      fIsAlarmCollectionModifyed = true;
      fIsRequiredAlarmRegistration = true;
   }

   private void removeAlarmFromHashtable(String accountUnitName) {
      if (fAlarms.containsKey(accountUnitName)) {
         fAlarms.remove(accountUnitName);
         setAlarmCollectionModifyed();
      }
   }
   
   /**
    * Only read in init: exit listeners run there only when this is set and nothing was reported.
    */
   private boolean fIsRunningByAlarm;
      
   /**
    * The account entry stays even when its Vector becomes empty.
    */
   private void removeAlarmFromHashtable(String account, AlarmEvent alarmEvent) {
      if (fAlarms.containsKey(account)) {
         Vector<AlarmEvent> alarmsAssociatedWithAccount = null;
         alarmsAssociatedWithAccount = fAlarms.get(account);
         if (alarmsAssociatedWithAccount.contains(alarmEvent))  {
            alarmsAssociatedWithAccount.removeElement(alarmEvent);
            setAlarmCollectionModifyed();
         }
      }
   }

   private void saveTimeStamp() {
      // Taken after notifying, so this session's misses are not reported again.
      fAppLastSessionTime = getCurrentTime();
      saveLocalData();
   }

   /**
    * Saves the time stamp and the device registered alarm time into storage.
    */
   private void saveLocalData() {
      try {
         if (null != fSettingsStorage) {
            openSettingsStorage(fTimeStampStorageName);
            storeTimeStamp();
            storeAlarmTime();
         }
      } catch (com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException ex) {
         // if time stamp is lost, just imagine, after a while it will be saved with current time
      } finally {
         closeSettingsStorage();
      }
   }

   private void registerOverdueAlarmsToStorage() {
      // Misses older than the notification window, back to the last session, are rescheduled
      // instead of reported.
      rescheduleAlarms(getOverdueAlarmHashtable(fMaxNotificationTime, Long.MAX_VALUE));
   }
   
   private void removeOutdatedAlarmFromStorage() {
      // Walks the Vectors in place, so removals change fAlarms directly.
      Enumeration accountsKeys = fAlarms.elements();
      while(accountsKeys.hasMoreElements()) {
         Vector alarmEvents = (Vector) accountsKeys.nextElement();
         // Runs backward so removing an element does not shift the ones still to check.
         for (int i = alarmEvents.size() - 1; i >= 0; i--) {
            AlarmEvent alarmEvent = (AlarmEvent) alarmEvents.elementAt(i);
            if (isAlarmInPastAgainstCurrentTime(alarmEvent)) 
            {
               alarmEvents.removeElement(alarmEvent);
               setAlarmCollectionModifyed();
            }
         }
      }
   }


   /**
    * For each overdue event whose account has no alarm within fNextScheduledAlarmTime, a one-shot
    * alarm with the same message is added at now plus a random delay.
    */
   private void rescheduleAlarms(Hashtable alarmsToReschedule) 
   {
      Enumeration accountsKeys = alarmsToReschedule.keys();
      long currentTime = getCurrentTime();
      
      // One generator per pass; the delays are not meant to be reproducible.
      Random random = new Random();
      while(accountsKeys.hasMoreElements()) {
         String account = (String) accountsKeys.nextElement();
         Vector alarmEvents = (Vector) alarmsToReschedule.get(account);
         Enumeration alarmsEnumeration = alarmEvents.elements();
         while(alarmsEnumeration.hasMoreElements()) {
            AlarmEvent alarmEvent = (AlarmEvent) alarmsEnumeration.nextElement();
            String alarmMessage = alarmEvent.getMessage();
            // Checked against fAlarms as it changes: with defaults the first added alarm is at
            // most 6.5 hours away, below 7 hours, so each account gets at most one new alarm per
            // pass. An account whose Vector is empty yields -1 and is skipped.
            if (getTimeTillNextAlarm(account) > fNextScheduledAlarmTime) 
            {
               // reschedule the alarm with a random delay
               long randomInterval = Math.abs(random.nextInt() % (fMaxRescheduleRandomTime - fMinRescheduleRandomTime)) + fMinRescheduleRandomTime;
               // Added through addAlarmToHashtable, so a result equal to an existing event is not
               // added twice.
               addAlarmToHashtable(account, new AlarmEvent(randomInterval + currentTime, alarmMessage));
            }
         }
      }
   }

   /**
    * This function returns time untill next alarm.
    *
    * @param account - account name.
    * @return the period time between current time and next alarm,
    *         if no next alarm for account is found then <code>-1</code> will be returned.
    */
   private long getTimeTillNextAlarm(String account) {
      long nextScheduledTime = -1;

      // The account is taken from a table built from fAlarms, so the entry exists here.
      Vector alarmEvents = fAlarms.get(account);
      AlarmEvent nearestAlarmEvent = getNearestFutureAlarm(null, alarmEvents);
      if (null != nearestAlarmEvent) {
         // For a one-shot alarm this may lie in the past, giving a negative time left.
         long nearestAlarmDate = getAlarmNearestDateInFuture(nearestAlarmEvent);
         nextScheduledTime = nearestAlarmDate - getCurrentTime();
      }

      return nextScheduledTime;
     
   }


   /**
    * pivotAlarmEvent lets getNearestAlarm carry the best so far across accounts; an empty Vector
    * returns the pivot as it is. With equal times the later event wins, because of >=.
    */
   private AlarmEvent getNearestFutureAlarm(AlarmEvent pivotAlarmEvent, Vector alarmEvents) {
      AlarmEvent nearestAlarmEvent = pivotAlarmEvent;
      if (!alarmEvents.isEmpty()) {
         Enumeration alarmsEnumeration = alarmEvents.elements();
         if (null == nearestAlarmEvent) {
            nearestAlarmEvent = (AlarmEvent) alarmsEnumeration.nextElement();
         }
         
         while(alarmsEnumeration.hasMoreElements()) {
            AlarmEvent alarmEvent = (AlarmEvent) alarmsEnumeration.nextElement();
            if (getAlarmNearestDateInFuture(nearestAlarmEvent) >= getAlarmNearestDateInFuture(alarmEvent)) {
               nearestAlarmEvent = alarmEvent;
            }
         }
      }
      return nearestAlarmEvent;
   }

   /**
    * This method sets next time alarm of application to devise.
    */
   private void updateAlarmOnDevice() {
      // Nothing is done unless the collection changed or setAlarmOnDevice forced it.
      if (fIsRequiredAlarmRegistration) {
         AlarmEvent nearestAlarm = getNearestAlarm();
         if (null != nearestAlarm) {
            // The next future occurrence is registered, not the first time, so a periodic alarm
            // keeps firing.
            fDeviceRegisteredAlarmTime = getAlarmNearestDateInFuture(nearestAlarm);
            registerAlarmOnDevice(new java.util.Date(fDeviceRegisteredAlarmTime), nearestAlarm.getMessage());
         } else {
            unregisterAlarmOnDevice();
            fDeviceRegisteredAlarmTime = 0;
         }
         // Saves the new device alarm time along with the current stamp, in the timestamp store.
         saveLocalData();
         // Cleared even if saving failed, so the device is not set again until another change.
         fIsRequiredAlarmRegistration = false;
      }
   }

   private AlarmEvent getNearestAlarm()
   {
      AlarmEvent nearestAlarmEvent = null;
      // The nearest alarm is chosen across all accounts; null when every Vector is empty or none
      // exist.
      Enumeration alarmsEnumeration = fAlarms.elements();
      while(alarmsEnumeration.hasMoreElements()) {
         Vector alarmEvents = (Vector) alarmsEnumeration.nextElement();
         nearestAlarmEvent = getNearestFutureAlarm(nearestAlarmEvent, alarmEvents);
      }
      return nearestAlarmEvent;
   }


   /**
    * Listeners are called in the order they sit in fHandlers.
    */
   private void notifyExit() {
      Enumeration handlersEnumeration = fHandlers.elements();
      while(handlersEnumeration.hasMoreElements()) {
         AlarmExitListener handler = (AlarmExitListener) handlersEnumeration.nextElement();
         handler.onExit();
      }
   }


   /**
    * Contains ones who will be notified when alarm manager is done working.
    */
   private Vector<AlarmExitListener> fHandlers;
   
   private void restoreAlarmTime() throws com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException {
      // 0 when no value is stored.
      fDeviceRegisteredAlarmTime = getStorableLongValue(fAlarmTimeKey);
   }
   
   private void restoreTimeStamp() throws com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException {
      // The stamp is kept under the same name as its store.
      fAppLastSessionTime = getStorableLongValue(fTimeStampStorageName);
   }

   private void openSettingsStorage(String settingsName) throws SettingsStorageException {
      // Callers check fSettingsStorage for null before this; it has no check of its own.
      fSettingsStorage.open(settingsName);
   }

   private void closeSettingsStorage() {
      // Runs from finally blocks, including when storage is null, so it checks for null itself.
      try {
         if (null != fSettingsStorage) {
            fSettingsStorage.close();
         }
      } catch (com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException ex) {
         // if time stamp did not closed correctly, leave it. Not a big deal.
      }
   }
   /**
    * This method retrieves result from storage.
    *
    * @param valueName - the name of <code>long</code> value.
    * @return the value's value retrieved from storage
    * @throws SettingsStorageException
    */
   private long getStorableLongValue(String valueName) throws com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException {
      com.torsavio.calnezo.sdk.settingsstorage.LongSettingsValue settingsValue = 
         new com.torsavio.calnezo.sdk.settingsstorage.LongSettingsValue(null);
      // The result is cast back to LongSettingsValue; the one passed in only tells which value
      // type to read.
      settingsValue = (com.torsavio.calnezo.sdk.settingsstorage.LongSettingsValue) fSettingsStorage.get(valueName, settingsValue);
      
      long result = 0;
      // A missing value reads as 0, the same as no stamp or no device alarm.
      if (null != settingsValue.getValue()) {
         result = settingsValue.getValue();
      }
      return result;
   }

   private void storeTimeStamp() throws com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException {
      // Boxed with Long.valueOf because LongSettingsValue holds a Long.
      fSettingsStorage.set(fTimeStampStorageName, 
            new com.torsavio.calnezo.sdk.settingsstorage.LongSettingsValue(Long.valueOf(fAppLastSessionTime)));
   }
   
   
   private void storeAlarmTime() throws SettingsStorageException {
      // 0 here means no device alarm is registered.
      fSettingsStorage.set(fAlarmTimeKey, 
            new com.torsavio.calnezo.sdk.settingsstorage.LongSettingsValue(Long.valueOf(fDeviceRegisteredAlarmTime)));
   }

   /**
    * Stored layout: int account count, then for each account an int event count, the account name
    * in UTF, then per event long time, long period and UTF message.
    */
   private int readAlarmCollectionStorageCount(DataInputStream dataInputStream) throws IOException {
      return dataInputStream.readInt();
   }

   private int readAlarmCollectionSubItemCount(DataInputStream dataInputStream) throws IOException {
      return dataInputStream.readInt();
   }

   
   private String readAlarmEventItemKeyValue(DataInputStream dataInputStream) throws IOException {
      return dataInputStream.readUTF();
   }

   /**
    * Read order must match writeAlarmEventItem: time, period, message.
    */
   private AlarmEvent readAlarmEventItem(DataInputStream dataInputStream) throws IOException {
      long time = dataInputStream.readLong();
      long period = dataInputStream.readLong();
      String message = dataInputStream.readUTF();
      
      return new AlarmEvent(new java.util.Date(time), period, message);
   }


   private void byteArrayToAlarmCollectionHashtable(byte[] AlarmCollectionStorage) {
      // Cleared first, so null or empty bytes leave an empty collection.
      fAlarms.clear();
      if (null != AlarmCollectionStorage && 0 < AlarmCollectionStorage.length) {
            ByteArrayInputStream byteArrayInputStream = null;
            try {
               // Reading follows the layout described at readAlarmCollectionStorageCount; the
               // count comes before the account name.
               byteArrayInputStream = new ByteArrayInputStream(AlarmCollectionStorage);
               DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
               int alarmCollectionStorageCount = readAlarmCollectionStorageCount(dataInputStream);
               for (int i = 0; i < alarmCollectionStorageCount; i++) {
                  int alarmCollectionSubItemCount = readAlarmCollectionSubItemCount(dataInputStream);
                  // A count above the bytes left is taken as damage. Loading stops there, keeping
                  // the accounts already read.
                  if (alarmCollectionSubItemCount > dataInputStream.available()) {
                     // it is worse to continue work on corrupt data
                     return;
                  }
                  String key = readAlarmEventItemKeyValue(dataInputStream);
                  // Five extra slots of spare capacity above the count read.
                  Vector alarmCollectionSubItemVector = new Vector(alarmCollectionSubItemCount + 5);
                  // Put in before its events are read, so a failure partway keeps the account with
                  // what was read.
                  fAlarms.put(key, alarmCollectionSubItemVector);
                  for (int j = 0; j < alarmCollectionSubItemCount; j++) {
                     alarmCollectionSubItemVector.addElement(readAlarmEventItem(dataInputStream));
                  }
               }
            } catch (IOException ex) {
               // stop reading damaged storage, alarms read so far are kept
               return;
            }finally {
               if (null != byteArrayInputStream) {
                  try {
                     byteArrayInputStream.close();
                  } catch (IOException ex) {}
               }
            }
      }
   }

   private byte[] alarmCollectionHashtableToByteArray() {
      ByteArrayOutputStream byteArrayOutputStream = null;
      try {
         byteArrayOutputStream = new ByteArrayOutputStream();
         DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
         
         // Count first, matching the reader, so it must equal the number of entries written after
         // it.
         writeAlarmCollectionStorageCount(dataOutputStream);
         
         Enumeration  accountsKeys = fAlarms.keys();
         while(accountsKeys.hasMoreElements()) {
            String key = (String) accountsKeys.nextElement();
            Vector alarmCollectionSubItemVector = (Vector) fAlarms.get(key);

            // Event count before the account name, the order byteArrayToAlarmCollectionHashtable
            // reads back.
            writeAlarmCollectionSubItemCount(dataOutputStream, alarmCollectionSubItemVector);
            
            writeAlarmEventItemKeyValue(dataOutputStream, key);
            
            Enumeration alarmsEnum = alarmCollectionSubItemVector.elements();
            while(alarmsEnum.hasMoreElements()) {
               AlarmEvent alarmEvent = (AlarmEvent) alarmsEnum.nextElement();
               writeAlarmEventItem(dataOutputStream, alarmEvent);
            }
         }
         
      } catch (IOException ex) {
         // the data written so far is returned
      }finally {
         if (null != byteArrayOutputStream) {
            try {
               byteArrayOutputStream.close();
            } catch (IOException ex) {}
         }
      }
      
      // Even after an IOException, what was written up to then is returned.
      return byteArrayOutputStream.toByteArray();
   }

   private void writeAlarmEventItem(DataOutputStream dataOutputStream, AlarmEvent alarmEvent) throws IOException {
      dataOutputStream.writeLong(alarmEvent.getTime().getTime());
      dataOutputStream.writeLong(alarmEvent.getPeriod());
      dataOutputStream.writeUTF(alarmEvent.getMessage());
   }

   private void writeAlarmEventItemKeyValue(DataOutputStream dataOutputStream,
         String key) throws IOException
   {
      dataOutputStream.writeUTF(key);
   }

   private void writeAlarmCollectionSubItemCount(DataOutputStream dataOutputStream,
         Vector alarmCollectionSubItemVector) throws IOException
   {
      // Written before the events so the reader knows how many to read.
      dataOutputStream.writeInt(alarmCollectionSubItemVector.size());
   }

   private void writeAlarmCollectionStorageCount(
         DataOutputStream dataOutputStream) throws IOException
   {
      // Taken from fAlarms at write time; entries with empty Vectors are counted too.
      dataOutputStream.writeInt(fAlarms.size());
   }
}
