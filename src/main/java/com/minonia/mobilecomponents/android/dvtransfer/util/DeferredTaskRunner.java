/*
 * Runs an optional background action and then an optional follow-up action through an AsyncTask
 * that is created on, and started from, a given Handler. The constructor posts an
 * AsyncTaskInitializer that builds a BackgroundTask2 and stores it in task. execute() later posts
 * task.execute() to the same handler, which runs posts in order, so the task exists by the time it
 * runs.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.os.Handler;

import app.feature.Placeholder;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;

public final class DeferredTaskRunner {
    /** Handler on which the task is created and executed */
    private final Handler handler;
    /** Task used to run the background action */
    BackgroundTask2 task;
    final Logger logger;
    final Placeholder dispatcher;
    private final Runnable backgroundAction;
    private final Runnable postAction;

    public DeferredTaskRunner(final Logger logger, final Placeholder dispatcher,
                              final Handler handler, final Runnable backgroundAction,
                              final Runnable postAction) {
        this.logger = logger;
        this.dispatcher = dispatcher;
        this.handler = handler;
        this.backgroundAction = backgroundAction;
        this.postAction = postAction;
        // Posting here, rather than building the task directly, keeps creation of the AsyncTask on
        // the handler's thread.
        this.handler.post(new AsyncTaskInitializer(this));
    }

    /** Posts execution of the task to the handler */
    public void execute() {
        final Runnable runTask = new Runnable() {
            @Override
            public void run() {
                // Reads task when this runnable runs, not when execute() is called, which is why
                // the earlier initializer post is enough.
                task.execute();
            }
        };
        final Handler loop = handler;
        if(null != loop) {
            loop.post(runTask);
        }
    }

    final class BackgroundTask2 extends AsyncTask<Void, Void, Void> {
        BackgroundTask2(Logger asynclogger, Placeholder concurrency) {
            super(asynclogger, concurrency);
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (null != backgroundAction) {
                backgroundAction.run();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            final Runnable action = postAction;
            if(null != action) {
                action.run();
            }
        }
    }
}
