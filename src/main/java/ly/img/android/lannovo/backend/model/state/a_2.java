package ly.img.android.lannovo.backend.model.state;

import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE;
import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo.utils.t_2;

/**
 * STATE_REVERTED is handled synchronously, flip and rotation on the main thread, and SOURCE_INFO
 * and CHANGE_SIZE on a worker thread. Each name array must match the interfaces this class
 * implements.
 */
@Deprecated
public final class a_2
  extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener
  implements $EventCall_TransformSettings_STATE_REVERTED.Synchrony<EditorShowState>, $EventCall_TransformSettings_HORIZONTAL_FLIP.MainThread<EditorShowState>, $EventCall_LoadState_SOURCE_INFO.WorkerThread<EditorShowState>, $EventCall_TransformSettings_ROTATION.MainThread<EditorShowState>, $EventCall_EditorShowState_CHANGE_SIZE.WorkerThread<EditorShowState>
{
  private static final String[] b = {"TransformSettings.STATE_REVERTED"};
  private static final String[] c = {"TransformSettings.HORIZONTAL_FLIP", "TransformSettings.ROTATION"};
  private static final String[] d = {"LoadState.SOURCE_INFO", "EditorShowState.CHANGE_SIZE"};
  private t_2<EditorShowState> a;
  
  public a_2()
  {
    // STATE_REVERTED calls pass through this t_2 with 30 instead of running at once. Its callback
    // then hands a j_2 for the state to ThreadUtils.Companion_2.g.
    t_2<EditorShowState> debouncer = new t_2<>();
    debouncer.d(new t_2.b_2()
    {
      @Override
      public final void a(Object o)
      { 
        EditorShowState state = (EditorShowState)o;
        ThreadUtils.Companion_2.g(new j_2(state));
      }
    });
    this.a = debouncer;
  }
  
  @Override
  public final void P(Object o)
  {
    EditorShowState state = (EditorShowState)o;
    this.a.e(30, state);
  }
  
  @Override
  public final void U(Object o)
  {
    ((EditorShowState)o).u0(getStateModel(TransformSettings.class));
  }
  
  @Override
  public final void Z0(Object o)
  {
    ((EditorShowState)o).d0(getStateModel(LoadState.class));
  }
  
  /**
   * For each name already in initStates, add runs the same action as the live handler. Flip and
   * rotation are posted to the main thread, size and source info run in place, and reverted goes
   * through the debouncer.
   */
  @Override
  public final synchronized void add(Object o)
  {
    final EditorShowState state = (EditorShowState)o;
    super.add(state);
    if ((this.initStates.contains("TransformSettings.ROTATION")) || (this.initStates.contains("TransformSettings.HORIZONTAL_FLIP"))) {
      ThreadUtils.runOnMainThread(new ThreadUtils.b_2()
      {
        @Override
        public final void run()
        { 
          state.u0(a_2.this.getStateModel(TransformSettings.class));
        }
      });
    }
    if ((this.initStates.contains("EditorShowState.CHANGE_SIZE")) || (this.initStates.contains("LoadState.SOURCE_INFO"))) {
      state.d0(getStateModel(LoadState.class));
    }
    if (this.initStates.contains("TransformSettings.STATE_REVERTED")) {
      this.a.e(30, state);
    }
  }
  
  @Override
  public final void i0(Object o)
  {
    ((EditorShowState)o).d0(getStateModel(LoadState.class));
  }
  
  @Override
  public final void i1(Object o)
  {
    ((EditorShowState)o).u0(getStateModel(TransformSettings.class));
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
