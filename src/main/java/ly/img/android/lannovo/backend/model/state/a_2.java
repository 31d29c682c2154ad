/*
 * Keeps each EditorShowState in step with the transform settings and the load state. Flips and
 * rotations are handled on the main thread, source info and size changes on a worker thread, and
 * STATE_REVERTED synchronously. The three name arrays tell the base class which list each name
 * belongs to. For a newly added state, add replays whichever of these names are in initStates.
 */
package ly.img.android.lannovo.backend.model.state;

import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE;
import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo.utils.ValueDebouncer;

@Deprecated
public final class a_2
  extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener
  implements $EventCall_TransformSettings_STATE_REVERTED.Synchrony<EditorShowState>, $EventCall_TransformSettings_HORIZONTAL_FLIP.MainThread<EditorShowState>, $EventCall_LoadState_SOURCE_INFO.WorkerThread<EditorShowState>, $EventCall_TransformSettings_ROTATION.MainThread<EditorShowState>, $EventCall_EditorShowState_CHANGE_SIZE.WorkerThread<EditorShowState>
{
  /**
   * b, c and d are returned by the synchronous, main-thread and worker-thread name getters, and
   * each name appears in exactly one of them.
   */
  private static final String[] b = {"TransformSettings.STATE_REVERTED"};
  private static final String[] c = {"TransformSettings.HORIZONTAL_FLIP", "TransformSettings.ROTATION"};
  private static final String[] d = {"LoadState.SOURCE_INFO", "EditorShowState.CHANGE_SIZE"};
  private ValueDebouncer<EditorShowState> a;
  
  public a_2()
  {
    // STATE_REVERTED calls pass through this debouncer with 30 instead of running at once. Its
    // callback then refits the view to the reverted transform settings on the main thread.
    ValueDebouncer<EditorShowState> debouncer = new ValueDebouncer<>();
    debouncer.setCallback(new ValueDebouncer.Listener<EditorShowState>()
    {
      @Override
      public final void onFire(final EditorShowState state)
      { 
        ThreadUtils.Companion_2.g(new Runnable()
        {
          @Override
          public final void run()
          {
            state.applyTransformSettings(a_2.this.getStateModel(TransformSettings.class));
          }
        });
      }
    });
    this.a = debouncer;
  }
  
  @Override
  public final void applyStateReverted(Object o)
  {
    EditorShowState state = (EditorShowState)o;
    this.a.delay(30, state);
  }
  
  @Override
  public final void handleHorizontalFlip(Object o)
  {
    ((EditorShowState)o).applyTransformSettings(getStateModel(TransformSettings.class));
  }
  
  @Override
  public final void onSourceInfoLoaded(Object o)
  {
    ((EditorShowState)o).onImageLoaded(getStateModel(LoadState.class));
  }
  
  @Override
  public final synchronized void add(Object o)
  {
    final EditorShowState state = (EditorShowState)o;
    super.add(state);
    // ROTATION and HORIZONTAL_FLIP lead to the same applyTransformSettings call, so it is queued
    // once on the main thread even when both names are present.
    if ((this.initStates.contains("TransformSettings.ROTATION")) || (this.initStates.contains("TransformSettings.HORIZONTAL_FLIP"))) {
      ThreadUtils.runOnMainThread(new ThreadUtils.b_2()
      {
        @Override
        public final void run()
        { 
          state.applyTransformSettings(a_2.this.getStateModel(TransformSettings.class));
        }
      });
    }
    // CHANGE_SIZE and SOURCE_INFO both lead to onImageLoaded, which here runs once, directly on
    // the calling thread.
    if ((this.initStates.contains("EditorShowState.CHANGE_SIZE")) || (this.initStates.contains("LoadState.SOURCE_INFO"))) {
      state.onImageLoaded(getStateModel(LoadState.class));
    }
    // A pending revert goes through the debouncer with the same 30 as a live revert.
    if (this.initStates.contains("TransformSettings.STATE_REVERTED")) {
      this.a.delay(30, state);
    }
  }
  
  /**
   * Does the same as onSourceInfoLoaded, passing the current LoadState.
   */
  @Override
  public final void i0(Object o)
  {
    ((EditorShowState)o).onImageLoaded(getStateModel(LoadState.class));
  }
  
  @Override
  public final void handleRotation(Object o)
  {
    ((EditorShowState)o).applyTransformSettings(getStateModel(TransformSettings.class));
  }
  
  @Override
  public final String[] getMainThreadEventNames()
  {
    return c;
  }
  
  @Override
  public final String[] getSynchronyEventNames()
  {
    return b;
  }
  
  @Override
  public final String[] getWorkerThreadEventNames()
  {
    return d;
  }
}
