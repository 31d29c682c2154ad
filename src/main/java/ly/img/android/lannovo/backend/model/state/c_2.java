/*
 * When EditorShowState.IMAGE_RECT is raised, each LayerListSettings gets the current
 * EditorShowState through j0 on the main thread, which resizes its layers' renderers. add does the
 * same through runOnMainThread when that name is in initStates, so settings added later also start
 * with the current rect.
 */
package ly.img.android.lannovo.backend.model.state;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class c_2
  extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener
  implements $EventCall_EditorShowState_IMAGE_RECT.MainThread<LayerListSettings>
{
  private static final String[] a = new String[0];
  /**
   * The only non-empty list, returned by getMainThreadEventNames.
   */
  private static final String[] b = {"EditorShowState.IMAGE_RECT"};
  private static final String[] c = new String[0];
  
  @Override
  public final void B0(Object o)
  {
    ((LayerListSettings)o).j0(getStateModel(EditorShowState.class));
  }
  
  @Override
  public final synchronized void add(Object o)
  {
    final LayerListSettings settings = (LayerListSettings)o;
    super.add(settings);
    if (this.initStates.contains("EditorShowState.IMAGE_RECT")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.b_2()
      {
        @Override
        public final void run()
        { 
          settings.j0(c_2.this.getStateModel(EditorShowState.class));
        }
      });
    }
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
