/*
 * Defers a backup until WiFi is available, while the "waiting_for_wifi" preference is set.
 * onStartCommand registers this service as a listener on the search session, and the volatile
 * listening flag keeps that to one registration. setSession does the actual check. When the
 * session accepts "WiFi", it clears the preference, starts the backup with the stored flags and
 * stops the service. If the preference is already cleared, either entry point stops the service
 * instead. onDestroy unregisters the listener only if it was registered.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Intent;
import android.os.IBinder;

import app.search.session.SearchSession;
import app.search.session.SearchSessionListener;
import preferences.PreferenceStore;
import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Logger;

public class WaitForWifiService extends InjectedService implements SearchSessionListener {

    private static final String TAG = "WaitForWifiService";

    SearchSession networkMonitor;

    PreferenceStore preferences;

    Logger logger;

    SyncBackupManager backupScheduler;

    /**
     * Tracks registration with networkMonitor, so repeated start commands add the listener once
     * and onDestroy removes it at most once.
     */
    private volatile boolean listening;

    @Override
    public void onDestroy()
    {
        logger.d(TAG, "onDestroy #WFW");
        if (listening) {
            logger.d(TAG, "onDestroy: Unregistering listener #WFW");
            listening = false;
            networkMonitor.removeListener(this);
        } else {
            logger.d(TAG, "onDestroy: Not listening #WFW");
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (preferences.getBoolean2("waiting_for_wifi")) {
            if (!listening) {
                logger.d(TAG, "onStartCommand: App is waiting for WiFi, starting listening... #WFW");
                listening = true;
                networkMonitor.addListener(this);
            } else {
                logger.d(TAG, "onStartCommand: App is waiting for WiFi, already listening... #WFW");
            }
            // START_STICKY lets the system recreate the service after it is killed, and that start
            // re-reads the preference before listening again.
            return START_STICKY;
        }
        logger.d(TAG, "onStartCommand: App is NOT waiting for WiFi, stopSelf(). #WFW");
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void setSession(SearchSession currentSession)
    {
        if (preferences.getBoolean2("waiting_for_wifi")) {
            if (networkMonitor.accepts("WiFi")) {
                logger.d(TAG, "onConnected: App is waiting for WiFi + WiFi is connected. Starting backup, canceling the waiting state. #WFW");
                // The preference is cleared before the backup starts, so a later callback that
                // arrives before the service stops falls to the stopSelf branch instead of
                // starting a second backup.
                preferences.putBoolean("waiting_for_wifi", false);
                // The flags are read from the preference store, with 0 used when none has been
                // saved.
                backupScheduler.startBackupWithFlags(getApplicationContext(), preferences.getInt2("waiting_for_wifi_flags", 0));
                stopSelf();
            } else {
                logger.d(TAG, "onConnected: App is waiting for WiFi, but WiFi is NOT connected. Waiting... #WFW");
            }
        } else {
            logger.d(TAG, "onConnected: App is NOT waiting for WiFi, stopSelf(). #WFW");
            stopSelf();
        }
    }

    @Override
    public String getText2()
    {
        return "WiFi";
    }

    @Override
    public void onRefresh()
    {
        //Ignoring the disconnected event
        logger.d(TAG, "onDisconnected: Ignoring #WFW");
    }
}
