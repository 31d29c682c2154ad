/*
 * Intercepts WorkManager's worker creation: it starts the task named in the work's input through
 * BackgroundTaskFactory and always returns null, so no worker is built here.
 */
package app.items.factories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.minonia.android.util.Logger

class TaskWorkerFactory(private val log: Logger,
                        private val backgroundTaskFactory: BackgroundTaskFactory) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        log.d("b","createWorker called for $workerClassName")
        val task = workerParameters.inputData.getString("workerClassName")
        // A missing key starts nothing; the name comes from input data, not from the
        // workerClassName argument.
        if (task != null) {
            backgroundTaskFactory.start(task)
        }
        return null
    }
}
