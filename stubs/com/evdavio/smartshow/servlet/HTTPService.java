// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.servlet;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the player's media server runs in; callers start it before a show and stop it afterwards. The
 * stand-in player reads its media straight from their urls, so no server is run here: the service only
 * records whether it is running. It is started, not bound.
 */
public class HTTPService extends Service {

    private static volatile boolean running;

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        running = true;
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
