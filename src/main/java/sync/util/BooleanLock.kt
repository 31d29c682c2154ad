package sync.util

/** A Lock for booleans, prefer [Condition] and [Lock] when multiple conditions are required. */
class BooleanLock(private var value: Boolean) {
  /**
   * The monitor is this instance, so outside code locking it shares the lock.
   */
  private val monitor = this

  /**
   * Sets the lock value to [newValue].
   *
   * Calls [notifyAll] if the lock is changed (the value is actually changed and is not equal to [newValue])
   */
  fun setValue(newValue: Boolean) {
    synchronized(monitor) {
      // Notifies only on a real change; setting the current value again wakes nobody.
      if (value != newValue) {
        value = newValue
        (monitor as Object).notifyAll()
      }
    }
  }

  /**
   * Checks if the lock value is TRUE. If the lock value is FALSE this method calls [wait] and waits
   * for the next call to [notifyAll].
   */
  fun awaitTrue() {
    synchronized(monitor) {
      // Returns at once when already true; otherwise blocks until the value is true.
      while (!value) {
        (monitor as Object).wait()
      }
    }
  }
}
