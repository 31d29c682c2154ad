package com.localytics.androidx;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class MainThreadHandler extends Handler {

    private static final String TAG = MainThreadHandler.class.getSimpleName();
    private static final int MESSAGE_RETRIEVE_VALUE = 1;

    private Logger logger;

    /**
     * Bound to the main looper, so handleMessage and the queued tasks run on the main thread.
     */
    MainThreadHandler(Logger messageHandler) {
        super(Looper.getMainLooper());
        logger = messageHandler;
    }

    /**
     * Function call that utilizes a Futuretask to retrieve a value from a callable thread that is run on the main thread.
     * If an exception occurs during retrieval @param missingException is returned instead.
     *
     * @param c               Callable Thread to execute
     * @param missingException Value to return if retrieval failed
     * @param <T>             type of the retrieved value
     * @return the retrieved value, or missingException if retrieval failed
     */
    @SuppressWarnings("unchecked")
    public final <T> T runOnMainThread(Callable<T> c, T missingException) {
        FutureTask<T> futureTask = new FutureTask<>(c);
        // The task travels in the message. get() then blocks this thread until the main thread has
        // run it.
        sendMessage(obtainMessage(MESSAGE_RETRIEVE_VALUE, futureTask));
        T value;
        try {
            value = futureTask.get();
        } catch (final Exception e) {
            logger.log(Logger.LogLevel.ERROR, "A failure occurred while retrieving value from future", e);
            // Any failure returns the fallback, whether thrown by the callable, by interruption or
            // by cancellation.
            value = missingException;
        }
        return value;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MESSAGE_RETRIEVE_VALUE:
                logger.log(Logger.LogLevel.DEBUG, String.format("%s handler received MESSAGE_GET_VALUE", TAG), null);
                FutureTask<?> task = (FutureTask<?>) msg.obj;
                // run() stores the callable's result or exception in the task, which releases the
                // waiting get().
                task.run();
                break;
        }
    }
}
