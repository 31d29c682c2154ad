/*
 * Keeps each FrameSettings' frame config in line with the transform settings.
 * TransformSettings.ASPECT is its only event, and it has no main-thread or worker-thread names.
 */
package ly.img.android.lannovo.backend.model.state;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;

/**
 * TransformSettings.ASPECT calls FrameSettings.updateFrameConfig synchronously with the current TransformSettings
 * and AssetConfig. add makes the same call when that name is in initStates.
 */
@Deprecated
public final class b_2
  extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener
  implements $EventCall_TransformSettings_ASPECT.Synchrony<FrameSettings>
{
  /**
   * Returned by getSynchronyEventNames, so ASPECT is handled synchronously; b and c stay empty.
   */
  private static final String[] a = {"TransformSettings.ASPECT"};
  private static final String[] b = new String[0];
  private static final String[] c = new String[0];
  
  @Override
  public final synchronized void add(Object o)
  {
    FrameSettings settings = (FrameSettings)o;
    super.add(settings);
    if (this.initStates.contains("TransformSettings.ASPECT")) {
      settings.updateFrameConfig(getStateModel(TransformSettings.class), getStateModel(AssetConfig.class));
    }
  }
  
  /**
   * Makes the same update as add, for each later ASPECT change.
   */
  @Override
  public final void c0(Object o)
  {
    ((FrameSettings)o).updateFrameConfig(getStateModel(TransformSettings.class), getStateModel(AssetConfig.class));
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
