/*
 * Logs each backup lifecycle event from the controller through the injected logger, at debug level
 * except failures, which log the error code at error level. After completion or after failure, it
 * adds itself to the controller's listeners again.
 */
package app.backup.sync

import app.backup2.BackUpController
import app.backup2.BackUpListener
import com.minonia.android.util.Logger

class BackUpLogListener(private val log: Logger) : BackUpListener {

    override fun onBackUpStarted(backUpService: BackUpController) {
        log.debug("f","onBackUpStarted")
    }

    override fun onBackUpProgress(backUpService: BackUpController, progress: Float) {
        log.debug("f","onBackUpProgress progress=$progress")
    }

    override fun onBackUpCompleted(backUpService: BackUpController) {
        log.debug("f","onBackUpCompleted")
        backUpService.addListener(this)
    }

    override fun onBackUpFailed(backUpService: BackUpController, errorCode : Int) {
        log.error("f","onBackUpFailed error=$errorCode")
        backUpService.addListener(this)
    }
}
