package app.work

import androidx.work.f_2

/**
 * Contract for an object that owns a work request and can start it.
 */
interface WorkHolder {
    fun getWorkRequest(): f_2

    fun isRunning(): Boolean

    fun start()
}
