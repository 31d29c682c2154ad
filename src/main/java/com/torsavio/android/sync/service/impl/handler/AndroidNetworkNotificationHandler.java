/*
 * Handles retries after a failure through flags and times kept in the session store. Each event
 * first checks NeedRetry. With no retry pending, or on init, the flag is cleared and nothing else
 * happens. While a retry is pending, a sync event schedules an alarm ten minutes out, and a
 * network broadcast goes through the comma-separated list of pending accounts. For each account it
 * either broadcasts a retry request and drops the alarm, or reschedules the alarm, depending on
 * reachability and the last sync time.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.Context;
import android.content.Intent;

import bundle.BundleContext;
import bundle.EventContext;

import com.torsavio.android.alarm.AlarmEvent;
import com.torsavio.android.alarm.AlarmRegistry;
import com.torsavio.android.handler.BaseSyncHandler;

import container.BundleContextImpl;
import event.Event2;
import app.permission.PermissionUtils;

/**
 * Event handler that schedules retry alarms while a retry is pending and,
 * on network notifications, asks the client to retry once the network is
 * available and the last sync lies far enough in the past.
 */
public class AndroidNetworkNotificationHandler extends BaseSyncHandler {

    private static final String LOG_TAG = AndroidNetworkNotificationHandler.class.getSimpleName();

    /**
     * A retry needs 2 minutes (120,000 ms) since the last sync; retry alarms are set 10 minutes
     * (600,000 ms) ahead.
     */
    private static final int RETRY_INTERVAL_TIME = 1000 * 60 * 2;
    private static final int RETRY_ALARM_TIME = 1000 * 60 * 10;
    private static final boolean IS_DELAYED_RETRY_ENABLED = true;

    private AlarmRegistry fAlarmManager;
    private Context fAndroidContext;

    public AndroidNetworkNotificationHandler() {
        super(null);
    }

    @Override
    public void start(final BundleContext bundleContext) {
        super.start(bundleContext);
        fAlarmManager = (AlarmRegistry)((BundleContextImpl) this.bundleContext).getService(AlarmRegistry.class.getName());
        fAndroidContext = (Context) ((BundleContextImpl) this.bundleContext).getService(Context.class.getName());
    }

    @Override
    public void handleEventInternal(final Event2 event, final EventContext context) {
        if (!getSession().getBoolean("NeedRetry", false) || "sp/action/init".equals(event.getName())) {
            getSession().putBoolean("NeedRetry", false);
            return;
        }
        if ("sp/action/sync".equals(event.getName())) {
            // When the sync response carries RETRY_AFTER_TIME, no alarm is touched and only an
            // error is logged.
            if (null != event.getResponse() && null != event.getResponse().getParameter("RETRY_AFTER_TIME")) {
                log.e(LOG_TAG, "jdoe: handleEventInternal : retry after time is set");
            } else {
                registerAlarm(RETRY_ALARM_TIME, System.currentTimeMillis(), (String)event.getParameter("accountName"));
            }
        }
        if ("sp/broadcast/network".equals(event.getName())) {
            performRetry();
        }
    }

    private void performRetry() {
        if (getSession().getBoolean("NetworkLostNeedRetry", false)) {
            String accountNames = getSession().getString("retryPendingAccountName", "none");
            // "none" is both the default and the value requestClientRetry writes back; e.g. "a,b"
            // retries account a, then b.
            if (accountNames != null && !accountNames.equals("none")) {
                final String[] accountNamesSplit = accountNames.split(",");
                for (final String tempStr : accountNamesSplit) {
                    performRetryAction(tempStr);
                }
            }
        }
    }

    private void performRetryAction(String accountName) {
        boolean lastSyncInPast = isLastSyncInPast(RETRY_INTERVAL_TIME);
        final boolean networkIsOn = reachability.accepts("Any");
        log.i(LOG_TAG, "AndroidNetworkNotificationHandler|RETRY: performRetryAction syncDelayDone lastSyncInPast is %b, networkIsOn is  ", lastSyncInPast, networkIsOn);
        // Example with the 2-minute interval: last sync 5 minutes ago with the network up retries
        // now and drops the alarm. The same with the network down sets an alarm 10 minutes from
        // now. A last sync 1 minute ago sets the alarm for last sync plus 2 minutes, which is 1
        // minute from now.
        if (networkIsOn && lastSyncInPast) {
            requestClientRetry(accountName);
            registerAlarm(0, 0, accountName);
        } else if (lastSyncInPast) {
            registerAlarm(RETRY_ALARM_TIME, System.currentTimeMillis(), accountName);
        } else {
            // This branch is reached only when a last sync time is stored, because a missing time
            // reads as 0 in isLastSyncInPast and counts as in the past.
            registerAlarm(RETRY_INTERVAL_TIME, getSession().getLong("SyncHandler/lastSyncTime", System.currentTimeMillis()), accountName);
        }
    }

    private boolean isLastSyncInPast(final long interval) {
        return isLastSyncInPast(interval, getSession().getLong("SyncHandler/lastSyncTime", 0L));
    }

    private boolean isLastSyncInPast(final long interval, final long sessionStoreLastSyncTime) {
        final long now = System.currentTimeMillis();
        // Example: now 1,000,000, interval 120,000 and last sync 850,000 give 880,000 > 850,000,
        // so the result is true; exactly equal counts as not in the past.
        return now - interval > sessionStoreLastSyncTime;
    }

    private long registeredAlarmTime() {
        return getSession().getLong("RetryHandler/registeredAlarmTime", 0L);
    }

    private void registerAlarm(final long retryTime, final long baseTime, String accountName) {
        if (fAlarmManager == null) {
            return;
        }
        // A retry time of 0 or less removes both the stored time and the account's alarm.
        if (0 < retryTime)
        {
            final long alarmTime = baseTime + retryTime;
            // Skipping an unchanged time keeps repeated sync or network events from removing and
            // re-adding the same alarm. For example, base 1,000,000 plus 600,000 gives 1,600,000;
            // if that time is already stored, nothing is done.
            if (alarmTime != registeredAlarmTime()) {
                fAlarmManager.removeAlarm(accountName);
                getSession().putLong("RetryHandler/registeredAlarmTime", alarmTime);
                fAlarmManager.addAlarm(accountName, new AlarmEvent(alarmTime, accountName));
            }
        } else {
            getSession().remove("RetryHandler/registeredAlarmTime");
            fAlarmManager.removeAlarm(accountName);
        }
    }

    private void requestClientRetry(String accountName) {
        final Intent i = new Intent("com.torsavio.android.sync.notifications.ACTION_RETRY_PENDING");
        i.putExtra("retryEnabled", true);
        i.putExtra("retryPendingAccountName",accountName);
        log.d(LOG_TAG, "AndroidNetworkNotificationHandler|RETRY: network is available, broadcasting Intent " + i);
        final Context ctx = (Context) ((BundleContextImpl) bundleContext).getService(Context.class.getName());
        // The Intent is delivered only to receivers that hold the permission returned by
        // PermissionUtils.
        ctx.sendBroadcast(i, PermissionUtils.getNotificationsPermission(androidContext));
        getSession().putBoolean("NeedRetry", false);
        getSession().remove("RetryHandler/registeredAlarmTime"); // we don't need the retry alarm anymore.
        getSession().putString("retryPendingAccountName","none");
    }

}
