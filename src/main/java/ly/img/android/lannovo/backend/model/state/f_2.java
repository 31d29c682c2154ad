/*
 * Calls I(0L) on each VideoState synchronously when EditorSaveState.EXPORT_START is raised, and
 * add makes the same call when that name is already in initStates.
 */
package ly.img.android.lannovo.backend.model.state;

import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_START;

@Deprecated
public final class f_2
  extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener
  implements $EventCall_EditorSaveState_EXPORT_START.Synchrony<VideoState>
{
  /**
   * The only name, listed as synchronous; the main-thread and worker lists are empty.
   */
  private static final String[] a = {"EditorSaveState.EXPORT_START"};
  private static final String[] b = new String[0];
  private static final String[] c = new String[0];
  
  @Override
  public final synchronized void add(Object o)
  {
    VideoState state = (VideoState)o;
    super.add(state);
    if (this.initStates.contains("EditorSaveState.EXPORT_START")) {
      state.I(0L);
    }
  }
  
  @Override
  public final void syncExportStart(Object o)
  {
    ((VideoState)o).I(0L);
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
