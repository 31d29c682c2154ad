package ly.img.android.lannovo.utils

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.reflect.KProperty

/**
 * Holds one instance that [factory] creates on first use. [forceDestroy] hands the instance to
 * [onDestroy] and drops it, so the next use creates a new one; an instance that meets
 * [onDestroyCondition] (one that can no longer be used) is destroyed and replaced when read.
 */
class SingletonReference<T>(
    private val onDestroyCondition: ((T) -> Boolean)? = null,
    private val onDestroy: (T) -> Unit = {},
    private val factory: () -> T
) {
  private val lock = ReentrantLock()

  @Volatile
  private var instance: T? = null

  /**
   * The instance, created when none is held.
   */
  val value: T
    get() = lock.withLock {
      var current = instance
      if (current != null && onDestroyCondition?.invoke(current) == true) {
        instance = null
        onDestroy(current)
        current = null
      }
      current ?: factory().also { instance = it }
    }

  /**
   * The instance when one is held, without creating one.
   */
  val ifExists: T?
    get() = instance

  fun exists(): Boolean = instance != null

  /**
   * Destroys the held instance, if any. While finalizing, the lock is not waited for: the
   * finalizer must not block on a thread that still uses the instance.
   */
  fun forceDestroy(finalizing: Boolean = false) {
    if (finalizing) {
      destroyHeld()
    } else {
      lock.withLock { destroyHeld() }
    }
  }

  private fun destroyHeld() {
    val current = instance
    instance = null
    if (current != null) {
      onDestroy(current)
    }
  }

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
}
