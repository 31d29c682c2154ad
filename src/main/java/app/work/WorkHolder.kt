package app.work

import androidx.work.WorkRequest
/**
 * Contract for an object that owns a work request and can start it.
 */
interface WorkHolder {
    fun getWorkRequest(): WorkRequest

    fun isRunning(): Boolean

    fun start()
}
