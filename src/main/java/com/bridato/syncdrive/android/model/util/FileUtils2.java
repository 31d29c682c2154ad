package com.bridato.syncdrive.android.model.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.minonia.android.util.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's message loop thread ("MLT"): a handler thread whose handler takes the app's
 * background messages, e.g. 1 and 2 around a backup scan, 3 when the user cancels a restore,
 * 240 when local data was deleted. A running restore registers here, and once activated it is
 * told when the user cancels the restore.
 */
public class FileUtils2 extends HandlerThread {

    /** The user cancelled the running restore. */
    public static final int MSG_CANCEL_RESTORE = 3;

    private static final String TAG = "FileUtils2";

    /** The lifecycle calls a restore gets from the message loop. */
    public interface LifecycleListener {
        void onCancelRestore();

        void onRestoreCompleted();
    }

    private final Logger logger;
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private volatile LifecycleListener activeListener;
    private Handler handler;

    public FileUtils2(Logger logger) {
        super("MLT");
        this.logger = logger;
    }

    /** The handler of this thread; the thread is started if it is not running yet. */
    public synchronized Handler getHandler() {
        if (handler == null) {
            if (getState() == State.NEW) {
                start();
            }
            handler = new Handler(getLooper(), this::handleMessage);
        }
        return handler;
    }

    private boolean handleMessage(Message msg) {
        logger.d(TAG, "handleMessage what: %d", msg.what);
        if (msg.what == MSG_CANCEL_RESTORE) {
            LifecycleListener listener = activeListener;
            if (listener != null) {
                listener.onCancelRestore();
                listener.onRestoreCompleted();
                listeners.remove(listener);
                activeListener = null;
            }
            return true;
        }
        return false;
    }

    /** A restore starting up; it gets no calls before activate. */
    public void register(LifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Makes a registered restore the one that user cancels go to. */
    public void activate(LifecycleListener listener) {
        register(listener);
        activeListener = listener;
    }
}
