/*
 * A blocking WorkManager worker that reports success only while the shared WorkHolder says it is
 * running. When WorkManager stops the work, for example on cancellation, onStopped calls start on
 * the holder.
 */
package com.minonia.android.workmanager.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.minonia.android.util.Logger
import app.work.WorkHolder

class BackgroundTaskWorker(
    context: Context,
    log: Logger,
    workerParameters: WorkerParameters,
    private val workerTask: WorkHolder
) : Worker(context, workerParameters) {

    init {
        log.d(TAG, "init")
    }

    override fun doWork(): Result = if (workerTask.isRunning()) {
        Result.success()
    } else {
        Result.failure()
    }

    override fun onStopped() {
        workerTask.start()
    }

    companion object {
        private const val TAG: String = "BackgroundTaskWorker"
    }
}
