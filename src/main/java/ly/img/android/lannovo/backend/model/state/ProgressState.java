/*
 * Tracks whether an export is running and how much of it is done. F and E flip the running flag
 * through compareAndSet, so only the call that changes it goes on to call b, and E also clears the
 * progress. G stores the counts in ExportProgress. When a listener is set through I, G also runs a
 * task on the main thread that reads y() and then calls the listener.
 */
package ly.img.android.lannovo.backend.model.state;

import java.util.concurrent.atomic.AtomicBoolean;

import ly.img.android.lannovo.backend.model.state.manager.ImglyState;
import ly.img.android.lannovo.utils.ThreadUtils;

public class ProgressState
  extends ImglyState
{
  /**
   * True from F until E.
   */
  private AtomicBoolean u = new AtomicBoolean(false);
  private AtomicBoolean v = new AtomicBoolean(false);
  private ExportProgress w;
  private b_2 x;
  private ThreadUtils.b_2 y;
  
  public ProgressState()
  {
    AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    this.w = new ExportProgress();
    this.x = null;
    this.y = new ThreadUtils.b_2()
    {
      @Override
      public final void run()
      { 
        b_2 listener = ProgressState.this.x;
        if (listener != null) {
          ProgressState.this.y();
          listener.a();
        } 
      }
    };
  }
  
  public final synchronized void E()
  {
    if (this.u.compareAndSet(true, false))
    {
      b("ProgressState.EXPORT_FINISH");
      this.w.b();
    }
  }
  
  public final void F()
  {
    if (!this.u.compareAndSet(false, true)) {
      return;
    }
    b("ProgressState.EXPORT_START");
  }
  
  /**
   * For example, G(30, 120) makes y() return 0.25.
   */
  public final void G(long current, long total)
  {
    this.w.c(current, total);
    b("ProgressState.EXPORT_PROGRESS");
    if (this.x != null) {
      ThreadUtils.runOnMainThread(this.y);
    }
  }
  
  public final float y()
  {
    ExportProgress source = this.w;
    float value;
    synchronized (source)
    {
      value = source.a().floatValue();
    }
    return value;
  }
  
  public final boolean D()
  {
    return this.v.get();
  }
  
  /**
   * A null listener keeps G from scheduling the main-thread task.
   */
  public final void I(b_2 listener)
  {
    this.x = listener;
  }
  
  public final boolean z()
  {
    return this.u.get();
  }
  
  /**
   * The share of the export that is done, from the frames rendered so far.
   */
  static final class ExportProgress
  {
    private long current = 0L;
    private long total = 0L;

    /**
     * @return the done share in 0..1; 0 while the total is unknown
     */
    final synchronized Float a()
    {
      // A total of zero or less, as after b() or before any G, gives 0.
      if (this.total <= 0L) {
        return Float.valueOf(0.0F);
      }
      // Clamped to 0..1, so a current past the total, such as 150 of 120, gives 1.
      return Float.valueOf(Math.min(1.0F, Math.max(0.0F, (float) this.current / (float) this.total)));
    }

    /**
     * Clears the progress once an export is finished.
     */
    final synchronized void b()
    {
      this.current = 0L;
      this.total = 0L;
    }

    final synchronized void c(long current, long total)
    {
      this.current = current;
      this.total = total;
    }
  }

  public static abstract interface b_2
  {
    public abstract void a();
  }
}
