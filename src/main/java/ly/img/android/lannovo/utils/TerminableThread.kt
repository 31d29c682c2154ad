package ly.img.android.lannovo.utils

/**
 * Worker thread that runs [loop] with its own [WorkerState]. The loop keeps going while
 * [WorkerState.running] is true; [terminate] clears that flag, wakes the loop if it waits on
 * [WorkerState.lock], and can wait for the thread to end.
 */
class TerminableThread(name: String, private val loop: (WorkerState) -> Unit) : Thread(name) {

  val state = WorkerState()

  override fun run() {
    try {
      loop(state)
    } finally {
      state.running = false
      state.stopped = true
    }
  }

  /**
   * Wakes the loop when it waits on the state's lock.
   */
  fun wakeUp() {
    synchronized(state.lock) {
      (state.lock as Object).notifyAll()
    }
  }

  /**
   * Asks the loop to stop and wakes it; with [join] the call returns only after the thread ended.
   */
  fun terminate(join: Boolean) {
    state.running = false
    wakeUp()
    if (join && currentThread() !== this) {
      try {
        join()
      } catch (e: InterruptedException) {
        currentThread().interrupt()
      }
    }
  }
}
