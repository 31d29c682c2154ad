/*
 * Coordinates a space saver run between DradaVoModel and an attached DradaVoView. startDradaVo
 * runs the model and keeps its result. It then either asks the view to launch a delete
 * confirmation or, when none is needed, records the run time and shows the result. When the
 * confirmation returns, onPermissionResult shows the stored result or a permission error. The view
 * is held between attachView and detachView, and calls made while detached reach no view.
 */
package com.minonia.android.dradavo.ui.presenters

import android.content.SharedPreferences
import app.concurrency.DispatcherProvider
import app.factory2.SystemUtils
import com.minonia.android.dradavo.model.DradaVoBackUpInProgressException
import com.minonia.android.dradavo.model.DradaVoModel
import com.minonia.android.dradavo.model.DradaVoResults
import com.minonia.android.util.Logger
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import obbevo.DradaVoView

class DradaVoPresenter(
    private val log: Logger,
    private val coroutineContextProvider: DispatcherProvider,
    private val dradaVoModel: DradaVoModel,
    private val sharedPreferences: SharedPreferences,
    private val systemUtils: SystemUtils
) : CoroutineScope {

    /**
     * Launched coroutines run on the main dispatcher, so view calls happen on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.mainDispatcher

    var viewable: DradaVoView? = null
        private set
    /**
     * The latest run's result is kept so onPermissionResult can show it after the delete
     * confirmation. It is cleared at each start.
     */
    private var lastResult: DradaVoResults? = null

    companion object {
        private const val TAG = "DradaVoPresenter"
    }

    private fun saveLastRunTime() {
        sharedPreferences.edit()
            .putLong("space_saver_last_run_time_pref", systemUtils.getTimeInMillis())
            .apply()
    }

    fun getFormattedLastRunTime(): String? {
        // Zero is the default when no run has been saved, and it returns null rather than a
        // formatted date.
        val timeInMillis = sharedPreferences.getLong("space_saver_last_run_time_pref", 0)
        if (timeInMillis > 0) {
            // Formats a short date and time in the device's locale and time zone.
            val f = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault())
            f.timeZone = TimeZone.getDefault()
            return f.format(Date(timeInMillis))
        }
        return null
    }

    fun onPermissionResult(granted: Boolean) {
        if (granted) {
            saveLastRunTime()
            viewable?.showItem(lastResult)
        } else {
            viewable?.showError(DradaVoErrorType.PERMISSION)
        }
    }

    fun startDradaVo() {
        // Clearing first keeps a permission result that arrives mid-run from showing an earlier
        // run's result.
        lastResult = null
        viewable?.dismissDialog()
        launch {
            try {
                val results = dradaVoModel.run()
                lastResult = results
                log.debug(TAG, "Run success: $results")
                val deleteIntentSender = results.deleteIntentSender
                // The run time is saved only once results can be shown. With a delete request
                // pending, saving waits for onPermissionResult(true).
                if (deleteIntentSender != null) {
                    viewable?.startIntentSender(deleteIntentSender)
                } else {
                    saveLastRunTime()
                    viewable?.showItem(results)
                }
            } catch (e: DradaVoBackUpInProgressException) {
                viewable?.showError(DradaVoErrorType.BACK_UP_IN_PROGRESS)
            } catch (e: Throwable) {
                log.error(TAG, "Run failed", e)
                viewable?.showError(DradaVoErrorType.GENERAL)
            }
        }
    }

    /**
     * The help link itself is opened by the view; the presenter only records the request.
     */
    fun onHelpRequested() {
        log.d(TAG, "onHelpRequested()")
    }

    fun detachView() {
        viewable = null
    }

    fun attachView(dradaVoViewable: DradaVoView) {
        viewable = dradaVoViewable
    }
}
