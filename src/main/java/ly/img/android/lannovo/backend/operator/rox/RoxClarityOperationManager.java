/*
 * Reacts to the color adjustment clarity event on the synchrony path by marking each
 * RoxClarityOperation dirty. An operation added when initStates already lists that event is
 * flagged immediately.
 */
package ly.img.android.lannovo.backend.operator.rox;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CLARITY;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

@Deprecated
public final class RoxClarityOperationManager
  extends AbstractStateListener
  implements $EventCall_ColorAdjustmentSettings_CLARITY.Synchrony<RoxClarityOperation>
{
  private static final String[] mainThreadEventNames = new String[0];
  /**
   * The single clarity event is registered for synchronous delivery; there are no main-thread or
   * worker-thread events.
   */
  private static final String[] synchronyEventNames = { "ColorAdjustmentSettings.CLARITY" };
  private static final String[] workerThreadEventNames = new String[0];
  
  @Override
  public final synchronized void add(Object o)
  {
    // Casting first means a wrong type throws before registration.
    RoxClarityOperation paramRoxClarityOperation = (RoxClarityOperation) o;
    super.add(paramRoxClarityOperation);
    if (initStates.contains("ColorAdjustmentSettings.CLARITY")) {
      paramRoxClarityOperation.flagAsDirty();
    }
  }
  
  /**
   * s1 ignores the boolean argument, so the operation is flagged dirty whatever its value.
   */
  @Override
  public final void s1(RoxClarityOperation paramRoxClarityOperation, boolean paramBoolean)
  {
    paramRoxClarityOperation.flagAsDirty();
  }
  
  @Override
  public final String[] getMainThreadEventNames()
  {
    return mainThreadEventNames;
  }
  
  @Override
  public final String[] getSynchronyEventNames()
  {
    return synchronyEventNames;
  }
  
  @Override
  public final String[] getWorkerThreadEventNames()
  {
    return workerThreadEventNames;
  }
}
