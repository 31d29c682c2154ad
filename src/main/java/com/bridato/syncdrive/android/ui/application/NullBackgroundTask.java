/*
 * AsyncTask subclass whose background step does no work and yields null; the logger and executor
 * are only forwarded to the superclass constructor.
 */
package com.bridato.syncdrive.android.ui.application;

import async.AsyncExecutor;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;

final class NullBackgroundTask extends AsyncTask<Void, Void, Void> {
    NullBackgroundTask(Logger logger, AsyncExecutor asyncExecutor) {
        super(logger, asyncExecutor);
    }

    @Override
    protected final Void doInBackground(Void[] voidArr) {
        return null;
    }
}
