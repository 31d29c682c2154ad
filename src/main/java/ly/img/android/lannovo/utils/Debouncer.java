package ly.img.android.lannovo.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Debounces calls to delay(): listeners receive the fixed value once, on the main thread, after no
 * delay() has moved the deadline for the requested time.
 */
public final class Debouncer<T extends Enum<?>> {

  private final ListenerSet listeners;
  private final T value;
  private final Handler handler;
  /**
   * Volatile because delay() callers, the main thread and the delay thread all read and write
   * these fields.
   */
  private volatile DelayThread timerThread;

  private volatile long deadline;

  /**
   * @param value The value witch will be published to all listeners
   */
  public Debouncer(T value) {
    this.value = value;
    listeners = new ListenerSet();
    handler = new Handler(Looper.getMainLooper());
  }

  /**
   * This dispatches the value to all listeners, or restarts the waiting thread if the deadline has not passed yet.
   */
  public static <T extends Enum<?>> void dispatch(Debouncer<T> debouncer) {
    // Clearing the reference first lets ensureThread start a new waiter if delay() moved the
    // deadline while this dispatch was queued.
    debouncer.timerThread = null;
    long l = debouncer.deadline - System.currentTimeMillis();
    // A later delay() pushed the deadline out, so wait again instead of firing.
    if (l > 0) {
      debouncer.ensureThread();
    } else {
      for (Listener<T> listener : debouncer.listeners) {
        listener.onFire(debouncer.value);
      }
    }
  }

  /**
   * Posts the dispatch to the main thread.
   */
  static void postDispatch(Debouncer debouncer) {
    synchronized (debouncer) {
      debouncer.handler.post(() -> dispatch(debouncer));
    }
  }

  /**
   * Starts the {@link #timerThread} if it is not running.
   */
  private synchronized void ensureThread() {
    if (timerThread == null) {
      timerThread = new DelayThread();
      timerThread.start();
    }
  }

  /**
   * Sets the deadline and starts the thread witch will wait until it has passed.
   *
   * @param ms the delay in milliseconds from now
   * @see android.os.Handler#postDelayed(Runnable, long)
   */
  public final Debouncer<T> delay(int ms) {
    // Every call replaces the deadline. Calling delay(300) every 100 ms keeps postponing the fire
    // until 300 ms after the last call.
    this.deadline = System.currentTimeMillis() + ms;
    ensureThread();
    return this;
  }

  static long getRemainingMS(Debouncer debouncer) {
    return debouncer.deadline - System.currentTimeMillis();
  }

  /**
   * Add more listeners to get notified
   */
  @SuppressWarnings("UnusedReturnValue")
  public final Debouncer<T> addListener(Listener<T> listener) {
    listeners.add(listener);
    return this;
  }

  private final class DelayThread extends Thread {
    @Override
    public final void run() {
      super.run();
      long l;
      do {
        l = getRemainingMS(Debouncer.this);
        // Less than 1 ms left counts as passed, so sleep never gets 0.
        if (l < 1) {
          break;
        }
        // An interrupt only makes the loop re-read the deadline.
        try {
          //noinspection BusyWait
          Thread.sleep(l);
        } catch (InterruptedException ignored) {
        }
      } while (true);
      postDispatch(Debouncer.this);
    }
  }

  private final class ListenerSet extends ListenerContainer<Listener<T>> {
  }

  public interface Listener<T extends Enum<?>> {
    void onFire(T value);
  }
}
