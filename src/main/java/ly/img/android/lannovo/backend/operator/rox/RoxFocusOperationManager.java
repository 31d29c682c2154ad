/*
 * Keeps RoxFocusOperation in step with four focus settings: intensity, mode, position and gradient
 * radius. Each is listed for synchronous delivery. Every callback here does the same thing,
 * casting its argument and flagging the operation dirty. An operation registered while initStates
 * already holds any of the four names starts flagged.
 */
package ly.img.android.lannovo.backend.operator.rox;

import ly.img.android.events.$EventCall_FocusSettings_GRADIENT_RADIUS;
import ly.img.android.events.$EventCall_FocusSettings_INTENSITY;
import ly.img.android.events.$EventCall_FocusSettings_MODE;
import ly.img.android.events.$EventCall_FocusSettings_POSITION;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

@Deprecated
public final class RoxFocusOperationManager
  extends AbstractStateListener
  implements $EventCall_FocusSettings_INTENSITY.Synchrony<RoxFocusOperation>, $EventCall_FocusSettings_MODE.Synchrony<RoxFocusOperation>, $EventCall_FocusSettings_POSITION.Synchrony<RoxFocusOperation>, $EventCall_FocusSettings_GRADIENT_RADIUS.Synchrony<RoxFocusOperation>
{
  private static final String[] mainThreadEventNames = new String[0];
  /**
   * Four names, matching the four Synchrony interfaces the class implements.
   */
  private static final String[] synchronyEventNames = { "FocusSettings.INTENSITY", "FocusSettings.MODE", "FocusSettings.POSITION", "FocusSettings.GRADIENT_RADIUS" };
  private static final String[] workerThreadEventNames = new String[0];
  
  @Override
  public final synchronized void add(Object o)
  {
    // A wrong type throws ClassCastException here, before super.add registers it.
    RoxFocusOperation paramRoxFocusOperation = (RoxFocusOperation) o;
    super.add(paramRoxFocusOperation);
    // The four checks are joined with short-circuit OR, so a match on the first, GRADIENT_RADIUS,
    // skips the rest; the outcome is the same flag either way.
    if ((initStates.contains("FocusSettings.GRADIENT_RADIUS")) || (initStates.contains("FocusSettings.INTENSITY")) || (initStates.contains("FocusSettings.POSITION")) || (initStates.contains("FocusSettings.MODE"))) {
      paramRoxFocusOperation.flagAsDirty();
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
  
  @Override
  public final void onFocusIntensitySynchronous(Object paramRoxFocusOperation)
  {
    ((RoxFocusOperation) paramRoxFocusOperation).flagAsDirty();
  }
  
  @Override
  public final void onGradientRadiusSynchronous(Object paramRoxFocusOperation)
  {
    ((RoxFocusOperation) paramRoxFocusOperation).flagAsDirty();
  }
  
  /**
   * C0, like P0 below, flags the operation exactly as the named callbacks do.
   */
  @Override
  public final void C0(Object paramRoxFocusOperation)
  {
    ((RoxFocusOperation) paramRoxFocusOperation).flagAsDirty();
  }
  
  @Override
  public final void P0(Object paramRoxFocusOperation)
  {
    ((RoxFocusOperation) paramRoxFocusOperation).flagAsDirty();
  }
}
