/*
 * Passes the current LoadState to each TransformSettings through setLoadState on the main thread
 * when LoadState.SOURCE_INFO is raised. add does the same through runOnMainThread when that name
 * is in initStates, so settings added after the source info arrived still receive it.
 */
package ly.img.android.lannovo.backend.model.state;

import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class e_2
  extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener
  implements $EventCall_LoadState_SOURCE_INFO.MainThread<TransformSettings>
{
  private static final String[] a = new String[0];
  /**
   * The only name, on the main-thread list; the synchronous and worker lists are empty.
   */
  private static final String[] b = {"LoadState.SOURCE_INFO"};
  private static final String[] c = new String[0];
  
  @Override
  public final void onSourceInfoLoaded(Object o)
  {
    ((TransformSettings)o).setLoadState(getStateModel(LoadState.class));
  }
  
  @Override
  public final synchronized void add(Object o)
  {
    final TransformSettings settings = (TransformSettings)o;
    super.add(settings);
    if (this.initStates.contains("LoadState.SOURCE_INFO")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.b_2()
      {
        @Override
        public final void run()
        { 
          settings.setLoadState(e_2.this.getStateModel(LoadState.class));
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
