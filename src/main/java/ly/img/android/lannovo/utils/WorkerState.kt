/*
 * Shared worker flags: a monitor object plus volatile running and stopped states.
 */
package ly.img.android.lannovo.utils

class WorkerState {
  val lock: Any = Object()

  @Volatile
  var running: Boolean = true

  @Volatile
  var stopped: Boolean = false
}
