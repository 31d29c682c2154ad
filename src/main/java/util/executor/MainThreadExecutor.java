/*
 * Gives callers two ways to run work. The first is an Executor whose execute posts each command to
 * a Handler on the main looper. The second is a SerialExecutor wrapped around the executor passed
 * in, reached through runSerial or getSerialExecutor.
 */
package util.executor;

import android.os.Handler;
import android.os.Looper;

import concurrent.SerialExecutor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements ClientSyncService {

    private final Handler mainHandler;
    private final Executor executor;
    private final SerialExecutor serialExecutor;

    public MainThreadExecutor(final Executor real) {

        mainHandler = new Handler(Looper.getMainLooper());

        // execute returns right after posting, and the command runs later on the main thread.
        executor = new Executor() {

            @Override
            public final void execute(final Runnable command) {

                postToMainThread(command);

            }

        };

        serialExecutor = new SerialExecutor(real);

    }

    public final void runSerial(final Runnable job) {

        serialExecutor.execute(job);

    }

    public final SerialExecutor getSerialExecutor() {

        return serialExecutor;

    }

    public final Executor getExecutor() {

        return executor;

    }

    public final void postToMainThread(final Runnable command) {

        mainHandler.post(command);

    }

}
