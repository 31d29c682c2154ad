/*
 * A coroutine WorkManager worker whose result mirrors the shared WorkHolder: doWork succeeds while
 * the holder reports running and fails otherwise. Foreground info comes straight from the holder's
 * getWorkRequest.
 */
package com.minonia.android.workmanager.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.minonia.android.util.Logger
import app.work.WorkHolder

class BackgroundTaskCoroutineWorker(
    context: Context,
    private val log: Logger,
    workerParameters: WorkerParameters,
    private val workerTask: WorkHolder
) : CoroutineWorker(context, workerParameters) {

    init {
        log.d(TAG, "init")
    }
    override suspend fun doWork(): Result = if (workerTask.isRunning()) {
        Result.success()
    } else {
        Result.failure()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo  =
        workerTask.getWorkRequest() ?: throw IllegalStateException("Not implemented")

    companion object {
        private val TAG = BackgroundTaskCoroutineWorker::class.simpleName
    }
}
