package app.work

import androidx.work.ForegroundInfo
/**
 * Contract for an object that owns background work and can start it; getWorkRequest gives the
 * foreground notice its worker runs under (null when it has none).
 */
interface WorkHolder {
    fun getWorkRequest(): ForegroundInfo?

    fun isRunning(): Boolean

    fun start()
}
