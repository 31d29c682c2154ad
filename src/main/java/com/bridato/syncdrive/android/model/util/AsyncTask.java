package com.bridato.syncdrive.android.model.util;

import android.os.Handler;
import android.os.Looper;

import com.minonia.android.util.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's base class for background work: onPreExecute on the calling thread,
 * doInBackground on a worker thread, then onPostExecute (or onCancelled) and progress updates on
 * the main thread. The second constructor argument is the task's execution context: when it is an
 * Executor, the background work runs on it, otherwise on the shared pool.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "AsyncTask #" + count.getAndIncrement());
        }
    });

    private static Handler mainHandler;

    /** The task's logger, for subclasses. */
    protected final Logger mLog;
    private final Executor executor;
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private volatile Status status = Status.PENDING;
    private FutureTask<Result> future;

    protected AsyncTask(Logger logger, Object executionContext) {
        this.mLog = logger;
        this.executor = executionContext instanceof Executor ? (Executor) executionContext : POOL;
    }

    /** Runs the runnable on the shared pool. */
    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        if (status != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is " + status);
        }
        status = Status.RUNNING;
        onPreExecute();
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                return doInBackground(params);
            }
        }) {
            @Override
            protected void done() {
                Result result = null;
                try {
                    result = get();
                } catch (CancellationException | InterruptedException e) {
                    // A cancelled task has no result.
                } catch (ExecutionException e) {
                    if (mLog != null) {
                        mLog.e("AsyncTask", "doInBackground failed", e.getCause());
                    }
                    throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
                }
                postFinish(result);
            }
        };
        executor.execute(future);
        return this;
    }

    private void postFinish(final Result result) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                finish(result);
            }
        });
    }

    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = Status.FINISHED;
    }

    /** Runs on a worker thread. */
    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    @SuppressWarnings("unchecked")
    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    /** From doInBackground: hands the values to onProgressUpdate on the main thread. */
    @SafeVarargs
    protected final void publishProgress(final Progress... values) {
        if (!isCancelled()) {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

    /**
     * Cancels the task; onCancelled runs instead of onPostExecute. Returns false when the task
     * had already finished or been cancelled.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (status == Status.FINISHED || !cancelled.compareAndSet(false, true)) {
            return false;
        }
        if (future != null) {
            future.cancel(mayInterruptIfRunning);
        } else {
            status = Status.FINISHED;
        }
        return true;
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final Status getStatus() {
        return status;
    }

    /** Waits for the result of doInBackground. */
    public final Result get() throws InterruptedException, ExecutionException {
        if (future == null) {
            throw new IllegalStateException("The task has not been executed");
        }
        return future.get();
    }
}
