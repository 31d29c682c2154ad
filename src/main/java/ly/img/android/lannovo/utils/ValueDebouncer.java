package ly.img.android.lannovo.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Collects values handed to delay() and passes each one to the callback on the main thread once
 * the last deadline has passed.
 */
public final class ValueDebouncer<T> {

  private WeakObjectSet<T> values = new ValueSet();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private Listener<T> callback;

  private volatile DelayThread thread;

  private volatile long deadline;

  /**
   * This dispatches all collected values to the callback, or restarts the waiting thread if the deadline has not
   * passed yet.
   */
  @SuppressWarnings("ConstantConditions")
  public static void dispatch(ValueDebouncer debouncer) {
    // Clearing the reference first allows a new waiter when delay() moved the deadline after this
    // dispatch was posted.
    debouncer.thread = null;
    long l = debouncer.deadline - System.currentTimeMillis();
    if (l > 0) {
      if (debouncer.thread == null) {
        debouncer.thread = debouncer.new DelayThread();
        debouncer.thread.start();
      }
    } else {
      // Each collected value goes to the callback on its own. setCallback must have been called
      // before the deadline passes.
      WeakObjectSet collected = debouncer.values;
      debouncer.values = new ValueSet();
      for (Object value : collected) {
        debouncer.callback.onFire(value);
      }
    }
  }

  /**
   * Posts the dispatch to the main thread.
   */
  static void postDispatch(ValueDebouncer debouncer) {
    synchronized (debouncer) {
      debouncer.handler.post(() -> dispatch(debouncer));
    }
  }

  /**
   * Sets the deadline, adds the value and starts the thread witch will wait until the deadline has passed.
   *
   * @param ms    the delay in milliseconds from now
   * @param value the value to dispatch
   * @see android.os.Handler#postDelayed(Runnable, long)
   */
  public final ValueDebouncer<T> delay(int ms, T value) {
    // The deadline moves with every value, so values from a burst of calls are delivered together
    // after the last call's delay.
    this.deadline = System.currentTimeMillis() + ms;
    this.values.add(value);
    if (thread == null) {
      thread = new DelayThread();
      thread.start();
    }
    return this;
  }

  static long getRemainingMS(ValueDebouncer debouncer) {
    return debouncer.deadline - System.currentTimeMillis();
  }

  /**
   * Sets the callback that gets the dispatched values.
   *
   * @param listener the callback
   */
  @SuppressWarnings("UnusedReturnValue")
  public final ValueDebouncer<T> setCallback(Listener<T> listener) {
    callback = listener;
    return this;
  }

  private final class DelayThread extends Thread {
    @Override
    public final void run() {
      super.run();
      long l;
      do {
        l = getRemainingMS(ValueDebouncer.this);
        // Less than 1 ms left counts as passed, so sleep never gets 0.
        if (l < 1) {
          break;
        }
        try {
          //noinspection BusyWait
          Thread.sleep(l);
        } catch (InterruptedException ignored) {
        }
      } while (true);
      postDispatch(ValueDebouncer.this);
    }
  }

  public interface Listener<T> {
    void onFire(T value);
  }
}
