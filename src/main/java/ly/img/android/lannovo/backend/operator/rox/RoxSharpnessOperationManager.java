/*
 * Marks each registered RoxSharpnessOperation dirty when the color adjustment sharpness event
 * arrives synchronously. A new operation is flagged at registration when initStates already holds
 * that event.
 */
package ly.img.android.lannovo.backend.operator.rox;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHARPNESS;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

@Deprecated
public final class RoxSharpnessOperationManager
  extends AbstractStateListener
  implements $EventCall_ColorAdjustmentSettings_SHARPNESS.Synchrony<RoxSharpnessOperation>
{
  private static final String[] mainThreadEventNames = new String[0];
  private static final String[] synchronyEventNames = { "ColorAdjustmentSettings.SHARPNESS" };
  private static final String[] workerThreadEventNames = new String[0];
  
  /**
   * W0 ignores its boolean argument, so both true and false lead to flagAsDirty.
   */
  @Override
  public final void W0(RoxSharpnessOperation paramRoxSharpnessOperation, boolean paramBoolean)
  {
    paramRoxSharpnessOperation.flagAsDirty();
  }
  
  @Override
  public final synchronized void add(Object o)
  {
    // The cast comes before super.add, so a wrong type throws before it is registered.
    RoxSharpnessOperation paramRoxSharpnessOperation = (RoxSharpnessOperation) o;
    super.add(paramRoxSharpnessOperation);
    // This covers an operation registered after the sharpness name is already present in
    // initStates.
    if (initStates.contains("ColorAdjustmentSettings.SHARPNESS")) {
      paramRoxSharpnessOperation.flagAsDirty();
    }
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
