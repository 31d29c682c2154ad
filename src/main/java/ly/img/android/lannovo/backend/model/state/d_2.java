/*
 * Makes each LoadState call loadSourceAsync with the current EditorShowState when
 * EditorShowState.IS_READY or LoadSettings.SOURCE is raised.
 */
package ly.img.android.lannovo.backend.model.state;

import ly.img.android.events.$EventCall_EditorShowState_IS_READY;
import ly.img.android.events.$EventCall_LoadSettings_SOURCE;

/**
 * IS_READY and LoadSettings.SOURCE both trigger the same synchronous LoadState.loadSourceAsync call. add runs it
 * once when either name is in initStates, even if both are.
 */
@Deprecated
public final class d_2
  extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener
  implements $EventCall_EditorShowState_IS_READY.Synchrony<LoadState>, $EventCall_LoadSettings_SOURCE.Synchrony<LoadState>
{
  /**
   * Both names are synchronous; the main-thread and worker-thread lists are empty.
   */
  private static final String[] a = {"EditorShowState.IS_READY", "LoadSettings.SOURCE"};
  private static final String[] b = new String[0];
  private static final String[] c = new String[0];
  
  /**
   * acceptSource and y are the two handlers and make the same call, so either name has the same
   * effect.
   */
  @Override
  public final void acceptSource(Object o)
  {
    ((LoadState)o).loadSourceAsync(getStateModel(EditorShowState.class));
  }
  
  @Override
  public final synchronized void add(Object o)
  {
    LoadState state = (LoadState)o;
    super.add(state);
    if ((this.initStates.contains("EditorShowState.IS_READY")) || (this.initStates.contains("LoadSettings.SOURCE"))) {
      state.loadSourceAsync(getStateModel(EditorShowState.class));
    }
  }
  
  @Override
  public final void y(Object o)
  {
    ((LoadState)o).loadSourceAsync(getStateModel(EditorShowState.class));
  }
  
  @Override
  public final String[] getMainThreadEventNames()
  {
    return b;
  }
  
  @Override
  public final String[] getSynchronyEventNames()
  {
    return a;
  }
  
  @Override
  public final String[] getWorkerThreadEventNames()
  {
    return c;
  }
}
