/*
 * Adapts a Kotlin lambda to Runnable, running it on each run call.
 */
package ly.img.android.lannovo.utils

internal class TaskRunnable (
  private val block: () -> Unit
) : Runnable {
  override fun run() = block()
}
