/*
 * Connects the shared alarm logic of AlarmManagerBase to the Android alarm service and to the
 * event bus. start() takes the Android context and logger from the bundle context, so it must run
 * before any event or alarm arrives. An init event hands the settings storage to the base class
 * and then calls init(). An alarm broadcast event calls notifyAlarm(). When the base class reports
 * an alarm, onAlarm() turns it into an alarm notification event, but only while contacts sync is
 * switched on.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bundle.BundleContext;
import bundle.BundleActivator;
import bundle.EventContext;

import com.torsavio.android.alarm.AlarmManagerBase;
import com.torsavio.android.sync.utils.SyncServiceConstants;
import com.torsavio.calnezo.sdk.settingsstorage.SettingsStorage;
import com.minonia.android.util.Logger;

import container.BundleContextImpl;
import event.Event2;
import event.EventHandler;
import app.settings2.SettingsHelper;

import java.util.Date;
import java.util.Hashtable;

public class AndroidAlarmManager extends AlarmManagerBase implements BundleActivator, EventHandler, SyncServiceConstants 
{
    private static final String LOG_TAG = AndroidAlarmManager.class.getSimpleName();

    Logger log;
    private Context androidContext;
    private BundleContext bundleContext;

    /**
     * Handles alarm broadcasts and initialization events, then replies to the event.
     */
    @Override
    public void handleEvent(Event2 event, EventContext context) {
        if ("sp/broadcast/alarm".equals(event.getName())){
            log.d(LOG_TAG,"AndroidAlarmManager|SCHEDULE: pending alarm action received");
            notifyAlarm();
        } else if ("sp/action/init".equals(event.getName())){
            setSettingStorage((SettingsStorage)((BundleContextImpl) bundleContext).getService(SettingsStorage.class.getName()));
            init();
        }
        // The reply is set after either branch and also for events that match neither name, so
        // each event gets a reply carrying its own name and timestamp.
        event.setResponse(new Event2(event.getName(), null, null, 0, null, event.getTimestamp()));
    }

    @Override
    protected void onAlarm(boolean skipEnabledCheck, String alarmIdStr,String accountName) 
    {
        // Only a stored value of exactly 1 counts as enabled; any other value lets the alarm pass
        // without an event.
        boolean bSyncEnabled = (1 == SettingsHelper.getIntValue("contacts.sync",androidContext));
        if (bSyncEnabled) {
            log.d(LOG_TAG, androidx.appcompat.view.g_2.a("AndroidAlarmManager|SCHEDULE: Alarm occured, id = %s", alarmIdStr));
            // Hashtable rejects null values, so both the alarm id and the account name must be
            // non-null here.
            Hashtable<String,Object> params = new Hashtable<String,Object>();
            params.put("alarmId", alarmIdStr);
            params.put("accountName", accountName);
            ((BundleContextImpl) bundleContext).dispatch(new Event2("sp/broadcast/alarmNotification", null, params, null, null));
        }
    }

    @Override
    protected void registerAlarmOnDevice(Date alarmTime, String accountName) 
    {
        // Returns without scheduling while no Android context is available, for example before
        // start() has run.
        if (null == androidContext) return;

        Intent intent = new Intent("com.minonia.android.sync.service.impl.handler.ALARM_RECEIVED");
        intent.putExtra("accountName", accountName);

        // Request code 0 and a fixed action give every account the same PendingIntent.
        // FLAG_UPDATE_CURRENT puts in the newest account extra, and setting an alarm on that
        // PendingIntent replaces the one already scheduled.
        PendingIntent operation = PendingIntent.getBroadcast
        (
            androidContext, 
            0, 
            intent, 
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        AlarmManager alarmManager = (AlarmManager)androidContext.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP reads the time as wall-clock milliseconds since the epoch and wakes the
        // device when the alarm is due.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTime(), operation);
    }

    @Override
    protected void unregisterAlarmOnDevice() 
    {
        if (null == androidContext) return;

        // PendingIntent matching ignores extras, so this bare intent with the same action and
        // request code finds the one made in registerAlarmOnDevice and cancels it.
        Intent intent = new Intent("com.minonia.android.sync.service.impl.handler.ALARM_RECEIVED");
        PendingIntent operation = PendingIntent.getBroadcast
        (
            androidContext, 
            0, 
            intent, 
            PendingIntent.FLAG_IMMUTABLE
        );
        AlarmManager alarmManager = (AlarmManager)androidContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(operation);
        log.d(LOG_TAG,"AndroidAlarmManager|SCHEDULE: Alarm unregistered! for ");
    }
               

    @Override
    public void start(BundleContext context)
    {
        bundleContext = context;
        String contextName = Context.class.getName();
        androidContext = (Context) ((BundleContextImpl) context).getService(contextName);
        log = (Logger)((BundleContextImpl) context).getService(Logger.class.getName());
    }

    public void stop(BundleContext context)
    {
    }
}
