/*
 * Bound Android service that answers IPC through a Messenger. onCreate starts a dedicated
 * HandlerThread and wraps a CloudInterfaceServiceHandler, built by the injected holder for that
 * thread, in a Messenger. onBind returns that Messenger's binder, and onDestroy stops the thread.
 */
package com.minonia.android.features.printservice.sdk;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Messenger;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Logger;

public class CloudInterfaceService extends InjectedService
{
    Logger logger;
    HandlerThread handlerThread;
    Messenger messenger;
    CloudInterfaceHandlerHolder handlerFactory;
    
    @Override
    public final IBinder onBind(Intent intent) {
        // messenger is set in onCreate, which Android runs before any onBind call.
        logger.d("CloudInterfaceService", "onBind");
        return messenger.getBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        logger.d("CloudInterfaceService", "onCreate");
        handlerThread = new HandlerThread("IPCHandlerThread_Cloud");
        handlerThread.start();
        CloudInterfaceHandlerHolder factory = handlerFactory;
        HandlerThread handlerThread = this.handlerThread;
        CloudInterfaceServiceHandler handler = factory.createHandler(handlerThread);
        messenger = new Messenger(handler);
    }

    @Override
    public void onDestroy() {
        // Ends the thread's looper; messages still queued are dropped.
        handlerThread.quit();
        super.onDestroy();
    }
}
