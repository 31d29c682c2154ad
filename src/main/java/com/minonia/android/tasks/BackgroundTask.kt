/*
 * Runs doInBackground as a coroutine on the default dispatcher. It then clears the running flag on
 * the main dispatcher and passes the result to onPostExecute. execute throws while a run is
 * active, while executeIfNotRunning just skips. If doInBackground throws an Exception, the flag is
 * still cleared but onPostExecute is not called. cancel clears the flag and calls onCancelled
 * before cancelling the job.
 */
package com.minonia.android.tasks

import app.concurrency.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class BackgroundTask<T>(private val contextPool: DispatcherProvider) : CoroutineScope {

  private var running = false
  private var job : Job? = null

  fun cancel() {
    running = false
    onCancelled()
    job?.cancel()
  }

  fun execute() {
    if (running) {
      throw IllegalStateException("Task is already running")
    }
    executeInBackground()
  }

  /**
   * Execute the Task in background if it is not running.
   * This call will NOT throw IllegalStateException.
   */
  fun executeIfNotRunning() {
    if(!running){
      executeInBackground()
    }
  }

  fun executeInBackground() {
    // Set before launching, so an execute call made right after this one already sees the task as
    // running.
    running = true
    job = launch(contextPool.getDefaultDispatcher()) {
      val result = try {
        doInBackground()
      } catch (e: Exception) {
        withContext(contextPool.getMainDispatcher()) {
          markFinished()
        }
        return@launch
      }
      withContext(contextPool.getMainDispatcher()) {
        markFinished()
        onPostExecute(result)
      }
    }
  }

  abstract fun doInBackground(): T

  open fun onPostExecute(result:T) {}

  open fun onCancelled() {}

  /**
   * These are all false before the first execute, while job is still null.
   */
  val isActive get() = job?.isActive ?: false
  val isCancelled get() = job?.isCancelled ?: false
  val isCompleted get() = job?.isCompleted ?: false
  fun markFinished() {
    running = false
  }

  final override val coroutineContext: CoroutineContext
      get() = contextPool.getDefaultDispatcher()


}
